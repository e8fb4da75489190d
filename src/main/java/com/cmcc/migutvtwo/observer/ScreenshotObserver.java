/*
 * Watches the external images media store and, when the newest row of a changed image URI has a
 * path that looks like a screenshot and was added within ten seconds, passes that path to the
 * abstract onScreenshotTaken. Subclasses supply that callback; callers start watching with
 * registerObserver and stop with unregisterObserver. A null context leaves resolver null, so
 * registering, unregistering and onChange then do nothing.
 */
package com.cmcc.migutvtwo.observer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cmcc.migutvtwo.util.LogUtil;

public abstract class ScreenshotObserver extends ContentObserver {
  /**
   * Prefix used in onChange to ignore change URIs outside external images.
   */
  private final String EXTERNAL_IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();

  private final String[] PROJECTION = new String[] {
      MediaStore.Images.ImageColumns.DISPLAY_NAME,
      MediaStore.Images.ImageColumns.DATA,
      MediaStore.Images.ImageColumns.DATE_ADDED
  };

  private ContentResolver resolver;
  private Context context;

   public ScreenshotObserver(Context context, Handler handler) {
    super(handler);
      if(context!=null){
          this.context = context;
          this.resolver = this.context.getContentResolver();
      }
   }

    /**
     * 10秒范围内
     */
  private boolean isRecentTime(long currentTime, long addedTime){
      // Both values are in seconds, and the absolute difference accepts small clock skew either
      // way: current 1000 with added 995 gives 5, so true; added 1011 gives 11, so false.
      long diff = Math.abs(currentTime - addedTime);
      return  diff <= 10 ? true : false;
  }

    public abstract void onScreenshotTaken(String path);

  private boolean isScreenshot(String path){
      // Only the English word is compared case-insensitively, so "Screenshot_01.png" matches; the
      // two Chinese words are matched as written.
      boolean contains = path.toLowerCase().contains("screenshot") || path.contains("截屏") || path.contains("截图");
      return contains;
  }

    public void registerObserver(){
        if(resolver != null){
            // Passing true also delivers changes for descendant URIs, such as a single new image's
            // row URI.
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this);
        }
    }

    public void unregisterObserver(){
        if(resolver != null){
            resolver.unregisterContentObserver(this);
        }
    }

    @Override
    public void onChange(boolean selfChange, final Uri uri) {
        if(context != null && resolver != null && uri != null){
            if (uri.toString().startsWith(EXTERNAL_IMAGE_URI)) {
                Cursor cursor = null;
                try {
                    // Sorting by DATE_ADDED descending makes the first row the most recently added
                    // image for this URI.
                    cursor = resolver.query(uri, PROJECTION, null, null,
                            MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
                    if (cursor != null && cursor.moveToFirst()) {

                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                        long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                        // Divided by 1000 so it is in seconds, the same unit as DATE_ADDED.
                        long currentTime = System.currentTimeMillis()/1000;
                        LogUtil.logDebug("path: " + path + ", dateAdded: " + dateAdded + ", currentTime: " + currentTime);
                        if (!TextUtils.isEmpty(path) && isScreenshot(path) && isRecentTime(currentTime, dateAdded)) {
                            this.onScreenshotTaken(path);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logDebug("open cursor fail");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            // The superclass is notified only when context, resolver and uri are all non-null.
            super.onChange(selfChange, uri);
        }
    }


}
