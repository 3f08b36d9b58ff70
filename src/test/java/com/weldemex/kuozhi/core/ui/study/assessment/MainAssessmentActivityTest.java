/*
 * Robolectric tests that drive the assessment screens end to end. Each test logs in, then calls
 * start, which has a bare host activity launch the answering screen and opens the intent that was
 * recorded. The tests act on question widgets and dialogs and poll with bounded idle loops until
 * views or started intents appear. They follow each started intent by building the next screen
 * (report, then analysis) through open, which records its controller in mScreens so destroyScreens
 * can tear it down after the test.
 */
package com.weldemex.kuozhi.core.ui.study.assessment;

import static com.weldemex.chinapm.TestCards.choose;
import static com.weldemex.chinapm.TestCards.text;
import static com.weldemex.chinapm.TestCards.waitForStart;
import static com.weldemex.chinapm.TestCards.waitForWidget;
import static com.weldemex.chinapm.TestLists.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.assessment.view.SectionDescriptionComponent;
import com.weldemex.chinapm.R;
import com.weldemex.chinapm.TestAccounts;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.components.response.view.ChoiceRadioGroup;
import com.weldemex.itemcard.components.response.widget.BaseWidget;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A course's test from the stub server: answered with questions of each type, one left unanswered
 * (asked about before submitting), graded on the server, then its report and its analysis; a test
 * saved on leaving goes on with its answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MainAssessmentActivityTest {

    // The screens are destroyed after each test, which stops the answering screens' clocks.
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    /**
     * Each controller recorded by open is paused, stopped and destroyed in that lifecycle order.
     * Activities built directly through Robolectric, such as the bare host in start, are not in
     * the list and are not torn down here.
     */
    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : mScreens) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * setup runs create, start and resume and makes the activity visible, so its views exist on
     * return. Recording the controller is what lets destroyScreens find it later.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        mScreens.add(screen);
        return screen.get();
    }

    @Test
    public void answersSubmitsAndShowsReportAndAnalysis() throws Exception {
        TestAccounts.logIn("student", "secret");
        // Task 4 of course 2, as set in start.
        MainAssessmentActivity activity = start(4, "Basics final test");
        View root = activity.findViewById(android.R.id.content);

        // Section 1: a single choice, right; a multiple choice, half right.
        BaseWidget single = waitForWidget(root, "1、");
        // Option index 0. The later report expects this single choice to be counted right.
        choose(single, 0);
        single.findViewById(R.id.rl_next_question).performClick();
        choose(waitForWidget(root, "2、"), 0);
        // Section 2: true/false, wrong; a blank, right; the essay is left unanswered.
        BaseWidget trueFalse = waitForWidget(root, "3、");
        trueFalse.findViewById(R.id.false_radio).performClick();
        trueFalse.findViewById(R.id.rl_next_question).performClick();
        ((EditText) ((ViewGroup) waitForWidget(root, "4、").findViewById(R.id.question_fill_layout)).getChildAt(0)).setText("Cost ");

        // Submitting asks about the unanswered question; keeping on answering goes to it.
        activity.findViewById(R.id.rl_post_assessment).performClick();
        // The latest dialog is the one raised by the submit click just above.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The 1 is the essay, question 5. Questions 1 to 4 all got an answer before submitting.
        assertEquals("1 questions are not answered yet. Submit anyway?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps the user answering. The pager should then move to index 1
        // (zero-based), the second section, which holds the essay.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the page change settle before the current item is read.
        idle(root);
        ViewPager sections = activity.findViewById(R.id.assessment_item_card_pager);
        assertEquals(1, sections.getCurrentItem());
        // Second submit, this time confirmed with the positive button on the new latest dialog.
        activity.findViewById(R.id.rl_post_assessment).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent reportIntent = waitForStart(activity);
        assertEquals(MainAssessmentReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        // Robolectric does not run a started activity by itself, so the report is built from the
        // recorded intent.
        MainAssessmentReportActivity report = open(MainAssessmentReportActivity.class, reportIntent);
        LinearLayout rows = report.findViewById(R.id.ll_assessment_question_list);
        // Up to 100 idle rounds until two rows exist. If they never appear, the row assertions
        // fail on missing children.
        for (int i = 0; i < 100 && rows.getChildCount() < 2; i++) {
            idle(rows);
        }
        assertEquals("5.0分", text(report.findViewById(android.R.id.content), R.id.assessment_total_score));
        assertEquals("Choice questions", text(rows.getChildAt(0), R.id.tv_question_type));
        // 1/2 is one fully right of two choice questions: the single choice right, the half-right
        // multiple choice not counted. Row 1's 1/3 is the blank right, the true/false wrong and
        // the essay empty.
        assertEquals("1/2", text(rows.getChildAt(0), R.id.tv_question_answer));
        assertEquals("3", text(rows.getChildAt(0), R.id.tv_question_score));
        assertEquals("1/3", text(rows.getChildAt(1), R.id.tv_question_answer));
        assertEquals("Score 5.0, ranked 2", text(report.findViewById(android.R.id.content), R.id.tv_review_status));

        report.findViewById(R.id.btn_show_assessment_analysis).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // the next one started.
        Intent resultIntent = shadowOf(report).getNextStartedActivity();
        MainAssessmentResultActivity result = open(MainAssessmentResultActivity.class, resultIntent);
        // Advances the main looper's clock by 600 ms, so work the result screen posted with a
        // delay up to that long runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View resultRoot = result.findViewById(android.R.id.content);
        BaseWidget analysis = waitForWidget(resultRoot, "1、");
        // Option 0 was chosen for question 1, and it is also the right answer, so both read A.
        assertEquals("A", text(analysis, R.id.question_my_answer));
        assertEquals("A", text(analysis, R.id.question_right_answer));
        // The false radio was clicked for question 3 before submitting.
        assertEquals("False", text(waitForWidget(resultRoot, "3、"), R.id.question_my_answer));
    }

    @Test
    public void savesGoesOnAndTakesEachQuestionType() throws Exception {
        TestAccounts.logIn("student", "secret");
        // Task 5 holds a question with several options, a material with two questions, and an item
        // with no questions.
        MainAssessmentActivity activity = start(5, "Risk quiz");
        View root = activity.findViewById(android.R.id.content);
        BaseWidget uncertain = waitForWidget(root, "1、");
        // Two options chosen, 0 and 2, so the question takes more than one answer.
        choose(uncertain, 0);
        choose(uncertain, 2);
        // Pausing saves and then finishes. The loop idles until isFinishing turns true or 100
        // rounds pass.
        activity.findViewById(R.id.rl_pause_assessment).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            idle(root);
        }
        assertTrue(activity.isFinishing());

        // The saved answers come back when the test goes on.
        activity = start(5, "Risk quiz");
        // The second start with the same task opens the saved attempt. The first screen stays in
        // mScreens and is destroyed after the test.
        root = activity.findViewById(android.R.id.content);
        uncertain = waitForWidget(root, "1、");
        ChoiceRadioGroup options = uncertain.findViewById(R.id.response_points_group);
        // Exactly options 0 and 2 are selected, matching the two choose calls made before pausing.
        assertTrue(options.getChoiceAt(0).isSelected() && !options.getChoiceAt(1).isSelected() && options.getChoiceAt(2).isSelected());
        uncertain.findViewById(R.id.rl_next_question).performClick();
        // A material with two questions, then an item whose questions are gone.
        BaseWidget first = waitForWidget(root, "2、");
        assertEquals("The team has six weeks and a fixed budget.", text(root, R.id.tv_material));
        choose(first, 0);
        first.findViewById(R.id.rl_next_question).performClick();
        BaseWidget second = waitForWidget(root, "3、");
        second.findViewById(R.id.true_radio).performClick();
        second.findViewById(R.id.rl_next_question).performClick();
        // The item with no questions is labelled "0、" rather than taking the next sequence number.
        BaseWidget empty = waitForWidget(root, "0、");
        // isShown is true only if the view and every ancestor are visible.
        assertTrue(empty.findViewById(R.id.question_empty).isShown());
        // Back from there, the header numbers the material's last question.
        empty.findViewById(R.id.rl_previous_question).performClick();
        idle(root);
        // sectionNumber reads the header's second child. Stepping back from the empty item, it
        // names question 3 of 4.
        assertEquals("3/4", sectionNumber(root));

        // No dialog is confirmed here, since questions 1 to 3 all have answers and the empty item
        // has none to give.
        activity.findViewById(R.id.rl_post_assessment).performClick();
        MainAssessmentReportActivity report = open(MainAssessmentReportActivity.class, waitForStart(activity));
        LinearLayout rows = report.findViewById(R.id.ll_assessment_question_list);
        for (int i = 0; i < 100 && rows.getChildCount() < 1; i++) {
            idle(rows);
        }
        // All three answered questions are counted right.
        assertEquals("3/3", text(rows.getChildAt(0), R.id.tv_question_answer));
        assertEquals("6.0分", text(report.findViewById(android.R.id.content), R.id.assessment_total_score));
    }

    @Test
    public void essayTakesAPhotoAndWaitsForTheTeacher() throws Exception {
        TestAccounts.logIn("student", "secret");
        MainAssessmentActivity activity = start(4, "Basics final test");
        View root = activity.findViewById(android.R.id.content);
        // Clicks next on questions 1 to 4 without answering any of them, to reach the essay.
        for (int seq = 1; seq < 5; seq++) {
            waitForWidget(root, seq + "、").findViewById(R.id.rl_next_question).performClick();
        }
        BaseWidget essay = waitForWidget(root, "5、");
        // The read permission is granted before the photo click.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        essay.findViewById(R.id.essay_photo).performClick();
        idle(root);
        // The photo click must have started an activity for result. Its intent is kept so the
        // result can be matched to it.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A real 40×30 PNG is written, so the returned Uri points at a decodable image.
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pick with RESULT_OK and the file Uri as the data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        EditText content = essay.findViewById(R.id.essay_content);
        // Idles until an ImageSpan appears in the essay text, or 100 rounds pass.
        for (int i = 0; i < 100 && content.getText().getSpans(0, content.length(), ImageSpan.class).length == 0; i++) {
            idle(root);
        }
        // Only the span source's path is checked: it must contain "/files/".
        assertTrue(content.getText().getSpans(0, content.length(), ImageSpan.class)[0].getSource().contains("/files/"));

        activity.findViewById(R.id.rl_post_assessment).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainAssessmentReportActivity report = open(MainAssessmentReportActivity.class, waitForStart(activity));
        View reportRoot = report.findViewById(android.R.id.content);
        // Idles until the total score text is no longer empty.
        for (int i = 0; i < 100 && text(reportRoot, R.id.assessment_total_score).isEmpty(); i++) {
            idle(reportRoot);
        }
        // With an essay in the answers, the total shows "?" instead of a number.
        assertEquals("?", text(reportRoot, R.id.assessment_total_score));
    }

    @Test
    public void taskWithoutATestShowsTheServersMessage() throws Exception {
        TestAccounts.logIn("student", "secret");
        // Task 1 has no test; the expected message is the server's.
        MainAssessmentActivity activity = start(1, "Introduction");
        // Waits until a fragment tagged AUTO_SAVE is added, and only then reads the latest dialog.
        for (int i = 0; i < 100 && activity.getSupportFragmentManager().findFragmentByTag("AUTO_SAVE") == null; i++) {
            idle(activity.findViewById(android.R.id.content));
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The task has no test", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Searches depth-first for the first SectionDescriptionComponent and returns the text of its
     * child at index 1. It returns null when none is found. The instanceof test in the loop
     * condition stops the search at views that are not groups.
     */
    private static String sectionNumber(View view) {
        if (view instanceof SectionDescriptionComponent) {
            return ((TextView) ((ViewGroup) view).getChildAt(1)).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String number = sectionNumber(((ViewGroup) view).getChildAt(i));
            if (number != null) {
                return number;
            }
        }
        return null;
    }

    /**
     * The course id is fixed at 2. The host activity only records the intent that
     * launchStartAnswer starts with type ASSESSMENT, which open then builds.
     */
    private MainAssessmentActivity start(int taskId, String title) {
        CourseProject course = new CourseProject();
        course.id = 2;
        CourseTaskBean task = new CourseTaskBean();
        task.id = taskId;
        task.title = title;
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        MainAssessmentActivity.launchStartAnswer(top, course, task, TestType.ASSESSMENT);
        return open(MainAssessmentActivity.class, shadowOf(top).getNextStartedActivity());
    }
}
