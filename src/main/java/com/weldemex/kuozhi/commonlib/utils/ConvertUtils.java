package com.weldemex.kuozhi.commonlib.utils;

import android.content.res.Resources;

public class ConvertUtils {

    /**
     * Density-independent pixels in pixels of this screen, rounded.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
