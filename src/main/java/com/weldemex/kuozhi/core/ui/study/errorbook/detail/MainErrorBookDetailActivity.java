/*
 * Shows a pool's wrong questions as a one-section answer sheet, loaded page by page and open to
 * refiltering. Launch extras are read before super.onCreate. initAssessmentData then builds the
 * status layout, the presenter and an optional media-type filter, and asks for the first page.
 * offset counts the items loaded so far. At zero, results drive full-screen loading, empty, error
 * or content states. Above zero, a loading dialog is used and new items go to the callback stored
 * by loadMoreItemData. Choosing a filter replaces the filter map and resets offset, so the sheet
 * is rebuilt from the start.
 */
package com.weldemex.kuozhi.core.ui.study.errorbook.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.listener.NormalCallback;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.kuozhi.commonlib.utils.CollectionUtils;
import com.weldemex.kuozhi.commonlib.utils.IntentUtilsEx;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.errorbook.ExerciseClassify;
import com.weldemex.kuozhi.core.bean.study.errorbook.TargetType;
import com.weldemex.kuozhi.core.ui.study.errorbook.detail.dialog.CourseFilterDialog;
import com.weldemex.kuozhi.core.ui.study.errorbook.detail.dialog.ExerciseFilterDialog;
import com.weldemex.kuozhi.core.ui.study.errorbook.exercises.ErrorBookExercisesActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.DefaultOnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 做题区
 */
public class MainErrorBookDetailActivity extends AbstractErrorBookDetailActivity implements ErrorBookDetailContract.View {
    /**
     * Optional media type given at launch. When set, it seeds mFilterParams and is passed to the
     * exercise filter dialog.
     */
    private ExerciseClassify.Type mExerciseType;
    private ErrorBookDetailPresenter mErrorBookDetailPresenter;
    private int mPoolId;
    private int mTargetId;
    private String mTargetTitle;
    private TargetType mTargetType;
    /**
     * Null means no filter, and the presenter then sends an empty map. A filter dialog replaces
     * the whole map, and the map is also passed on to the exercises screen.
     */
    private HashMap<String, String> mFilterParams;
    private StatusLayoutManager mStatusLayoutManager;
    /**
     * Holds only the most recent load-more callback, which receives the next non-empty later page.
     */
    private NormalCallback<List<Item>> mLoadMoreItemDataCallback;
    /**
     * Number of items loaded so far, which is also the start index of the next request. Zero marks
     * a first load.
     */
    private int offset = 0;

    public static void launch(Context context, int poolId, int targetId, String targetTitle, TargetType targetType) {
        launch(context, poolId, targetId, targetTitle, targetType, null);
    }

