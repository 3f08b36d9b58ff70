/*
 * Runs the runnable on the view's next animation frame through View.postOnAnimation, which needs
 * API 16.
 */
package com.weldemex.itemcard.view.photo;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

}
