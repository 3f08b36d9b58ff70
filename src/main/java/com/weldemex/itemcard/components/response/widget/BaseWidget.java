/*
 * Abstract FrameLayout that shows one question of an item: subclasses supply the layout id, look
 * up their views in initView() during construction and fill answers in initData(). Once mItem and
 * mItemQuestion are set, init() draws the stem, wires the previous/next panel, loads subclass
 * data, tints the background in exercise mode and hooks up the optional note button. Previous/next
 * clicks ask the ResponseListener to turn the page, and when it refuses they mark this widget as
 * first or last and restyle the arrows. initQuestionResultView fills an analysis panel from the
 * question's report, and it also copies the reported response back onto the question through one
 * shared QuestionResponse.
 */
package com.weldemex.itemcard.components.response.widget;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionAnswerMode;
import com.weldemex.itemcard.bean.QuestionReport;
import com.weldemex.itemcard.bean.QuestionReportStatus;
import com.weldemex.itemcard.bean.QuestionResponse;
import com.weldemex.itemcard.components.listener.ResponseListener;
import com.weldemex.itemcard.components.response.view.ChoiceRadioGroup;
import com.weldemex.itemcard.utils.ConvertUtils;
import com.weldemex.itemcard.utils.DigitalUtils;
import com.weldemex.itemcard.utils.StringUtils;
import com.weldemex.itemcard.utils.html.HtmlHelper;
import com.weldemex.itemcard.utils.html.OptionImageGetterHandler;
import com.weldemex.itemcard.utils.html.TagHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;


/**
 * Base view for a single question's answer widget.
 */
public abstract class BaseWidget extends FrameLayout implements AnswerModeStrategy, View.OnClickListener {
    /**
     * Answer strings for subclasses; the list starts empty with room for one entry, and nothing in
     * this class fills it.
     */
    public List<String> mAnswers = new ArrayList<>(1);
    protected ItemQuestion mItemQuestion;
    protected boolean isMultipleChoice;
    public Item mItem;
    private ResponseListener mResponseListener;
    /**
     * One response object is reused for every setQuestionResponse call, so the question keeps
     * pointing at this same instance, which holds the latest response.
     */
    private QuestionResponse mQuestionResponse = new QuestionResponse();
    /**
     * Position from setWidgetPosition, passed to the listener on each page turn.
     */
    private int mIndex;
    /**
     * Both boundary flags start false and change only after the listener answers a page turn; they
     * decide which arrow is drawn disabled.
     */
    private boolean isFirstQuestion;
    private boolean isLastQuestion;
    protected Context mContext;
    protected TextView stemView;
    protected ViewStub mAnalysisVS;

    // Previous Next button
    protected View llPreviousQuestion;
    protected TextView tvPreviousQuestion;
    protected TextView tvNextQuestion;
    protected ImageView ivNext;
    protected ImageView ivPrevious;
    protected RelativeLayout rlPrevious;
    protected RelativeLayout rlNext;

