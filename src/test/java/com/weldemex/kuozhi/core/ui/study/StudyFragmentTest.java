/*
 * Drives the app as a logged-in user in one long test. It first submits a test through
 * MainAssessmentActivity so that an extra answer record exists, then opens the home page, switches
 * to the study tab and checks today's lives, the test records and the favourites. Because nothing
 * is drawn, views appear only through TestLists.idle and layout. Each click's start is read back
 * through started, which skips starts that have no component. The order matters: log in, then
 * submit, then open the home page, so the record list already holds the submitted test.
 */
package com.weldemex.kuozhi.core.ui.study;

import static com.weldemex.chinapm.TestCards.waitForStart;
import static com.weldemex.chinapm.TestCards.waitForWidget;
import static com.weldemex.chinapm.TestLists.idle;
import static com.weldemex.chinapm.TestLists.layout;
import static com.weldemex.chinapm.TestLists.text;
import static com.weldemex.chinapm.TestLists.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.chinapm.CustomDefaultPageActivity;
import com.weldemex.chinapm.R;
import com.weldemex.chinapm.TestAccounts;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.ui.study.assessment.MainAssessmentActivity;
import com.weldemex.kuozhi.core.ui.study.assessment.MainAssessmentReportActivity;
import com.weldemex.kuozhi.core.ui.widget.TodayLiveView;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.core.ui.study.courseset.favorite.itembank.ItemBankQuestionFavoriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home page's study tab, logged in: today's lives, and its tests tab lists the answer records from the stub
 * server, a finished record opens its report and its course opens the course page, as does the course of a
 * test submitted in the app; the
 * favourite questions open in their card.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {

    @Test
    public void testRecordsOpenReportCourseAndFavouriteQuestion() throws Exception {
        // Both the submission and the record list belong to whichever account is logged in.
        TestAccounts.logIn("student", "secret");
        // A test submitted in the app (nothing answered, so no ranking changes) makes the newest record.
        CourseProject project = new CourseProject();
        project.id = 1;
        CourseTaskBean task = new CourseTaskBean();
        task.id = 4;
        task.title = "Basics final test";
        // A plain activity serves as the launching context. launchStartAnswer starts from it, and
        // its next started intent is handed to MainAssessmentActivity.
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        MainAssessmentActivity.launchStartAnswer(top, project, task, TestType.ASSESSMENT);
        ActivityController<MainAssessmentActivity> test = Robolectric.buildActivity(MainAssessmentActivity.class,
                shadowOf(top).getNextStartedActivity()).setup();
        // Waits for the first question card, whose stem starts with "1、", so that the paper has
        // loaded before submitting.
        waitForWidget(test.get().findViewById(android.R.id.content), "1、");
        // Submits and confirms the dialog's positive button with nothing answered.
        test.get().findViewById(R.id.rl_post_assessment).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The start that follows submission shows it has finished. The test activity is then torn
        // down so it does no further work.
        waitForStart(test.get());
        test.pause().stop().destroy();

        CustomDefaultPageActivity page = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
        page.findViewById(R.id.tab_study).performClick();
        View root = page.findViewById(android.R.id.content);
        idle(root);
        TodayLiveView lives = root.findViewById(R.id.today_live_view);
        // Idles up to 100 rounds until the lives view has at least three children. Child 1 is the
        // line checked.
        for (int i = 0; i < 100 && lives.getChildCount() < 3; i++) {
            idle(root);
        }
        assertEquals("20:00  Mock exam walkthrough · Live: exam review", ((TextView) lives.getChildAt(1)).getText().toString());
        TestRecordFragment tests = null;
        // Searches the page's fragments for the tests tab, and the last match found is kept.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TestRecordFragment) {
                tests = (TestRecordFragment) fragment;
            }
        }
        RecyclerView records = tests.getView().findViewById(R.id.rv_content);
        // The two seeded records, then those of submitted tests.
        for (int i = 0; i < 100 && records.getAdapter().getItemCount() < 3; i++) {
            idle(root);
        }
        // Lays out the list so that row views exist. Child 0 is the first row shown.
        layout(records);
        View finished = records.getChildAt(0);
        assertEquals("Basics final test", text(finished, R.id.tv_test_paper_name));
        finished.findViewById(R.id.tv_test_result).performClick();
        assertEquals(MainAssessmentReportActivity.class.getName(), started(page).getComponent().getClassName());
        finished.findViewById(R.id.tv_course_name).performClick();
        Intent course = started(page);
        assertEquals(CourseProjectActivity.class.getName(), course.getComponent().getClassName());
        // The submitted test's record shows its course, and its course line opens that course.
        View submitted = records.findViewHolderForAdapterPosition(records.getAdapter().getItemCount() - 1).itemView;
        assertEquals("课程：Project Management Basics", text(submitted, R.id.tv_course_name));
        submitted.findViewById(R.id.tv_course_name).performClick();
        // The course id matches the project id of 1 that the submission used.
        assertEquals(1, started(page).getIntExtra("course_id", 0));

        // The favourites tab refills the same list, so the list's own count is awaited again.
        tests.getView().findViewById(R.id.tv_test_favorite).performClick();
        waitFor(records, 2);
        records.getChildAt(0).performClick();
        assertEquals(ItemBankQuestionFavoriteActivity.class.getName(), started(page).getComponent().getClassName());
    }

    /**
     * Drains started intents until one names a component, skipping implicit starts. It returns
     * null if none are left.
     */
    private static Intent started(CustomDefaultPageActivity page) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(page).getNextStartedActivity();
        }
        return intent;
    }
}
