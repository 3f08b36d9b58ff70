/*
 * Renders the finished report for one assessment attempt: an overall score line, one row per
 * section with right/total counts and optional section scores, a custom result view supplied by
 * the subclass, and redo and analysis buttons. Data arrives through setStartAnswerData, which
 * caches the beans and then renders them into the views bound in onCreate. The redo control
 * depends on the record status, the allowed attempt count and a cool-down measured from the review
 * time. During the cool-down a java.util.Timer shows a per-second countdown in the bottom bar and
 * then swaps to the corner bar, and onDestroy cancels that timer.
 */
package com.weldemex.assessment.ui.assessment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weldemex.assessment.R;
import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AnswerSceneBean;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.SectionReportBean;
import com.weldemex.assessment.ui.base.BaseActivity;
import com.weldemex.assessment.utils.TimeUtils;
import com.weldemex.assessment.widget.IconView;
import com.weldemex.itemcard.utils.DigitalUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses provide initAssessmentData, the optional custom result view and the redo and analysis
 * launch actions, while rendering and click routing stay here.
 */
public abstract class AssessmentReportActivity extends BaseActivity implements View.OnClickListener, AssessmentReportInterface {

    /**
     * Stored in mRedoButtonState once the cool-down has passed or none applies.
     */
    private static final int START_REDO_ASSESSMENT = 1;

    private TextView mTvAssessmentTotalScore;

    private TextView mTvAssessmentTotalScoreLabel;

    private LinearLayout mLlAssessmentTotalScore;

    private LinearLayout mLlAssessmentQuestionList;

    private Button mBtnRedo;

    private Button btnCornerRedo;

    private Button mBtnAssessmentAnalysis;

    private Button mBtnAssessmentAnalysisCorner;

    private LinearLayout mLlBottomCornerLayout;

    private LinearLayout mCustomReportResultLayout;

    private LinearLayout llBottomLayout;

    private TextView mTvTotalScoreLabel;

    private IconView ivClose;

    private TextView tvTitle;

    private boolean resultShow = true;

    public AssessmentBean mAssessment;

    public AnswerSceneBean mAnswerScene;

    private AnswerReportBean mAnswerReport;

    private AnswerRecordStatus mAnswerRecordStatus;

    /**
     * When false, the total-score container (outside the reviewing state), the score label and
     * every per-section score are hidden.
     */
    private boolean mNeedScore;

    /**
     * Cool-down before a redo is allowed, in milliseconds, derived from the scene's redo interval
     * in minutes.
     */
    private long mRedoIntervalTime;
    /**
     * Remaining cool-down in milliseconds, shown and then lowered by 1000 on each UI-thread tick.
     */
    private long mLeftTime;
    /**
     * Gate read by the timer thread; once false, ticks return without touching views, although the
     * Timer stays scheduled until onDestroy cancels it.
     */
    private boolean isLeftTimeRunnable;

    private AssessmentDataBean mAssessmentData;

    private Timer mTimer;

    /**
     * -1 until redo becomes available.
     */
    private int mRedoButtonState = -1;

    private int mTaskId;

