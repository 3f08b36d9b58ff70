package com.weldemex.kuozhi.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;

public class AppUtil {

    /**
     * Parses an int, giving 0 for text that is no number.
     */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * A course's about text (HTML) as the plain text shown to the user; "" for none.
     */
    public static String coverCourseAbout(String about) {
        return about == null ? "" : Html.fromHtml(about).toString().trim();
    }

    /**
     * Whether the device is connected to a network.
     */
    public static boolean isNetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
