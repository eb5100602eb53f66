/*
 * Every call builds a new SimpleDateFormat in Locale.CHINA, so no formatter is shared between
 * threads. format and getDataYMD both go through date2String.
 */
package com.talnevel.dgj.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers: a Date in a pattern, and date text from one pattern to another.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String format(Date date, String pattern) {
        return date2String(date, pattern);
    }

    /** yyyy-MM-dd */
    public static String getDataYMD(Date date) {
        return date2String(date, "yyyy-MM-dd");
    }

    /** Text that does not match fromPattern is returned as it is. */
    public static String formatDate(String text, String fromPattern, String toPattern) {
        try {
            // Only ParseException is caught. parse reads from the start of the text and may ignore
            // what follows a match, so text with extra trailing characters still converts.
            return date2String(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(text), toPattern);
        } catch (ParseException e) {
            return text;
        }
    }
}
