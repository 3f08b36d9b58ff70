/*
 * Shows one course for study and acts as the view of CourseStudyPresenter. launch passes the
 * course and classroom ids as extras, and onCreate builds the presenter from them, attaches this
 * activity and subscribes. The presenter then calls back showCover, initAccessCode, learnTask and
 * the rest. initAccessCode builds the tab pager from the modules the presenter picks, and
 * onDestroy unsubscribes the presenter.
 */
package com.weldemex.kuozhi.core.ui.study.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.assessment.extensions.PagerSlidingTabStrip;
import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.kuozhi.commonlib.utils.GlideApp;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.Member;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.study.task.QuestionMarker;
import com.weldemex.kuozhi.core.ui.study.assessment.MainAssessmentActivity;
import com.weldemex.kuozhi.core.ui.study.course.question.marker.QuestionMarkerRecordDialog;
import com.weldemex.kuozhi.core.ui.study.course.v2.CourseStudyContract;
import com.weldemex.kuozhi.core.ui.study.course.v2.CourseStudyPresenter;
import com.weldemex.kuozhi.core.ui.study.course.v2.CourseStudyTabEnum;
import com.weldemex.kuozhi.core.ui.study.course.v2.dialog.PlayerFullScreenMenuDialogFragment;
import com.weldemex.kuozhi.core.ui.study.course.v2.dialog.VideoNoteFragment;
import com.weldemex.kuozhi.core.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.ui.study.tasks.homework.common.HWSummaryFragment;

import java.util.List;

/**
 * The course study page: the course's cover over its tabs (catalogue and rank always, notes,
 * questions, topics and reviews as the school shows them). Learning a task opens what its type
 * needs: a test its assessment, homework or an exercise its summary; other tasks show in the play
 * area.
 */
public class CourseProjectActivity extends AppCompatActivity implements CourseStudyContract.View {
    /**
     * Extra keys shared by launch and onCreate, so both read and write the same names.
     */
    private static final String COURSE_ID = "course_id";
    private static final String CLASSROOM_ID = "classroom_id";

    private CourseStudyPresenter mPresenter;

    public static void launch(Context context, int courseId, int classroomId) {
        Intent intent = new Intent(context, CourseProjectActivity.class);
        intent.putExtra(COURSE_ID, courseId);
        intent.putExtra(CLASSROOM_ID, classroomId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_project);
        // Missing extras read as 0.
        mPresenter = new CourseStudyPresenter(getIntent().getIntExtra(COURSE_ID, 0), getIntent().getIntExtra(CLASSROOM_ID, 0), 0);
        // The view is attached before subscribe, so the presenter's replies find it.
        mPresenter.attachView(this);
        mPresenter.subscribe();
    }

    /**
     * Public, so code holding this activity can reach the presenter.
     */
    public CourseStudyContract.Presenter getCourseStudyPresenter() {
        return mPresenter;
    }

    @Override
    public void showCover(String cover) {
        GlideApp.with(this).load(cover).into((ImageView) findViewById(R.id.iv_course_cover));
    }

