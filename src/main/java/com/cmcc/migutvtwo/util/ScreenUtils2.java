package com.cmcc.migutvtwo.util;

import android.content.Context;

import com.cmcc.migutvtwo.R;

public class ScreenUtils2 {

    /** The level badge: below 20 hearts, then clover to 29, stars to 39 and a crown from 40. */
    public static int getLevelIcon(int level) {
        if (level < 20) {
            return R.drawable.img_center_level_red_hearts;
        } else if (level < 30) {
            return R.drawable.img_center_level_clover;
        } else if (level < 40) {
            return R.drawable.img_center_level_stars;
        }
        return R.drawable.img_center_level_crown;
    }

    /** Counts from 10000 up as 万 with one decimal (12345 is "1.2万"), from 10^8 as 亿. */
    public static String formatCount(int count) {
        if (count >= 100000000) {
            return String.format("%.1f亿", count / 100000000.0);
        } else if (count >= 10000) {
            return String.format("%.1f万", count / 10000.0);
        }
        return String.valueOf(count);
    }

    /** Height of the 16:9 player across the screen's short side. */
    public static int getVideoHeight(Context context) {
        return ScreenUtil.getMinScreenSide(context) * 9 / 16;
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }
}
