package com.weldemex.itemcard.utils.html;

import android.content.Context;
import android.widget.TextView;

import com.weldemex.kuozhi.core.ui.widget.ESImageGetter1;

/**
 * The images of a question's HTML, loaded into its text view as ESImageGetter1 does.
 */
public class OptionImageGetterHandler extends ESImageGetter1 {

    public OptionImageGetterHandler(Context context, TextView textView) {
        super(context, textView);
    }
}
