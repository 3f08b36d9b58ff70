/*
 * Stand-in for the noober BackgroundLibrary's BLEditText (not served), whose backgrounds come from
 * XML attributes: a plain EditText that takes the background the layout gives.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class BLEditText extends AppCompatEditText {

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
