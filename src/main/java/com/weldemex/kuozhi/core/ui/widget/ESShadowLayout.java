/*
 * A FrameLayout that raises itself by 4 dp of elevation when it is created.
 */
package com.weldemex.kuozhi.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A panel raised over the page.
 */
public class ESShadowLayout extends FrameLayout {

    public ESShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to pixels: at density 2.0 the elevation is 8 px.
        setElevation(4 * context.getResources().getDisplayMetrics().density);
    }
}
