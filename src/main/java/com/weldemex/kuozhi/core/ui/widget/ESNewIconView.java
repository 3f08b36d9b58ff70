/*
 * Behaves exactly as AppCompatTextView, with only the (Context, AttributeSet) constructor used
 * when it is inflated from XML.
 */
package com.weldemex.kuozhi.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tappable icon drawn as text.
 */
public class ESNewIconView extends AppCompatTextView {

    public ESNewIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
