/*
 * Renders a true/false question as a two-button RadioGroup. The value "T" selects the true button,
 * and any other value selects the false button. Checking a button records that button's tagged
 * value as the response. In analysis mode the group is disabled and hidden, its listener is
 * removed, and the correct answer is then checked so that the response stays unchanged.
 */
package com.weldemex.itemcard.components.response.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionResponsePoint;

import java.util.List;

public class TrueFalseWidget extends BaseWidget {

    private RadioGroup radioGroup;
    private RadioButton trueRadio;
    private RadioButton falseRadio;

    public TrueFalseWidget(Context context, ItemQuestion itemQuestion) {
        super(context);
        mItemQuestion = itemQuestion;
    }

    @Override
    public int getWidgetLayoutId() {
        return R.layout.item_card_widget_true_false;
    }

    @Override
    public void initView() {
        radioGroup = findViewById(R.id.question_result_radio);
        trueRadio = findViewById(R.id.true_radio);
        falseRadio = findViewById(R.id.false_radio);
    }

    @Override
    public void initData() {
        // Only a value equal to "T" is tagged onto the true button; every other value is tagged
        // onto the false button.
        for (QuestionResponsePoint questionResponsePoint : mItemQuestion.getResponsePoints()) {
            if (questionResponsePoint.getRadio().getVal().equals("T")) {
                trueRadio.setTag(questionResponsePoint.getRadio().getVal());
            } else {
                falseRadio.setTag(questionResponsePoint.getRadio().getVal());
            }
        }

        // Rebuilds the response from whichever button is checked, so each selection change
        // replaces the previous answer rather than adding to it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mAnswers.clear();
                if (trueRadio.isChecked()) {
                    mAnswers.add((String) trueRadio.getTag());
                }
                if (falseRadio.isChecked()) {
                    mAnswers.add((String) falseRadio.getTag());
                }
                setQuestionResponse(mAnswers);
            }
        });

        // Restored after the listener is attached, so the restored check also passes through the
        // listener.
        if (isContinueAnswerMode()) {
            List<String> responses = mItemQuestion.getItemQuestionResponse().getResponse();
            restoreResult(responses);
        }

        if (isAnalysis()) {
            enable(radioGroup, false);
            // The listener is removed before inflate() runs initQuestionResult, so checking the
            // correct answer does not overwrite the recorded response.
            radioGroup.setOnCheckedChangeListener(null);
            radioGroup.setVisibility(View.GONE);
            mAnalysisVS = findViewById(R.id.item_question_choice_analysis);
            mAnalysisVS.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    initQuestionResultView(inflated);
                    initQuestionResult();
                }
            });
            mAnalysisVS.inflate();
        }
    }

    @Override
    protected void restoreResult(List<String> response) {
        setQuestionResponse(response);
        // Any value other than "T", including an unexpected one, checks the false button.
        for (String choiceVal : response) {
            if (choiceVal.equals("T")) {
                trueRadio.setChecked(true);
            } else {
                falseRadio.setChecked(true);
            }
        }
    }

    /**
     * Checks the button for each correct-answer value, using the same "T" rule as restoreResult.
     */
    private void initQuestionResult() {
        for (String answerVal : mItemQuestion.getAnswer()) {
            if (answerVal.equals("T")) {
                trueRadio.setChecked(true);
            } else {
                falseRadio.setChecked(true);
            }
        }
    }
}
