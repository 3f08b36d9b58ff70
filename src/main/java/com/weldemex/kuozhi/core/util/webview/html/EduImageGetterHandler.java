package com.weldemex.kuozhi.core.util.webview.html;

import android.content.Context;
import android.widget.TextView;

import com.weldemex.kuozhi.core.ui.widget.ESImageGetter1;

/**
 * The images of a note's HTML, loaded into its text view as ESImageGetter1 does.
 */
public class EduImageGetterHandler extends ESImageGetter1 {

    public EduImageGetterHandler(Context context, TextView textView) {
        super(context, textView);
    }
}
