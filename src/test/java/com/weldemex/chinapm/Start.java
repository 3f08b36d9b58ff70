package com.weldemex.chinapm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.ui.app.start.SplashActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the program: launches KuozhiActivity under Robolectric against the stub server and
 * prints each screen it reaches with its visible texts, fields, list rows, dialogs and toasts, following
 * each screen to the next. It pages through the splash, then takes the steps given in -Dtaps, one
 * a step: a text to tap, or Hint=value to fill the field with that hint. A screen that closes
 * goes back to the one below it, resumed. -Dopen names a screen to start once the home page
 * shows (or at the step "open" of -Dtaps), with -Dextras=key=value,... (whole numbers go as ints, an enum's constant as its class
 * name, a dot and its name). Run by the README's start command;
 * not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // A device has an Android id; the host gives none unless set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "host-device");
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        screens.push(Robolectric.buildActivity(KuozhiActivity.class).setup());
        for (int i = 0; i < 100 && ApiTokenUtils.getToken().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("school token: " + ApiTokenUtils.getToken());
        Deque<String> taps = list(System.getProperty("taps", ""));
        String open = System.getProperty("open", "");
        boolean newScreen = true;
        int toasts = 0;
        while (!screens.isEmpty()) {
            Activity activity = screens.peek().get();
            View content = activity.findViewById(android.R.id.content);
            settle(content);
            System.out.println((newScreen ? "== " : "-- ") + activity.getClass().getName() + (activity.isFinishing() ? " (closed)" : ""));
            print(content);
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
            }
            List<View> roots = new ArrayList<>();
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof DialogFragment && fragment.getView() != null) {
                        roots.add(fragment.getView());
                    }
                }
            }
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            if (roots.isEmpty() && shown != null && shown.isShowing()) {
                roots.add(shown.getWindow().getDecorView());
            }
            for (View root : roots) {
                settle(root);
                System.out.println("  [dialog]");
                print(root);
            }
            roots.add(content);
            ViewPager pager = find(content, ViewPager.class);
            boolean acted = false;
            if (activity instanceof SplashActivity && pager != null) {
                // Pages through to the last page and taps it.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < pager.getChildCount(); i++) {
                    if (pager.getChildAt(i).hasOnClickListeners()) {
                        pager.getChildAt(i).performClick();
                    }
                }
            } else if (!open.isEmpty() && (activity instanceof CustomDefaultPageActivity && !taps.contains("open")
                    || "open".equals(taps.peek()) && !activity.isFinishing() && taps.remove("open"))) {
                Intent intent = new Intent(activity, Class.forName(open));
                for (String extra : list(System.getProperty("extras", ""))) {
                    String[] pair = extra.split("=", 2);
                    if (pair[1].matches("-?\\d+")) {
                        intent.putExtra(pair[0], Integer.parseInt(pair[1]));
                    } else if (constant(pair[1]) != null) {
                        intent.putExtra(pair[0], constant(pair[1]));
                    } else {
                        intent.putExtra(pair[0], pair[1]);
                    }
                }
                System.out.println("  > open " + open);
                activity.startActivity(intent);
                open = "";
            } else if (!taps.isEmpty() && !activity.isFinishing()) {
                // A step not found here waits for the screen that comes next, if one does.
                acted = step(roots, taps.peek());
                if (acted) {
                    taps.poll();
                }
            }
            Intent intent = shadowOf(activity).getNextStartedActivity();
            ActivityController<? extends Activity> next = intent == null ? null : build(intent);
            if (next != null) {
                if (activity.isFinishing()) {
                    screens.pop().pause().stop().destroy();
                } else {
                    screens.peek().pause().stop();
                }
                screens.push(next);
            } else if (activity.isFinishing()) {
                screens.pop().pause().stop().destroy();
                while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
                    screens.pop().destroy();
                }
                if (!screens.isEmpty()) {
                    screens.peek().restart().resume();
                }
            } else if (!acted) {
                break;
            }
            newScreen = next != null || activity.isFinishing();
        }
    }

    /**
     * The enum constant a value such as com.example.Type.name names, or null.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Enum<?> constant(String value) {
        try {
            Class<?> type = Class.forName(value.substring(0, Math.max(0, value.lastIndexOf('.'))));
            return type.isEnum() ? Enum.valueOf((Class) type, value.substring(value.lastIndexOf('.') + 1)) : null;
        } catch (ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Deque<String> list(String given) {
        Deque<String> items = new ArrayDeque<>();
        for (String item : given.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    /**
     * Taps the text given, or fills the field whose hint (or text) stands before the "=".
     */
    private static boolean step(List<View> roots, String step) {
        String[] fill = step.split("=", 2);
        for (View root : roots) {
            View view = findText(root, fill[0]);
            if (view != null && fill.length == 2 && view instanceof EditText) {
                System.out.println("  > " + fill[0] + ": " + fill[1]);
                ((EditText) view).setText(fill[1]);
                return true;
            } else if (view != null && fill.length == 1) {
                System.out.println("  > tap \"" + step + "\"");
                View clickable = view;
                while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View) {
                    clickable = (View) clickable.getParent();
                }
                (clickable.hasOnClickListeners() ? clickable : view).performClick();
                return true;
            }
        }
        System.out.println("  (no \"" + step + "\" here)");
        return false;
    }

    private static ActivityController<? extends Activity> build(Intent intent) {
        String name = intent.getComponent().getClassName();
        try {
            return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            System.out.println("== " + name + " (not in the build yet)");
            return null;
        }
    }

    /**
     * Runs what waits on the main thread, laying out the window (the host draws nothing, so lists
     * make their rows only when laid out).
     */
    private static void settle(View view) throws InterruptedException {
        View window = view.getRootView();
        for (int i = 0; i < 10; i++) {
            // Time goes on as on a device, so what waits a moment (a pager built after a delay) runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 480, 3000);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether the view shows: visible, and on a pager's current page.
     */
    private static boolean shows(View view) {
        if (view.getParent() instanceof ViewPager) {
            ViewPager pager = (ViewPager) view.getParent();
            return view.getVisibility() == View.VISIBLE && view.getLeft() - pager.getPaddingLeft() == pager.getCurrentItem() * pager.getWidth();
        }
        return view.getVisibility() == View.VISIBLE;
    }

    private static View findText(View view, String text) {
        if (!shows(view)) {
            return null;
        }
        if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || view instanceof EditText && text.contentEquals(String.valueOf(((EditText) view).getHint())))) {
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

    private static void print(View view) {
        if (!shows(view)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", "\n  "));
        } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
            System.out.println("  [" + ((EditText) view).getHint() + "]");
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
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
