/*
 * A set of unrelated static helpers covering screen and view sizes, soft keyboard control, network
 * and device queries, time and countdown formatting, and reading stored user values from
 * PreferenceStore. The methods share no state and can be called in any order. Most string getters
 * turn a null or empty stored value into "", so callers receive "" rather than null.
 */
package com.cmcc.migutvtwo.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.cmcc.migutvtwo.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Formatter;
import java.util.Locale;

public class ScreenUtil {

    private static final String TAG = ScreenUtil.class.getSimpleName();

    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Uses the deprecated Display.getHeight of the default display, in pixels.
        return wm.getDefaultDisplay().getHeight();
    }

    /** The player's height: 16:9 of the screen's shorter side. */
    public static int getPlayerHeight(Context context) {
        // For a shorter side of 1080, this gives 1080 / 1.777... = 607.5, truncated to 607.
        return (int) (Math.min(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels) / (16f / 9));
    }

    /**
     * Returns the first non-loopback address in interface enumeration order whose text has no ':',
     * which skips IPv6 addresses. Returns "" when none is found or the enumeration throws.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ipAddress = inetAddress.getHostAddress();
                        boolean isIPv4 = ipAddress.indexOf(':') < 0;
                        if (isIPv4)
                            return ipAddress;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Drops the milliseconds. For example, 3725000 ms is 3725 s, giving h=1, m=2, s=5 and
     * "1:02:05", while 65000 ms has h=0 and gives "01:05" with no hour field.
     */
    public static String formatDuration(final long timeMs) {
        long duration = timeMs / 1000;
        long h, m, s;
        h = duration / 3600;
        m = (duration - h * 3600) / 60;
        s = duration - h * 3600 - m * 60;
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        return h > 0 ? mFormatter.format("%d:%02d:%02d", h, m, s).toString() : mFormatter.format("%02d:%02d", m, s).toString();
    }

    /**
     * serverTime is an absolute epoch-millisecond target. Returns "" for 0 or when less than 1 ms
     * remains. Zero parts are left out, and leftover milliseconds are dropped, so anything under
     * one second also yields "".
     */
    public static String getCountdownText(Context context, long serverTime) {
        String text = "";
        if (serverTime == 0) {
            return text;
        }
        long time = serverTime - System.currentTimeMillis();
        if (time < 1) {
            return text;
        }
        Integer second = 1000;
        Integer minute = 60 * second;
        Integer hour = 60 * minute;
        Integer day = 24 * hour;
        // Example: 90061000 ms remaining gives 1 day, then 3661000 ms gives 1 hour, 61000 ms gives
        // 1 minute, and 1000 ms gives 1 second.
        Long day_m = time / day;
        Long hour_m = (time - (day_m * day)) / hour;
        Long minute_m = (time - (day_m * day) - (hour_m * hour)) / minute;
        Long second_m = (time - (day_m * day) - (hour_m * hour) - (minute_m * minute)) / second;
        Long second_l = time - (day_m * day) - (hour_m * hour) - (minute_m * minute) - (second_m * second);

        StringBuffer buffer = new StringBuffer("");
        if (day_m > 0) {
            buffer.append(day_m + context.getString(R.string.date_day));
        }
        if (hour_m > 0) {
            buffer.append(hour_m + context.getString(R.string.date_hour));
        }
        if (minute_m > 0) {
            buffer.append(minute_m + context.getString(R.string.date_minute));
        }
        if (second_m > 0) {
            buffer.append(second_m + context.getString(R.string.date_second));
        }
        String timeText = buffer.toString();
        return timeText;
    }

    /**
     * relativeTime is epoch milliseconds. The absolute difference treats future and past times
     * alike. Under a minute the result is a fixed string with no number, while the minute, hour
     * and day branches prefix the count (150000 ms gives 2 plus the minute string). Anything past
     * the day branch's upper bound is formatted with dateFormat, defaulting to "MM-dd HH:mm" in
     * the default locale.
     */
    public static String formatRelativeTime(Context context, long relativeTime, String dateFormat) {

        String dateStr = "";
        if (relativeTime == 0) {
            return dateStr;
        }
        if (dateFormat == null) {
            dateFormat = "MM-dd HH:mm";
        }
        long elapsed = Math.abs(System.currentTimeMillis() - relativeTime);
        if (elapsed < 1000 * 60) {
            int second = (int) (elapsed / 1000);
            dateStr = context.getString(R.string.time_second);
        } else if (elapsed >= 1000 * 60 && elapsed < 1000 * 60 * 60) {
            int minute = (int) (elapsed / (1000 * 60));
            dateStr = minute + context.getString(R.string.time_minute);
        } else if (elapsed >= 1000 * 60 * 60 && elapsed < 1000 * 60 * 60 * 24) {
            int hour = (int) (elapsed / (1000 * 60 * 60));
            dateStr = hour + context.getString(R.string.time_hour);
        } else if (elapsed >= 1000 * 60 * 60 * 24 && elapsed < 1702967296L) {
            int days = (int) (elapsed / (1000 * 60 * 60 * 24));
            dateStr = days + context.getString(R.string.time_day);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            Date resultDate = new Date(relativeTime);
            dateStr = sdf.format(resultDate);
        }

        return dateStr;
    }

    public static void hideSoftInput(Context ctx, int state) {
        if (ctx == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // ctx must be an Activity, because the cast throws otherwise. Nothing is hidden when no
        // view has focus.
        View currentFocus = ((Activity) ctx).getCurrentFocus();
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                    state);
        }
    }

    /**
     * Unlike the hide helpers, this does not look up focus; it asks to show the keyboard for the
     * given view with the given flags.
     */
    public static void showSoftInput2(Context ctx, View view, int state) {
        if (ctx == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, state);
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Uses the deprecated Display.getWidth of the default display, in pixels.
        return wm.getDefaultDisplay().getWidth();
    }

    public static void hideSoftInputFocused(Context ctx) {
        if (ctx == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = ((Activity) ctx).getCurrentFocus();
        if (currentFocus != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open explicitly.
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static int getMinScreenSide(Context context) {
        return Math.min(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
    }

    public static int getMaxScreenSide(Context context) {
        return Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        // Only the active network counts, so this returns false when there is no active network,
        // even if WiFi is on.
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public static String getDeviceId2(Context context) {
        String deviceid = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // If this call throws, for example for a missing permission, "" is returned. Otherwise
            // whatever getDeviceId returns is passed through, including null.
            deviceid = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceid;
    }

    public static boolean hasRotationSensor(Context context) {
        // Checks only for a default rotation-vector sensor, not for other orientation sensors.
        boolean hasSensor = true;
        SensorManager sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);

        Sensor rotationSensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotationSensor == null) {
            LogUtil.logDebug("Rotation Vector Sensor not found");
            hasSensor = false;
        }
        return hasSensor;
    }

    public static String getLoginPhoneNumber(Context context) {
        String prefKey = AppUtil.loginPhoneNumberKey;
        // Each getter builds a new PreferenceStore on the context. This one and getClientId do not
        // guard against a null context.
        PreferenceStore store = new PreferenceStore(context);
        String result = store.getString(prefKey);
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    public static String getPhoneNumber(Context context) {

        if (context == null) {
            // Returns "" for a null context before any store is created. The key here is a
            // literal, whereas the others come from AppUtil.
            return "";
        }
        String prefKey = "key_phone_number";
        PreferenceStore store = new PreferenceStore(context);
        String phoneNumber = store.getString(prefKey);
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        return phoneNumber;
    }

    public static String getUserId(Context context) {
        if (context == null) {
            return "";
        }
        String userId = new PreferenceStore(context)
                .getString(AppUtil.userIdKey);
        if (TextUtils.isEmpty(userId)) {
            return "";
        } else {
            return userId;
        }
    }

    public static String getClientId(Context context) {
        String prefKey = AppUtil.clientIdKey;
        PreferenceStore store = new PreferenceStore(context);
        String result = store.getString(prefKey);
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    public static String getUserToken(Context context) {
        String prefKey = AppUtil.userTokenKey;
        PreferenceStore store = new PreferenceStore(context);
        String result = store.getString(prefKey);
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    /** Landscape shows the activity full screen, portrait with the status bar. */
    public static void applyOrientation(Activity activity) {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** The countdown text (days, hours, minutes, seconds) for millis still to go. */
    public static String formatCountdown(Context context, long millis) {
        // Adds the remaining milliseconds to the current time so that getCountdownText, which
        // subtracts the current time again, gets the absolute target it expects.
        return getCountdownText(context, System.currentTimeMillis() + millis);
    }

    /** The view's height, measured first when it has not been laid out yet. */
    public static int getViewHeight(View view) {
        // A height of 0 is taken as not yet laid out. The view is then measured with no
        // constraint, and its preferred height is returned.
        if (view.getHeight() == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            return view.getMeasuredHeight();
        }
        return view.getHeight();
    }

    /** The view's width, measured first when it has not been laid out yet. */
    public static int getViewWidth(View view) {
        // A width of 0 triggers the same unconstrained measure, so a laid-out view of zero width
        // also gets its preferred width.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            return view.getMeasuredWidth();
        }
        return view.getWidth();
    }

}
