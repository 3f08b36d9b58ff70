package com.weldemex.chinapm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program: launches KuozhiActivity under Robolectric against the stub server and
 * prints each screen it reaches with its visible texts and dialogs, following each screen to the
 * next. It pages through the splash, then taps the texts given in -Dtaps, one a step.
 * Run by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // A device has an Android id; the host gives none unless set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "host-device");
        Activity activity = Robolectric.buildActivity(KuozhiActivity.class).setup().get();
        for (int i = 0; i < 100 && ApiTokenUtils.getToken().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("school token: " + ApiTokenUtils.getToken());
        // The texts to tap, in order, given as -Dtaps="Agree,News" (see the README).
        Deque<String> taps = new ArrayDeque<>();
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.trim().isEmpty()) {
                taps.add(tap.trim());
            }
        }
        boolean newScreen = true;
        while (activity != null) {
            settle();
            System.out.println((newScreen ? "== " : "-- ") + activity.getClass().getName() + (activity.isFinishing() ? " (closed)" : ""));
            View content = activity.findViewById(android.R.id.content);
            print(content);
            List<View> roots = new ArrayList<>();
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof DialogFragment && fragment.getView() != null) {
                        System.out.println("  [dialog]");
                        print(fragment.getView());
                        roots.add(fragment.getView());
                    }
                }
            }
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            if (roots.isEmpty() && shown != null && shown.isShowing()) {
                System.out.println("  [dialog]");
                print(shown.getWindow().getDecorView());
                roots.add(shown.getWindow().getDecorView());
            }
            roots.add(content);
            ViewPager pager = find(content, ViewPager.class);
            boolean tapped = false;
            if (pager != null) {
                // Pages through to the last page and taps it.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < pager.getChildCount(); i++) {
                    if (pager.getChildAt(i).hasOnClickListeners()) {
                        pager.getChildAt(i).performClick();
                    }
                }
            } else if (!taps.isEmpty() && !activity.isFinishing()) {
                String text = taps.poll();
                for (View root : roots) {
                    View view = findText(root, text);
                    if (view != null && !tapped) {
                        System.out.println("  > tap \"" + text + "\"");
                        view.performClick();
                        tapped = true;
                    }
                }
                if (!tapped) {
                    System.out.println("  (no \"" + text + "\" to tap here)");
                }
            }
            Activity next = next(activity);
            newScreen = next != null;
            activity = next != null ? next : tapped ? activity : null;
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        String name = intent.getComponent().getClassName();
        try {
            return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            System.out.println("== " + name + " (not in the build yet)");
            return null;
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", "\n  "));
        }
        if (view instanceof ViewPager) {
            System.out.println("  [" + ((ViewPager) view).getAdapter().getCount() + " pages]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
