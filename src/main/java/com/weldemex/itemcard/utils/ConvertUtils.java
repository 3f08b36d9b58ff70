package com.weldemex.itemcard.utils;

public class ConvertUtils {

    /**
     * The text without the paragraph tags around it (&lt;p&gt; and &lt;/p&gt;); null stays null.
     */
    public static String removePTag(String text) {
        return text == null ? null : text.replaceAll("(?i)</?p\\s*>", "").trim();
    }
}