    private ScrollView mScrollView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_report);
        // Views are bound before initData so that the fields setStartAnswerData renders into are
        // already set, and initEvent needs ivClose and the buttons to be non-null.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        initToolbar();
        mTvAssessmentTotalScore = findViewById(R.id.assessment_total_score);
        mTvAssessmentTotalScoreLabel = findViewById(R.id.assessment_total_score_label);
        mLlAssessmentTotalScore = findViewById(R.id.ll_assessment_total_score);
        mLlAssessmentQuestionList = findViewById(R.id.ll_assessment_question_list);
        mLlBottomCornerLayout = findViewById(R.id.ll_bottom_corner);
        llBottomLayout = findViewById(R.id.ll_bottom);
        mBtnRedo = findViewById(R.id.btn_redo);
        btnCornerRedo = findViewById(R.id.btn_redo_corner);
        mBtnAssessmentAnalysis = findViewById(R.id.btn_show_assessment_analysis);
        mBtnAssessmentAnalysisCorner = findViewById(R.id.btn_show_assessment_analysis_corner);
        mTvTotalScoreLabel = findViewById(R.id.tv_total_score_label);
        mScrollView = findViewById(R.id.sv_assessment_result);
        mCustomReportResultLayout = findViewById(R.id.assessment_custom_layout);
    }

    protected void initToolbar() {
        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        TextView tvAnswerCard = findViewById(R.id.tv_assessment_answer_card);
        tvAnswerCard.setVisibility(View.GONE);
    }

    @Override
    public void setStartAnswerData(AssessmentDataBean assessmentData) {
        // Returning after finish keeps the rest of the method from dereferencing a missing report.
        if (assessmentData == null || assessmentData.getAnswerReport() == null) {
            showToast(getString(R.string.assessment_data_load_error));
            finish();
            return;
        }
        mTaskId = assessmentData.getTaskId();
        mAssessmentData = assessmentData;
        mAssessment = mAssessmentData.getAssessment();
        mAnswerScene = mAssessmentData.getAnswerScene();
        mAnswerReport = mAssessmentData.getAnswerReport();
        mNeedScore = mAssessmentData.getAnswerScene().getNeedScore();
        // For example, a redo interval of 5 gives 5 * 60 * 1000 = 300000 ms; the long literals
        // keep the product in long arithmetic.
        mRedoIntervalTime = mAnswerScene.getRedoInterval() * 60L * 1000L;
        mAnswerRecordStatus = mAssessmentData.getAnswerRecord().getStatus();
        // The custom view is added before the standard report is rendered; both read the status
        // and report cached just above.
        renderCustomReportResultView();
        renderAssessmentReport();
    }

    private void initData() {
        initAssessmentData();
    }

    private void initEvent() {
        ivClose.setOnClickListener(v -> close());
        mBtnRedo.setOnClickListener(this);
        btnCornerRedo.setOnClickListener(this);
        mBtnAssessmentAnalysis.setOnClickListener(this);
        mBtnAssessmentAnalysisCorner.setOnClickListener(this);
    }

    public void setToolbarTitle(String name) {
        if (tvTitle != null) {
            // An empty name falls back to the assessment's own name, any other non-null name is
            // shown as given, and a null name is passed to setText unchanged.
            tvTitle.setText((name != null && name.isEmpty()) ? mAssessment.getName() : name);
        }
    }

    private void renderAssessmentReport() {
        mTvAssessmentTotalScoreLabel.setText("分数: ");
        mTvAssessmentTotalScore.setText(String.format("%s分", String.valueOf(mAnswerReport.getScore())));
        // While the record is in review, the score is replaced by a yellow "?" and the container's
        // visibility is left as the layout defines it.
        if (AnswerRecordStatus.reviewing.equals(mAnswerRecordStatus)) {
            mTvAssessmentTotalScore.setText("?");
            mTvAssessmentTotalScore.setTextColor(getContext().getResources().getColor(R.color.primary_font_yellow_color));
        } else {
            mLlAssessmentTotalScore.setVisibility(mNeedScore ? View.VISIBLE : View.GONE);
        }
        mTvTotalScoreLabel.setVisibility(mNeedScore ? View.VISIBLE : View.GONE);
        // Only a finished record gets redo handling; every other status hides the bottom redo
        // button.
        if (AnswerRecordStatus.finished.equals(mAnswerRecordStatus)) {
            renderAssessmentRedoButton();
        } else {
            mBtnRedo.setVisibility(View.GONE);
        }
        renderQuestionListView();
    }

    private void renderCustomReportResultView() {
        // A null result from the subclass means no custom view; otherwise the view from a second
        // call is added to the container.
        if (customReportResultLayout(mAnswerRecordStatus, mAssessmentData.getAnswerReport()) == null) {
            return;
        }
        mCustomReportResultLayout.addView(customReportResultLayout(mAnswerRecordStatus, mAssessmentData.getAnswerReport()));
    }

    private void renderQuestionListView() {
        for (SectionReportBean sectionReport : mAnswerReport.getSectionReports()) {
            View questionListItem = LayoutInflater.from(this).inflate(R.layout.assessment_item_assessment_question_list, null);
            TextView tvQuestionType = questionListItem.findViewById(R.id.tv_question_type);
            tvQuestionType.setText(sectionReport.getSectionName());
            TextView tvQuestionAnswer = questionListItem.findViewById(R.id.tv_question_answer);
            // Shows "right/total", with only the right-answer count in the primary color.
            setSpannableText(tvQuestionAnswer, sectionReport.getRightQuestionNum(), sectionReport.getQuestionCount());
            TextView tvQuestionScore = questionListItem.findViewById(R.id.tv_question_score);
            tvQuestionScore.setVisibility(View.GONE);
            if (mNeedScore) {
                tvQuestionScore.setVisibility(View.VISIBLE);
                // The score, passed through DigitalUtils.removeZero, is shown with no total, so
                // the whole text is colored.
                setSpannableText(tvQuestionScore, DigitalUtils.removeZero(sectionReport.getScore()), null);
            }
            mLlAssessmentQuestionList.addView(questionListItem);
        }
    }

    private void renderAssessmentRedoButton() {
        long now = System.currentTimeMillis();
        // The review time is in seconds and is scaled to milliseconds to match
        // System.currentTimeMillis.
        long reviewTime = mAnswerReport.getReviewTime() * 1000L;
        // The same params object is changed in both branches and applied at the end, and the
        // countdown callback also captures it for its later layout switch.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
        // With a do-times value of 1 no redo is offered; any other value goes through the
        // cool-down check.
        if (mAnswerScene.getDoTimes() != 1) {
            // An interval of 0 never waits; otherwise the countdown runs while now is before
            // reviewTime plus the interval.
            if (mRedoIntervalTime != 0 && (now < (reviewTime + mRedoIntervalTime))) {
                // While the countdown runs, the bottom redo button only displays the time left, so
                // its click listener is removed.
                mBtnRedo.setOnClickListener(null);
                mLlBottomCornerLayout.setVisibility(View.GONE);
                llBottomLayout.setVisibility(View.VISIBLE);
                params.addRule(RelativeLayout.ABOVE, llBottomLayout.getId());
                isLeftTimeRunnable = true;
                // For example, reviewTime 1000000000 ms, interval 300000 and now 1000100000 give
                // 200000 ms left.
                mLeftTime = (reviewTime + mRedoIntervalTime) - now;
                mTimer = new Timer();
                // Fires immediately and then every 1000 ms on the Timer's own thread, so view work
                // is posted to the UI thread.
                mTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (!isLeftTimeRunnable) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The value is displayed before being lowered, so 200000 ms shows
                                // 200 s down to 0 and switches on the next tick, when it reaches
                                // -1000.
                                String leftTime = TimeUtils.getLeftTime2(mLeftTime);
                                mBtnRedo.setText(leftTime);
                                mLeftTime -= 1000L;
                                if (mLeftTime < 0) {
                                    isLeftTimeRunnable = false;
                                    mRedoButtonState = START_REDO_ASSESSMENT;
                                    mLlBottomCornerLayout.setVisibility(View.VISIBLE);
                                    llBottomLayout.setVisibility(View.GONE);
                                    // The new ABOVE rule replaces the one set toward the bottom
                                    // bar, and setLayoutParams is called again here because this
                                    // runs after the method's final apply.
                                    params.addRule(RelativeLayout.ABOVE, mLlBottomCornerLayout.getId());
                                    mScrollView.setLayoutParams(params);
                                }
                            }
                        });
                    }
                }, 0, 1000);
            } else {
                // No cool-down applies, so the corner layout with its redo button is shown at
                // once.
                mLlBottomCornerLayout.setVisibility(View.VISIBLE);
                llBottomLayout.setVisibility(View.GONE);
                params.addRule(RelativeLayout.ABOVE, mLlBottomCornerLayout.getId());
                mRedoButtonState = START_REDO_ASSESSMENT;
            }
        } else {
            // With no redo, the bottom bar stays visible but its redo button is hidden.
            llBottomLayout.setVisibility(View.VISIBLE);
            mLlBottomCornerLayout.setVisibility(View.GONE);
            mBtnRedo.setVisibility(View.GONE);
        }
        // Applies whichever ABOVE rule was set, so the scroll view ends above the visible bar.
        mScrollView.setLayoutParams(params);
    }

    /**
     * Both analysis buttons, in the bottom bar and in the corner bar, are toggled together.
     */
    protected void setAssessmentAnalysisBtnVisibility(boolean visible) {
        mBtnAssessmentAnalysis.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBtnAssessmentAnalysisCorner.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * For example, value "3" and total "5" give "3/5" with only "3" colored; a null total colors
     * the whole value.
     */
    private void setSpannableText(TextView textView, String value, String total) {
        StringBuilder finalString = new StringBuilder();
        finalString.append(value);
        // end marks where the value ends, so the "/total" part keeps the default color.
        int end = finalString.length();
        if (total != null) {
            finalString.append("/");
            finalString.append(total);
        }
        SpannableString spannableString = new SpannableString(finalString);
        int color = getResources().getColor(R.color.primary_color);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the value take the same color.
        spannableString.setSpan(foregroundColorSpan, 0, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from posting view updates to this activity after it is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each pair of buttons, bottom and corner, triggers the same action.
        if (v.getId() == R.id.btn_redo || v.getId() == R.id.btn_redo_corner) {
            launchRedoAssessment();
        }
        if (v.getId() == R.id.btn_show_assessment_analysis || v.getId() == R.id.btn_show_assessment_analysis_corner) {
            launchShowAssessmentResult(mAssessmentData);
        }
    }
}
