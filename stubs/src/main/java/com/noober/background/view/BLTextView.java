/*
 * Stand-in for the noober BackgroundLibrary's BLTextView (not served), whose backgrounds come from
 * XML attributes: a plain TextView that takes the background the layout or code gives.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BLTextView extends AppCompatTextView {

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
