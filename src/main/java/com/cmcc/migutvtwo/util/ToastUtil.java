package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts shown for a given time: up to 2 s is a short toast, longer a long one.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        show(context, text, 2000L);
    }

    public static void show(Context context, String text, long duration) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context.getApplicationContext(), text,
                    duration > 2000L ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String text, long duration) {
        show(context, text, duration);
    }
}
