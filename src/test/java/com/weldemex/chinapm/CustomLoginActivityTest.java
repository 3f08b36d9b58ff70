/*
 * The login helper fills both fields, clicks the button, and polls until the activity finishes or
 * a toast shows. The tests then check the stored user and token through UserHelper and
 * WeldemexApp.app. They also check the home page's tabs, the settings screen reached from the menu
 * and its logout, and the URL the privacy page loads.
 */
package com.weldemex.chinapm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Login against the stub server's accounts, the settings with logout, and the privacy policy.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomLoginActivityTest {

    /**
     * Returns without asserting anything. A finish, a toast, or 100 rounds of 50 ms (about five
     * seconds) with neither all end the wait.
     */
    private static CustomLoginActivity login(String account, String password) throws Exception {
        CustomLoginActivity activity = Robolectric.buildActivity(CustomLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // A refused login never finishes, so the toast is the other way out. For an empty field
        // the toast is already shown, and the loop ends before its first sleep.
        for (int i = 0; i < 100 && !activity.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void loginKeepsTokenAndUserAndHomePageShowsLoggedIn() throws Exception {
        // "student" with "secret" is taken as an account that the stub server accepts.
        CustomLoginActivity activity = login("student", "secret");
        assertTrue(activity.isFinishing());
        assertTrue(UserHelper.isLogin());
        assertEquals(1, UserHelper.getUserId());
        // The stored token is expected to be 32 characters long.
        assertEquals(32, WeldemexApp.app.token.length());
        // CustomLoginActivity is expected to hide the third-party login entry.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_third_party_login).getVisibility());

        CustomDefaultPageActivity page = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
        // Once someone is logged in, the home page is expected to hide the news and mine tabs.
        assertEquals(View.GONE, page.findViewById(R.id.tab_news).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tab_mine).getVisibility());
    }

    @Test
    public void wrongPasswordShowsServerErrorAndEmptyFieldIsRefused() throws Exception {
        CustomLoginActivity activity = login("student", "wrong");
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(UserHelper.isLogin());

        // Without this reset, the next login call would stop waiting on the earlier toast and read
        // its text.
        ShadowToast.reset();
        // A filled account with an empty password is expected to be refused with the local
        // message, not the server's.
        activity = login("student", "");
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void settingsFromHomePageLogsOut() throws Exception {
        login("student", "secret");
        CustomDefaultPageActivity page = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
        // Only the intent started from the menu item is checked here; a fresh settings activity is
        // built for the logout.
        shadowOf(page).clickMenuItem(R.id.menu_settings);
        assertEquals(CustomSettingActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        CustomSettingActivity settings = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
        // The custom settings are expected to hide the scan entry.
        assertEquals(View.GONE, settings.findViewById(R.id.tv_scan).getVisibility());
        settings.findViewById(R.id.btn_logout).performClick();
        // The settings screen finishes only after the logout call completes, so the test polls for
        // up to about five seconds.
        for (int i = 0; i < 100 && !settings.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(settings.isFinishing());
        assertFalse(UserHelper.isLogin());
        // After logout the app's token is expected to be the empty string, not null.
        assertEquals("", WeldemexApp.app.token);
    }

    @Test
    public void privacyPolicyFromSettingsLoadsSchoolPage() {
        CustomSettingActivity settings = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals(CustomPrivacyActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // The activity is built with no extras, so the URL checked here is not one passed through
        // an intent.
        CustomPrivacyActivity privacy = Robolectric.buildActivity(CustomPrivacyActivity.class).setup().get();
        WebView webView = (WebView) ((android.view.ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost:8765/mapi_v2/School/getPrivacyPolicy", shadowOf(webView).getLastLoadedUrl());
    }
}
