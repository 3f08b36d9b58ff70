/*
 * Shows the catalogue tab of the course study page. It takes the course from its arguments and
 * builds a CourseTasksGammaPresenter seeded with the join state and task items of the host
 * activity's course presenter; that presenter comes back through this class's view methods with
 * rows, progress, the next task and a scroll position. Alongside, it fetches the course's test
 * tasks. When there are any, a one-row header shows the user's rank in a chosen test, and a choice
 * made in the select dialog returns as a message event that reloads that rank. Taps on task rows
 * go back to the activity's presenter to learn the task.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2.catalogue;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.commonlib.utils.IntentUtilsEx;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.common.CourseLearningProgress;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.study.task.UserExamRank;
import com.weldemex.kuozhi.core.databinding.FragmentCourseCatalogueBinding;
import com.weldemex.kuozhi.core.databinding.LayoutCourseTestRankingBinding;
import com.weldemex.kuozhi.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.core.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectFragmentListener;
import com.weldemex.kuozhi.core.ui.study.course.v2.CourseStudyContract;
import com.weldemex.kuozhi.core.ui.study.task.catalog.CourseTasksGammaContract;
import com.weldemex.kuozhi.core.ui.study.task.catalog.CourseTasksGammaPresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The catalogue tab: the course's title and the user's progress, its tests' ranking, then its
 * chapters and their tasks; a tap on a task learns it through the course page.
 */