    /**
     * Every constructor ends here. It inflates the subclass layout into this view and calls
     * initView() while still inside the superclass constructor, so fields a subclass assigns after
     * super() are not yet set when initView() runs.
     */
    public BaseWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(mContext).inflate(getWidgetLayoutId(), this, true);
        initView();
    }

    public BaseWidget(@NonNull Context context) {
        this(context, null);
        mContext = context;
    }

    public BaseWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public abstract int getWidgetLayoutId();

    /**
     * Tints only in exercise mode, and otherwise leaves the background alone. mItem must already
     * be set.
     */
    protected void setViewBackgroundColor() {
        if (mItem.isExerciseMode()) {
            setBackgroundColor(getResources().getColor(R.color.item_card_response_bg_hint_color));
        }
    }

    public abstract void initView();

    @Override
    public void init() {
        // mItem and mItemQuestion must both be set before this call, because the stem and the
        // background read them.
        initQuestionStem();
        initQuestionPrevNextBtn();
        initData();
        setViewBackgroundColor();
        initNoteButton();
    }

    /**
     * The analysis panel's note button opens the note dialog on this question.
     */
    private void initNoteButton() {
        View note = findViewById(R.id.question_note);
        // The note button is optional in a layout. When present, clicking it needs mContext to be
        // a FragmentActivity because of the cast below.
        if (note != null) {
            note.setOnClickListener(v -> NoteDialogFragment.newInstance(mItemQuestion)
                    .show(((FragmentActivity) mContext).getSupportFragmentManager(), "NoteDialogFragment"));
        }
    }

    @Override
    public void setWidgetPosition(int index) {
        mIndex = index;
    }

    private void initQuestionStem() {
        stemView = findViewById(R.id.question_stem);
        // The stem is HTML, so it goes through HtmlHelper with the stem view as its target instead
        // of being set as plain text.
        SpannableStringBuilder htmlTextSpan = HtmlHelper.getHtmlTextSpan(mContext, getQuestionStem(), stemView);
        stemView.setText(htmlTextSpan);
    }

    protected String getQuestionStem() {
        String oldStem = mItemQuestion.getStem();
        // Exercise mode puts the answer mode in brackets first: mode X and stem Q give "[X]  Q".
        // Otherwise the sequence number leads, so 3 and Q give "3、Q". Scored questions also get
        // the score, run through DigitalUtils.removeZero, inside a font colour tag, so the result
        // must be rendered as HTML.
        String newStem;
        if (mItem.isExerciseMode()) {
            newStem = String.format("%s", "[" + mItemQuestion.getAnswerMode().answerMode + "]  " + oldStem);
        } else {
            if (!mItemQuestion.getNeedScore()) {
                newStem = String.format("%d、%s", mItemQuestion.getSeq(), oldStem);
            } else {
                newStem = String.format("%d、(<font color='#ffca4a'>%s分</font>) %s", mItemQuestion.getSeq(), DigitalUtils.removeZero(mItemQuestion.getScore().doubleValue()), oldStem);
            }
        }
        return newStem;
    }

    public boolean isAnalysis() {
        return mItemQuestion.isShowResult();
    }

    public boolean isContinueAnswerMode() {
        return mItemQuestion.isContinueAnswer();
    }

    protected abstract void initData();

    protected abstract void restoreResult(List<String> list);

    /**
     * Only direct children of the layout change; nested descendants keep their enabled state.
     */
    protected void enable(ViewGroup layout, boolean enable) {
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = layout.getChildAt(i);
            view.setEnabled(enable);
        }
    }

    protected void initQuestionPrevNextBtn() {
        llPreviousQuestion = findViewById(R.id.ll_previous_next_panel);
        // The panel is hidden in exercise mode and shown when mItem is null or not in exercise
        // mode.
        if (mItem != null && mItem.isExerciseMode()) {
            llPreviousQuestion.setVisibility(GONE);
        } else {
            llPreviousQuestion.setVisibility(VISIBLE);
        }
        tvPreviousQuestion = findViewById(R.id.tv_previous_question);
        ivPrevious = findViewById(R.id.tv_left_arrow);
        tvNextQuestion = findViewById(R.id.tv_next_question);
        ivNext = findViewById(R.id.tv_right_arrow);
        rlPrevious = findViewById(R.id.rl_previous_question);
        rlNext = findViewById(R.id.rl_next_question);
        rlPrevious.setOnClickListener(this);
        rlNext.setOnClickListener(this);
        // Both arrows start active; they are restyled only when a page turn is refused.
        setPrevNextBtnLayoutByIsDefault();
    }

    private void changePrevNextBtnStatus() {
        // First takes priority over last, so a widget flagged both shows only the previous arrow
        // as disabled.
        if (isFirstQuestion()) {
            setPrevNextBtnLayoutByIsFirst();
        }
        else if (isLastQuestion()) {
            setPrevNextBtnLayoutByIsLast();
        }
        else {
            setPrevNextBtnLayoutByIsDefault();
        }
    }

    private void setPrevNextBtnLayoutByIsDefault() {
        tvPreviousQuestion.setTextColor(ContextCompat.getColor(mContext, R.color.primary_color));
        ivPrevious.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_arrow_left));
        tvNextQuestion.setTextColor(ContextCompat.getColor(mContext, R.color.primary_color));
        ivNext.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_arrow_right));
    }

    private void setPrevNextBtnLayoutByIsLast() {
        tvPreviousQuestion.setTextColor(ContextCompat.getColor(mContext, R.color.primary_color));
        ivPrevious.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_arrow_left));
        tvNextQuestion.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary2_font_color));
        ivNext.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_arrow_right_disabled));
    }

    private void setPrevNextBtnLayoutByIsFirst() {
        tvPreviousQuestion.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary2_font_color));
        ivPrevious.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_arrow_left_disabled));
        tvNextQuestion.setTextColor(ContextCompat.getColor(mContext, R.color.primary_color));
        ivNext.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_arrow_right));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_previous_question) {
            previousQuestion();
        }
        else if (v.getId() == R.id.rl_next_question) {
            nextQuestion();
        }
    }

    @Override
    public void setResponseListener(ResponseListener listener) {
        mResponseListener = listener;
    }

    @Override
    public void setItem(Item item) {
        mItem = item;
    }

    protected void previousQuestion() {
        // A false result from onPrevPage means there is no earlier page, so this widget becomes
        // the first question. A successful move leaves the arrows untouched here.
        setFirstQuestion(!mResponseListener.onPrevPage(mIndex));
        if (isFirstQuestion()) {
            Toast.makeText(mContext, getContext().getString(R.string.item_card_assessment_first_question_hint), Toast.LENGTH_SHORT).show();
            changePrevNextBtnStatus();
        }
    }

    private boolean isFirstQuestion() {
        return isFirstQuestion;
    }

    private boolean isLastQuestion() {
        return isLastQuestion;
    }

    protected void nextQuestion() {
        // A false result from onNextPage marks this widget as the last question and disables the
        // next arrow; a successful move changes nothing on this widget.
        setLastQuestion(!mResponseListener.onNextPage(mIndex));
        if (isLastQuestion()) {
            Toast.makeText(mContext, getContext().getString(R.string.item_card_assessment_last_question_hint), Toast
                    .LENGTH_SHORT).show();
            changePrevNextBtnStatus();
        }
    }

    /**
     * Analysis result shown
     */
    protected void initQuestionResultView(View analysis) {
        // The analysis view must hold all of these ids. setMyAnswerLayout runs first and also
        // writes the reported response onto the question.
        setMyAnswerLayout(
                analysis.findViewById(R.id.question_my_answer),
                analysis.findViewById(R.id.iv_question_result));
        setQuestionScoreLabel(
                analysis.findViewById(R.id.question_score_label));
        setQuestionScore(
                analysis.findViewById(R.id.question_score));
        setQuestionRightAnswer(
                analysis.findViewById(R.id.question_right_answer));
        setQuestionAnalysis(
                analysis.findViewById(R.id.question_analysis));

    }

    private void setQuestionAnalysis(TextView view) {
        // A null or empty analysis shows the empty-analysis string. Otherwise the HTML is parsed
        // with the option image getter and the custom tag handler, cast to SpannableStringBuilder,
        // and given image click listeners before it is displayed.
        if (TextUtils.isEmpty(mItemQuestion.getAnalysis())) {
            view.setText(R.string.item_card_empty_analysis);
        }
        else {
            SpannableStringBuilder analysis =
                    (SpannableStringBuilder) Html.fromHtml(mItemQuestion.getAnalysis(),
                            new OptionImageGetterHandler(mContext, view), new TagHandler());
            SpannableStringBuilder spannableString = HtmlHelper.addImageClickListener(analysis, view, mContext);
            view.setText(spannableString);
        }
    }

    private void setQuestionRightAnswer(TextView view) {
        int color = mContext.getResources().getColor(R.color.primary_color);
        // The correct answer is formatted by answerListToStr, so true/false answers appear as
        // words, and it is built with ConvertUtils.getColorTextAfter from an empty leading string
        // in the primary colour.
        SpannableStringBuilder answer = ConvertUtils.getColorTextAfter("", answerListToStr(mItemQuestion.getAnswer()), color);
        view.setText(answer);
    }

    public void setQuestionScoreLabel(TextView view) {
        if (mItem.isExerciseMode()) {
            view.setVisibility(View.GONE);
        }
        else {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void setQuestionScore(TextView view) {
        if (mItem.isExerciseMode()) {
            view.setVisibility(View.GONE);
        }
        else {
            view.setVisibility(View.VISIBLE);
            // With no report the score shows as "0" plus the score suffix; with a report, its
            // score goes through DigitalUtils.removeZero first.
            QuestionReport report = mItemQuestion.getItemQuestionReport();
            if (report != null) {
                view.setText(String.format("%s%s", DigitalUtils.removeZero(report.getScore()), getContext().getString(R.string.item_card_score)));
            }
            else {
                view.setText(String.format("%s%s", "0", getContext().getString(R.string.item_card_score)));
            }
        }
    }

    private void setMyAnswerLayout(TextView view, ImageView questionResult) {
        QuestionReport questionReport = mItemQuestion.getItemQuestionReport();

        String userAnswer;
        // This runs before the status check, so the question takes the reported response even when
        // that response is shown as unanswered. A null report leaves the question's response
        // unchanged.
        restoreQuestionResponse(questionReport);
        // A null report or no_answer is styled as unanswered, wrong and part_right share the wrong
        // styling, and every other status counts as right.
        if (questionReport == null || QuestionReportStatus.no_answer == questionReport.getStatus()) {
            buildNoAnswerView(view, questionResult);
            userAnswer = getContext().getString(R.string.item_card_no_answer);
        }
        else if (QuestionReportStatus.wrong == questionReport.getStatus() || QuestionReportStatus.part_right == questionReport.getStatus()) {
            buildWrongAnswerView(view, questionResult);
            userAnswer = answerListToStr(coverResultAnswer(questionReport.getResponse()));
        }
        else {
            buildRightAnswerView(view, questionResult);
            userAnswer = answerListToStr(coverResultAnswer(questionReport.getResponse()));
        }
        // The text can still come out empty when every reported entry is blank, because
        // answerListToStr drops empty strings. In that case the fixed unanswered text is shown in
        // the secondary colour, replacing the colour chosen above.
        if (userAnswer.isEmpty()) {
            view.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_color));
            userAnswer = "未答题";
        }
        view.setText(userAnswer);
    }

    private void restoreQuestionResponse(QuestionReport questionReport) {
        if (questionReport != null) {
            setQuestionResponse(questionReport.getResponse());
        }
    }

    private void buildRightAnswerView(TextView view, ImageView result) {
        result.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_question_result_right));
        result.setBackgroundResource(R.drawable.item_card_answer_bg_right);
        view.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_font_color));
    }

    private void buildWrongAnswerView(TextView userAnswer, ImageView result) {
        result.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_question_result_wrong));
        result.setBackgroundResource(R.drawable.item_card_answer_bg_wrong);
        userAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_color));
    }

    /**
     * Styled exactly like a wrong answer; only the text the caller picks is different.
     */
    private void buildNoAnswerView(TextView userAnswer, ImageView result) {
        result.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_question_result_wrong));
        result.setBackgroundResource(R.drawable.item_card_answer_bg_wrong);
        userAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_color));
    }

    /**
     * @param arrayList 服务器的Java对象引用在客户端是LinkedHashMap,转为ArrayList<String>
     */
    @SuppressWarnings("unchecked")
    protected ArrayList<String> coverResultAnswer(Object arrayList) {
        // Null or an unrecognised type gives a new empty list. A LinkedHashMap is read in sorted
        // key order, not insertion order: keys "1","0" yield the value for "0" and then for "1".
        // Keys sort as strings, so "10" comes before "2". An ArrayList is returned as the same
        // instance, and its elements are not checked to be strings.
        if (arrayList == null) {
            return new ArrayList<>();
        }
        if (arrayList instanceof LinkedHashMap) {
            LinkedHashMap<String, Object> linkedHashMap = (LinkedHashMap<String, Object>) arrayList;
            ArrayList<String> strings = new ArrayList<>();
            List<String> keys = new ArrayList<>(linkedHashMap.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                Object objects = linkedHashMap.get(key);
                strings.add(objects.toString());
            }
            return strings;
        }
        if (arrayList instanceof ArrayList) {
            return (ArrayList<String>) arrayList;
        }

        return new ArrayList<>();
    }

    protected void signWrongAnswer(ChoiceRadioGroup.ChoiceOption option, int index) {
        // Does nothing without a report. The option's tag must be a String, and the option is
        // marked once for each matching response entry, so duplicates mark it again.
        QuestionReport itemQuestionReport = mItemQuestion.getItemQuestionReport();
        if (itemQuestionReport == null) {
            return;
        }
        List<String> response = itemQuestionReport.getResponse();
        if (response != null) {
            for (String answer : response) {
                String answerTag = (String) option.getTag();
                if (answer.equals(answerTag)) {
                    option.signWrongAnswer();
                }
            }
        }
    }

    /**
     * 格式化选项
     */
    protected String answerListToStr(List<String> answer) {
        // Blank or null entries are dropped before mapping, so ["T", "", "F"] on a true/false
        // question becomes the true and false strings joined by StringUtils.listToStr. The list
        // itself must not be null.
        List<String> temp = new ArrayList<>();
        for (String tempItem : answer) {
            if (!TextUtils.isEmpty(tempItem)) {
                tempItem = getAnswerByType(mItemQuestion.getAnswerMode(), tempItem);
                temp.add(tempItem);
            }
        }
        return StringUtils.listToStr(temp);
    }

    protected String getAnswerByType(QuestionAnswerMode mode, String answer) {
        // Only true/false questions are translated; every other mode shows the raw answer.
        if (mode == QuestionAnswerMode.true_false) {
            return parseDetermineAnswer(answer);
        }
        return answer;
    }

    private String parseDetermineAnswer(String answer) {
        // Only exactly "T" maps to true; any other value, including "t", shows as false.
        if (answer.equals("T")) {
            return getContext().getString(R.string.item_card_answer_true);
        }
        else {
            return getContext().getString(R.string.item_card_answer_false);
        }
    }

    public void setQuestionResponse(List<String> response) {
        // Reuses the single mQuestionResponse, so each call overwrites the id and response of the
        // object already attached to the question.
        mQuestionResponse.setQuestionId(mItemQuestion.getId());
        mQuestionResponse.setResponse(response);
        mItemQuestion.setItemQuestionResponse(mQuestionResponse);
    }

    public void setFirstQuestion(boolean isFirst) {
        isFirstQuestion = isFirst;
    }

    public void setLastQuestion(boolean isLast) {
        isLastQuestion = isLast;
    }

    @Override
    public View getWidget() {
        // The widget is its own view, so the caller adds this instance directly.
        return this;
    }
}
