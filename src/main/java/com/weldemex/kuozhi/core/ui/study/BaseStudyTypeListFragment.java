/*
 * Shows one paged list of the signed-in user's study items; subclasses supply the adapter and the
 * request in getListData. lazyLoadData resets paging, shows a skeleton placeholder and calls
 * getListData. The presenter answers through the show* callbacks, which all pass into
 * setAdapterData to replace or append rows and advance mOffset. The adapter's load-more listener
 * calls getListData again, and the protected get* helpers send the current mOffset, so each call
 * asks for the next page. Some message events reload the list, and type 47 reloads it only when
 * its index matches mIndex.
 */
package com.weldemex.kuozhi.core.ui.study;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.weldemex.kuozhi.commonlib.utils.CollectionUtils;
import com.weldemex.kuozhi.commonlib.utils.ConvertUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.course.JoinedItem;
import com.weldemex.kuozhi.core.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.core.bean.study.courseset.Study;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.kuozhi.core.databinding.FragmentStudyTypeListBinding;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.base.standard.BaseVPFragment;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import java.util.Collection;
import java.util.List;

public abstract class BaseStudyTypeListFragment<AP extends BaseQuickAdapter>
        extends BaseVPFragment<FragmentStudyTypeListBinding, MyStudyPresenter>
        implements MyStudyContract.View, OnItemClickListener {

    @Override
    protected MyStudyPresenter createPresenter() {
        return new MyStudyPresenter(this);
    }

    public static final String ARG_INDEX = "index";
    /**
     * Position read from ARG_INDEX, or -1 when no arguments were set; compared with the index
     * carried by type 47 events.
     */
    protected int mIndex = -1;

    protected AP mAdapter;

    protected RecyclerViewSkeletonScreen mSkeletonScreen;
    /**
     * Number of rows loaded so far, sent as the offset of the next paged request.
     */
    protected int mOffset;
    /**
     * Total reported by the last response; unpaged callbacks report 0.
     */
    protected int mCourseTotal;

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            mIndex = getArguments().getInt(ARG_INDEX, -1);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        getBinding().recyclerView.setFocusable(true);
        // Tablets get a two-column grid, other devices a single column.
        if (DeviceUtils.isTablet()) {
            getBinding().recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else {
            getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }

        int space = ConvertUtils.dp2px(8f);
        getBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets double top spacing: with 8dp, that is 16dp above the first
                // row, 8dp above every other row and 8dp below each row.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = space * 2;
                } else {
                    outRect.top = space;
                }
                outRect.bottom = space;
            }
        });

        mAdapter = createAdapter();
        getBinding().recyclerView.setAdapter(mAdapter);
        // Taps reach onItemClick, which does nothing here and is overridden by subclasses.
        mAdapter.setOnItemClickListener(this);
        // 加载更多
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getListData());
    }

    protected abstract AP createAdapter();

    protected abstract void getListData();

    @Override
    protected void lazyLoadData() {
        // Old rows are cleared before the login check, so a signed-out user sees only the no-login
        // view.
        mAdapter.setNewData(null);
        if (!UserHelper.isLogin()) {
            getBinding().statusView.setNoLoginView();
            getBinding().statusView.showView(true);
            return;
        }
        getBinding().statusView.showView(false);
        // The status view is set to the empty-course view ahead of time, so an empty first page
        // shown by setAdapterData shows that view.
        getBinding().statusView.setEmptyCourseView();
        // Resetting both counters makes the next response count as a first page, which replaces
        // rows instead of appending.
        mOffset = 0;
        mCourseTotal = 0;
        mSkeletonScreen = Skeleton.bind(getBinding().recyclerView)
                .adapter(mAdapter)
                .load(R.layout.item_skeleton_course)
                .show();
        getListData();
    }

    protected void getMeJoined() {
        mPresenter.getMyJoined();
    }

    protected void getMyStudyCourse() {
        mPresenter.getMyStudyCourse(mOffset);
    }

    protected void getMyStudyClassRoom() {
        mPresenter.getMyStudyClassRoom(mOffset);
    }

    protected void getMyStudyLiveCourseSet() {
        mPresenter.getMyStudyLiveCourseSet(mOffset);
    }

    protected void findMyStudyItemBankExercises() {
        mPresenter.findMyStudyItemBankExercises(mOffset);
    }

    protected void getNoteCourses() {
        mPresenter.getNoteCourses(mOffset);
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // Type 47 carries an int index, and only the fragment whose mIndex matches it reloads.
        if (event.getType() == 47) {
            int index = (int) event.getMessageBody();
            LogUtils.dTag(getTag(), "index: " + index);
            if (index == mIndex) {
                lazyLoadData();
            }
        } else if (event.getType() == 3
                || event.getType() == 43
                || event.getType() == 44) {
            lazyLoadData();
        }
    }

    @Override
    public void showStudyCourse(List<StudyCourse> courseResult, int offset, int total) {
        setAdapterData(courseResult, offset, total);
    }

    @Override
    public void showLiveCourse(List<Study> liveCourseList) {
        // Unpaged results use offset 0 and total 0, so they replace the list and, since mOffset
        // becomes the list size (at least 0), load-more is ended at once.
        setAdapterData(liveCourseList, 0, 0);
    }

    @Override
    public void showClassRoom(List<ClassroomBean> classroomList) {
        setAdapterData(classroomList, 0, 0);
    }

    @Override
    public void showMyJoined(List<JoinedItem> meJoined) {
        setAdapterData(meJoined, 0, 0);
    }

    @Override
    public void showItemBankExercisesProject(List<StudyItemBankExercise> studyItemBankExerciseBeansList, int offset, int total) {
        setAdapterData(studyItemBankExerciseBeansList, offset, total);
    }

    @Override
    public void showNoteCourses(List<CourseProject> noteCourses, int offset, int total) {
        setAdapterData(noteCourses, offset, total);
    }

    /**
     * Offset 0 replaces the adapter's data and any other offset appends. mOffset becomes offset
     * plus list size, e.g. offset 20 with 10 items gives 30, and with total 30 load-more is ended.
     */
    private void setAdapterData(List<?> list, int offset, int total) {
        LogUtils.dTag(getTag(), "offset: " + offset + "==>total: " + total);
        // An empty first page only shows the status view and leaves mOffset, mCourseTotal and the
        // load-more state unchanged.
        if (offset == 0 && CollectionUtils.isEmpty(list)) {
            getBinding().statusView.showView(true);
            return;
        }
        getBinding().statusView.showView(false);
        mOffset = offset + (list != null ? list.size() : 0);
        mCourseTotal = total;
        if (offset == 0) {
            mAdapter.setNewInstance((List) list);
        } else {
            // An empty later page adds nothing, but the total is still updated and load-more ends
            // if mOffset has reached it.
            if (!CollectionUtils.isEmpty(list)) {
                mAdapter.addData((Collection<?>) list);
            }
        }
        if (mOffset >= total) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // The skeleton is hidden only when the total is 0 or at most 10 rows are loaded, so later
        // pages beyond 10 rows skip this call.
        if (mCourseTotal == 0 || mOffset <= 10) {
            mSkeletonScreen.hide();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
