package com.cmcc.util;

import java.text.DecimalFormat;

public final class AmountFormatter {

    /** A coin amount with thousands separators, e.g. 12,500. */
    public static String format(long amount) {
        return new DecimalFormat("#,##0").format(amount);
    }
}
