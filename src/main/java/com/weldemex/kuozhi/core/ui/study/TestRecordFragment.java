/*
 * Shows a logged-in user's exam answer records and favourite questions in one list, swapping
 * between two adapters with two toggle buttons. Each mode keeps its own offset and adapter.
 * lazyLoadData, or a matching refresh or login message, resets the current mode's offset and
 * fetches its first page. The presenter answers through showTestRecords or showTestFavorites, and
 * load-more listeners request later pages from the stored offset. Favourites are first fetched the
 * first time that mode is chosen. Item clicks open the course, the exam intro, its report or the
 * favourite question, and removing a favourite asks the presenter to delete it while dropping the
 * row locally.
 */
package com.weldemex.kuozhi.core.ui.study;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.TestAnswerRecord;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.TestFavoriteQuestion;
import com.weldemex.kuozhi.core.databinding.FragmentTestRecordBinding;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.base.standard.BaseVPFragment;
import com.weldemex.kuozhi.core.ui.study.adapter.TestFavoriteAdapter;
import com.weldemex.kuozhi.core.ui.study.adapter.TestRecordAdapter;
import com.weldemex.kuozhi.core.ui.study.assessment.MainAssessmentReportActivity;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.core.ui.study.courseset.favorite.itembank.ItemBankQuestionFavoriteActivity;
import com.weldemex.kuozhi.core.ui.study.tasks.testpaper.TestpaperIntroActivity;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

/**
 * desc   : 考试记录页面
 */
public class TestRecordFragment extends BaseVPFragment<FragmentTestRecordBinding, TestRecordContract.Presenter> implements TestRecordContract.View {

    /**
     * Bundle key for this page's tab index, which is compared against the body of type 47
     * messages.
     */
    public static final String ARG_INDEX = "index";
    /**
     * Page size for every records and favourites request.
     */
    private static final int LIMIT = 20;
    private static final int MODE_TEST = 1;
    private static final int MODE_FAVORITE = 2;
    /**
     * Tab index given at creation, or -1 when the argument was not set.
     */
    private int mIndex;

    /**
     * Tracks which list and adapter are showing; starts on records.
     */
    private int mCurrentMode = MODE_TEST;

    // 考试记录分页信息
    private int mTestRecordOffset = 0;
    /**
     * Together with the offset above, tracks records paging. The offset becomes the last page's
     * offset plus its size, and loading more ends once the offset reaches this total.
     */
    private int mTestRecordTotal = 0;
    private TestRecordAdapter mRecordAdapter;

    // 试题匣分页信息
    private int mTestFavoriteOffset = 0;
    /**
     * Favourites paging follows the same offset scheme as records; the offset is the next start to
     * request.
     */
    private int mTestFavoriteTotal = 0;
    private TestFavoriteAdapter mFavoriteAdapter;

    // 试题匣是否加载过
    private boolean isLoadTestFavorite = false;


