/*
 * A choice-question widget backed by a ChoiceRadioGroup whose options are tagged with their answer
 * values. Each click collects the tags of all selected options into mAnswers and submits them as
 * the response. Continue-answer mode re-selects the options that match the saved answers. Analysis
 * mode inflates the result view, then clears and locks every option and marks those whose tag
 * appears in the question's answer list.
 */
package com.weldemex.itemcard.components.response.widget;

import android.content.Context;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionResponsePoint;
import com.weldemex.itemcard.components.response.view.ChoiceRadioGroup;
import com.weldemex.itemcard.components.response.view.ChoiceRadioGroup.ChoiceOption;

import java.util.List;

public class SingleChoiceWidget extends BaseWidget {

    public ChoiceRadioGroup responsePointsGroup;

    public SingleChoiceWidget(Context context, ItemQuestion itemQuestion) {
        super(context);
        mItemQuestion = itemQuestion;
    }

    @Override
    public int getWidgetLayoutId() {
        return R.layout.item_card_widget_single_choice;
    }


    @Override
    public void initView() {
        responsePointsGroup = findViewById(R.id.response_points_group);
    }

    @Override
    public void initData() {
        initResponsePointsGroupView();
        if (isContinueAnswerMode()) {
            restoreResult(mItemQuestion.getItemQuestionResponse().getResponse());
        }
        if (isAnalysis()) {
            setAnalysisView();
        }
    }

    private void initResponsePointsGroupView() {
        List<QuestionResponsePoint> responsePoints = mItemQuestion.getResponsePoints();
        // isMultipleChoice is passed to the group, so the same widget handles single and multiple
        // selection. The callback recollects all selections on every click rather than tracking
        // only the clicked option.
        responsePointsGroup.setResponsePoints(responsePoints, isMultipleChoice, v -> {
            getSelectedAnswers();
            setQuestionResponse(mAnswers);
        });
    }

    /**
     * Rebuilds mAnswers from scratch in child order, adding the tag of each selected option. The
     * tags are cast to String.
     */
    private void getSelectedAnswers() {
        int childCount = responsePointsGroup.getChildCount();
        mAnswers.clear();
        for (int i = 0; i < childCount; ++i) {
            ChoiceOption view = responsePointsGroup.getChoiceAt(i);
            if (view.isSelected()) {
                mAnswers.add((String) view.getTag());
            }
        }
    }

    private void setAnalysisView() {
        mAnalysisVS = findViewById(R.id.item_question_choice_analysis);
        // The result view is filled first and the options are marked second; both steps run only
        // when inflate() below triggers this listener.
        mAnalysisVS.setOnInflateListener((stub, inflated) -> {
                    initQuestionResultView(inflated);
                    initQuestionResult();
            }
        );
        mAnalysisVS.inflate();
    }

    @Override
    protected void restoreResult(List<String> answer) {
        // Every option is made selectable first. An option is then selected if its tag equals any
        // saved answer, and the others are left in their current state.
        setQuestionResponse(answer);
        int childCount = responsePointsGroup.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            ChoiceOption view = responsePointsGroup.getChoiceAt(i);
            view.setSelectable(true);
            for (Object response : answer) {
                if (response.equals(view.getTag())) {
                    view.select(true);
                    break;
                }
            }
        }
    }

    /**
     * Locks every option and clears its selection, then calls signRightAnswer on each option whose
     * tag is in the question's answer list, so the group shows only the correct options.
     */
    private void initQuestionResult() {
        int childCount = responsePointsGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ChoiceOption view = responsePointsGroup.getChoiceAt(i);
            view.setSelectable(false);
            view.select(false);
            for (String answer : mItemQuestion.getAnswer()) {
                if (answer.equals(view.getTag())) {
                    view.signRightAnswer();
                    break;
                }
            }
        }
    }
}
