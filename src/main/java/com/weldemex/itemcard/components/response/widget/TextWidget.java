/*
 * Renders a fill-in-the-blank question. It turns each "[[]]" marker in the stem into a numbered
 * underlined blank and builds one EditText per blank. Each edit re-reads every field in order and
 * passes the whole list to setQuestionResponse. The blank count is set only while the stem is
 * parsed in getQuestionStem, so initData builds no fields unless the stem has been parsed first.
 * In analysis mode the fields are disabled and hidden, and an inflated result panel shows the
 * learner's answer, the correct answer, the score and the explanation.
 */
package com.weldemex.itemcard.components.response.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionReport;
import com.weldemex.itemcard.bean.QuestionReportStatus;
import com.weldemex.itemcard.utils.ConvertUtils;
import com.weldemex.itemcard.utils.DigitalUtils;
import com.weldemex.itemcard.utils.html.OptionImageGetterHandler;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextWidget extends BaseWidget {

    /**
     * Container whose children must all be EditTexts, because the watcher and restoreResult cast
     * each child by index.
     */
    protected LinearLayout fillLayout;
    /**
     * Number of blanks found in the stem; parseStem increments it once per match.
     */
    private int mFillCount;

    /**
     * One watcher is shared by every field, so whichever field changes, it rebuilds mAnswers from
     * all fields in child order; index i of the response therefore always belongs to blank (i+1).
     */
    private TextWatcher onTextChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int questionFillCount = fillLayout.getChildCount();
            mAnswers.clear();
            for (int i = 0; i < questionFillCount; i++) {
                EditText choiceView = (EditText) fillLayout.getChildAt(i);
                mAnswers.add(choiceView.getText().toString());
            }
            setQuestionResponse(mAnswers);
        }
    };

    public TextWidget(Context context, ItemQuestion itemQuestion) {
        super(context);
        mItemQuestion = itemQuestion;
    }

    @Override
    public int getWidgetLayoutId() {
        return R.layout.item_card_widget_text;
    }

    @Override
    public void initView() {
        fillLayout = findViewById(R.id.question_fill_layout);
    }

    @Override
    public void initData() {

        // Clearing first keeps the field count equal to mFillCount if initData runs again.
        fillLayout.removeAllViews();

        // One field per blank, numbered from 1 to match the "（n）" labels parseStem writes into the
        // stem; with mFillCount of 0 no field is created.
        for (int i = 1; i <= mFillCount; i++) {
            EditText fillView = (EditText) LayoutInflater.from(mContext).inflate(R.layout.item_card_fill_question_edit_text, null);
            fillView.setHint("答案" + i);
            fillView.addTextChangedListener(onTextChangedListener);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Every field after the first gets a 14dp top gap, so three blanks produce two gaps.
            if (i != 1) {
                layoutParams.setMargins(0, ConvertUtils.dp2px(14), 0, 0);
            }

            // All fields ask the keyboard for a Next action except the last one, which is switched
            // to Done.
            fillView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            if (i == mFillCount) {
                fillView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }

            fillLayout.addView(fillView, layoutParams);
        }

        // Restoring after the fields exist lets restoreResult write saved text into them by index.
        if (isContinueAnswerMode()) {
            List<String> responses = mItemQuestion.getItemQuestionResponse().getResponse();
            restoreResult(responses);
        }

        if (isAnalysis()) {
            enable(fillLayout, false);
            mAnalysisVS = findViewById(R.id.item_question_choice_analysis);
            // The listener is registered before inflate() so the result panel is filled in the
            // same call that inflates it.
            mAnalysisVS.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    initQuestionResultView(inflated);
                }
            });
            mAnalysisVS.inflate();
        }
    }

    @Override
    protected void restoreResult(List<String> response) {
        // Each setText below also fires the shared watcher, which recomputes the response from all
        // fields.
        setQuestionResponse(response);
        for (int i = 0; i < response.size(); i++) {
            ((EditText) fillLayout.getChildAt(i)).setText(response.get(i));
        }
    }

    @Override
    protected String getQuestionStem() {
        String stemStr = mItemQuestion.getStem();

        // In exercise mode the stem is prefixed with the answer mode in brackets and has no
        // sequence number or score.
        if (mItem.isExerciseMode()) {
            return String.format("%s", parseStem("[" + mItemQuestion.getAnswerMode().answerMode + "]" + "  " + stemStr));

        } else {
            // Otherwise the sequence number leads, and the score is inserted as a coloured font
            // tag only when the question needs scoring.
            if (!mItemQuestion.getNeedScore()) {
                return String.format("%d、%s", mItemQuestion.getSeq(), parseStem(stemStr));
            }
            return String.format("%d、(<font color='#ffca4a'>%s分</font>) %s",
                    mItemQuestion.getSeq(),
                    DigitalUtils.removeZero(mItemQuestion.getScore().doubleValue()),
                    parseStem(stemStr));
        }
    }

    /**
     * Replaces each literal "[[]]" with a numbered underlined label and counts it; for example "A
     * [[]] B [[]]" becomes "A <u>（1）</u> B <u>（2）</u>" and raises mFillCount by 2.
     */
    private StringBuffer parseStem(String stemStr) {
        Pattern p = Pattern.compile("(\\[\\[\\]\\])", Pattern.DOTALL);
        Matcher m = p.matcher(stemStr);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            mFillCount++;
            m.appendReplacement(sb, "<u>（" + mFillCount + "）</u>");
        }
        m.appendTail(sb);
        return sb;
    }

    @Override
    protected void initQuestionResultView(View inflated) {
        // Hides the input fields so that only the result panel's text shows the answers.
        fillLayout.setVisibility(View.GONE);

        TextView myAnswerText = inflated.findViewById(R.id.question_my_answer);
        TextView rightAnswerText = inflated.findViewById(R.id.question_right_answer);
        TextView questionAnalysis = inflated.findViewById(R.id.question_analysis);
        TextView scoreLabelView = inflated.findViewById(R.id.question_score_label);
        TextView myScoreView = inflated.findViewById(R.id.question_score);

        ImageView imageView = inflated.findViewById(R.id.iv_question_result);

        // Exercise mode shows no score label or value.
        if (mItem.isExerciseMode()) {
            scoreLabelView.setVisibility(View.GONE);
            myScoreView.setVisibility(View.GONE);
        }

        QuestionReport myReport = mItemQuestion.getItemQuestionReport();
        if (myReport != null) {
            setQuestionResponse(myReport.getResponse());
        }
        String output = "";
        // A missing report and a no_answer status are both shown as wrong with "未答题".
        if (myReport == null || QuestionReportStatus.no_answer == myReport.getStatus()) {
            //未作答 错误
            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_question_result_wrong));
            imageView.setBackgroundResource(R.drawable.item_card_answer_bg_wrong);

            myAnswerText.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_color));
            output = "未答题";
        } else {
            // part_right is shown with the same wrong icon as wrong; any other status is shown as
            // right.
            if (QuestionReportStatus.wrong == myReport.getStatus() ||
                    QuestionReportStatus.part_right == myReport.getStatus()) {
                //错误  部分正确
                imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_question_result_wrong));
                imageView.setBackgroundResource(R.drawable.item_card_answer_bg_wrong);
                output = parseFillAnswers(myReport.getResponse(), false);
                myAnswerText.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_color));
            } else {
                //正确
                imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_question_result_right));
                imageView.setBackgroundResource(R.drawable.item_card_answer_bg_right);
                output = parseFillAnswers(myReport.getResponse(), false);
                myAnswerText.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_font_color));
            }
        }
        // Covers an empty response list, for which parseFillAnswers returns an empty string.
        if (output.isEmpty()) {
            myAnswerText.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_color));
            output = "未答题";
        }
        myAnswerText.setText(output);

        if (myReport != null) {
            myScoreView.setText(DigitalUtils.removeZero(myReport.getScore()) + "分");
        } else {
            myScoreView.setText("0分");
        }

        // With replace set, "|" separators in the correct answer are shown as "或" alternatives.
        rightAnswerText.setText(parseFillAnswers(mItemQuestion.getAnswer(), true));

        questionAnalysis.setText(TextUtils.isEmpty(mItemQuestion.getAnalysis()) ? "暂无解析" :
                (Html.fromHtml(mItemQuestion.getAnalysis(), new OptionImageGetterHandler(mContext, questionAnalysis), null)));

    }

    /**
     * One entry is shown bare, and several entries are shown as "（n）" labels separated by spaces.
     * For example ["x|y", ""] with replace gives "（1）x或y （2）未答题 ", and an empty list gives "".
     */
    private String parseFillAnswers(List<String> list, boolean replace) {
        StringBuilder answer = new StringBuilder();
        if (list.size() == 1) {
            String content = list.get(0);
            if (replace) {
                content = content.replace("|", "或");
            }
            if (TextUtils.isEmpty(content)) {
                answer.append("未答题");
            } else {
                answer.append(content);
            }
        } else if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                String content = list.get(i);
                if (replace) {
                    content = content.replace("|", "或");
                }
                if (TextUtils.isEmpty(content)) {
                    answer.append("（").append(i + 1).append("）").append("未答题");
                } else {
                    answer.append("（").append(i + 1).append("）").append(content);
                }
                answer.append(" ");
            }
        }
        return answer.toString();
    }

}
