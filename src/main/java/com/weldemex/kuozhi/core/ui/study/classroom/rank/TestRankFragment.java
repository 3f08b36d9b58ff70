/*
 * Shows exam rankings for a course. After the view is created it asks the presenter for the
 * course's test tasks, the first task becomes current, and the user's own score line and the first
 * ten ranking rows are loaded for it. Choosing another test in TestSelectDialogFragment arrives as
 * an EventBus MessageEvent of type 71, which resets the adapter offset and reloads both rankings
 * for that task. mCourse is read from the "course_project" argument and must be set before
 * onViewCreated reads its id.
 */
package com.weldemex.kuozhi.core.ui.study.classroom.rank;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.commonlib.utils.IntentUtilsEx;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.study.task.UserExamRank;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.databinding.FragmentTestTankBinding;
import com.weldemex.kuozhi.core.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectFragmentListener;
import com.weldemex.kuozhi.core.ui.study.course.v2.catalogue.TestSelectDialogFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考试成绩排名
 */
public class TestRankFragment extends BaseFragment<FragmentTestTankBinding, TestRankContract.Presenter> implements
        TestRankContract.View, CourseProjectFragmentListener {

    public static final String COURSE_ID = "course_id";

    private CourseProject mCourse;
    private TestRankAdapter mAdapter;
    private CourseTaskBean mCurrentTestTask;

    @Override
    protected TestRankContract.Presenter createPresenter() {
        return new TestRankPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the whole load chain, because the presenter itself calls initTestTasks and both
        // ranking requests once the tasks arrive.
        mPresenter.getTestTasks(mCourse.id);
    }

    @Override
    protected void initArgumentsData() {
        mCourse = (CourseProject) IntentUtilsEx.getSerializableExtra(getArguments(), "course_project");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new TestRankAdapter();
        getBinding().rvUserTestRank.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBinding().rvUserTestRank.addItemDecoration(new RecyclerView.ItemDecoration() {
            // 4dp is converted to pixels once and added below every row as spacing.
            final int space = ConvertUtils.dp2px(4);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = space;
            }
        });
        getBinding().rvUserTestRank.setAdapter(mAdapter);
    }

    @Override
    public void initTestTasks(List<CourseTaskBean> courseTaskBeans) {
        // This assumes a non-empty list, which the presenter guarantees by skipping empty results.
        // The click listener captures this list, so the selection dialog offers the tasks from
        // this load.
        mCurrentTestTask = courseTaskBeans.get(0);
        getBinding().tvSelectTest.setText(mCurrentTestTask.title);
        getBinding().llSelectTest.setOnClickListener(v -> {
            TestSelectDialogFragment
                    .newInstance(courseTaskBeans)
                    .show(mActivity.getSupportFragmentManager());
        });
    }

    @Override
    public void showUserExamRank(UserExamRank userExamRank, User userInfo) {
        // Score and ranking must be non-null here, since their lengths size the highlight spans.
        int scoreLength = userExamRank.getScore().length();
        int rankLength = userExamRank.getRanking().length();

        SpannableString rankText = new SpannableString(
                String.format(StringUtils.getString(R.string.user_test_rank_text),
                        userExamRank.getScore(), userExamRank.getRanking()));
        // The spans index into the formatted text: the score is taken to start at character 5, and
        // the rank to end two characters before the end. With score "90", the first span covers
        // characters 5 to 7. Both offsets depend on the user_test_rank_text format and must change
        // with it.
        rankText.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.test_color)), 5, 5 + scoreLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rankText.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.test_color)), rankText.length() - 2 - rankLength, rankText.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().tvUserScoreAndRank.setText(rankText);
    }

    @Override
    public void showTaskExamRank(DataPageResult<UserExamRank> userExamRanks) {
        int total = 0;
        // When paging is missing, total stays 0 and "0人" is shown.
        if (userExamRanks.getPaging() != null) {
            total = userExamRanks.paging.getTotal();
        }
        getBinding().tvTestNumber.setText(total + "人");
        // The list is replaced, not appended, so switching tasks shows only the newly loaded page.
        mAdapter.getData().clear();
        mAdapter.setList(userExamRanks.data);
    }

    /**
     * This runs on the main thread because it updates views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTestItemSelect(MessageEvent<CourseTaskBean> event) {
        int type = event.getType();
        // Only events of type 71 are handled, and all others are ignored.
        if (type == 71) {
            CourseTaskBean courseTaskBean = event.getMessageBody();
            mCurrentTestTask = courseTaskBean;
            getBinding().tvSelectTest.setText(courseTaskBean.title);
            mPresenter.getUserExamRanking(courseTaskBean.id);
            // The adapter's offset is reset before the new task's first page is requested, using
            // the same 0 and 10 as the presenter's initial load.
            mAdapter.initOffset();
            mPresenter.getTaskExamRank(courseTaskBean.id, 0, 10);
        }
    }

    @Override
    public String getBundleKey() {
        // This key matches the one read in initArgumentsData.
        return "course_project";
    }
}
