package com.weldemex.itemcard.utils;

import android.text.TextUtils;

import java.util.List;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * The entries joined by commas: ["A", "C"] gives "A,C".
     */
    public static String listToStr(List<String> list) {
        return TextUtils.join(",", list);
    }
}
