/*
 * Stand-in for the noober BackgroundLibrary's BLRelativeLayout (not served), whose backgrounds come from
 * XML attributes: a plain RelativeLayout that takes the background the layout gives.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BLRelativeLayout extends RelativeLayout {

    public BLRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
