/*
 * Reads the screen's width and height in pixels from the display metrics of the given context's
 * resources.
 */
package com.weldemex.assessment.utils;

import android.content.Context;

public class DeviceUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
