/*
 * Robolectric tests run against a stub server at a fixed local address. The first test starts
 * KuozhiActivity and expects MMKV's "install_registered" flag to be set, with the server's
 * installed list then holding this run's Android id. The second publishes a version to the server
 * with a POST and then opens the home page. It expects no dialog for the build's own version, but
 * an upgrade dialog for a newer one, whose positive button starts a view intent for the published
 * download URL. Both tests poll the main looper because the replies come asynchronously.
 */
package com.weldemex.chinapm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.tencent.mmkv.MMKV;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The first start registers the install with the stub server; the home page offers the upgrade
 * only when the server holds a newer version.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * Every request here, and the download URL that gets published, uses this address, so the stub
     * server must listen on it during the run.
     */
    private static final String HOST = "http://localhost:8765";

    @Test
    public void firstStartRegistersInstall() throws Exception {
        // Each test sets its own Android id, and the installed list is later expected to show it
        // as "uuid".
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-17");
        Robolectric.buildActivity(KuozhiActivity.class).setup();
        // Waits up to 100 rounds of 50 ms, about five seconds, for the flag, running queued
        // main-thread work in each round.
        for (int i = 0; i < 100 && !MMKV.defaultMMKV().decodeBool("install_registered", false); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(MMKV.defaultMMKV().decodeBool("install_registered", false));
        try (InputStream in = new URL(HOST + "/mobstat/installed").openStream()) {
            assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("\"uuid\": \"device-17\""));
        }
    }

    @Test
    public void homePageOffersUpgradeOnlyForNewerVersion() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-18");
        // Stores the policy as agreed before the home page is built.
        new SchoolServiceImpl().setAgreeShowPolicyValue(true);
        try {
            // Publishing the build's own version name leaves the server with nothing newer, so no
            // dialog may appear within the wait.
            publish(BuildConfig.VERSION_NAME);
            Robolectric.buildActivity(CustomDefaultPageActivity.class).setup();
            assertNull(waitForDialog());

            // The home page must treat this version as newer than the build's, or waitForDialog
            // returns null and the cast check fails.
            publish("4.7.0");
            CustomDefaultPageActivity page = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
            AlertDialog dialog = (AlertDialog) waitForDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent download = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(HOST + "/download/4.7.0.apk", download.getDataString());
        } finally {
            // Restores the build's own version even when an assertion fails, so the newer version
            // does not stay published.
            publish(BuildConfig.VERSION_NAME);
        }
    }

    private static android.app.Dialog waitForDialog() throws InterruptedException {
        // Waits at most 20 rounds of 50 ms, about one second, and returns null when no dialog
        // appeared, which is the case the first check wants.
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    private static void publish(String version) throws Exception {
        // The path joins BuildConfig.UPDATE_CODE with "-android". The form body's url is
        // "/download/" plus the version plus ".apk", the same URL the intent is later expected to
        // carry.
        HttpURLConnection connection = (HttpURLConnection) new URL(HOST + "/version/" + BuildConfig.UPDATE_CODE + "-android").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("version=" + version + "&url=" + HOST + "/download/" + version + ".apk&updateInfo=Faster").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the reply, and anything but 200 fails
        // the test at once.
        assertEquals(200, connection.getResponseCode());
    }
}
