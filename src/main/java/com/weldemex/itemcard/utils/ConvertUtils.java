package com.weldemex.itemcard.utils;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class ConvertUtils {

    /**
     * The text without the paragraph tags around it (&lt;p&gt; and &lt;/p&gt;); null stays null.
     */
    public static String removePTag(String text) {
        return text == null ? null : text.replaceAll("(?i)</?p\\s*>", "").trim();
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The prefix followed by the text in the given colour.
     */
    public static SpannableStringBuilder getColorTextAfter(String prefix, String text, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
