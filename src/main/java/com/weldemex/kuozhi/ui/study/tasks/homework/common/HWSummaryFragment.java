/*
 * Shows the summary page of one homework or exercise task and starts the assessment screen from
 * it. onCreate creates the presenter and reads the type, media id, course and task from the
 * arguments. onViewCreated then binds the views and asks for the homework summary when the type is
 * "homework", or the exercise summary otherwise. The presenter answers through setTaskSummary,
 * which fills the name, description and start button, or through setSummaryError, which shows the
 * empty page. Tapping start opens MainAssessmentActivity with the course, task and test type, and
 * then finishes the hosting activity.
 */
package com.weldemex.kuozhi.ui.study.tasks.homework.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.kuozhi.core.ui.study.assessment.MainAssessmentActivity;
import com.weldemex.kuozhi.ui.base.clean.BaseFragment;
import com.weldemex.kuozhi.core.util.AppUtil;
import com.weldemex.kuozhi.core.util.CompatibleUtils;

/**
 * 习题/作业概述总览页面
 */
public class HWSummaryFragment extends BaseFragment<HWSummaryContract.Presenter> implements HWSummaryContract.View {

    private TextView homeworkName;
    private TextView homeworkNameContent;
    private TextView homeworkInfo;
    private TextView homeworkInfoContent;
    private Button startBtn;
    /**
     * Exactly "homework" selects homework mode; any other value, null included, selects exercise
     * mode.
     */
    private String mType;
    /**
     * Defaults to 0 when the argument is absent.
     */
    private int mMediaId;
    private View mLoadLayout;
    private View mEmptyNotice;
    private CourseProject mCourse;
    private CourseTaskBean mCourseTask;

    private void initData() {
        // Needs a non-null arguments bundle; without one this line throws.
        mType  = getArguments().getString("type");
        mMediaId = getArguments().getInt("mediaId", 0);
        // Both course and task must be present, because initView reads their id fields to build
        // the request.
        mCourse  = (CourseProject) getArguments().getSerializable("course_project");
        mCourseTask = (CourseTaskBean) getArguments().getSerializable("course_task");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hw_fragment_summary);
        // Created here, before onViewCreated, because initView calls the presenter straight away.
        mPresenter = new HWSummaryPresenter(this);
        initData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    protected void initView(View view) {
        mLoadLayout = view.findViewById(R.id.load_layout);
        this.homeworkName = view.findViewById(R.id.homework_name);
        this.homeworkNameContent = view.findViewById(R.id.homework_name_content);
        this.homeworkInfo = view.findViewById(R.id.homework_info);
        this.homeworkInfoContent = view.findViewById(R.id.homework_info_content);
        // Lets a long description scroll inside its own TextView.
        homeworkInfoContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.mEmptyNotice = view.findViewById(R.id.empty_data_page);
        // Kept hidden until setSummaryError reveals it.
        mEmptyNotice.setVisibility(View.GONE);
        startBtn = view.findViewById(R.id.start_homework_btn);
        // Calling equals on the literal keeps a null mType on the exercise branch instead of
        // throwing.
        if ("homework".equals(mType)) {
            homeworkName.setText(getString(R.string.hw_homework_name));
            homeworkInfo.setText(getString(R.string.hw_homework_explain));
            mPresenter.getHomeWorkSummary(mCourse.id, mCourseTask.id, mMediaId);
        } else {
            homeworkName.setText(getString(R.string.hw_exercise_name));
            homeworkInfo.setText(getString(R.string.hw_exercise_explain));
            // Exercise mode hides the description label and content; renderExerciseView never
            // fills them.
            homeworkInfo.setVisibility(View.GONE);
            homeworkInfoContent.setVisibility(View.GONE);
            mPresenter.getExerciseSummary(mCourse.id, mCourseTask.id, mMediaId);
        }
    }

    @Override
    public void setTaskSummary(HWSummaryBean summaryBean) {
        if ("homework".equals(mType)) {
            renderHomeworkView(summaryBean);
        } else {
            renderExerciseView(summaryBean);
        }
    }

