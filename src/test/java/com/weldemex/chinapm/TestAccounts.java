/*
 * Logs a test account in through the app's own user service and stores the returned token on the
 * application object, so that later requests in the same test run as that user.
 */
package com.weldemex.chinapm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weldemex.kuozhi.core.bean.user.UserResult;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

/**
 * Logs in to the stub server the way the login screen does, for tests of screens behind a login.
 */
public class TestAccounts {

    /**
     * Polls up to 100 times, sleeping 50 ms and then running the main looper's queued work each
     * time, so the login result can be delivered. If no result arrives within about five seconds,
     * the assert fails the test.
     */
    public static void logIn(String account, String password) throws InterruptedException {
        UserServiceImpl userService = new UserServiceImpl();
        // This is a one-element array because the anonymous subscriber can write only to an
        // effectively final local.
        boolean[] loggedIn = {false};
        userService.login(account, password).subscribe(new SimpleSubscriber<UserResult>() {
            @Override
            public void onNext(UserResult userResult) {
                // The token is saved before the flag is set, so once the loop sees the flag, the
                // token is already stored.
                userService.saveToken(WeldemexApp.app, userResult);
                loggedIn[0] = true;
            }
        });
        for (int i = 0; i < 100 && !loggedIn[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loggedIn[0]);
    }
}
