/*
 * Intro screen for a test task: launch packs the task and its course into the intent, and onCreate
 * reads them back to fill the title and course lines. The start button hands both to
 * MainAssessmentActivity as an assessment and then closes this screen.
 */
package com.weldemex.kuozhi.core.ui.study.tasks.testpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.itemcard.bean.TestType;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.ui.study.assessment.MainAssessmentActivity;

/**
 * A test task before it is taken: its title and course; Start takes the test (the server goes on
 * with an unfinished record of it).
 */
public class TestpaperIntroActivity extends AppCompatActivity {
    private static final String TASK = "task";
    private static final String COURSE = "course";

    public static void launch(Context context, CourseTaskBean task, CourseProject course) {
        Intent intent = new Intent(context, TestpaperIntroActivity.class);
        intent.putExtra(TASK, task);
        intent.putExtra(COURSE, course);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testpaper_intro);
        // Both extras are required and must be Serializable, since they are read back with
        // getSerializableExtra. A screen opened without them gets null here and fails at the
        // setText calls below.
        CourseTaskBean task = (CourseTaskBean) getIntent().getSerializableExtra(TASK);
        // The course fills the course line below, which prefers courseSetTitle and falls back to
        // title when that is null. It is also passed on by the start button.
        CourseProject course = (CourseProject) getIntent().getSerializableExtra(COURSE);
        ((TextView) findViewById(R.id.tv_testpaper_title)).setText(task.title);
        ((TextView) findViewById(R.id.tv_testpaper_course)).setText(course.courseSetTitle != null ? course.courseSetTitle : course.title);
        findViewById(R.id.btn_testpaper_start).setOnClickListener(v -> {
            MainAssessmentActivity.launchStartAnswer(this, course, task, TestType.ASSESSMENT);
            // Finishing here means that leaving the test goes back past this intro to the screen
            // that opened it.
            finish();
        });
    }
}
