/*
 * Robolectric tests of a course's error book. The first test submits wrong answers to two tests of
 * course 2 through the assessment service, so the book holds two questions. It pages between them,
 * narrows them to the homework through the filter dialog, redoes the remaining question as an
 * exercise and reads the report. The second opens course 1, which has no wrong questions, and
 * expects the empty state and a toast. Each screen is built from the intent captured off the
 * previous one and is kept so it can be torn down; every wait is a polling loop of up to 100
 * passes.
 */
package com.weldemex.kuozhi.core.ui.study.errorbook;

import static com.weldemex.chinapm.TestCards.choose;
import static com.weldemex.chinapm.TestCards.text;
import static com.weldemex.chinapm.TestCards.waitForStart;
import static com.weldemex.chinapm.TestCards.waitForWidget;
import static com.weldemex.chinapm.TestLists.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.chinapm.R;
import com.weldemex.chinapm.TestAccounts;
import com.weldemex.itemcard.components.response.widget.BaseWidget;
import com.weldemex.kuozhi.core.bean.study.errorbook.TargetType;
import com.weldemex.kuozhi.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.study.errorbook.detail.MainErrorBookDetailActivity;
import com.weldemex.kuozhi.core.ui.study.errorbook.exercises.ErrorBookExercisesActivity;
import com.weldemex.kuozhi.core.ui.study.errorbook.report.ErrorBookReportActivity;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A course's error book: the questions answered wrong in its tests, narrowed by the test they
 * were answered in, redone as an exercise whose report shows; a pool without wrong questions shows
 * the empty state, and redoing it the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class MainErrorBookDetailActivityTest {

    /**
     * Controllers of every activity opened through open, in the order opened. The plain host
     * activities that only launch are not kept here.
     */
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : mScreens) {
            // Each screen is taken through pause, stop and destroy in turn, so it ends its
            // lifecycle before the next test starts.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void listsWrongQuestionsFiltersRedoesAndReports() throws Exception {
        TestAccounts.logIn("assistant", "help");
        // Course 2's quiz (task 5) with the material's choice wrong, its homework (task 7) with the
        // multiple choice wrong; the rest left unanswered.
        submit(5, "[{section_id:'3',item_responses:[{item_id:'7',question_responses:[{question_id:'71',response:['B']}]}]}]");
        // The two answers come from different tasks of the same course, so the book holds two
        // questions before any filter is applied.
        submit(7, "[{section_id:'5',item_responses:[{item_id:'4',question_responses:[{question_id:'4',response:['B']}]}]}]");

        MainErrorBookDetailActivity book = openBook(2, "Risk Management");
        // android.R.id.content is the parent of the activity's own layout, so searches below it
        // cover the whole screen.
        View root = book.findViewById(android.R.id.content);
        idle(root);
        // Moves the main looper's clock on by 600 ms, so tasks posted with a delay run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        BaseWidget first = waitForWidget(root, "1、");
        assertEquals("1、What is fixed?", text(first, R.id.question_stem));
        // The counter reads current over total: question 1 of the two wrong ones.
        assertTrue(shows(root, "1/2"));
        // Each question's widget has its own next button; tapping it moves on to question 2.
        first.findViewById(R.id.rl_next_question).performClick();
        assertTrue(text(waitForWidget(root, "2、"), R.id.question_stem).contains("process groups"));

        book.findViewById(R.id.tvFilter).performClick();
        View filter = null;
        // The filter dialog appears only after some looper passes. Until its options exist,
        // optionTapped gives null and the loop idles again, giving up after 100 passes.
        for (int i = 0; i < 100 && filter == null; i++) {
            idle(root);
            filter = optionTapped(book, "Risk homework");
        }
        // Filtering reloads the list; once only the homework's question is left, the counter reads
        // 1/1. Each pass also moves the clock by 600 ms so delayed tasks run.
        for (int i = 0; i < 100 && !shows(root, "1/1"); i++) {
            idle(root);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        // The remaining question is the one that was second before the filter, now numbered 1.
        assertTrue(text(waitForWidget(root, "1、"), R.id.question_stem).contains("process groups"));

        // Redone right: the exercise holds the filtered question only.
        book.findViewById(R.id.tvExercise).performClick();
        ErrorBookExercisesActivity exercise = open(ErrorBookExercisesActivity.class, shadowOf(book).getNextStartedActivity());
        View exerciseRoot = exercise.findViewById(android.R.id.content);
        // The exercise first shows an AlertDialog. The loop waits until the latest dialog is one,
        // and the positive button below accepts it.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            idle(exerciseRoot);
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BaseWidget question = waitForWidget(exerciseRoot, "1、");
        // Picks the first and third options of the multiple choice, which the report below counts
        // as right.
        choose(question, 0);
        choose(question, 2);
        exercise.findViewById(R.id.rl_post_assessment).performClick();
        // Submitting starts the report screen; waitForStart gives back the intent it was started
        // with.
        Intent reportIntent = waitForStart(exercise);
        assertEquals(ErrorBookReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        ErrorBookReportActivity report = open(ErrorBookReportActivity.class, reportIntent);
        LinearLayout custom = report.findViewById(R.id.assessment_custom_layout);
        // The report fills this layout only after it loads, so the loop polls until the layout has
        // a first child.
        for (int i = 0; i < 100 && custom.getChildCount() == 0; i++) {
            idle(custom);
        }
        assertEquals("Right 1, wrong 0", ((TextView) custom.getChildAt(0)).getText().toString());
        // The score text ends with 分, the unit the report appends to the number.
        assertEquals("2.0分", text(report.findViewById(android.R.id.content), R.id.assessment_total_score));
    }

    @Test
    public void poolWithoutWrongQuestionsShowsEmptyStateAndRedoTheServersMessage() throws Exception {
        TestAccounts.logIn("teacher", "teach");
        MainErrorBookDetailActivity book = openBook(1, "Project Management Basics");
        View root = book.findViewById(android.R.id.content);
        // Nothing is submitted for course 1 here, so the test only waits for the empty state's
        // text.
        for (int i = 0; i < 100 && !shows(root, "Nothing here yet"); i++) {
            idle(root);
        }
        assertTrue(shows(root, "Nothing here yet"));

        book.findViewById(R.id.tvExercise).performClick();
        // Starting the exercise for an empty pool yields a toast carrying the server's message,
        // not questions.
        ErrorBookExercisesActivity exercise = open(ErrorBookExercisesActivity.class, shadowOf(book).getNextStartedActivity());
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            idle(exercise.findViewById(android.R.id.content));
        }
        assertEquals("No wrong questions to answer", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The course id is passed for both id arguments of launch, with the course as the target type.
     */
    private MainErrorBookDetailActivity openBook(int courseId, String title) {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        MainErrorBookDetailActivity.launch(top, courseId, courseId, title, TargetType.course);
        return open(MainErrorBookDetailActivity.class, shadowOf(top).getNextStartedActivity());
    }

    /**
     * Builds the activity from the intent, runs setup on it and records its controller for
     * destroyScreens.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        mScreens.add(screen);
        return screen.get();
    }

    /**
     * Taps the filter dialog's option with the title, once it shows; the option, or null.
     */
    private static View optionTapped(MainErrorBookDetailActivity book, String title) {
        // Looks through every fragment the activity holds and uses only dialog fragments whose
        // view exists, which means the dialog has been created.
        for (Fragment fragment : book.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                ViewGroup options = fragment.getView().findViewById(R.id.ll_filter_options);
                for (int i = 0; i < options.getChildCount(); i++) {
                    // contentEquals compares by characters, so the option matches even when its
                    // text is a styled CharSequence rather than a String.
                    if (title.contentEquals(((TextView) options.getChildAt(i)).getText())) {
                        options.getChildAt(i).performClick();
                        return options.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * A depth-first search of the view tree for a text view showing exactly this text. isShown
     * also requires the view and all its ancestors to be visible, so text in a hidden part of the
     * screen does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts the task's test and submits the responses given for its sections.
     */
    private static void submit(int taskId, String sectionResponses) throws InterruptedException {
        AssessmentServiceImpl service = new AssessmentServiceImpl();
        // Anonymous classes can capture only effectively final locals, so one-element arrays carry
        // the callbacks' results out of them.
        AssessmentDataBean[] started = {null};
        // Starting the test gives the answer record whose id and admission ticket the submission
        // needs.
        service.startAnswer(taskId, WeldemexApp.app.token).subscribe(new SimpleSubscriber<AssessmentDataBean>() {
            @Override
            public void onSuccess(AssessmentDataBean data) {
                started[0] = data;
            }
        });
        // Waits up to about five seconds for the start to succeed: each pass sleeps for the
        // request, then idles the main looper for the callback.
        for (int i = 0; i < 100 && started[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AnswerRecordBean record = started[0].getAnswerRecord();
        // Gson's lenient reading accepts the single quotes and unquoted names. For example, a
        // record with id 12 and ticket abc gives
        // {answer_record_id:'12',admission_ticket:'abc',section_responses:[...]}, with the
        // caller's array pasted in as it stands.
        AssessmentResponseBean response = new Gson().fromJson(String.format("{answer_record_id:'%d',admission_ticket:'%s',section_responses:%s}",
                record.getId(), record.getAdmissionTicket(), sectionResponses), AssessmentResponseBean.class);
        boolean[] submitted = {false};
        service.submitAnswer(response, WeldemexApp.app.token).subscribe(new SimpleSubscriber<AnswerRecordBean>() {
            @Override
            public void onSuccess(AnswerRecordBean done) {
                submitted[0] = true;
            }
        });
        for (int i = 0; i < 100 && !submitted[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the submission did not succeed within the wait.
        assertTrue(submitted[0]);
    }
}