    public static TestRecordFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        TestRecordFragment fragment = new TestRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected TestRecordContract.Presenter createPresenter() {
        return new TestRecordPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to -1 when the fragment was created without newInstance's argument.
        mIndex = getArguments().getInt(ARG_INDEX, -1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapters must exist before initEvents, which attaches listeners to them.
        initViewState();
        initEvents();
    }

    private void initViewState() {
        mRecordAdapter = new TestRecordAdapter();
        mFavoriteAdapter = new TestFavoriteAdapter();
        // 16dp is converted to pixels once and reused by the decoration below.
        final int space = ConvertUtils.dp2px(16.0F);

        getBinding().rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Every item except the first gets the gap above it. getChildAdapterPosition
                // returns RecyclerView.NO_POSITION (-1) for a view being removed, and that view
                // also gets the gap.
                if (position != 0) {
                    outRect.top = space;
                }
            }
        });
        getBinding().rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // The records adapter is shown first, matching mCurrentMode's starting value.
        getBinding().rvContent.setAdapter(mRecordAdapter);
    }

    private void initEvents() {
        // 点击考试记录
        getBinding().tvTestRecord.setOnClickListener((v) -> {
            // Adapter and button styles change only on an actual mode switch; a repeated tap only
            // re-evaluates the empty view.
            if (mCurrentMode != MODE_TEST) {
                setButtonSelected(getBinding().tvTestRecord);
                setButtonUnselected(getBinding().tvTestFavorite);
                getBinding().rvContent.setAdapter(mRecordAdapter);
            }

            // The empty state is decided from what the adapter holds at the moment of the tap.
            if (mRecordAdapter.getItemCount() > 0) {
                getBinding().statusView.showView(false);
            } else {
                getBinding().statusView.showView(true);
                getBinding().statusView.setEmptyCourseView();
            }

            mCurrentMode = MODE_TEST;
        });

        // 点击试题匣
        getBinding().tvTestFavorite.setOnClickListener((v) -> {
            if (mCurrentMode != MODE_FAVORITE) {
                setButtonSelected(getBinding().tvTestFavorite);
                setButtonUnselected(getBinding().tvTestRecord);
                // Favourites are requested only on the first switch; later reloads go through
                // initList while this mode is current.
                if (!isLoadTestFavorite) {
                    // 首次切换到试题匣，此时加载试题匣数据
                    mPresenter.getTestFavorites(0, LIMIT);
                    isLoadTestFavorite = true;
                }

                getBinding().rvContent.setAdapter(mFavoriteAdapter);
            }

            // Right after the first request the adapter is empty unless results have already
            // arrived, so the empty view shows until showTestFavorites hides it.
            if (mFavoriteAdapter.getItemCount() > 0) {
                getBinding().statusView.showView(false);
            } else {
                getBinding().statusView.showView(true);
                getBinding().statusView.setEmptyCourseView();
            }

            mCurrentMode = MODE_FAVORITE;
        });

        // 点击考试课程或者按钮
        mRecordAdapter.addChildClickViewIds(R.id.tv_course_name, R.id.tv_test_result);
        // position indexes into the records adapter's current data.
        mRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TestAnswerRecord testAnswerRecord = mRecordAdapter.getItem(position);
            // The course name opens the course. The result button opens the exam intro for paused
            // or doing records and the report for finished ones, passing the record id. Any other
            // status does nothing.
            if (view.getId() == R.id.tv_course_name) {
                // 点击课程
                CourseProjectActivity.launch(mContext, testAnswerRecord.getCourse().id, 0);
            } else if (view.getId() == R.id.tv_test_result) {
                // 点击考试状态按钮
                if (testAnswerRecord.getStatus() == AnswerRecordStatus.paused || testAnswerRecord.getStatus() == AnswerRecordStatus.doing) {
                    // 考试未完成，进入考试页面
                    TestpaperIntroActivity.launch(getContext(), testAnswerRecord.getTask(), testAnswerRecord.getCourse());
                } else if (testAnswerRecord.getStatus() == AnswerRecordStatus.finished) {
                    // 考试完成，进入考试报告页面
                    MainAssessmentReportActivity.launch(mContext, testAnswerRecord.getCourse(), testAnswerRecord.getTask(), TestType.ASSESSMENT, testAnswerRecord.getId());
                }
            }
        });


        // 点击删除收藏
        mFavoriteAdapter.addChildClickViewIds(R.id.ll_favorite);
        mFavoriteAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TestFavoriteQuestion favoriteQuestion = mFavoriteAdapter.getItem(position);
            if (view.getId() == R.id.ll_favorite) {
                // 删除收藏
                mPresenter.deleteFavoriteQuestion(favoriteQuestion);
                // The row is removed locally right after the delete request, without a callback on
                // its outcome; notifyDataSetChanged redraws the whole list. The next page starts
                // one earlier, as the server's list is one shorter.
                mFavoriteAdapter.getData().remove(position);
                mTestFavoriteOffset--;
                mFavoriteAdapter.notifyDataSetChanged();
            }
        });

        // 点击收藏的题进入收藏页面
        mFavoriteAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The favourite's item id is passed to the favourite question screen as a string.
            TestFavoriteQuestion favoriteQuestion = mFavoriteAdapter.getItem(position);
            // 收藏题ID
            ItemBankQuestionFavoriteActivity.launch(getContext(), favoriteQuestion.getItemId() + "");
        });

        // 监听考试记录分页
        mRecordAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> mPresenter.getTestRecords(mTestRecordOffset, LIMIT));

        // 监听试题匣分页
        mFavoriteAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> mPresenter.getTestFavorites(mTestFavoriteOffset, LIMIT));

    }

    @Override
    public void showTestRecords(DataPageResult<TestAnswerRecord> data) {
        // A total of 0 empties the list and shows the status view, which lazyLoadData has preset
        // to the empty layout; the offset is left unchanged.
        if (data.paging.getTotal() == 0) {
            mRecordAdapter.getData().clear();
            mRecordAdapter.setList(null);
            getBinding().statusView.showView(true);
            return;
        }

        getBinding().statusView.showView(false);
        // Offset 0 means this is the first page after initList's reset, so the list is replaced;
        // otherwise the page is appended.
        if (mTestRecordOffset == 0) {
            // 首次加载
            mRecordAdapter.setList(data.data);
        } else {
            // 分页加载
            mRecordAdapter.addData(data.data);
        }

        // 更新总数和当前页数
        mTestRecordOffset = data.paging.getOffset() + data.data.size();
        // The offset is the server's offset plus this page's size. For example, offset 20 with 15
        // items and total 35 gives 35, so the check below ends loading more; with 20 items and
        // total 50 the offset is 40 and loading continues.
        mTestRecordTotal = data.paging.getTotal();

        if (mTestRecordOffset >= mTestRecordTotal) {
            mRecordAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mRecordAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showTestFavorites(DataPageResult<TestFavoriteQuestion> data) {
        if (data.paging.getTotal() == 0) {
            mFavoriteAdapter.getData().clear();
            mFavoriteAdapter.setList(null);
            getBinding().statusView.showView(true);
            return;
        }

        getBinding().statusView.showView(false);
        if (mTestFavoriteOffset == 0) {
            // 首次加载
            mFavoriteAdapter.setList(data.data);
        } else {
            // 分页加载
            mFavoriteAdapter.addData(data.data);
        }

        // 更新总数和当前页数
        mTestFavoriteOffset = data.paging.getOffset() + data.data.size();
        mTestRecordTotal = data.paging.getTotal();

        // Loading more stops once the favourites offset reaches the total just read from this
        // page's paging.
        if (mTestFavoriteOffset >= mTestRecordTotal) {
            mFavoriteAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mFavoriteAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Selected look: white text on a blue background with 6dp rounded corners, always paired with
     * setButtonUnselected on the other button.
     */
    private void setButtonSelected(BLTextView textView) {
        int radius = ConvertUtils.dp2px(6.0F);
        Drawable backgroundDesign = new DrawableCreator.Builder()
                .setSolidColor(ColorUtils.getColor(R.color.bg_1895E7))
                .setCornersRadius(radius)
                .build();
        textView.setTextColor(ColorUtils.getColor(R.color.white));
        textView.setBackground(backgroundDesign);
    }


    private void setButtonUnselected(BLTextView textView) {
        int radius = ConvertUtils.dp2px(6.0F);
        Drawable backgroundDesign = new DrawableCreator.Builder()
                .setSolidColor(ColorUtils.getColor(R.color.transparent))
                .setCornersRadius(radius)
                .build();

        textView.setTextColor(ColorUtils.getColor(R.color.font_333333));
        textView.setBackground(backgroundDesign);
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        // Type 47 carries a tab position, and only the page created with that index reloads. The
        // body is cast to int, so it must be an Integer.
        if (messageEvent.getType() == 47) {
            if ((int) messageEvent.getMessageBody() == mIndex) {
                lazyLoadData();
            }
        } else {
            // Types 3, 43 and 44 reload this page whatever tab is showing; they are the same types
            // that make StudyFragment re-check login.
            if (messageEvent.getType() == 3
                    || messageEvent.getType() == 43
                    || messageEvent.getType() == 44) {
                lazyLoadData();
            }
        }
    }

    @Override
    protected void lazyLoadData() {
        // Logged out: the toggle panel and the list are hidden, only the no-login status shows,
        // and no request is sent.
        if (!UserHelper.isLogin()) {
            getBinding().llTestRecordPanel.setVisibility(View.GONE);
            getBinding().rvContent.setVisibility(View.GONE);
            getBinding().statusView.setNoLoginView();
            getBinding().statusView.showView(true);
            return;
        } else {
            getBinding().llTestRecordPanel.setVisibility(View.VISIBLE);
            getBinding().rvContent.setVisibility(View.VISIBLE);
            getBinding().statusView.showView(false);
            // Presets the empty layout so that a later showView(true) after an empty result shows
            // it instead of the no-login view.
            getBinding().statusView.setEmptyCourseView();
        }
        initList();
    }

    // 初始化考试记录或者试题匣
    private void initList() {
        // Only the visible mode is reloaded from offset 0; the other mode's list keeps its data
        // until it is reloaded itself.
        if (mCurrentMode == MODE_TEST) {
            // 加载考试记录
            mTestRecordOffset = 0;
            mTestRecordTotal = 0;
            mPresenter.getTestRecords(0, LIMIT);
        } else if (mCurrentMode == MODE_FAVORITE) {
            // 加载试题匣
            mTestFavoriteOffset = 0;
            mTestFavoriteTotal = 0;
            mPresenter.getTestFavorites(0, LIMIT);
        }
    }
}
