/*
 * A text view whose selected state flips with each toggleSelected call.
 */
package com.weldemex.kuozhi.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A button that is on or off (selected).
 */
public class ESSelectButton extends AppCompatTextView {

    public ESSelectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Flipping the selected state lets state-list drawables and colours change the button's look.
     */
    public void toggleSelected() {
        setSelected(!isSelected());
    }
}
