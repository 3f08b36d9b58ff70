/*
 * One test follows the start. It builds KuozhiActivity, polls until ApiTokenUtils holds a token,
 * then fetches the same school-token endpoint itself and expects the reply to contain that token
 * in quotes. The launcher must then have finished after starting CustomSplashActivity. The splash
 * is built from that intent, its three-page pager is moved to the last page, and clicking the
 * child with a click listener must start CustomDefaultPageActivity.
 */
package com.weldemex.chinapm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * The start: the launcher fetches and saves the school's token from the stub server and opens the
 * splash, whose last page opens the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class KuozhiActivityTest {

    @Test
    public void startSavesSchoolTokenAndShowsSplashPages() throws Exception {
        ActivityController<KuozhiActivity> start = Robolectric.buildActivity(KuozhiActivity.class).setup();
        // Polls while the token is still empty, up to 100 rounds of 50 ms.
        for (int i = 0; i < 100 && ApiTokenUtils.getToken().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The host comes from the school_host string resource, and the test passes only if the
        // server gives back the token that was saved.
        try (InputStream in = new URL(getString(R.string.school_host) + "/mapi_v2/School/getSchoolApiToken").openStream()) {
            assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("\"" + ApiTokenUtils.getToken() + "\""));
        }
        assertTrue(start.get().isFinishing());

        Intent splashIntent = shadowOf(start.get()).getNextStartedActivity();
        assertEquals(CustomSplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        CustomSplashActivity splash = Robolectric.buildActivity(CustomSplashActivity.class, splashIntent).setup().get();
        ViewPager pager = (ViewPager) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to page index 2, the last of three, without scrolling. The idle then lets the
        // pager make that page.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        View lastPage = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Keeps the last child that has a click listener. If none has one, lastPage stays null
            // and the check below fails.
            if (pager.getChildAt(i).hasOnClickListeners()) {
                lastPage = pager.getChildAt(i);
            }
        }
        assertNotNull(((ImageView) lastPage).getDrawable());
        lastPage.performClick();
        assertEquals(CustomSplashActivity.class.getPackage().getName() + ".CustomDefaultPageActivity",
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads a string resource through the Robolectric application, since this helper has no
     * activity to ask.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
