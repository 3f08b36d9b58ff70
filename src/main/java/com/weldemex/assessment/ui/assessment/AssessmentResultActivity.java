/*
 * Shows an assessment's sections as pages of a ViewPager with section tabs, filled by the
 * presenter through the view callbacks (setAssessment, setAnswerRecordAndAnswerScene,
 * setLastAssessmentResponse, setAssessmentSections). setStartAnswerData passes data to the
 * presenter, and the pager is built 500 ms after the sections arrive. A toggle button switches the
 * pager between all sections and the wrong-question list, and the answer-card dialog jumps
 * straight to a chosen question. Page changes record the current tab index and section name.
 */
package com.weldemex.assessment.ui.assessment;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.assessment.R;
import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AnswerSceneBean;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.listener.SectionListener;
import com.weldemex.assessment.ui.assessment.adapter.SectionPagerAdapter;
import com.weldemex.assessment.ui.assessment.fragment.AssessmentAnswerCardFragment;

import java.util.List;

public abstract class AssessmentResultActivity extends BaseAssessmentActivity<AssessmentContract.Presenter>
        implements AssessmentContract.View {

    /**
     * Fewer sections than this hide the tab strip.
     */
    private final static int TAB_MIN_SIZE = 2;

    private TextView mSwitchShowResultBtn;

    /**
     * True while the pager shows only the wrong-question list; the value is copied into
     * mAssessment after each toggle.
     */
    private boolean isOnlyShowAll = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_result);
        initToolbar();
        initView();
        initEvent();
        // initEvent runs before initData, so the toggle listener reads mAssessment and the pager
        // adapter that arrive later, and a tap made earlier would find them unset.
        initData();
    }

    private void initView() {
        mAssessmentSectionTabs = findViewById(R.id.assessment_section_tabs);
        mAssessmentItemCardPager = findViewById(R.id.assessment_item_card_pager);
        mBtnPostAssessment = findViewById(R.id.rl_post_assessment);
        mBtnPauseAssessment = findViewById(R.id.rl_pause_assessment);
        mLLAssessmentClock = findViewById(R.id.ll_assessment_clock);
        tvLimitTime = findViewById(R.id.tv_clock_Time);
        mProgressBar = findViewById(R.id.progress_bar);
        mSwitchShowResultBtn = findViewById(R.id.tv_switch_show_result);
    }

    protected void initToolbar() {
        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        tvAnswerCard = findViewById(R.id.tv_assessment_answer_card);
    }

    private void initEvent() {
        ivClose.setOnClickListener(v -> close());
        tvAnswerCard.setOnClickListener(v -> showAssessmentCard());
        mSwitchShowResultBtn.setOnClickListener(v -> {
            // With no wrong questions the toggle does nothing beyond a toast, so the view stays on
            // all sections.
            if (mAssessment.getWrongAssessmentQuestions().size() == 0) {
                showToast(getString(R.string.no_wrong_assessment_questions));
                return;
            }
            // The flag still holds the old state here: false loads the wrong-question list and
            // true restores all sections, and it is flipped only after the text and color are
            // updated.
            mSectionPagerAdapter.setData(isOnlyShowAll ? mAssessmentSections : mAssessment.getWrongAssessmentQuestions());
            mSwitchShowResultBtn.setText(getString(isOnlyShowAll ? R.string.assessment_only_show_wrong_question : R.string.assessment_show_all_question));
            int color = isOnlyShowAll ? R.color.assessment_color_FFFF5C3B : R.color.primary_color;
            mSwitchShowResultBtn.setTextColor(getResources().getColor(color));
            isOnlyShowAll = !isOnlyShowAll;
            mAssessment.setIsOnlyShowAll(isOnlyShowAll);
            if (mAssessmentSectionTabs != null) {
                mAssessmentSectionTabs.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        mPresenter = new AssessmentPresenter(this);
        initAssessmentData();
    }

    @Override
    public void setStartAnswerData(AssessmentDataBean assessmentDataBean) {
        // A toast is shown for null data, and the data is still forwarded to the presenter in
        // every case.
        if (assessmentDataBean == null) {
            showToast(getString(R.string.assessment_data_load_error));
        }
        mPresenter.setStartAnswerData(assessmentDataBean);
    }

    private void showAssessmentCard() {
        // Section responses are built before the card fragment is created from mAssessment.
        buildSectionResponses();
        AssessmentAnswerCardFragment.newInstance(mAssessment).setType(true).setAnswerCardListener(new AssessmentAnswerCardFragment.AnswerCardListener() {
            @Override
            public void redirect(AssessmentAnswerCardFragment fragment, int section, int questionType, int index) {
                redirectToQuestionPage(section, questionType, index);
                fragment.dismiss();
            }

            @Override
            public void post(AssessmentAnswerCardFragment fragment) {
                // In this view the card's post action only closes the dialog.
                fragment.dismiss();
            }
        }).show(getSupportFragmentManager(), "card_dialog");
    }

    protected void initSectionViewPaper() {
        // Nothing is built until sections have been set.
        if (mAssessmentSections == null) {
            return;
        }
        mSectionPagerAdapter = new SectionPagerAdapter(getContext(), getSupportFragmentManager(), mAssessmentSections);

        mAssessmentSectionTabs.setIndicatorColorResource(R.color.item_card_action_bar_bg);
        mAssessmentItemCardPager.setAdapter(mSectionPagerAdapter);
        // 4 dp converted to pixels for the current screen; at density 2.0 this is 8 px.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, getResources().getDisplayMetrics());
        mAssessmentItemCardPager.setPageMargin(pageMargin);
        mAssessmentSectionTabs.setViewPager(mAssessmentItemCardPager);
        // With 0 or 1 sections the pager still works, but the tab strip is hidden.
        if (TAB_MIN_SIZE > mAssessmentSections.size()) {
            mAssessmentSectionTabs.setVisibility(View.GONE);
        }
        changeColor(currentColor);
        mAssessmentItemCardPager.addOnPageChangeListener(mSectionChangeEvent);
        // Restores the page whose section name was last recorded by onPageSelected.
        setPageItemByFragmentName(mCurrentSectionName);
        // Keeps every other section page alive; for one section this asks for 0, which ViewPager
        // raises to its minimum of 1.
        mAssessmentItemCardPager.setOffscreenPageLimit(mAssessmentSections.size() - 1);
        mSectionPagerAdapter.setSectionListener(mSectionListener);
    }

    ViewPager.OnPageChangeListener mSectionChangeEvent = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Any scroll callback, including ones during the first layout, hides the progress bar.
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageSelected(int position) {
            mCurrentTabIndex = position;
            // The name is looked up in the full section list by position, which is what
            // setPageItemByFragmentName later uses.
            mCurrentSectionName = mAssessmentSections.get(position).getName();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    SectionListener mSectionListener = new SectionListener() {
        @Override
        public boolean onPrevPage(int index) {
            // Returning false at the first page tells the caller there is no earlier page.
            if (index == 0) {
                return false;
            }
            mAssessmentItemCardPager.setCurrentItem(index - 1);
            return true;
        }

        @Override
        public boolean onNextPage(int index) {
            // With 3 sections, index 2 is the last page and returns false.
            if (mAssessmentSections.size() == index + 1) {
                return false;
            }
            mAssessmentItemCardPager.setCurrentItem(index + 1);
            return true;
        }
    };

    @Override
    public void setAssessmentSections(List<AssessmentSectionBean> assessmentSections) {
        mAssessmentSections = assessmentSections;
        // The no-argument Handler posts to the current thread's Looper, and the pager is built
        // after 500 ms with whatever sections are stored by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initSectionViewPaper();
            }
        }, 500);
    }

    @Override
    public void setToolbarTitle(String name) {
        if (tvTitle != null) {
            tvTitle.setText((name != null && name.isEmpty()) ? mAssessment.getName() : name);
        }
    }

    @Override
    public void setAnswerRecordAndAnswerScene(AnswerRecordBean answerRecord, AnswerSceneBean answerScene) {
        mAnswerRecord = answerRecord;
        mAnswerScene = answerScene;
    }

    @Override
    public void setLastAssessmentResponse(AssessmentResponseBean assessmentResponse) {
        mLastAssessmentResponse = assessmentResponse;
    }

    @Override
    public void setAssessment(AssessmentBean assessment) {
        mAssessment = assessment;
    }

    public abstract void initAssessmentData();
}
