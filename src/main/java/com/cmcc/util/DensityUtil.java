/*
 * Converts dp to pixels, rounding half up: 10 dp at density 1.5 gives 15.
 */
package com.cmcc.util;

import android.content.Context;

public final class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