    /**
     * Called once the course project is loaded. It sets the title (the course set title, else the
     * course title), warns about access, then builds the tabs.
     */
    @Override
    public void initAccessCode(CourseProject courseProject) {
        ((TextView) findViewById(R.id.tv_course_title)).setText(
                courseProject.courseSetTitle != null ? courseProject.courseSetTitle : courseProject.title);
        Member member = mPresenter.getCourseMember();
        // A member with no access record passes silently. Any code other than success shows the
        // presenter's error message as a toast, but the tabs are still built. The member itself
        // must not be null.
        if (member.access != null && !"success".equals(member.access.code)) {
            showToast(mPresenter.getDialogErrorMsg());
        }
        // Which tabs appear depends on whether the presenter judges the user to have joined.
        List<CourseStudyTabEnum> tabs = mPresenter.initCourseModules(mPresenter.isJoin());
        ViewPager pager = findViewById(R.id.vp_course_tabs);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the shown tab reaches the resumed
        // state.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each tab's fragment is made by class name through the fragment factory, so a tab
                // entry only names its class. Every tab receives the same course project under
                // course_project.
                Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                        .instantiate(getClassLoader(), tabs.get(position).getFragmentName());
                Bundle arguments = new Bundle();
                arguments.putSerializable("course_project", courseProject);
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTitle();
            }
        });
        // An offscreen limit equal to the tab count keeps every page once it is created, e.g. all
        // 6 of 6 tabs stay alive rather than being rebuilt on swiping.
        pager.setOffscreenPageLimit(tabs.size());
        ((PagerSlidingTabStrip) findViewById(R.id.tab_course)).setViewPager(pager);
    }

    @Override
    public void showError() {
        findViewById(R.id.tv_course_error).setVisibility(View.VISIBLE);
    }

    @Override
    public void initTrailTask(CourseTaskBean task) {
        // The task given here goes straight to the play area.
        showInPlayArea(task);
    }

    @Override
    public void setPlayLayoutVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the layout closes up the space of the hidden play area.
        findViewById(R.id.ll_course_play).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void learnTask(CourseTaskBean task, CourseProject courseProject, Member member, List<QuestionMarker> questionMarkers) {
        // Order matters: homework and exercise are checked before testpaper. E.g. type testpaper
        // gives ASSESSMENT and opens the assessment, while type video falls through to the play
        // area and its markers.
        TestType testType = testType(task.type);
        if ("homework".equals(task.type) || "exercise".equals(task.type)) {
            showTaskSummary(task, courseProject);
        } else if (testType != null) {
            MainAssessmentActivity.launchStartAnswer(this, courseProject, task, testType);
        } else {
            showInPlayArea(task);
            setQuestionMarkers(task, questionMarkers);
        }
    }

    /**
     * A homework or exercise task shows its summary over the tabs (HWSummaryFragment), whose
     * start button takes the task.
     */
    private void showTaskSummary(CourseTaskBean task, CourseProject courseProject) {
        Bundle arguments = new Bundle();
        arguments.putString("type", task.type);
        arguments.putSerializable("course_project", courseProject);
        arguments.putSerializable("course_task", task);
        HWSummaryFragment summary = new HWSummaryFragment();
        summary.setArguments(arguments);
        // The container is shown before the summary is placed in it; replace drops any summary of
        // an earlier task.
        findViewById(R.id.fl_course_task).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_course_task, summary).commit();
    }

    private static TestType testType(String taskType) {
        // Only testpaper maps to a test type; every other type gives null.
        return "testpaper".equals(taskType) ? TestType.ASSESSMENT : null;
    }

    /**
     * The play area stands in for the device's player: it shows the task, and a video task's menu
     * (continuous play, note).
     */
    private void showInPlayArea(CourseTaskBean task) {
        setPlayLayoutVisible(true);
        ((TextView) findViewById(R.id.tv_course_play)).setText(task.title);
        View menu = findViewById(R.id.tv_course_play_menu);
        // The menu button shows only for video tasks, though its click listener is set for every
        // task.
        menu.setVisibility("video".equals(task.type) ? View.VISIBLE : View.GONE);
        // Of the dialog's four events, only onOpenNote acts here; continuous play, audio and
        // picture-in-picture do nothing.
        menu.setOnClickListener(v -> PlayerFullScreenMenuDialogFragment.newInstance(false, false, false)
                .setOnEventListener(new PlayerFullScreenMenuDialogFragment.OnEventListener() {
                    @Override
                    public void onContinuousPlay(boolean isChecked) {
                    }

                    @Override
                    public void onAudioConvert(boolean isChecked) {
                    }

                    @Override
                    public void onPictureInPicture() {
                    }

                    @Override
                    public void onOpenNote() {
                        // The course id is read from the presenter when the note is opened, not
                        // when the menu was set up.
                        VideoNoteFragment.newInstance(mPresenter.getCourseProject().id, task.id).show(getSupportFragmentManager());
                    }
                }).show(getSupportFragmentManager()));
    }

    /**
     * The play area's Questions opens the record of the task's question markers (the answered
     * ones, each in its card).
     */
    @Override
    public void setQuestionMarkers(CourseTaskBean task, List<QuestionMarker> questionMarkers) {
        View markers = findViewById(R.id.tv_course_play_markers);
        // Null and empty lists both hide the Questions button.
        markers.setVisibility(questionMarkers == null || questionMarkers.isEmpty() ? View.GONE : View.VISIBLE);
        // The click opens the dialog with the list given at this call; a later call replaces the
        // listener and so the list.
        markers.setOnClickListener(v -> QuestionMarkerRecordDialog.newInstance().setQuestionMarkers(questionMarkers)
                .show(getSupportFragmentManager(), "QuestionMarkerRecordDialog"));
    }

    /**
     * Answering a marker while the video plays comes with the device's player.
     */
    @Override
    public void showQuestionMarkerReport(ItemReport itemReport) {
    }

    @Override
    public void launchCourseSet(int courseSetId, int courseId) {
        // The goods page is opened with the course set id.
        GoodsActivity.launch(this, courseSetId);
    }

    @Override
    public void launchClassroom(int goodsId, int specsId) {
        // The goods id alone opens the goods page.
        GoodsActivity.launch(this, goodsId);
    }

    @Override
    public void showToast(int messageId) {
        // Resolves the string resource and shows it through the String overload.
        showToast(getString(messageId));
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter's subscription along with the page.
        mPresenter.unsubscribe();
    }
}
