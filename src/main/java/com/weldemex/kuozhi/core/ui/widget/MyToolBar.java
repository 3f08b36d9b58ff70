package com.weldemex.kuozhi.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * A bar over a panel with its title; a tap on it goes back.
 */
public class MyToolBar extends Toolbar {

    public MyToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
