package com.cmcc.migutvtwo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class StringUtils2 {

    /** "" for null, blank or the text "null" that some replies send; otherwise the text. */
    public static String blankIfInvalid(String text) {
        if (text == null || text.trim().length() == 0 || "null".equalsIgnoreCase(text.trim())) {
            return "";
        }
        return text;
    }

    /**
     * "yyyy-MM-dd" (or "yyyyMMdd", as the live-show lists keep it) as "MM-dd", the form a reservation row's
     * tap compares with the time now; text in another form is returned as it is.
     */
    public static String formatMonthDay(String date) {
        try {
            return new SimpleDateFormat("MM-dd").format(new SimpleDateFormat(date.contains("-") ? "yyyy-MM-dd" : "yyyyMMdd").parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
