/*
 * A text view subclass with only the two-argument constructor, so it can be inflated from layout
 * XML but not built from a context alone.
 */
package com.weldemex.assessment.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tappable icon drawn as text.
 */
public class IconView extends AppCompatTextView {

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
