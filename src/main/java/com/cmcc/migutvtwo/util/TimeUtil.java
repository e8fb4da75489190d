/*
 * Stamps the current moment as text in the device's default time zone.
 */
package com.cmcc.migutvtwo.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
