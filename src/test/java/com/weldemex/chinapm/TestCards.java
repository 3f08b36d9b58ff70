/*
 * Finds question cards by walking the view tree, answers them by clicking an option, and waits for
 * the next activity a screen starts. Both waiting methods alternate checking with TestLists.idle,
 * which runs the main looper and lays out the window so that new cards and starts can appear.
 */
package com.weldemex.chinapm;

import static com.weldemex.chinapm.TestLists.idle;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldemex.itemcard.components.response.view.ChoiceRadioGroup;
import com.weldemex.itemcard.components.response.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Question cards in tests: finding a card's question, choosing its options, and the screen a
 * screen starts.
 */
public class TestCards {

    /**
     * Clicks the first child of the chosen entry in the card's points group, not the entry itself.
     */
    public static void choose(BaseWidget widget, int option) {
        ChoiceRadioGroup group = widget.findViewById(R.id.response_points_group);
        ((ViewGroup) group.getChoiceAt(option)).getChildAt(0).performClick();
    }

    /**
     * Runs up to 100 rounds of search then idle, and returns the first card in depth-first order
     * whose stem starts with the prefix. If no card matches, it fails with an AssertionError.
     */
    public static BaseWidget waitForWidget(View root, String stemPrefix) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (BaseWidget widget : widgets(root, new ArrayList<>())) {
                if (text(widget, R.id.question_stem).startsWith(stemPrefix)) {
                    return widget;
                }
            }
            idle(root);
        }
        throw new AssertionError("No question " + stemPrefix);
    }

    /**
     * Does not descend into a BaseWidget, so a card nested inside another card is never collected.
     */
    public static List<BaseWidget> widgets(View view, List<BaseWidget> found) {
        if (view instanceof BaseWidget) {
            found.add((BaseWidget) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                widgets(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    public static Intent waitForStart(Activity activity) throws InterruptedException {
        Intent intent = null;
        // Intents without a component, which are implicit starts, are skipped and polling goes on.
        // Only non-null is asserted, so an implicit intent found in the last round is still
        // returned.
        for (int i = 0; i < 100 && (intent == null || intent.getComponent() == null); i++) {
            idle(activity.findViewById(android.R.id.content));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(intent);
        return intent;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