    /**
     * Extras use the same keys that initArgumentExtras reads back. exerciseType is added only when
     * non-null.
     */
    public static void launch(Context context, int poolId, int targetId, String targetTitle, TargetType targetType, ExerciseClassify.Type exerciseType) {
        Intent intent = new Intent(context, MainErrorBookDetailActivity.class);
        intent.putExtra("poolId", poolId);
        intent.putExtra("targetId", targetId);
        intent.putExtra("targetTitle", targetTitle);
        intent.putExtra("targetType", targetType);
        if (exerciseType != null) {
            intent.putExtra("exerciseType", exerciseType);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so the target fields are already filled if the
        // base class's creation reaches code that uses them.
        initArgumentExtras();
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    protected ImmersionBar mImmersionBar = null;

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        getImmersionBarParams().init();
    }

    /**
     * Settings: a white status bar with dark icons, fitting system windows and adjusting for the
     * keyboard. initStatusBar applies them with init().
     */
    protected ImmersionBar getImmersionBarParams() {
        return mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(true);
    }

    private void initArgumentExtras() {
        // A missing int extra falls back to 0.
        mPoolId = getIntent().getIntExtra("poolId", 0);
        mTargetId = getIntent().getIntExtra("targetId", 0);
        mTargetTitle = getIntent().getStringExtra("targetTitle");
        mTargetType = (TargetType) IntentUtilsEx.getSerializableExtra(getIntent(), "targetType");
        mExerciseType = (ExerciseClassify.Type) IntentUtilsEx.getSerializableExtra(getIntent(), "exerciseType");
    }

    @Override
    public void initAssessmentData() {
        initStatusLayoutManager();
        setToolbarTitle(mTargetTitle);
        mErrorBookDetailPresenter = new ErrorBookDetailPresenter(this);
        // The launch media type becomes the starting filter under exerciseMediaType, using the
        // enum constant's name.
        if (mExerciseType != null) {
            mFilterParams = new HashMap<>();
            mFilterParams.put("exerciseMediaType", mExerciseType.name());
        }
        getWrongBookDetail();
    }

    private void initStatusLayoutManager() {
        mStatusLayoutManager = new StatusLayoutManager.Builder(rlAnswerArea)
                .setDefaultEmptyClickViewVisible(false)
                .setEmptyLayout(R.layout.view_status_empty)
                .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                    @Override
                    public void onErrorChildClick(View view) {
                        getWrongBookDetail();
                    }
                }).build();
    }

    public void getWrongBookDetail() {
        // A first load covers the answer area with the loading layout. Later pages show a dialog
        // and leave the loaded items visible.
        if (offset == 0) {
            showLoadingStatusView();
        } else {
            showLoadingDialog();
        }
        mErrorBookDetailPresenter.getWrongBookDetail(mPoolId, mTargetType, mFilterParams, offset);
    }

    @Override
    public void getWrongBookDetailSuc(DataPageResult<Item> assessmentItemResult) {
        if (offset == 0) {
            // An empty first page shows the empty layout and returns before offset changes, so the
            // next request still starts at 0.
            if (CollectionUtils.isEmpty(assessmentItemResult.data)) {
                showEmptyStatusView();
                return;
            }
            // Wraps the page in one assessment with a single section. The section's question count
            // is the paging total, not the number loaded. For example, a first page of 10 items
            // out of 37 records 37.
            AssessmentDataBean assessmentDataBean = new AssessmentDataBean();
            AssessmentBean assessmentBean = new AssessmentBean();
            assessmentDataBean.setAssessment(assessmentBean);
            assessmentBean.setTestType(mTestType);
            List<AssessmentSectionBean> assessmentSectionBeans = new ArrayList<>();
            assessmentBean.setSections(assessmentSectionBeans);
            AssessmentSectionBean assessmentSectionBean = new AssessmentSectionBean();
            assessmentSectionBeans.add(assessmentSectionBean);
            assessmentSectionBean.setName(getString(R.string.label_question_list));
            assessmentSectionBean.setItems(assessmentItemResult.data);
            assessmentSectionBean.setAllQuestionCount(assessmentItemResult.paging.getTotal());
            assessmentSectionBean.setTestType(mTestType);
            setStartAnswerData(assessmentDataBean);

            showSuccessStatusView();
        } else {
            dismissLoadingDialog();
            // An empty later page only shows a toast, and offset stays where it was.
            if (CollectionUtils.isEmpty(assessmentItemResult.data)) {
                showToast(getString(R.string.label_no_more_data));
                return;
            }
            if (mLoadMoreItemDataCallback != null) {
                mLoadMoreItemDataCallback.success(assessmentItemResult.data);
            }
        }

        // Offset grows by the number of items returned: 0 becomes 10 after a full first page, then
        // 17 after a later page of 7.
        offset += assessmentItemResult.data.size();
    }

    @Override
    public void getWrongBookDetailFail() {
        // A failed first load shows the error layout with retry. A failed later page only closes
        // the dialog, so loaded items and offset are kept.
        if (offset == 0) {
            showErrorStatusView();
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    protected void loadMoreItemData(NormalCallback<List<Item>> callback) {
        // The callback is stored before the request so the success path can hand it the new items.
        mLoadMoreItemDataCallback = callback;
        getWrongBookDetail();
    }

    @Override
    protected void onClickFilter() {
        // Course and classroom pools use the course filter dialog. Every other target type uses
        // the exercise filter dialog.
        if (mTargetType == TargetType.classroom ||
                mTargetType == TargetType.course) {
            clickCourseOrClassroomFilter();
        } else {
            clickExerciseFilter();
        }
    }

    /**
     * Created on first use and reused after that. The exercise filter dialog is built fresh each
     * time.
     */
    private CourseFilterDialog mCourseFilterDialog;

    private void clickCourseOrClassroomFilter() {
        showCourseOrClassroomFilterDialog();
    }

    private void showCourseOrClassroomFilterDialog() {
        if (mCourseFilterDialog == null) {
            mCourseFilterDialog = new CourseFilterDialog(mPoolId, mTargetType)
                    .setOnEventListener(filterParams -> showErrorQuestion(filterParams));
        }
        // The dialog gets this screen's launch extras along with the fragment manager.
        mCourseFilterDialog.show(getSupportFragmentManager(), getIntent().getExtras());
    }

    private void clickExerciseFilter() {
        new ExerciseFilterDialog(mPoolId, mExerciseType)
                .setOnEventListener(filterParams -> showErrorQuestion(filterParams))
                .show(getSupportFragmentManager());
    }

    /**
     * The new filter replaces the old one entirely. Resetting offset to 0 sends the response down
     * the first-page path, which rebuilds the sheet.
     */
    private void showErrorQuestion(HashMap<String, String> filterParams) {
        mFilterParams = filterParams;
        offset = 0;
        getWrongBookDetail();
    }

    @Override
    protected void onClickExercise() {
        // Opens the exercises screen with the same pool, current filter and target type, then
        // closes this screen.
        ErrorBookExercisesActivity.launch(getContext(), mPoolId, mFilterParams, mTargetType);
        finish();
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    @Override
    public void dismissLoadingDialog() {
        // Also hides mProgressBar before closing the dialog.
        mProgressBar.setVisibility(View.GONE);
        dismissLoadingDialog("");
    }

    @Override
    public void showLoadingStatusView() {
        // Each status method does nothing until initStatusLayoutManager has built the manager.
        if (mStatusLayoutManager != null) {
            mStatusLayoutManager.showLoadingLayout();
        }
    }

    @Override
    public void showSuccessStatusView() {
        if (mStatusLayoutManager != null) {
            mStatusLayoutManager.showSuccessLayout();
        }
    }

    @Override
    public void showErrorStatusView() {
        if (mStatusLayoutManager != null) {
            mStatusLayoutManager.showErrorLayout();
        }
    }

    @Override
    public void showEmptyStatusView() {
        if (mStatusLayoutManager != null) {
            mStatusLayoutManager.showEmptyLayout();
        }
    }

    @Override
    public void saveNote(int questionId, String content, CallBackListener<Boolean> callBackListener) {
        // Note calls are passed straight to the presenter, and the listener gets its result.
        mErrorBookDetailPresenter.saveNote(questionId, content, callBackListener);
    }

    @Override
    public void deleteNote(int questionId, CallBackListener<Boolean> listener) {
        mErrorBookDetailPresenter.deleteNote(questionId, listener);
    }

    @Override
    public void playVideo(String resourceId, CallBackListener<Map<String, String>> listener) {
        // Does not play anything here. It only resolves the resource's attachment and hands the
        // map to the listener.
        mErrorBookDetailPresenter.getAttachmentRes(resourceId, listener);
    }
}
