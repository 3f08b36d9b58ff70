package com.weldemex.kuozhi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A notice over a list that could not be loaded: showNoticeText shows it with the given text.
 */
public class ESNoticeView extends AppCompatTextView {

    public ESNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNoticeText(String text) {
        setText(text);
        setVisibility(VISIBLE);
    }
}
