package com.weldemex.chinapm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program: launches KuozhiActivity under Robolectric against the stub server and
 * prints each screen it reaches with its visible texts, following each screen to the next.
 * Run by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(KuozhiActivity.class).setup().get();
        for (int i = 0; i < 100 && ApiTokenUtils.getToken().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("school token: " + ApiTokenUtils.getToken());
        while (activity != null) {
            System.out.println("== " + activity.getClass().getName());
            View content = activity.findViewById(android.R.id.content);
            print(content);
            ViewPager pager = find(content, ViewPager.class);
            if (pager != null) {
                // Pages through to the last page and taps it.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < pager.getChildCount(); i++) {
                    if (pager.getChildAt(i).hasOnClickListeners()) {
                        pager.getChildAt(i).performClick();
                    }
                }
            }
            activity = next(activity);
        }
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
            System.out.println("  " + ((TextView) view).getText());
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
