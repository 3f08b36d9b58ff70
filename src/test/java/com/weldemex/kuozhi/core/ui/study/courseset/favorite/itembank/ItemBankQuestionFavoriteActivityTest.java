/*
 * Robolectric tests of the favourite-question screen. Each opens a card for an item id by
 * launching the activity from a plain host activity, then polls the main looper until the card's
 * views exist. The first test reads the stem, the right answer and the user's answer, and saves a
 * note through the note dialog. It then waits for the dialog to close and opens the same item
 * afresh, so the note must load again. The second test checks the right-answer text of true-false,
 * fill-in, multiple-choice and essay items, and the essay's analysis placeholder.
 */
package com.weldemex.kuozhi.core.ui.study.courseset.favorite.itembank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.weldemex.chinapm.R;
import com.weldemex.chinapm.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A favourite question from the stub server in its card, with the right answer and the user's, and
 * a note written on it through the card's note dialog that shows again when the question reopens.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemBankQuestionFavoriteActivityTest {

    @Test
    public void showsQuestionInCardAndSavesNote() throws Exception {
        TestAccounts.logIn("student", "secret");
        View card = openCard("1");
        // The card numbers the stem itself, so item 1's text comes back with the prefix 1、 in
        // front of it.
        assertEquals("1、Which document formally authorizes a project?", text(card, R.id.question_stem));
        assertEquals("A", text(card, R.id.question_right_answer));
        // This account has not answered item 1, which the card shows as the text Not answered
        // rather than an empty field.
        assertEquals("Not answered", text(card, R.id.question_my_answer));

        DialogFragment dialog = openNoteDialog(card);
        EditText content = dialog.getView().findViewById(R.id.et_note_content);
        content.setText("Charter first");
        dialog.getView().findViewById(R.id.tv_submit).performClick();
        // The dialog closes only after work that does not finish within the click itself. Each of
        // up to 100 passes sleeps 50 ms so that work can finish, then runs the tasks posted to the
        // main looper, for about five seconds in all.
        for (int i = 0; i < 100 && dialog.getDialog() != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A null dialog means it was dismissed; if the wait runs out first, this fails.
        assertEquals(null, dialog.getDialog());

        // A new activity for the same item has none of the first screen's state, so the text here
        // must come back from the saved note.
        EditText reopened = openNoteDialog(openCard("1")).getView().findViewById(R.id.et_note_content);
        assertEquals("Charter first", reopened.getText().toString());
    }

    @Test
    public void eachAnswerModeShowsItsRightAnswer() throws Exception {
        TestAccounts.logIn("student", "secret");
        assertEquals("True", text(openCard("2"), R.id.question_right_answer));
        View fill = openCard("3");
        assertEquals("1、The triple constraint is scope, time and （1）.", text(fill, R.id.question_stem));
        assertEquals("cost", text(fill, R.id.question_right_answer));
        // A multiple-choice item with two right options shows them joined by a comma.
        assertEquals("A,C", text(openCard("4"), R.id.question_right_answer));
        View essay = openCard("5");
        assertEquals("Avoid, transfer, mitigate or accept.", text(essay, R.id.question_right_answer));
        // The essay has no analysis.
        assertEquals("暂无解析", text(essay, R.id.question_analysis));
    }

    /**
     * The activity is started the way the app starts it, through launch; the intent Robolectric
     * recorded then builds it, and setup runs it up to resumed.
     */
    private static View openCard(String itemId) throws InterruptedException {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        ItemBankQuestionFavoriteActivity.launch(top, itemId);
        ItemBankQuestionFavoriteActivity activity = Robolectric.buildActivity(ItemBankQuestionFavoriteActivity.class,
                shadowOf(top).getNextStartedActivity()).setup().get();
        View root = activity.getBinding().getRoot();
        // The card's views exist only after data arrives and the root is laid out. Each pass waits
        // 50 ms, runs the main looper's tasks, then measures and lays out the root by hand at 480
        // by 3000 pixels, for up to 100 passes.
        for (int i = 0; i < 100 && root.findViewById(R.id.question_right_answer) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 3000);
        }
        assertNotNull(root.findViewById(R.id.question_right_answer));
        return root;
    }

    /**
     * Idling the main looper lets the dialog fragment's transaction run, so the tag lookup finds
     * it; the lookup gives null if the tap opened no dialog under that tag.
     */
    private static DialogFragment openNoteDialog(View card) {
        card.findViewById(R.id.question_note).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The card's views were inflated with the activity as their context, so this cast reaches
        // its fragment manager.
        ItemBankQuestionFavoriteActivity activity = (ItemBankQuestionFavoriteActivity) card.getContext();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NoteDialogFragment");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
