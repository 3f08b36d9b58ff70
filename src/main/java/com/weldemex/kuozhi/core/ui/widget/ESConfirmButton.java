/*
 * Adds no behaviour to AppCompatTextView; its one constructor is the (Context, AttributeSet) form
 * that layout inflation calls.
 */
package com.weldemex.kuozhi.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The button that confirms a form.
 */
public class ESConfirmButton extends AppCompatTextView {

    public ESConfirmButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
