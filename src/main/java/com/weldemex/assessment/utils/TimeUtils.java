package com.weldemex.assessment.utils;

public class TimeUtils {

    /**
     * A time left as hours, minutes and seconds: 3723000 ms gives "01:02:03".
     */
    public static String getLeftTime2(long millisecond) {
        long seconds = millisecond / 1000L;
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
