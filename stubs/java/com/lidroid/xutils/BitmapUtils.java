// Stand-in for xUtils 2's BitmapUtils: loads an image through OkHttp 2.7.5 on a background
// thread, keeps it in a memory cache (and, when enabled, a disk cache under the app's cache dir),
// and hands it to the callback on the main thread.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {
    /**
     * Android's LruCache counts entries unless sizeOf is overridden, so this keeps at most 32
     * bitmaps whatever their size. xUtils sizes its memory cache in bytes.
     */
    private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(32);
    private static final OkHttpClient client = new OkHttpClient();
    private final File diskDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean diskCacheEnabled;

    public BitmapUtils(Context context) {
        diskDir = new File(context.getCacheDir(), "xBitmapCache");
    }

    public void configDiskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
    }

    public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
        Bitmap cached = memoryCache.get(uri);
        if (cached != null) {
            callBack.onLoadCompleted(container, uri, cached, new BitmapDisplayConfig(), BitmapLoadFrom.MEMORY_CACHE);
            return;
        }
        final boolean useDisk = diskCacheEnabled;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                BitmapLoadFrom from = BitmapLoadFrom.URI;
                try {
                    File file = new File(diskDir, Integer.toHexString(uri.hashCode()));
                    if (useDisk && file.exists()) {
                        bitmap = BitmapFactory.decodeFile(file.getPath());
                        from = BitmapLoadFrom.DISK_CACHE;
                    }
                    if (bitmap == null) {
                        Response response = client.newCall(new Request.Builder().url(uri).build()).execute();
                        byte[] bytes = response.body().bytes();
                        if (response.isSuccessful()) {
                            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            from = BitmapLoadFrom.URI;
                        }
                        if (bitmap != null && useDisk) {
                            diskDir.mkdirs();
                            FileOutputStream out = new FileOutputStream(file);
                            out.write(bytes);
                            out.close();
                        }
                    }
                } catch (Exception e) {
                    // a failed fetch leaves bitmap null: reported below as a failed load
                }
                final Bitmap result = bitmap;
                final BitmapLoadFrom source = from;
                if (result != null) {
                    memoryCache.put(uri, result);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callBack.onLoadCompleted(container, uri, result, new BitmapDisplayConfig(), source);
                        } else {
                            callBack.onLoadFailed(container, uri, null);
                        }
                    }
                });
            }
        }).start();
    }
}
