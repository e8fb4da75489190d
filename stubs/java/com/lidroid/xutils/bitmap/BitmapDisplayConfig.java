// Stand-in for xUtils 2's BitmapDisplayConfig (the callers only pass it on).
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
