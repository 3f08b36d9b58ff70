package com.weldemex.kuozhi.commonlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the school's API gives them (ISO 8601) and as the app shows them.
 */
public class TimeUtils {

    /**
     * How test records and favourites show their time.
     */
    public static final String TEST_RECORD_DATE_FORMAT = "yyyy-MM-dd HH:mm";

    public static long getMillisecond(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a time: " + time, e);
        }
    }

    public static String conver2Date(long millisecond) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millisecond));
    }

    /**
     * The API's time in the given pattern, e.g. "MM-dd".
     */
    public static String getStringTime(String time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(getMillisecond(time)));
    }

    public static String getLiveTime(long millisecond) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millisecond));
    }

    public static Date getUTCtoDate(String time) {
        return new Date(getMillisecond(time));
    }

    public static String getTime(String pattern, long millisecond) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millisecond));
    }
}
