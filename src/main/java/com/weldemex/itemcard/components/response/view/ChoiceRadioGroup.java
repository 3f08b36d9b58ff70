/*
 * Builds a list of lettered answer options from response points and tracks how each one looks.
 * setResponsePoints creates one ChoiceOption per point and labels it with the letter at the same
 * index in a string-array resource. It also tags the option with the point's value, renders the
 * point's HTML text with image handling, and adds the option to mChoices and as a child row. Each
 * option handles its own taps: in single-choice mode a tap clears every option in the group and
 * then checks the tapped one, while in multiple-choice mode it toggles. The caller's callback runs
 * after that change. Review helpers mark options right or wrong, and setSelectable turns taps off
 * or on.
 */
package com.weldemex.itemcard.components.response.view;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.QuestionResponsePoint;
import com.weldemex.itemcard.utils.html.HtmlHelper;
import com.weldemex.itemcard.utils.html.OptionImageGetterHandler;

import java.util.ArrayList;
import java.util.List;

public class ChoiceRadioGroup extends RadioGroup {
    /**
     * Kept in the order options were added, so getChoiceAt(i) matches the i-th response point.
     */
    private List<ChoiceOption> mChoices;
    /**
     * Option letters are looked up by position. More response points than array entries throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] mOptions;
    private Context mContext;

    private boolean isMultipleChoice;

    public ChoiceRadioGroup(Context context) {
        super(context);
        init(context);
        mOptions = context.getResources().getStringArray(R.array.item_card_question_options);
    }

    public ChoiceRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        mOptions = context.getResources().getStringArray(R.array.item_card_question_options);
    }

    private void init(Context context) {
        mChoices = new ArrayList<>();
        mContext = context;
    }

    /**
     * A null list adds nothing. Each call appends to the existing options, and the letter index
     * restarts at 0, so a second call with two points adds rows lettered with entries 0 and 1
     * again.
     */
    public void setResponsePoints(List<QuestionResponsePoint> responsePoints, boolean isMultipleChoice, OnClickListener optionClickCallback) {
        if (responsePoints == null) {
            return;
        }

        int index = 0;
        for (QuestionResponsePoint responsePoint : responsePoints) {
            ChoiceOption choiceOption = new ChoiceOption(mContext, isMultipleChoice, mOptions[index], optionClickCallback);
            // The tag carries the point's value for the current mode, so it can be read back from
            // the option view.
            choiceOption.setTag(responsePoint.getChoiceRadioValue(isMultipleChoice));
            TextView tvOptionContent = choiceOption.getContentWidget();
            OptionImageGetterHandler optionImageGetterHandler = new OptionImageGetterHandler(mContext, tvOptionContent);
            // The cast relies on Html.fromHtml returning a SpannableStringBuilder, which then gets
            // image click handling before being shown.
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) Html.fromHtml(
                    responsePoint.getChoiceRadioText(isMultipleChoice), optionImageGetterHandler, null);

            HtmlHelper.addImageClickListener(spannableStringBuilder, tvOptionContent, mContext);
            tvOptionContent.setText(spannableStringBuilder);
            mChoices.add(choiceOption);
            // Every option row fills the group's width and wraps its height.
            this.addView(choiceOption, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            index++;
        }
    }

    public ChoiceOption getChoiceAt(int i) {
        return mChoices.get(i);
    }

    /**
     * Declared as an inner class so that its click handler can reach the outer mChoices list to
     * clear the other options.
     */
    public class ChoiceOption extends LinearLayout {

        // 作答
        public static final int ASSESSMENT_ENABLED = 0;

        // 答案模式
        public static final int REVIEW_ENABLED = 1;

        // 选项状态
        public static final int CHOICE_STATE_NORMAL = 0;
        public static final int CHOICE_STATE_CHECK = 1;
        public static final int CHOICE_STATE_RIGHT = 2;
        public static final int CHOICE_STATE_ERROR = 3;

        private Context mContext;
        private View viewOptionItem;
        private TextView tvLetter;
        private TextView tvContent;
        /**
         * ASSESSMENT_ENABLED accepts taps; REVIEW_ENABLED makes the click handler ignore them.
         */
        private int mAssessmentState;
        private boolean isMultipleOption;
        /**
         * Starts as CHOICE_STATE_NORMAL by default. No colours are applied until setOptionState
         * runs, so the first look comes from the layout.
         */
        private int mOptionState;
        private OnClickListener mOptionClickCallback;
        private String mOptionLetter;