    @Override
    public void showLoadingDialog(String msg) {
        super.showLoadingDialog(msg);
        mLoadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        mLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void setSummaryError() {
        // Only reveals the empty page; it leaves any text already shown in place.
        mEmptyNotice.setVisibility(View.VISIBLE);
    }

    /**
     * The status is ignored; this screen does nothing with it.
     */
    @Override
    public void setHomeworkStatus(Integer reviewStatus) {
    }

    /**
     * 处理作业页面
     * @param homeworkEntity 作业数据
     */
    private void renderHomeworkView(HWSummaryBean homeworkEntity) {
        // getTaskInfo() must be non-null for either render path.
        homeworkNameContent.setText(homeworkEntity.getTaskInfo().getName());
        setStartBtnTextByStatus(homeworkEntity);
        // A null description leaves the content view with its layout default.
        if (homeworkEntity.getTaskInfo().getDescription() != null) {
            homeworkInfoContent.setText(AppUtil.coverCourseAbout(homeworkEntity.getTaskInfo().getDescription()));
        }
        // The listener captures this bean, and a later setTaskSummary replaces it with one bound
        // to the newer bean.
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // With version 13 the assessment screen goes on with the latest record; before it,
                // the assessment screen starts a new answer.
                if (isQuestionMarkerSupport()) {
                    intent = new Intent(getActivity().getBaseContext(), MainAssessmentActivity.class);
                    // The record id is sent only for a real latest result. A null result or an id
                    // of 0 launches without it, so the assessment screen gets no record to resume.
                    if (homeworkEntity.getTaskInfo().getLatestResult() != null
                            && homeworkEntity.getTaskInfo().getLatestResult().getId() != 0) {
                        intent.putExtra(MainAssessmentActivity.EXTRA_ANSWER_RECORD_ID, homeworkEntity.getTaskInfo().getLatestResult().getId());
                    }
                    intent.putExtra(MainAssessmentActivity.EXTRA_TASK, mCourseTask);
                    intent.putExtra(MainAssessmentActivity.EXTRA_COURSE_PROJECT, mCourse);
                    intent.putExtra(MainAssessmentActivity.EXTRA_TYPE, TestType.HOMEWORK);
                } else {
                    intent = new Intent(getActivity().getBaseContext(), MainAssessmentActivity.class);
                    intent.putExtra(MainAssessmentActivity.EXTRA_TYPE, TestType.HOMEWORK);
                    intent.putExtra(MainAssessmentActivity.EXTRA_COURSE_PROJECT, mCourse);
                    intent.putExtra(MainAssessmentActivity.EXTRA_TASK, mCourseTask);
                }
                // Uses request code 8, then closes the hosting activity at once, so going back
                // from the assessment does not return to this page.
                getActivity().startActivityForResult(intent, 8);
                getActivity().finish();
            }
        });
    }

    /**
     * 处理练习页面
     * @param exerciseEntity 练习数据
     */
    private void renderExerciseView(HWSummaryBean exerciseEntity) {
        // Unlike the homework path, no description is filled in.
        homeworkNameContent.setText(exerciseEntity.getTaskInfo().getName());
        setStartBtnTextByStatus(exerciseEntity);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The same version split and record-id rule as the homework path, with
                // TestType.EXERCISE.
                if (isQuestionMarkerSupport()) {
                    intent = new Intent(getActivity().getBaseContext(), MainAssessmentActivity.class);
                    if (exerciseEntity.getTaskInfo().getLatestResult() != null
                            && exerciseEntity.getTaskInfo().getLatestResult().getId() != 0) {
                        intent.putExtra(MainAssessmentActivity.EXTRA_ANSWER_RECORD_ID, exerciseEntity.getTaskInfo().getLatestResult().getId());
                    }
                    intent.putExtra(MainAssessmentActivity.EXTRA_COURSE_PROJECT, mCourse);
                    intent.putExtra(MainAssessmentActivity.EXTRA_TASK, mCourseTask);
                    intent.putExtra(MainAssessmentActivity.EXTRA_TYPE, TestType.EXERCISE);
                } else {
                    intent = new Intent(getActivity().getBaseContext(), MainAssessmentActivity.class);
                    intent.putExtra(MainAssessmentActivity.EXTRA_TYPE, TestType.EXERCISE);
                    intent.putExtra(MainAssessmentActivity.EXTRA_COURSE_PROJECT, mCourse);
                    intent.putExtra(MainAssessmentActivity.EXTRA_TASK, mCourseTask);
                }
                getActivity().startActivityForResult(intent, 8);
                getActivity().finish();
            }
        });
    }

    /**
     * Changes the button text only when the latest result's status is "paused"; otherwise the
     * layout's text stays. A present latest result must have a non-null status, or equals throws.
     */
    private void setStartBtnTextByStatus(HWSummaryBean summaryBean) {
        if (summaryBean.getTaskInfo().getLatestResult() != null) {
            if (summaryBean.getTaskInfo().getLatestResult().getStatus().equals("paused")) {
                startBtn.setText(getString(R.string.continue_answer));
            }
        }
    }

    /**
     * Compatibility check for assessment support; it decides whether the start button goes on with
     * the latest record.
     */
    private boolean isQuestionMarkerSupport() {
        // This single check decides both which launch branch runs and whether
        // EXTRA_ANSWER_RECORD_ID is added.
        return CompatibleUtils.isSupportVersion(13);
    }
}
