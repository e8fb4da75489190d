package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * Image files of the avatar and cover uploads and of shares, kept in the app's external pictures
 * folder. Uploads are scaled to at most 640 px and saved as JPEG.
 */
public class ImageUtils {

    private static final int MAX_SIDE = 640;

    /** Path of the file a new photo is taken into; "" without external storage. */
    public static String getAvatarPath(Context context) {
        String path = createImagePath(context, "avatar");
        return path == null ? "" : path;
    }

    public static void deleteAvatar(Context context) {
        String path = getAvatarPath(context);
        if (path.length() > 0) {
            new File(path).delete();
        }
    }

    /** Path of name.jpg in the pictures folder; null without external storage. */
    public static String createImagePath(Context context, String name) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            return null;
        }
        dir.mkdirs();
        return new File(dir, name + ".jpg").getAbsolutePath();
    }

    /** Compresses the picture at uri for upload and returns the new file's path. */
    public static String getCompressedImagePath(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        return saveScaled(context, bitmap);
    }

    /** Compresses the picture file at path for upload and returns the new file's path. */
    public static String saveCompressedImage(Context context, String path) throws IOException {
        return saveScaled(context, BitmapFactory.decodeFile(path));
    }

    /** Saves bitmap as an avatar upload of its own and returns its path. */
    public static String saveBitmap(Context context, Bitmap bitmap) throws IOException {
        return saveScaled(context, bitmap);
    }

    private static String saveScaled(Context context, Bitmap bitmap) throws IOException {
        // A file of its own for each picture: the image cache keeps a picture by its address.
        String path = createImagePath(context, "avatar_upload_" + UUID.randomUUID());
        if (bitmap == null || path == null) {
            throw new IOException("no picture or no storage");
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        FileOutputStream out = new FileOutputStream(path);
        try {
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
        }
        return path;
    }
}
