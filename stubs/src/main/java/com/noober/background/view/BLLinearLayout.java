/*
 * Stand-in for the noober BackgroundLibrary's BLLinearLayout (not served), whose backgrounds come from
 * XML attributes: a plain LinearLayout that takes the background the layout gives.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BLLinearLayout extends LinearLayout {

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
