/*
 * Drives the answering screen. onCreate binds the views and asks the subclass to load data. Once
 * setStartAnswerData passes that data on, the presenter hands over the assessment, the record with
 * its scene, the last response and the sections, in that order. The sections call builds the pages
 * and starts a one-second clock. Each tick adds a used second, counts down any limit, saves every
 * minute and submits at zero. Save, pause, submit and upload are left to the abstract methods, and
 * they share mCurrentAssessmentResponse, which buildSectionResponses refreshes before each use.
 */
package com.weldemex.assessment.ui.assessment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.assessment.R;
import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.assessment.bean.AnswerSceneBean;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.SectionListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.assessment.ui.assessment.adapter.SectionPagerAdapter;
import com.weldemex.assessment.ui.assessment.fragment.AssessmentAnswerCardFragment;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The answering screen: the assessment's sections as tabs over their item cards, a clock (the time
 * left when the scene limits it, else the time used), the answer card, save and exit, and submit.
 * Submitting with questions left unanswered asks first and can go to the first of them; the
 * answers are saved on the server every minute, and submitted when the time runs out. A record
 * that is already done opens its report instead. What the server does is left to the screen that
 * extends this one.
 */
public abstract class AssessmentActivity extends BaseAssessmentActivity<AssessmentContract.Presenter>
        implements AssessmentContract.View {

    /**
     * The save period is counted on the total used seconds, including time used before this
     * session.
     */
    private static final int AUTO_SAVE_SECONDS = 60;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment);
        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        tvAnswerCard = findViewById(R.id.tv_assessment_answer_card);
        mAssessmentSectionTabs = findViewById(R.id.assessment_section_tabs);
        mAssessmentItemCardPager = findViewById(R.id.assessment_item_card_pager);
        mBtnPostAssessment = findViewById(R.id.rl_post_assessment);
        mBtnPauseAssessment = findViewById(R.id.rl_pause_assessment);
        mLLAssessmentClock = findViewById(R.id.ll_assessment_clock);
        tvLimitTime = findViewById(R.id.tv_clock_Time);
        mProgressBar = findViewById(R.id.progress_bar);

        ivClose.setOnClickListener(v -> pauseAssessment());
        mBtnPauseAssessment.setOnClickListener(v -> pauseAssessment());
        mBtnPostAssessment.setOnClickListener(v -> postAssessment());
        tvAnswerCard.setOnClickListener(v -> showAssessmentCard());

        // The presenter must exist before initAssessmentData runs, since loaded data reaches it
        // through setStartAnswerData.
        mPresenter = new AssessmentPresenter(this);
        initAssessmentData();
    }

    public abstract void initAssessmentData();

    public abstract void submitAnswer(AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener reportAnswerSuccessListener, boolean isNeedRedirectToAssessmentResult);

    public abstract void saveAnswer(AssessmentResponseBean assessmentResponseBean);

    public abstract void pauseAnswer(AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener reportAnswerSuccessListener);

    public abstract void uploadFiles(File file, UploadSuccessListener uploadSuccessListener);

    public abstract void redirectAssessmentReportActivity(int answerRecordId);

    @Override
    public void setStartAnswerData(AssessmentDataBean assessmentDataBean) {
        // When the data is null, nothing is set up and the clock never starts.
        if (assessmentDataBean == null) {
            showToast(getString(R.string.assessment_data_load_error));
            return;
        }
        // A record that is already done is not answered again: its report opens instead.
        AnswerRecordStatus status = assessmentDataBean.getAnswerRecord().getStatus();
        if (status == AnswerRecordStatus.finished || status == AnswerRecordStatus.reviewing) {
            redirectAssessmentReportActivity(assessmentDataBean.getAnswerRecord().getId());
            return;
        }
        mPresenter.setStartAnswerData(assessmentDataBean);
    }

    @Override
    public void setAssessment(AssessmentBean assessment) {
        mAssessment = assessment;
    }

    @Override
    public void setAnswerRecordAndAnswerScene(AnswerRecordBean answerRecord, AnswerSceneBean answerScene) {
        mAnswerRecord = answerRecord;
        mAnswerScene = answerScene;
        mUsedTime = answerRecord.getUsedTime();
        // The scene's limit is in minutes; what was used of it already is taken off.
        mLimitedTime = answerScene.getLimitedTime() * 60L * 1000L - mUsedTime * 1000L;
        isLimitedTimerRunning = answerScene.getLimitedTime() > 0;
        isUsedTimeRunning = true;
    }

    @Override
    public void setLastAssessmentResponse(AssessmentResponseBean assessmentResponse) {
        mLastAssessmentResponse = assessmentResponse;
    }

    @Override
    public void setAssessmentSections(List<AssessmentSectionBean> assessmentSections) {
        mAssessmentSections = assessmentSections;
        mSectionPagerAdapter = new SectionPagerAdapter(getContext(), getSupportFragmentManager(), mAssessmentSections);
        mSectionPagerAdapter.setSectionListener(mSectionListener);
        mAssessmentItemCardPager.setAdapter(mSectionPagerAdapter);
        mAssessmentItemCardPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, getResources().getDisplayMetrics()));
        // Keeps every section page alive, so the answer card can redirect into any section; the
        // adapter can only reach pages it has already built.
        mAssessmentItemCardPager.setOffscreenPageLimit(mAssessmentSections.size() - 1);
        // This must follow setAdapter, because the tab strip reads the pager's adapter at once.
        mAssessmentSectionTabs.setViewPager(mAssessmentItemCardPager);
        if (mAssessmentSections.size() < 2) {
            mAssessmentSectionTabs.setVisibility(View.GONE);
        }
        changeColor(getResources().getColor(currentColor));
        mAssessmentItemCardPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentTabIndex = position;
                mCurrentSectionName = mAssessmentSections.get(position).getName();
            }
        });
        mProgressBar.setVisibility(View.GONE);
        // The clock starts only here, after the sections are shown. It relies on the time fields
        // set earlier in setAnswerRecordAndAnswerScene.
        startClock();
    }

    @Override
    public void setToolbarTitle(String name) {
        if (tvTitle != null) {
            tvTitle.setText(name);
        }
    }

    private final SectionListener mSectionListener = new SectionListener() {
        @Override
        public boolean onPrevPage(int index) {
            // Index 0 is the first section; returning false tells the section there is no earlier
            // one.
            if (index == 0) {
                return false;
            }
            mAssessmentItemCardPager.setCurrentItem(index - 1);
            return true;
        }

        @Override
        public boolean onNextPage(int index) {
            // The section at index is the last one when index + 1 equals the section count.
            if (mAssessmentSections.size() == index + 1) {
                return false;
            }
            mAssessmentItemCardPager.setCurrentItem(index + 1);
            return true;
        }
    };

    private void startClock() {
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The Timer fires on its own thread, while the tick changes views and state, so
                // the tick is posted to the UI thread.
                runOnUiThread(() -> onClockTick());
            }
        }, 1000, 1000);
        showClock();
    }

    private void onClockTick() {
        // This stays false after time runs out, so later ticks do nothing and the submit happens
        // only once.
        if (!isUsedTimeRunning) {
            return;
        }
        mUsedTime++;
        if (isLimitedTimerRunning) {
            mLimitedTime -= 1000L;
            // A record that was resumed with its time already used up reaches this branch on the
            // first tick and is submitted at once.
            if (mLimitedTime <= 0) {
                // Time is up: what has been answered is submitted.
                isUsedTimeRunning = false;
                isLimitedTimerRunning = false;
                submit();
                return;
            }
        }
        // For example, a record resumed at 590 s is first saved at 600 s, ten seconds in, and then
        // every 60 s after that.
        if (mUsedTime % AUTO_SAVE_SECONDS == 0) {
            buildSectionResponses();
            saveAnswer(mCurrentAssessmentResponse);
        }
        showClock();
    }

    private void showClock() {
        // The clock shows minutes and seconds without wrapping to hours. For example, 1,200,000 ms
        // gives 1200 s, shown as "20:00", and 3725 s shows as "62:05".
        long seconds = isLimitedTimerRunning ? mLimitedTime / 1000L : mUsedTime;
        tvLimitTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    private void showAssessmentCard() {
        if (mAssessment == null) {
            return;
        }
        // Refreshes the responses first so the card's marks match the current answers.
        buildSectionResponses();
        AssessmentAnswerCardFragment.newInstance(mAssessment).setType(false).setAnswerCardListener(new AssessmentAnswerCardFragment.AnswerCardListener() {
            @Override
            public void redirect(AssessmentAnswerCardFragment fragment, int section, int itemIndex, int questionIndex) {
                redirectToQuestionPage(section, itemIndex, questionIndex);
                fragment.dismiss();
            }

            @Override
            public void post(AssessmentAnswerCardFragment fragment) {
                fragment.dismiss();
                postAssessment();
            }
        }).show(getSupportFragmentManager(), "card_dialog");
    }

    /**
     * With questions left unanswered the user is asked first: submit anyway, or go to the first
     * unanswered question.
     */
    protected void postAssessment() {
        if (mAssessment == null) {
            return;
        }
        buildSectionResponses();
        // After the refresh above, a count of 0 submits straight away; any other count asks the
        // user first.
        int left = getLeftNotQuestionSum();
        if (left == 0) {
            submit();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.assessment_left_questions, left))
                .setPositiveButton(R.string.assessment_submit, (dialog, which) -> submit())
                .setNegativeButton(R.string.assessment_continue_answer, (dialog, which) -> switchFirstNoAnswerQuestion())
                .show();
    }

    private void submit() {
        buildSectionResponses();
        // Passing true asks the subclass to go to the result once the submit succeeds.
        submitAnswer(mCurrentAssessmentResponse, mAnswerSuccessListener, true);
    }

    private void pauseAssessment() {
        // With no assessment loaded there is nothing to pause, so the screen just closes.
        if (mAssessment == null) {
            close();
            return;
        }
        buildSectionResponses();
        pauseAnswer(mCurrentAssessmentResponse, mAnswerSuccessListener);
    }

    @Override
    protected void uploadImages(File imageFile) {
        uploadFiles(imageFile, mUploadSuccessListener);
    }

    @Override
    protected void onDestroy() {
        // Without this the timer thread keeps firing and posting ticks to a destroyed screen.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mBridge != null) {
            mBridge.destroy();
        }
        super.onDestroy();
    }
}
