package com.weldemex.kuozhi.core.ui.study.course.v2.catalogue;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.commonlib.utils.IntentUtilsEx;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.common.CourseLearningProgress;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.databinding.FragmentCourseCatalogueBinding;
import com.weldemex.kuozhi.core.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectFragmentListener;
import com.weldemex.kuozhi.core.ui.study.course.v2.CourseStudyContract;
import com.weldemex.kuozhi.core.ui.study.task.catalog.CourseTasksGammaContract;
import com.weldemex.kuozhi.core.ui.study.task.catalog.CourseTasksGammaPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The catalogue tab: the course's title and the user's progress, then its chapters and their
 * tasks; a tap on a task learns it through the course page.
 */
public class CourseCatalogueFragment extends BaseFragment<FragmentCourseCatalogueBinding, CourseTasksGammaContract.Presenter>
        implements CourseTasksGammaContract.View, CourseProjectFragmentListener {

    private CourseProject mCourse;
    private final CatalogueAdapter mAdapter = new CatalogueAdapter();

    @Override
    protected void initArgumentsData() {
        mCourse = (CourseProject) IntentUtilsEx.getSerializableExtra(getArguments(), getBundleKey());
    }

    @Override
    protected CourseTasksGammaContract.Presenter createPresenter() {
        CourseStudyContract.Presenter course = ((CourseProjectActivity) mActivity).getCourseStudyPresenter();
        return new CourseTasksGammaPresenter(this, mCourse.id, course.isJoin(), course.getTaskItems());
    }

    @Override
    protected void initView() {
        getBinding().tvCourseName.setText(mCourse.courseSetTitle != null ? mCourse.courseSetTitle : mCourse.title);
        getBinding().rvTasks.setLayoutManager(new LinearLayoutManager(mContext));
        getBinding().rvTasks.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseItemBean item = mAdapter.getItem(position);
            if (item.task != null) {
                ((CourseProjectActivity) mActivity).getCourseStudyPresenter().learnTask(item.task);
            }
        });
        mPresenter.subscribe();
    }

    @Override
    public void showCourseTasks(Map<CourseItemBean, List<CourseItemBean>> tasks, boolean isJoin) {
        List<CourseItemBean> rows = new ArrayList<>();
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> entry : tasks.entrySet()) {
            if (entry.getKey().task == null) {
                rows.add(entry.getKey());
            }
            rows.addAll(entry.getValue());
        }
        mAdapter.setList(rows);
        getBinding().includeEmpty.getRoot().setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLearnProgress(CourseLearningProgress progress) {
        getBinding().pbLearnProgress.setProgress(progress.progress);
        getBinding().tvProgress.setText(progress.progress + "%");
        getBinding().tvFinishProgress.setText(getString(R.string.course_finish_progress, progress.taskResultCount, progress.taskCount));
    }

    @Override
    public void showNextTaskOnCover(CourseTaskBean nextTask, boolean isFirstTask) {
        if (nextTask != null) {
            getBinding().tvTaskCategory.setText(getString(isFirstTask ? R.string.course_start_task : R.string.course_next_task, nextTask.title));
        }
    }

    @Override
    public void setTaskLocation(int location, CourseTaskBean task) {
        getBinding().rvTasks.scrollToPosition(location);
    }

    @Override
    public String getBundleKey() {
        return "course_project";
    }

    private static class CatalogueAdapter extends BaseQuickAdapter<CourseItemBean, BaseViewHolder> {
        CatalogueAdapter() {
            super(R.layout.item_course_catalogue);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CourseItemBean item) {
            boolean chapter = item.task == null;
            helper.setText(R.id.tv_catalogue_title, chapter ? item.title : item.task.title);
            helper.setText(R.id.tv_catalogue_number, item.number);
            helper.setGone(R.id.tv_catalogue_type, chapter);
            if (!chapter) {
                helper.setText(R.id.tv_catalogue_type, item.task.type);
            }
        }
    }
}
