/*
 * Builds the whole answer card in code from the AssessmentBean passed in the arguments: a name for
 * each section, then rows of numbered cells, plus a submit line only while answering. Cells are
 * coloured by their answer or by their report. A tap hands the section, item index and question
 * index to the AnswerCardListener, which must be set before the card is shown, since taps call it
 * without a check. setType and setAnswerCardListener return the fragment so calls can be chained
 * before show.
 */
package com.weldemex.assessment.ui.assessment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.weldemex.assessment.R;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionReport;
import com.weldemex.itemcard.bean.QuestionReportStatus;

import java.util.List;

/**
 * The answer card: every question of the assessment by section, numbered; a tap goes to that
 * question. While answering (type false) answered questions are marked and the card can submit;
 * for a result (type true) each question shows whether it was right.
 */
public class AssessmentAnswerCardFragment extends DialogFragment {

    private static final String ASSESSMENT = "assessment";
    /**
     * Sets the number of cells per row; for example, 12 questions make rows of 5, 5 and 2.
     */
    private static final int ROW_SIZE = 5;

    /**
     * Defaults to false, which means answering mode.
     */
    private boolean mIsResult;
    private AnswerCardListener mAnswerCardListener;

    public static AssessmentAnswerCardFragment newInstance(AssessmentBean assessment) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ASSESSMENT, assessment);
        AssessmentAnswerCardFragment fragment = new AssessmentAnswerCardFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public AssessmentAnswerCardFragment setType(boolean isResult) {
        mIsResult = isResult;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "card_dialog");
    }

    public AssessmentAnswerCardFragment setAnswerCardListener(AnswerCardListener answerCardListener) {
        mAnswerCardListener = answerCardListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments come from newInstance; a fragment created any other way has none.
        AssessmentBean assessment = (AssessmentBean) getArguments().getSerializable(ASSESSMENT);
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(32, 32, 32, 32);
        // When isOnlyShowAll is true, the cells come from getWrongAssessmentQuestions instead of
        // getSections.
        List<AssessmentSectionBean> sections = assessment.isOnlyShowAll() ? assessment.getWrongAssessmentQuestions() : assessment.getSections();
        for (int section = 0; section < sections.size(); section++) {
            TextView name = new TextView(getContext());
            name.setText(sections.get(section).getName());
            card.addView(name);
            List<ItemQuestion> questions = sections.get(section).getItemQuestions();
            LinearLayout row = null;
            for (int i = 0; i < questions.size(); i++) {
                // Starts a new row at questions 0, 5, 10 and so on; every question is placed in
                // the row most recently added.
                if (i % ROW_SIZE == 0) {
                    row = new LinearLayout(getContext());
                    card.addView(row);
                }
                // Numbering restarts at 1 in each section, and each cell is 96 by 96 pixels.
                row.addView(questionCell(section, i + 1, questions.get(i)), new LinearLayout.LayoutParams(96, 96));
            }
        }
        // Only answering mode gets the submit line, which hands back to the listener's post
        // method.
        if (!mIsResult) {
            TextView post = new TextView(getContext());
            post.setId(R.id.tv_answer_card_post);
            post.setText(R.string.assessment_submit);
            post.setGravity(Gravity.CENTER);
            post.setPadding(0, 32, 0, 32);
            post.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_color));
            post.setOnClickListener(v -> mAnswerCardListener.post(this));
            card.addView(post);
        }
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(card);
        return scrollView;
    }

    private TextView questionCell(int section, int number, ItemQuestion question) {
        TextView cell = new TextView(getContext());
        cell.setText(String.valueOf(number));
        cell.setGravity(Gravity.CENTER);
        int color = mIsResult ? resultColor(question.getItemQuestionReport()) : answerColor(question);
        cell.setBackgroundColor(color);
        // Grey cells, meaning no answer or no verdict, get dark text; coloured cells get white
        // text.
        cell.setTextColor(color == Color.LTGRAY ? Color.DKGRAY : Color.WHITE);
        // The listener receives the 0-based section index, not the number shown on the cell.
        cell.setOnClickListener(v -> mAnswerCardListener.redirect(this, section, question.getItemIndex(), question.getItemQuestionActualIndex()));
        return cell;
    }

    private int answerColor(ItemQuestion question) {
        // A question counts as answered when any of its response strings is non-empty, so a
        // response of only empty or null strings stays grey.
        for (String answer : question.getItemQuestionResponse().getResponse()) {
            if (answer != null && !answer.isEmpty()) {
                return ContextCompat.getColor(getContext(), R.color.primary_color);
            }
        }
        return Color.LTGRAY;
    }

    private int resultColor(QuestionReport report) {
        // A missing report or a reviewing status shows grey, a right status shows the right
        // colour, and any other status shows the other colour.
        if (report == null || report.getStatus() == QuestionReportStatus.reviewing) {
            return Color.LTGRAY;
        }
        return report.getStatus() == QuestionReportStatus.right
                ? ContextCompat.getColor(getContext(), R.color.assessment_color_right)
                : ContextCompat.getColor(getContext(), R.color.assessment_color_FFFF5C3B);
    }

    public interface AnswerCardListener {
        /**
         * Go to the question at questionIndex of the item at itemIndex in the given section.
         */
        void redirect(AssessmentAnswerCardFragment fragment, int section, int itemIndex, int questionIndex);

        void post(AssessmentAnswerCardFragment fragment);
    }
}
