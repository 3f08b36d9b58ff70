/*
 * Robolectric tests of the course page, its tabs, dialogs and task detail views. build has a bare
 * host activity call CourseProjectActivity.launch, then builds and sets up the activity from the
 * intent it recorded; open keeps just the activity. Tests find lists and dialog fragments by id
 * and tag and poll with idle, either through waitForView, TestLists.waitFor, or inline loops of at
 * most 100 rounds. One test writes MMKV settings before the page opens. Another keeps the
 * controller so it can recreate the activity. No activity built here is destroyed after a test.
 */
package com.weldemex.kuozhi.core.ui.study.course;

import static com.weldemex.chinapm.TestLists.text;
import static com.weldemex.chinapm.TestLists.waitFor;
import static com.weldemex.chinapm.TestLists.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.chinapm.R;
import com.tencent.mmkv.MMKV;
import com.weldemex.chinapm.TestAccounts;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.kuozhi.core.ui.study.assessment.MainAssessmentActivity;
import com.weldemex.kuozhi.core.ui.study.assessment.MainAssessmentReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A joined course's page from the stub server: its catalogue of chapters and tasks, its rank tab
 * (another test chosen, its ranking), the whole ranking a page at a time, and a test task that
 * starts the test; a video task's answered question markers, its menu (continuous play kept) and its note (empty refused, saved
 * and shown again); a homework task's summary, which starts it, or opens its result once done.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseProjectActivityTest {

    @Test
    public void showsCatalogueRankingAndStartsATest() throws Exception {
        TestAccounts.logIn("student", "secret");
        // Course 1 holds the catalogue, the rank tab and a video task; course 2 holds the homework
        // task.
        CourseProjectActivity course = open(1);
        View root = course.findViewById(android.R.id.content);

        // Two chapters, each with two tasks.
        RecyclerView tasks = waitForView(root, R.id.rv_tasks);
        // waitFor is passed the row count the list should reach, here 6 rows.
        waitFor(tasks, 6);
        assertEquals("Getting started", text(tasks.getChildAt(0), R.id.tv_catalogue_title));
        assertEquals("Project life cycle", text(tasks.getChildAt(2), R.id.tv_catalogue_title));
        // Only the total of 4 is fixed; the done count before it is not checked.
        assertTrue(text(root, R.id.tvFinishProgress).endsWith(" of 4 tasks done"));

        // The rank tab: the first test's ranking, then another test chosen.
        ViewPager tabs = course.findViewById(R.id.vp_course_tabs);
        // Page 1 of the pager is the rank tab.
        tabs.setCurrentItem(1);
        RecyclerView ranking = waitForView(root, R.id.rv_user_test_rank);
        waitFor(ranking, 1);
        // The list's parent is the tab's own view, which holds the test selector and the count.
        View rankTab = (View) ranking.getParent();
        assertEquals("Basics final test", text(rankTab, R.id.tv_select_test));
        rankTab.findViewById(R.id.ll_select_test).performClick();
        idle(root);
        // The idle above lets the fragment transaction commit, so the dialog can be found by its
        // tag.
        DialogFragment select = (DialogFragment) course.getSupportFragmentManager().findFragmentByTag("TestSelectDialogFragment");
        RecyclerView tests = select.getView().findViewById(R.id.rv_test_list);
        waitFor(tests, 2);
        // Choosing the second test reloads the ranking, which should then reach 10 rows.
        tests.getChildAt(1).performClick();
        waitFor(ranking, 10);
        assertEquals("Basics quiz", text(rankTab, R.id.tv_select_test));
        // 12 learners rank in this test, but the tab's list shows 10.
        assertEquals("12人", text(rankTab, R.id.tv_test_number));
        assertEquals("Learner 1", text(ranking.getChildAt(0), R.id.tv_nickname));

        // The catalogue's ranking header follows the chosen test; its whole ranking loads by pages.
        tabs.setCurrentItem(0);
        waitFor(tasks, 6);
        RecyclerView header = root.findViewById(R.id.rv_header);
        // The header list gets its adapter later than the catalogue, so the loop waits for it
        // before counting rows.
        for (int i = 0; i < 100 && header.getAdapter() == null; i++) {
            idle(root);
        }
        waitFor(header, 1);
        assertEquals("Basics quiz", text(root, R.id.tv_current_test_title));
        root.findViewById(R.id.tv_check_all_rank).performClick();
        idle(root);
        DialogFragment all = (DialogFragment) course.getSupportFragmentManager().findFragmentByTag("TestAllRankDialog");
        RecyclerView allRanks = all.getView().findViewById(R.id.rv_test_list);
        // The whole ranking first shows 10 rows, then 12 once the next page loads.
        waitFor(allRanks, 10);
        waitFor(allRanks, 12);
        all.dismiss();

        // A test task starts its test.
        waitFor(tasks, 6);
        // Row 4 of the catalogue is the test task.
        tasks.getChildAt(4).performClick();
        Intent started = null;
        // Each pass idles, then takes the next started intent. If none is ever started, started
        // stays null and the assertion throws.
        for (int i = 0; i < 100 && started == null; i++) {
            idle(root);
            started = shadowOf(course).getNextStartedActivity();
        }
        assertEquals(MainAssessmentActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void schoolSettingsAddTheirTabs() throws Exception {
        TestAccounts.logIn("student", "secret");
        // All four flags are written to the "course_setting" store before the page is opened.
        for (String part : new String[]{"show_note", "show_question", "show_thread", "show_review"}) {
            MMKV.mmkvWithID("course_setting").putBoolean(part, true);
        }
        CourseProjectActivity course = open(1);
        View root = course.findViewById(android.R.id.content);
        ViewPager tabs = waitForView(root, R.id.vp_course_tabs);
        // Waits until the pager has at least six tabs, since the reviews tab is at index 5.
        for (int i = 0; i < 100 && (tabs.getAdapter() == null || tabs.getAdapter().getCount() < 6); i++) {
            idle(root);
        }
        assertEquals("Reviews", tabs.getAdapter().getPageTitle(5));
        tabs.setCurrentItem(5);
        String reviews = "";
        // Each pass scans every pager child for a tv_tab_lines whose text starts with "5/5",
        // because the reviews page need not be the first child.
        for (int i = 0; i < 100 && !reviews.contains("Clear and practical."); i++) {
            idle(root);
            for (int child = 0; child < tabs.getChildCount(); child++) {
                TextView lines = tabs.getChildAt(child).findViewById(R.id.tv_tab_lines);
                if (lines != null && lines.getText().toString().startsWith("5/5")) {
                    reviews = lines.getText().toString();
                }
            }
        }
        // Each review is its rating out of 5, two spaces, then the text; reviews are separated by
        // a blank line.
        assertEquals("5/5  Clear and practical.\n\n4/5  Good examples.", reviews);
    }

    @Test
    public void videoTaskShowsMarkersKeepsContinuousPlayAndSavesANote() throws Exception {
        TestAccounts.logIn("teacher", "teach");
        // The controller is kept for the recreate at the end of the test.
        ActivityController<CourseProjectActivity> controller = build(1);
        CourseProjectActivity course = controller.get();
        View root = course.findViewById(android.R.id.content);
        RecyclerView tasks = waitForView(root, R.id.rv_tasks);
        waitFor(tasks, 6);
        // Row 2 is the video task. The play menu becoming visible marks it as open.
        tasks.getChildAt(2).performClick();
        for (int i = 0; i < 100 && !root.findViewById(R.id.tv_course_play_menu).isShown(); i++) {
            idle(root);
        }
        assertEquals("Project life cycle", text(root, R.id.tv_course_play));

        // The answered question marker opens in its card with the user's answer and the right one.
        root.findViewById(R.id.tv_course_play_markers).performClick();
        idle(root);
        DialogFragment markers = (DialogFragment) course.getSupportFragmentManager().findFragmentByTag("QuestionMarkerRecordDialog");
        RecyclerView answered = markers.getView().findViewById(R.id.rv_content);
        waitFor(answered, 1);
        // The answered marker sits at 30 seconds into the video.
        assertEquals("00:30", text(answered.getChildAt(0), R.id.tv_marker_time));
        answered.getChildAt(0).performClick();
        View card = markers.getView().findViewById(R.id.marker_item_result);
        // The card has no right-answer view until its item loads, so the loop polls for it.
        for (int i = 0; i < 100 && card.findViewById(R.id.question_right_answer) == null; i++) {
            idle(card);
        }
        assertEquals("True", text(card, R.id.question_right_answer));
        assertEquals("True", text(card, R.id.question_my_answer));
        markers.dismiss();
        idle(root);

        // Continuous play is kept for the next time the menu opens.
        CheckBox continuous = openMenu(course, root).getView().findViewById(R.id.cbContinuousPlay);
        // Checking false first shows that the later true comes from the setChecked call below.
        assertFalse(continuous.isChecked());
        continuous.setChecked(true);
        idle(root);
        // A freshly opened menu must show the setting kept from the last one.
        assertTrue(((CheckBox) openMenu(course, root).getView().findViewById(R.id.cbContinuousPlay)).isChecked());

        // An empty note is refused and the note stays open; a written one is saved and comes back.
        DialogFragment note = openNote(course, root);
        idle(root);
        ((EditText) note.getView().findViewById(R.id.et_note_content)).setText("");
        // Saving with empty text must leave the note dialog showing.
        note.getView().findViewById(R.id.tv_save_note).performClick();
        idle(root);
        assertTrue(note.getDialog().isShowing());
        // The refused note is dismissed, and a fresh note is opened to write in.
        note.dismiss();
        note = openNote(course, root);
        ((EditText) note.getView().findViewById(R.id.et_note_content)).setText("Phases: start, plan, do, close");
        ((CheckBox) note.getView().findViewById(R.id.cb_share)).setChecked(true);
        note.getView().findViewById(R.id.tv_save_note).performClick();
        // getDialog turns null once the fragment has been dismissed, which here follows a
        // successful save.
        for (int i = 0; i < 100 && note.getDialog() != null; i++) {
            idle(root);
        }
        note = openNote(course, root);
        EditText content = note.getView().findViewById(R.id.et_note_content);
        // The reopened note fills in the saved text after it opens, so the loop polls for it.
        for (int i = 0; i < 100 && !content.getText().toString().startsWith("Phases"); i++) {
            idle(root);
        }
        assertEquals("Phases: start, plan, do, close", content.getText().toString());
        // The share choice is kept along with the text.
        assertTrue(((CheckBox) note.getView().findViewById(R.id.cb_share)).isChecked());
        note.dismiss();
        idle(root);

        // Re-created by the system (on a rotation, say), the record keeps its markers and its card.
        root.findViewById(R.id.tv_course_play_markers).performClick();
        idle(root);
        markers = (DialogFragment) course.getSupportFragmentManager().findFragmentByTag("QuestionMarkerRecordDialog");
        answered = markers.getView().findViewById(R.id.rv_content);
        waitFor(answered, 1);
        answered.getChildAt(0).performClick();
        idle(root);
        // recreate destroys the activity and builds a new instance from saved state, as a
        // configuration change does. The fragment manager restores the marker dialog.
        controller.recreate();
        // The old activity's views are gone, so the root and the fragment manager are taken from
        // the new instance.
        root = controller.get().findViewById(android.R.id.content);
        idle(root);
        markers = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("QuestionMarkerRecordDialog");
        waitFor(markers.getView().findViewById(R.id.rv_content), 1);
        // The card comes back with its item, whose report shows the analysis.
        assertNotNull(markers.getView().findViewById(R.id.marker_item_result).findViewById(R.id.layout_item_analysis));
    }

    @Test
    public void homeworkTaskShowsItsSummaryWhoseButtonStartsIt() throws Exception {
        TestAccounts.logIn("student", "secret");
        CourseProjectActivity course = open(2);
        View root = course.findViewById(android.R.id.content);
        RecyclerView tasks = waitForView(root, R.id.rv_tasks);
        // Course 2's catalogue has 4 rows, and row 3 is the homework task.
        waitFor(tasks, 4);
        tasks.getChildAt(3).performClick();
        // Polls until the summary's name view exists and its text is not empty.
        for (int i = 0; i < 100 && (root.findViewById(R.id.homework_name_content) == null
                || text(root, R.id.homework_name_content).isEmpty()); i++) {
            idle(root);
        }
        assertEquals("Risk homework", text(root, R.id.homework_name_content));
        assertEquals("Answer both questions about risks.", text(root, R.id.homework_info_content));
        root.findViewById(R.id.start_homework_btn).performClick();
        // The start button launches the assessment at once, with no idle needed before reading the
        // intent.
        Intent started = shadowOf(course).getNextStartedActivity();
        assertEquals(MainAssessmentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(TestType.HOMEWORK, started.getSerializableExtra(MainAssessmentActivity.EXTRA_TYPE));
        // Starting the homework also finishes the course page.
        assertTrue(course.isFinishing());
    }

    @Test
    public void doneHomeworkOpensItsResult() throws Exception {
        // The assistant account is the one whose homework is already done.
        TestAccounts.logIn("assistant", "help");
        CourseProjectActivity course = open(2);
        View root = course.findViewById(android.R.id.content);
        RecyclerView tasks = waitForView(root, R.id.rv_tasks);
        waitFor(tasks, 4);
        tasks.getChildAt(3).performClick();
        for (int i = 0; i < 100 && (root.findViewById(R.id.homework_name_content) == null
                || text(root, R.id.homework_name_content).isEmpty()); i++) {
            idle(root);
        }
        root.findViewById(R.id.start_homework_btn).performClick();
        // Built directly rather than through a helper, from the intent the start button recorded.
        MainAssessmentActivity homework = Robolectric.buildActivity(MainAssessmentActivity.class,
                shadowOf(course).getNextStartedActivity()).setup().get();
        Intent result = null;
        // Polls until the homework screen starts another activity, which must be the report.
        for (int i = 0; i < 100 && result == null; i++) {
            idle(homework.findViewById(android.R.id.content));
            result = shadowOf(homework).getNextStartedActivity();
        }
        assertEquals(MainAssessmentReportActivity.class.getName(), result.getComponent().getClassName());
    }

    private static CourseProjectActivity open(int courseId) {
        return build(courseId).get();
    }

    /**
     * Course id from the caller, 0 as launch's last argument. The host activity only records the
     * started intent.
     */
    private static ActivityController<CourseProjectActivity> build(int courseId) {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        CourseProjectActivity.launch(top, courseId, 0);
        return Robolectric.buildActivity(CourseProjectActivity.class, shadowOf(top).getNextStartedActivity()).setup();
    }

    /**
     * Clicks the play menu and idles so the dialog's transaction commits. The lookup returns null
     * if no fragment carries the tag.
     */
    private static DialogFragment openMenu(CourseProjectActivity course, View root) throws InterruptedException {
        root.findViewById(R.id.tv_course_play_menu).performClick();
        idle(root);
        return (DialogFragment) course.getSupportFragmentManager().findFragmentByTag("PlayerFullScreenMenuDialogFragment");
    }

    /**
     * The note opens from the menu's note item, so each call also opens a menu dialog.
     */
    private static DialogFragment openNote(CourseProjectActivity course, View root) throws InterruptedException {
        openMenu(course, root).getView().findViewById(R.id.tv_note).performClick();
        idle(root);
        return (DialogFragment) course.getSupportFragmentManager().findFragmentByTag("VideoNoteFragment");
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T waitForView(View root, int id) throws InterruptedException {
        for (int i = 0; i < 100 && root.findViewById(id) == null; i++) {
            idle(root);
        }
        return (T) root.findViewById(id);
    }

}