        private ChoiceOption(Context context, boolean isMultipleChoice, String letter, OnClickListener clickListener) {
            super(context);
            mContext = context;
            isMultipleOption = isMultipleChoice;
            mAssessmentState = ASSESSMENT_ENABLED;
            mOptionClickCallback = clickListener;
            mOptionLetter = letter;
            init();
        }

        private void init() {
            // The row is inflated without attaching it and is then added explicitly below.
            viewOptionItem = LayoutInflater.from(mContext).inflate(R.layout.item_card_question_option_item, this, false);
            tvLetter = viewOptionItem.findViewById(R.id.iv_option_logo);
            tvContent = viewOptionItem.findViewById(R.id.tv_option_content);
            tvLetter.setText(mOptionLetter);
            // The same handler sits on the row, the letter and the text, so a tap anywhere on the
            // option counts.
            viewOptionItem.setOnClickListener(mOptionClickListener);
            tvLetter.setOnClickListener(mOptionClickListener);
            tvContent.setOnClickListener(mOptionClickListener);
            this.addView(viewOptionItem);
        }

        public TextView getContentWidget() {
            return tvContent;
        }

        /**
         * Records the state and recolours the views, nothing more. It never calls the caller's
         * callback, and a value with no case is stored without changing colours.
         */
        private void setOptionState(int optionState) {
            this.mOptionState = optionState;
            switch (mOptionState) {
                case CHOICE_STATE_NORMAL:
                    tvLetter.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_font_color));
                    tvLetter.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_card_option_logo_unselected_option_bg));
                    tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_font_color));
                    break;
                case CHOICE_STATE_CHECK:
                // A right answer is drawn exactly like a checked one; only an error uses its own
                // palette.
                case CHOICE_STATE_RIGHT:
                    tvLetter.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_disabled2_hint_color));
                    tvLetter.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_card_option_logo_selected_option_bg));
                    tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.primary_color));
                    break;
                case CHOICE_STATE_ERROR:
                    tvLetter.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_color));
                    tvLetter.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_card_option_logo_right_option_bg));
                    tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_color));
                    break;
            }
        }

        /**
         * Example in single-choice mode: if A is checked and C is tapped, every option is reset to
         * normal and then C is checked. In multiple-choice mode, tapping an already checked option
         * unchecks it.
         */
        private OnClickListener mOptionClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAssessmentState != ASSESSMENT_ENABLED) {
                    return;
                }
                if (!isMultipleOption) {
                    for (ChoiceOption choiceOption : mChoices) {
                        choiceOption.setOptionState(CHOICE_STATE_NORMAL);
                    }
                    setOptionState(CHOICE_STATE_CHECK);
                } else {
                    setOptionState(mOptionState == CHOICE_STATE_CHECK ? CHOICE_STATE_NORMAL : CHOICE_STATE_CHECK);
                }
                if (mOptionClickCallback != null) {
                    // The callback receives the tapped view (row, letter or text), not the
                    // ChoiceOption. It runs after the state change, so isSelected already reflects
                    // the new state.
                    mOptionClickCallback.onClick(view);
                }
            }
        };

        /**
         * Changes the state without calling the callback and regardless of the assessment state.
         * In single-choice mode it does not clear the other options.
         */
        public void select(boolean selected) {
            setOptionState(selected ? CHOICE_STATE_CHECK : CHOICE_STATE_NORMAL);
        }

        public void signRightAnswer() {
            setOptionState(CHOICE_STATE_RIGHT);
        }

        public void signWrongAnswer() {
            setOptionState(CHOICE_STATE_ERROR);
        }

        @Override
        public boolean isSelected() {
            // Only the checked state counts, so an option marked right or wrong reports false.
            return mOptionState == CHOICE_STATE_CHECK;
        }

        /**
         * Turning selection off blocks taps only; select, signRightAnswer and signWrongAnswer
         * still change the state.
         */
        public void setSelectable(boolean selectable) {
            mAssessmentState = !selectable ? REVIEW_ENABLED : ASSESSMENT_ENABLED;
        }
    }
}