public class CourseCatalogueFragment extends BaseFragment<FragmentCourseCatalogueBinding, CourseTasksGammaContract.Presenter>
        implements CourseTasksGammaContract.View, CourseProjectFragmentListener {

    /**
     * Set in initArgumentsData; createPresenter and initView read its id and titles, so the
     * arguments must carry it.
     */
    private CourseProject mCourse;
    /**
     * Stays null until a non-empty test list arrives; onReceiveMessage checks it, so a test choice
     * that comes earlier is ignored.
     */
    private LayoutCourseTestRankingBinding mRanking;
    /**
     * The test whose rank is shown; the all-ranking dialog opens for this one.
     */
    private CourseTaskBean mCurrentTest;
    private final CatalogueAdapter mAdapter = new CatalogueAdapter();

    @Override
    protected void initArgumentsData() {
        mCourse = (CourseProject) IntentUtilsEx.getSerializableExtra(getArguments(), getBundleKey());
    }

    @Override
    protected CourseTasksGammaContract.Presenter createPresenter() {
        // Casts the host to CourseProjectActivity, so this tab relies on being inside that screen.
        CourseStudyContract.Presenter course = ((CourseProjectActivity) mActivity).getCourseStudyPresenter();
        return new CourseTasksGammaPresenter(this, mCourse.id, course.isJoin(), course.getTaskItems());
    }

    @Override
    protected void initView() {
        // The course set's title is preferred, with the course's own title used when it is null.
        getBinding().tvCourseName.setText(mCourse.courseSetTitle != null ? mCourse.courseSetTitle : mCourse.title);
        getBinding().rvTasks.setLayoutManager(new LinearLayoutManager(mContext));
        getBinding().rvTasks.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseItemBean item = mAdapter.getItem(position);
            // Chapter rows carry no task, so a tap on them does nothing.
            if (item.task != null) {
                ((CourseProjectActivity) mActivity).getCourseStudyPresenter().learnTask(item.task);
            }
        });
        // Starts the presenter; the contract's view methods further down are where its results are
        // shown.
        mPresenter.subscribe();
        // Runs beside the presenter; with no tests, the header is never set up.
        new TaskServiceImpl().getTestTasks(mCourse.id).subscribe(new BaseSubscriber<List<CourseTaskBean>>() {
            @Override
            public void onNext(List<CourseTaskBean> tests) {
                if (!tests.isEmpty()) {
                    initTestRanking(tests);
                }
            }
        });
    }

    /**
     * The header above the catalogue: a test of the course (another can be chosen), the user's
     * place in its ranking, and the whole ranking on request.
     */
    private void initTestRanking(List<CourseTaskBean> tests) {
        getBinding().rvHeader.setLayoutManager(new LinearLayoutManager(mContext));
        // Inflated once and kept, so the header row and showTestRanking both work on these same
        // views.
        mRanking = LayoutCourseTestRankingBinding.inflate(getLayoutInflater(), getBinding().rvHeader, false);
        // The header list has exactly one row, whose view is the ranking layout. Nothing is bound
        // per row, because showTestRanking fills the views directly.
        getBinding().rvHeader.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(mRanking.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        // The dialog gets the same test list; its choice returns through onReceiveMessage.
        mRanking.llSelectTest.setOnClickListener(v -> TestSelectDialogFragment.newInstance(tests).show(mActivity.getSupportFragmentManager()));
        // mCurrentTest is read at tap time, so the dialog follows the latest choice.
        mRanking.tvCheckAllRank.setOnClickListener(v -> TestAllRankDialog.newInstance(mCurrentTest.id).show(mActivity.getSupportFragmentManager()));
        // The first test is shown until another is chosen.
        showTestRanking(tests.get(0));
    }

    private void showTestRanking(CourseTaskBean test) {
        mCurrentTest = test;
        mRanking.tvCurrentTestTitle.setText(test.title);
        // The rank fields change only when the answer arrives, so after a switch the previous
        // test's rank stays visible until then.
        new TaskServiceImpl().getUserExamRanking(test.id).subscribe(new BaseSubscriber<UserExamRank>() {
            @Override
            public void onNext(UserExamRank rank) {
                mRanking.includeTestRank.tvStudentRank.setText(rank.getRanking());
                mRanking.includeTestRank.tvStudentNickname.setText(rank.getNickname());
                mRanking.includeTestRank.tvStudentScore.setText(rank.getScore());
                mRanking.includeTestRank.tvStudentTestTime.setText(rank.getTestTime());
            }
        });
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        // Another test chosen in TestSelectDialogFragment.
        if (messageEvent.getType() == 71 && mRanking != null) {
            // The message body is cast to the chosen CourseTaskBean.
            showTestRanking((CourseTaskBean) messageEvent.getMessageBody());
        }
    }

    @Override
    public void showCourseTasks(Map<CourseItemBean, List<CourseItemBean>> tasks, boolean isJoin) {
        // Flattens the map into adapter rows. A key without a task is a chapter and goes first,
        // followed by its list; a key that is a task is not shown itself, only its list. For
        // example, {chapter A: [t1, t2]} gives A, t1, t2. Rows follow the map's own iteration
        // order.
        List<CourseItemBean> rows = new ArrayList<>();
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> entry : tasks.entrySet()) {
            if (entry.getKey().task == null) {
                rows.add(entry.getKey());
            }
            rows.addAll(entry.getValue());
        }
        mAdapter.setList(rows);
        // The empty view shows only when flattening gives no rows.
        getBinding().includeEmpty.getRoot().setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLearnProgress(CourseLearningProgress progress) {
        // progress.progress is a percentage, used for both the bar and the text, so 40 shows as
        // "40%". The line below gives the done and total task counts.
        getBinding().pbLearnProgress.setProgress(progress.progress);
        getBinding().tvProgress.setText(progress.progress + "%");
        getBinding().tvFinishProgress.setText(getString(R.string.course_finish_progress, progress.taskResultCount, progress.taskCount));
    }

    @Override
    public void showNextTaskOnCover(CourseTaskBean nextTask, boolean isFirstTask) {
        if (nextTask != null) {
            // isFirstTask picks the start wording over the next-task wording. With no next task,
            // the label keeps its earlier text.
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
            // A row without a task is a chapter: it shows its own title and hides the type label.
            // A task row shows the task's title and type. Both kinds show item.number.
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
