/*
 * Robolectric tests of a course's note list. Each test opens the screen for a course built with
 * only an id and a title, through launch and the intent it starts. The first waits for a page of
 * ten notes and then for the second page. It opens the first note in the detail panel, deletes it
 * through the confirmation dialog, and expects one row fewer and the panel hidden. The second
 * opens a course without notes and finds the empty layout as the list's only row.
 */
package com.weldemex.kuozhi.core.ui.user.note;

import static com.weldemex.chinapm.TestLists.layout;
import static com.weldemex.chinapm.TestLists.text;
import static com.weldemex.chinapm.TestLists.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.chinapm.R;
import com.weldemex.chinapm.TestAccounts;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.databinding.ActivityUserNoteListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A course's notes from the stub server: pages of ten, a tapped note in the detail panel, and
 * deleting it; a course without notes shows the empty layout.
 */
@RunWith(RobolectricTestRunner.class)
public class UserNoteListActivityTest {

    @Test
    public void listsPagesOpensAndDeletesNote() throws Exception {
        TestAccounts.logIn("student", "secret");
        ActivityUserNoteListBinding binding = open(1, "Project Management Basics").getBinding();
        RecyclerView list = binding.rvNoteList;
        // Ten rows means the first page has arrived.
        waitFor(list, 10);
        // Showing the last note of the first page loads the second.
        waitFor(list, 12);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Note 12: a project is temporary and unique.", text(first, R.id.tv_note_content));

        // Tapping a row fills and shows the detail panel in this same screen rather than opening
        // another.
        first.performClick();
        assertEquals(View.VISIBLE, binding.includeNoteInfo.rlRoot.getVisibility());
        // The panel's title is the note's title text followed by the fixed text 笔记详情.
        assertEquals("Project life cycle笔记详情", binding.includeNoteInfo.tvNoteTitle.getText().toString());
        binding.includeNoteInfo.ivDelete.performClick();
        // Idling lets the confirmation dialog show before its positive button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The count stays at 12 until the delete returns and the row is removed; the loop runs up
        // to 100 passes of 50 ms.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 12; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(View.GONE, binding.includeNoteInfo.rlRoot.getVisibility());
    }

    @Test
    public void courseWithoutNotesShowsEmptyLayout() throws Exception {
        TestAccounts.logIn("student", "secret");
        RecyclerView list = open(2, "Risk Management").getBinding().rvNoteList;
        // An adapter with an empty view set reports one row when it has no data, so a count above
        // zero means either notes or the empty layout have arrived.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Lays out the list so its first row exists as a child.
        layout(list);
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_empty_text).isShown());
    }

    private static UserNoteListActivity open(int courseId, String title) {
        // Only the id and title are set; the other fields keep their defaults.
        CourseProject course = new CourseProject();
        course.id = courseId;
        course.courseSetTitle = title;
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        // launch is given no activity; the intent it starts is read back through the host
        // activity's shadow.
        UserNoteListActivity.launch(course);
        return Robolectric.buildActivity(UserNoteListActivity.class, shadowOf(top).getNextStartedActivity()).setup().get();
    }
}
