/*
 * Base screen for browsing error-book questions grouped into sections, with one ViewPager page per
 * section and a tab strip above. onCreate sets the layout, then runs toolbar, view, event and data
 * setup in that order. Data setup creates an AssessmentPresenter for the error-book exercise type
 * and then asks the subclass to start loading. The presenter reports back through the View
 * setters, and setAssessmentSections builds the pager after a delay. Swiping to a new section
 * jumps to its first or last item depending on the swipe direction, and the section listener lets
 * item cards page across section boundaries.
 */
package com.weldemex.kuozhi.core.ui.study.errorbook.detail;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.listener.NormalCallback;
import com.weldemex.assessment.listener.SectionListener;
import com.weldemex.assessment.ui.assessment.AssessmentContract;
import com.weldemex.assessment.ui.assessment.AssessmentPresenter;
import com.weldemex.assessment.ui.assessment.BaseAssessmentActivity;
import com.weldemex.assessment.ui.assessment.adapter.SectionPagerAdapter;
import com.weldemex.assessment.ui.assessment.fragment.AssessmentAnswerCardFragment;
import com.weldemex.assessment.bean.AnswerSceneBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.kuozhi.core.R;
import com.tencent.mmkv.MMKV;

import java.util.List;

public abstract class AbstractErrorBookDetailActivity extends BaseAssessmentActivity<AssessmentContract.Presenter>
        implements AssessmentContract.View {

    /**
     * With fewer sections than this, the tab strip is hidden and onPageSelected skips the jump
     * between sections.
     */
    private static final int TAB_MIN_SIZE = 2;

    protected View rlAnswerArea;

    protected TextView tvExercise;
    protected TextView tvFilter;

    /**
     * The order matters: views must be found before initEvent binds clicks and before initData
     * starts the flow of data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_book_detail);
        initToolbar();
        initView();
        initEvent();
        initData();
    }

    protected void initToolbar() {
        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        tvFilter = findViewById(R.id.tvFilter);
        ivClose.setOnClickListener(v -> close());
        tvFilter.setOnClickListener(v -> onClickFilter());
    }

    protected void initView() {
        rlAnswerArea = findViewById(R.id.rl_answer_area);
        mAssessmentSectionTabs = findViewById(R.id.assessment_section_tabs);
        mAssessmentItemCardPager = findViewById(R.id.assessment_item_card_pager);
        mProgressBar = findViewById(R.id.progress_bar);
        tvExercise = findViewById(R.id.tvExercise);
    }

    private void initEvent() {
        tvExercise.setOnClickListener(v -> onClickExercise());
    }

    @Override
    public void onQuestionFavorite(boolean isFavorite, ItemQuestion itemQuestion, CallBackListener callBackFn) {

    }

    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait; only a back press in portrait closes the
        // screen.
        if (ScreenUtils.isLandscape()) {
            ScreenUtils.setPortrait(this);
        } else {
            finish();
        }
    }

    private void initData() {
        // The type is set before the presenter is built, because the presenter receives it.
        mTestType = TestType.ERROR_BOOK_EXERCISE;
        mPresenter = new AssessmentPresenter(this, mTestType);
        initAssessmentData();
    }

    @Override
    public void setStartAnswerData(AssessmentDataBean response) {
        // A null response stops here with an error toast; otherwise the data is adjusted and then
        // handed back to the presenter.
        if (response == null) {
            showToast(getString(R.string.assessment_data_load_error));
            return;
        }
        // Favorite controls are hidden and results are switched on before the presenter processes
        // the data.
        response.hideItemFavoriteView();
        response.getAssessment().setShowResult(true);
        mPresenter.setStartAnswerData(response);
    }

    protected void initSectionViewPaper(List<AssessmentSectionBean> assessmentSections) {
        if (assessmentSections == null) {
            return;
        }

        boolean showRecord = false;
        // The answer record is shown only when a scene exists, getDoTimes() is 1 and the start
        // time is above 0; for example, doTimes 1 with startTime 0 leaves it off.
        if (mAnswerScene != null && mAnswerScene.getDoTimes() == 1 && mAnswerScene.getStartTime() > 0) {
            showRecord = true;
        }
        mSectionPagerAdapter = new SectionPagerAdapter(getContext(), getSupportFragmentManager(),
                assessmentSections,
                showRecord);
        mAssessmentSectionTabs.setIndicatorColorResource(R.color.item_card_font_03c777);
        mAssessmentItemCardPager.setAdapter(mSectionPagerAdapter);

        // Converts 4 dp to pixels for the current density, for example 8 px at density 2.0.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, getResources().getDisplayMetrics());
        mAssessmentItemCardPager.setPageMargin(pageMargin);
        mAssessmentSectionTabs.setViewPager(mAssessmentItemCardPager);
        if (TAB_MIN_SIZE > assessmentSections.size()) {
            mAssessmentSectionTabs.setVisibility(View.GONE);
        }
        changeColor(currentColor);
        mAssessmentItemCardPager.addOnPageChangeListener(mSectionChangeEvent);
        setPageItemByFragmentName(mCurrentSectionName);
        // Keeps every section page alive; for example, 4 sections give a limit of 3. With one
        // section, 0 is passed, and ViewPager raises it to its minimum of 1.
        mAssessmentItemCardPager.setOffscreenPageLimit(assessmentSections.size() - 1);
        mSectionPagerAdapter.setSectionListener(mSectionListener);
    }

    /**
     * Pixel offset from the previous onPageScrolled call, compared with the next one to tell the
     * swipe direction; it is -1 before any scroll.
     */
    private int lastValue = -1;
    /**
     * True when the last movement was toward the next page; it starts true, so a selection without
     * any scroll lands on the first item.
     */
    private boolean isLeft = true;

    ViewPager.OnPageChangeListener mSectionChangeEvent = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mProgressBar.setVisibility(View.GONE);
            // Frames with offset 0 are ignored so they don't reset the direction. A growing pixel
            // offset means moving forward; an equal or shrinking one means moving back.
            if (positionOffset != 0) {
                if (lastValue >= positionOffsetPixels) {
                    isLeft = false;
                } else if (lastValue < positionOffsetPixels) {
                    isLeft = true;
                }
            }
            lastValue = positionOffsetPixels;
        }

        @Override
        public void onPageSelected(int position) {
            // The tab index and current question are refreshed before the section name is read for
            // the new position.
            mCurrentTabIndex = position;
            initCurrentItemQuestion();
            mCurrentSectionName = mAssessmentSections.get(position).getName();
            if (mAssessmentSections.size() < TAB_MIN_SIZE) {
                return;
            }
            // Moving forward lands on item 0 of the new section. Moving back lands on its last
            // item, for example index 4 when the section holds 5 items.
            if (isLeft) {
                redirectToQuestionPage(position, 0, 0);
                LogUtils.i("onPageScrolled--->左划");
            } else {
                redirectToQuestionPage(position, mAssessmentSections.get(position).getItems().size() - 1, 0);
                LogUtils.i("onPageScrolled--->右划");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    SectionListener mSectionListener = new SectionListener() {
        @Override
        public boolean onPrevPage(int tabIndex) {
            // Returns false at the first section to tell the card there is nothing before it;
            // otherwise moves the pager back one page.
            if (tabIndex == 0) {
                return false;
            }
            mAssessmentItemCardPager.setCurrentItem(tabIndex - 1);
            return true;
        }

        @Override
        public boolean onNextPage(int tabIndex) {
            // Returns false at the last section, for example tabIndex 2 of 3 sections since 3 == 2
            // + 1; otherwise moves forward one page.
            if (mAssessmentSections.size() == tabIndex + 1) {
                return false;
            }
            mAssessmentItemCardPager.setCurrentItem(tabIndex + 1);
            return true;
        }

        @Override
        public void setCurrentItemQuestion(ItemQuestion itemQuestion) {
            // Keeps the question the card is currently showing.
            mCurrentItemQuestion = itemQuestion;
        }

        @Override
        public void onLoadMoreItemData(NormalCallback<List<Item>> listNormalCallback) {
            // Further items come from the subclass, which delivers them to the callback.
            loadMoreItemData(listNormalCallback);
        }
    };

    protected abstract void loadMoreItemData(NormalCallback<List<Item>> listNormalCallback);

    @Override
    public void setAssessmentSections(List<AssessmentSectionBean> assessmentSections) {
        // Saves the id of the first question of the first item in the first section to the
        // item_bank MMKV store under current_question_id. Each of those lists must be non-empty,
        // or get(0) throws.
        MMKV mmkv = MMKV.mmkvWithID("item_bank");
        mmkv.putString("current_question_id",
                assessmentSections.get(0).getItems().get(0).getQuestions().get(0).getId());
        mAssessmentSections = assessmentSections;
        initCurrentItemQuestion();
        // The pager is built 500 ms later on the UI handler rather than in this call; by then the
        // sections and the current question are already set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initSectionViewPaper(mAssessmentSections);
            }
        }, 500);
    }

    private void showAssessmentCard() {
        buildSectionResponses();
        if (mAssessment == null) {
            return;
        }
        AssessmentAnswerCardFragment.newInstance(mAssessment)
                .setType(true)
                .setAnswerCardListener(new AssessmentAnswerCardFragment.AnswerCardListener() {
                    @Override
                    public void redirect(AssessmentAnswerCardFragment fragment, int sectionIndex, int itemIndex, int questionIndex) {
                        redirectToQuestionPage(sectionIndex, itemIndex, questionIndex);
                        fragment.dismiss();
                    }

                    @Override
                    public void post(AssessmentAnswerCardFragment fragment) {
                        fragment.dismiss();
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    public void setToolbarTitle(String title) {
        // Skips the update if the title arrives before initToolbar has found the view.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setAnswerRecordAndAnswerScene(AnswerRecordBean answerRecord, AnswerSceneBean answerScene) {
        // The scene stored here is read later by initSectionViewPaper to decide whether to show
        // the answer record.
        mAnswerRecord = answerRecord;
        mAnswerScene = answerScene;
    }

    @Override
    public void setAnswerReport(AnswerReportBean answerReport) {
        mAnswerReport = answerReport;
    }

    @Override
    public void setLastAssessmentResponse(AssessmentResponseBean assessmentResponse) {
        mLastAssessmentResponse = assessmentResponse;
    }

    @Override
    public void setAssessment(AssessmentBean assessment) {
        mAssessment = assessment;
    }

    /**
     * Called from initData once the presenter exists; subclasses start their data loading here.
     */
    public abstract void initAssessmentData();

    /**
     * Bound to the exercise button in initEvent.
     */
    protected abstract void onClickExercise();

    /**
     * Bound to the filter button in initToolbar.
     */
    protected abstract void onClickFilter();

}
