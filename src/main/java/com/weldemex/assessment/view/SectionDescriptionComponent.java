/*
 * Builds a horizontal row of two text views in code: setDescription fills the name and stores the
 * question count, and setItemNumber then rewrites only the counter, so setDescription must run
 * first or the total shows as 0.
 */
package com.weldemex.assessment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.assessment.bean.AssessmentSectionBean;

/**
 * A section's header: its name and which of its questions shows, e.g. "2/5".
 */
public class SectionDescriptionComponent extends LinearLayout {

    private final TextView mTvName;
    private final TextView mTvNumber;
    private int mQuestionCount;

    public SectionDescriptionComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTvName = new TextView(context);
        mTvNumber = new TextView(context);
        // Zero width with weight 1 lets the name take all the room the counter leaves.
        addView(mTvName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mTvNumber);
    }

    public void setDescription(AssessmentSectionBean section) {
        mTvName.setText(section.getName());
        mQuestionCount = section.getItemQuestions().size();
        // Resets the counter to the first question: five questions give "1/5".
        setItemNumber(0);
    }

    /**
     * index counts from 0.
     */
    public void setItemNumber(int index) {
        mTvNumber.setText(String.format("%d/%d", index + 1, mQuestionCount));
    }
}
