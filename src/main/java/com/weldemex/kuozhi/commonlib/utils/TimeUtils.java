package com.weldemex.kuozhi.commonlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the school's API gives them (ISO 8601) and as the app shows them.
 */
public class TimeUtils {

    public static long getMillisecond(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(time).getTime();
    }

    public static String getLiveTime(long millisecond) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millisecond));
    }
}
