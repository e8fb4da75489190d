package com.cmcc.util;

import android.content.Context;

/**
 * Looks the SDK's resources up by name in the host app's package, so the SDK code needs no R
 * class of its own. An unknown name gives 0.
 */
public final class ResourceUtil {

    private static int get(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getStringId(Context context, String name) {
        return get(context, name, "string");
    }

    public static int getColorId(Context context, String name) {
        return get(context, name, "color");
    }
}
