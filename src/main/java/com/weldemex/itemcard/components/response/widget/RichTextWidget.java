/*
 * An essay-style answer widget: the learner types into an EditText and can insert pictures from
 * the album or camera, which appear inline as ImageSpans carrying the picture's URL. After every
 * edit the whole text is rebuilt, with each image span turned back into an <img src> tag, and that
 * single string becomes the question response. In continue-answer mode a saved HTML answer is
 * parsed back into the editor. In analysis mode the editor and tools are hidden, and an inflated
 * result view shows the learner's answer, the correct answer and the analysis, plus score, review
 * labels and teacher comments depending on the report status and exercise mode.
 */
package com.weldemex.itemcard.components.response.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionReport;
import com.weldemex.itemcard.bean.QuestionReportStatus;
import com.weldemex.itemcard.rxbus.Bridge;
import com.weldemex.itemcard.rxbus.RxEvent;
import com.weldemex.itemcard.utils.ConvertUtils;
import com.weldemex.itemcard.utils.DigitalUtils;
import com.weldemex.itemcard.utils.StringUtils;
import com.weldemex.itemcard.utils.html.HtmlHelper;
import com.weldemex.itemcard.utils.html.OptionImageGetterHandler;
import com.weldemex.itemcard.utils.html.TagHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RichTextWidget extends BaseWidget {

    /**
     * Edge, in dp, of the square box that inserted images are fitted into; it is converted to px
     * with ConvertUtils.dp2px each time it is compared or used.
     */
    private final static int IMAGE_SIZE = 500;

    private EditText contentEdt;
    private ImageView mPhotoBtn;
    private ImageView mCameraBtn;
    private View mToolsLayout;

    /**
     * Rebuilds the response from the full editor content after every change, so the submitted
     * answer always mirrors what the editor currently shows.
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
            // Clearing first keeps mAnswers at exactly one element; without it every keystroke
            // would append another full copy of the text.
            mAnswers.clear();
            SpannableStringBuilder answer = getAnswerByImageSpanToText(s);
            mAnswers.add(answer.toString());
            setQuestionResponse(mAnswers);
        }
    };

    public RichTextWidget(Context context, ItemQuestion itemQuestion) {
        super(context);
        mItemQuestion = itemQuestion;
    }

    @Override
    public int getWidgetLayoutId() {
        return R.layout.item_card_widget_rich_text;
    }

    @Override
    public void initView() {
        mToolsLayout = findViewById(R.id.essay_tools_layout);
        contentEdt = findViewById(R.id.essay_content);
        mPhotoBtn = findViewById(R.id.essay_photo);
        mCameraBtn = findViewById(R.id.essay_camera);
    }

    /**
     * The text watcher is attached before restoreResult runs, so the restored text also passes
     * through afterTextChanged and is stored in serialised form.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void initData() {
        contentEdt.addTextChangedListener(onTextChangedListener);
        // The album and camera buttons both dispatch a bridge event whose callback value is cast
        // to a Bundle and handed to addImageToEdit, which reads its "file" and "image" keys.
        mPhotoBtn.setOnClickListener(v -> Bridge.getInstance().dispatchEvent("open_album", new RxEvent.EventCallBack() {
            @Override
            public void onValue(Object value) {
                addImageToEdit((Bundle) value);
            }
        }));
        mCameraBtn.setOnClickListener(v -> Bridge.getInstance().dispatchEvent("OpenCamera", new RxEvent.EventCallBack() {
            @Override
            public void onValue(Object value) {
                addImageToEdit((Bundle) value);
            }
        }));
        if (isContinueAnswerMode()) {
            restoreResult(mItemQuestion.getItemQuestionResponse().getResponse());
        }
        // The result view is filled inside the stub's inflate listener, so the listener has to be
        // set before inflate() is called or the view stays empty.
        if (isAnalysis()) {
            contentEdt.setVisibility(View.GONE);
            mToolsLayout.setVisibility(View.GONE);
            mAnalysisVS = findViewById(R.id.item_question_choice_analysis);
            mAnalysisVS.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    initQuestionResultView(inflated);
                }
            });
            mAnalysisVS.inflate();
        }
    }

    /**
     * Copies the editable and replaces the placeholder range of each ImageSpan with a tag built
     * from the span's source: a span whose source is u becomes <img src="u"/>. All other
     * characters are kept as typed, without HTML escaping.
     */
    @NotNull
    private SpannableStringBuilder getAnswerByImageSpanToText(Editable s) {
        SpannableStringBuilder answerText = new SpannableStringBuilder(s);
        ImageSpan[] imageSpans = answerText.getSpans(0, answerText.length(), ImageSpan.class);
        for (ImageSpan imageSpan : imageSpans) {
            //获取占位文字的开始位置和结束位置
            String imgHTML = String.format("<img src=\"%s\"/>", imageSpan.getSource());
            // Offsets are read inside the loop because each replace changes the length of the
            // text, which moves every later span.
            int start = answerText.getSpanStart(imageSpan);
            int end = answerText.getSpanEnd(imageSpan);
            //替换掉占位文字
            answerText.replace(start, end, imgHTML);
        }
        return answerText;
    }

    @Override
    protected void restoreResult(List<String> answer) {
        // An empty list leaves both the editor and the stored response untouched.
        if (answer.size() > 0) {
            setQuestionResponse(answer);
            String text = answer.get(0);
            // Parsing with OptionImageGetterHandler turns the <img> tags back into images. setText
            // then fires afterTextChanged, which replaces the response set just above with the
            // re-serialised editor text.
            contentEdt.setText(Html.fromHtml(text, new OptionImageGetterHandler(mContext, contentEdt), null));
        }
    }

    /**
     * Most views are looked up on the inflated stub, but the three review-label views are looked
     * up on the widget itself.
     */
    @Override
    protected void initQuestionResultView(View inflated) {
        TextView myAnswer = inflated.findViewById(R.id.question_my_answer);
        TextView rightAnswer = inflated.findViewById(R.id.question_right_answer);
        TextView analysis = inflated.findViewById(R.id.question_analysis);
        LinearLayout questionAnalysis = inflated.findViewById(R.id.layout_question_analysis);
        TextView questionAnalysisComments = inflated.findViewById(R.id.question_analysis_comments);
        TextView myAnswerLabel = inflated.findViewById(R.id.question_my_answer_label);
        TextView questionScore = inflated.findViewById(R.id.question_score);
        TextView questionScoreLabel = inflated.findViewById(R.id.question_score_label);
        View questionCommentsLayout = inflated.findViewById(R.id.layout_question_comments);
        ImageView questionResultIcon = inflated.findViewById(R.id.iv_question_result);
        LinearLayout questionReviewLabelLayout = findViewById(R.id.ll_item_question_review_label);
        TextView questionTeacherReview = findViewById(R.id.question_teacher_review);
        TextView questionManualMarking = findViewById(R.id.question_manual_marking);

        QuestionReport questionReport = mItemQuestion.getItemQuestionReport();
        String myAnswerText = "";
        if (questionReport != null) {
            setQuestionResponse(questionReport.getResponse());
        }
        // There are three cases. With no report, an empty response or no_answer status, the wrong
        // icon and "未答题" are shown. With wrong or part_right, the wrong icon and the learner's
        // answer are shown. With any other status, the right icon and the learner's answer are
        // shown.
        if (questionReport == null || questionReport.getResponse().size() == 0 ||
                QuestionReportStatus.no_answer == questionReport.getStatus()) {
            questionResultIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_question_result_wrong));
            questionResultIcon.setBackgroundResource(R.drawable.item_card_answer_bg_wrong);
            myAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_color));
            myAnswerText = "未答题";
        } else {
            if (QuestionReportStatus.wrong == questionReport.getStatus() || QuestionReportStatus.part_right == questionReport.getStatus()) {
                questionResultIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_question_result_wrong));
                questionResultIcon.setBackgroundResource(R.drawable.item_card_answer_bg_wrong);
                myAnswerText = answerListToStr(coverResultAnswer(questionReport.getResponse()));
                myAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_color));
            } else {
                questionResultIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_question_result_right));
                questionResultIcon.setBackgroundResource(R.drawable.item_card_answer_bg_right);
                myAnswerText = answerListToStr(coverResultAnswer(questionReport.getResponse()));
                myAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_font_color));
            }

        }
        // If a report exists but its converted answer string is empty, the unanswered text and
        // colour are still used.
        if (myAnswerText.isEmpty()) {
            myAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_color));
            myAnswerText = "未答题";
        }
        myAnswer.setText(HtmlHelper.addImageClickListener((SpannableStringBuilder) Html.fromHtml(myAnswerText,
                new OptionImageGetterHandler(mContext, myAnswer), new TagHandler()), myAnswer, mContext));

        // The correct answer is tinted primary_color over its full length.
        // SPAN_EXCLUSIVE_INCLUSIVE extends that colour to any text later appended at the end.
        SpannableStringBuilder answer = (SpannableStringBuilder) Html.fromHtml(answerListToStr(mItemQuestion.getAnswer()),
                new OptionImageGetterHandler(mContext, rightAnswer), new TagHandler());
        answer.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.primary_color)), 0, answer.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        rightAnswer.setText(HtmlHelper.addImageClickListener(answer, rightAnswer, mContext));

        SpannableStringBuilder questionAnalysisText = (SpannableStringBuilder) Html.fromHtml(TextUtils.isEmpty(mItemQuestion.getAnalysis()) ? "" : mItemQuestion.getAnalysis(),
                new OptionImageGetterHandler(mContext, analysis), new TagHandler());
        // The analysis HTML is parsed before the empty check; a missing analysis is parsed as
        // empty text, and "暂无解析" is shown.
        analysis.setText(TextUtils.isEmpty(mItemQuestion.getAnalysis()) ? "暂无解析" :
                HtmlHelper.addImageClickListener(questionAnalysisText, analysis, mContext));
        // While the status is reviewing, score, analysis and comments are hidden and the review
        // label row is shown. A false getManualMarking shows the waiting-for-marking label, and a
        // true one shows the teacher-review label.
        if (questionReport != null && QuestionReportStatus.reviewing == questionReport.getStatus()) {
            questionScore.setVisibility(View.GONE);
            questionScoreLabel.setVisibility(View.GONE);
            questionAnalysis.setVisibility(View.GONE);
            questionCommentsLayout.setVisibility(View.GONE);
            questionReviewLabelLayout.setVisibility(View.VISIBLE);
            if (!mItemQuestion.getManualMarking()) {
                // 教师点评
                questionTeacherReview.setVisibility(View.GONE);
                // 等待老师批阅
                questionManualMarking.setVisibility(View.VISIBLE);
            } else {
                // 教师点评
                questionTeacherReview.setVisibility(View.VISIBLE);
                // 等待老师批阅
                questionManualMarking.setVisibility(View.GONE);
            }

        } else if (questionReport != null){
            // A graded report shows its score with trailing zeros stripped by
            // DigitalUtils.removeZero, followed by the 分 suffix. With no report, none of these
            // views are changed here.
            questionScoreLabel.setVisibility(View.VISIBLE);
            questionScore.setVisibility(View.VISIBLE);
            questionScore.setText(DigitalUtils.removeZero(questionReport.getScore()) + "分");
            questionReviewLabelLayout.setVisibility(View.GONE);
            questionAnalysis.setVisibility(View.VISIBLE);
            questionCommentsLayout.setVisibility(View.VISIBLE);
        }

        // Exercise mode hides the score even when the graded branch above made it visible, and it
        // skips the comment text and icon layout completely.
        if (mItem.isExerciseMode()) {
            questionScoreLabel.setVisibility(View.GONE);
            questionScore.setVisibility(View.GONE);
        } else {
            // When a report has a comment, the comment is shown as HTML. With no report, or a
            // report with an empty comment, the same no-teacher-comments string is shown.
            if (questionReport != null && !StringUtils.isEmpty(questionReport.getComment())) {
                questionAnalysisComments.setText(Html.fromHtml(questionReport.getComment(), new OptionImageGetterHandler(mContext, questionAnalysisComments), null));
            } else if (questionReport != null && StringUtils.isEmpty(questionReport.getComment())) {
                questionAnalysisComments.setText(R.string.item_card_no_teacher_comments);
            } else {
                questionAnalysisComments.setText(R.string.item_card_no_teacher_comments);
            }

            // When reviewing, the result icon is hidden and the answer label gets a 14dp left
            // margin. The params are set back in both branches so that the margin change takes
            // effect.
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) myAnswerLabel.getLayoutParams();
            if (questionReport != null && QuestionReportStatus.reviewing == questionReport.getStatus()) {
                questionResultIcon.setVisibility(View.GONE);
                layoutParams.setMargins(ConvertUtils.dp2px(14), 0, 0, 0);
            } else {
                questionResultIcon.setVisibility(View.VISIBLE);
            }
            myAnswerLabel.setLayoutParams(layoutParams);
        }
    }

    /**
     * The image is decoded at half width and half height (inSampleSize 2, so a 4000x3000 photo
     * becomes 2000x1500) to save memory. The local "file" path is used only for decoding, while
     * the "image" URL becomes the span source written into the answer.
     */
    final void addImageToEdit(Bundle value) {
        String filePath = value.getString("file");
        String image = value.getString("image");
        int sampleSize = 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            // The file can't be decoded as an image, so there is nothing to insert.
            return;
        }
        insertImage(contentEdt, filePath, bitmap, image);
    }

    /**
     * The image is inserted at the selection start. The placeholder text is the img tag itself,
     * and the span covers all of it, so getAnswerByImageSpanToText later replaces exactly that
     * range.
     */
    private void insertImage(EditText mEditText, String filePath, Bitmap bitmap, String url) {
        Editable editable = mEditText.getEditableText();
        int curPos = mEditText.getSelectionStart();
        String imgStr = String.format("<img src=\"%s\"/>", url);
        // 创建一个文本封装Spannable用于设置图片
        SpannableString ss = new SpannableString(imgStr);
        // 处理图片缩放: an image wider or taller than the IMAGE_SIZE dp box is fitted into it
        if (ConvertUtils.dp2px(IMAGE_SIZE) < Math.max(bitmap.getWidth(), bitmap.getHeight())) {
            bitmap = scaleImage(bitmap);
        }
        Drawable drawable = new BitmapDrawable(bitmap);
        // The bounds are shifted 2px to the right and made 2px taller than the bitmap.
        drawable.setBounds(2, 0, drawable.getIntrinsicWidth() + 2, drawable.getIntrinsicHeight() + 2);

        // 设置drawable和url到ImageSpan
        ImageSpan span = new ImageSpan(drawable, url);
        ss.setSpan(span, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Inserting fires the text watcher, so the new image is written into the response at once.
        editable.insert(curPos, ss);
    }

    /**
     * Scales uniformly by the smaller ratio so that the longer side lands on the box edge. For
     * example, with a 1000px box, a 2000x1500 bitmap gets min(0.5, 0.667) = 0.5 and becomes
     * 1000x750.
     */
    private Bitmap scaleImage(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float widthRatio = (float) ConvertUtils.dp2px(IMAGE_SIZE) / (float) w;
        float heightRatio = (float) ConvertUtils.dp2px(IMAGE_SIZE) / (float) h;
        float ratio = Math.min(widthRatio, heightRatio);
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }
}
