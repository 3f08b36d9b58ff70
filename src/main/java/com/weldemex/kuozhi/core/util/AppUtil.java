package com.weldemex.kuozhi.core.util;

public class AppUtil {

    /**
     * Parses an int, giving 0 for text that is no number.
     */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
