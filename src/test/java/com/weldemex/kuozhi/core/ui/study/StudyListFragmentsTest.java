/*
 * Hosts each list fragment in a bare FragmentActivity through show. Then row polls until the
 * fragment's own adapter is attached and holds the expected count, laying the list out so that
 * view holders exist. Rows are checked by their text and by the activity a click starts. Which
 * account logs in decides what the lists hold: the student sees joined items, the teacher an empty
 * course list, and no login the logged-out state.
 */
package com.weldemex.kuozhi.core.ui.study;

import static com.weldemex.chinapm.TestLists.layout;
import static com.weldemex.chinapm.TestLists.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.chinapm.R;
import com.weldemex.chinapm.TestAccounts;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.core.ui.user.note.UserNoteListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The study tab's list pages against the stub server: what the user has joined of each kind, the
 * courses page by page, the courses with notes opening their notes, and the empty and logged-out
 * states.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyListFragmentsTest {

    @Test
    public void eachTabListsWhatTheUserJoined() throws Exception {
        TestAccounts.logIn("student", "secret");
        // The all tab holds 17 items, and position 13 is a classroom row.
        View classroom = row(show(StudyAllListFragment.newInstance(0)), 17, 13);
        assertEquals("PMP Exam Class", text(classroom, R.id.tv_title));
        assertEquals("classroom", text(classroom, R.id.tv_item_type));
        // Each kind tab holds two items, and the row checked is position 1.
        assertEquals("Weekend Class", text(row(show(StudyClassroomListFragment.newInstance(2)), 2, 1), R.id.tv_title));
        assertEquals("Scrum in practice", text(row(show(StudyLiveListFragment.newInstance(3)), 2, 1), R.id.tv_third_title));
        assertEquals("共40题", text(row(show(StudyItemBankExercisesListFragment.newInstance(5)), 2, 1), R.id.tv_third_title));
    }

    @Test
    public void coursesLoadPageByPage() throws Exception {
        TestAccounts.logIn("student", "secret");
        // The course tab's first page holds 10 items.
        BaseStudyTypeListFragment<?> courses = show(StudyCourseListFragment.newInstance(1));
        View first = row(courses, 10, 0);
        assertEquals("Project Management Basics", text(first, R.id.tv_title));
        assertEquals("共4课时", text(first, R.id.tv_third_title));
        // Showing the last course of the first page loads the rest.
        row(courses, 13, 12);
    }

    @Test
    public void courseOpensItsCoursePageAndClassroomNothing() throws Exception {
        TestAccounts.logIn("student", "secret");
        BaseStudyTypeListFragment<?> all = show(StudyAllListFragment.newInstance(0));
        // Position 1 of the all tab is the course with id 2.
        row(all, 17, 1).performClick();
        Intent intent = shadowOf(all.requireActivity()).getNextStartedActivity();
        assertEquals(CourseProjectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("course_id", 0));
        row(all, 17, 13).performClick();
        // A classroom row starts nothing, so no intent is recorded.
        assertNull(shadowOf(all.requireActivity()).getNextStartedActivity());

        BaseStudyTypeListFragment<?> courses = show(StudyCourseListFragment.newInstance(1));
        row(courses, 10, 0).performClick();
        // Position 0 of the course tab is the course with id 1.
        assertEquals(1, shadowOf(courses.requireActivity()).getNextStartedActivity().getIntExtra("course_id", 0));
    }

    @Test
    public void noteCourseOpensItsNotes() throws Exception {
        TestAccounts.logIn("student", "secret");
        // The cast is needed because show returns the base fragment type.
        MyNoteFragment notes = (MyNoteFragment) show(MyNoteFragment.newInstance(6));
        row(notes, 1, 0).performClick();
        Intent intent = shadowOf(notes.requireActivity()).getNextStartedActivity();
        assertEquals(UserNoteListActivity.class.getName(), intent.getComponent().getClassName());
        // The COURSE extra holds the whole CourseProject as a serializable object.
        assertEquals(1, ((CourseProject) intent.getSerializableExtra(UserNoteListActivity.COURSE)).id);
    }

    @Test
    public void emptyAndLoggedOutListsShowTheirState() throws Exception {
        // No login has happened in this test, so the logged-out state is already showing once show
        // returns, without polling.
        BaseStudyTypeListFragment<?> loggedOut = show(StudyCourseListFragment.newInstance(1));
        assertEquals(View.VISIBLE, loggedOut.getBinding().statusView.getVisibility());
        assertEquals(loggedOut.getString(R.string.status_no_login), loggedOut.getBinding().statusView.getText().toString());

        // The teacher account has no joined courses. The empty state arrives with the server's
        // reply, hence the polling.
        TestAccounts.logIn("teacher", "teach");
        BaseStudyTypeListFragment<?> empty = show(StudyCourseListFragment.newInstance(1));
        for (int i = 0; i < 100 && empty.getBinding().statusView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, empty.getBinding().statusView.getVisibility());
        assertEquals(empty.getString(R.string.status_empty_course), empty.getBinding().statusView.getText().toString());
    }

    private static BaseStudyTypeListFragment<?> show(BaseStudyTypeListFragment<?> fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once. The idle then runs whatever it posted to the
        // main looper.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Waits for count items in the page's own list (the placeholder rows gone), and gives the row
     * at position.
     */
    private static View row(BaseStudyTypeListFragment<?> fragment, int count, int position) throws InterruptedException {
        RecyclerView list = fragment.getBinding().recyclerView;
        // Keeps polling while another adapter is attached or the count is short. Each round sleeps
        // 50 ms, idles the main looper and lays out the list, and stops after 100 rounds.
        for (int i = 0; i < 100 && (list.getAdapter() != fragment.mAdapter || list.getAdapter().getItemCount() < count); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            layout(list);
        }
        // Fails if another adapter is still attached. The exact count check also fails if more
        // than count items have loaded.
        assertSame(fragment.mAdapter, list.getAdapter());
        assertEquals(count, list.getAdapter().getItemCount());
        layout(list);
        // The 480 by 3000 layout is what lets findViewHolderForAdapterPosition return a holder. It
        // returns null for a position that has not been laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
