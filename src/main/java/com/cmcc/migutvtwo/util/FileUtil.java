package com.cmcc.migutvtwo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * A copy of bitmap scaled down until it fits in maxKb as a JPEG (share thumbnails are limited
     * to 32 KB). Null for a null bitmap.
     */
    public static Bitmap processBitmap(Bitmap bitmap, double maxKb) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        double kb = jpegSize(result) / 1024.0;
        while (kb > maxKb && result.getWidth() > 1 && result.getHeight() > 1) {
            double scale = Math.sqrt(maxKb / kb);
            Bitmap smaller = Bitmap.createScaledBitmap(result, Math.max(1, (int) (result.getWidth() * scale)),
                    Math.max(1, (int) (result.getHeight() * scale)), true);
            result.recycle();
            result = smaller;
            kb = jpegSize(result) / 1024.0;
        }
        return result;
    }

    private static int jpegSize(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.size();
    }

    /** Writes bitmap to file as a JPEG, creating the folder. Failures are logged. */
    public static void saveBitmapToFile(File file, Bitmap bitmap) {
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            LogUtil.logError("saveBitmapToFile " + file + ": " + e);
        }
    }

    /**
     * Turns a camera photo upright: a JPEG whose EXIF says it is rotated is rewritten rotated, so
     * the crop screen shows it the right way up. Other files are left as they are.
     */
    public static void processFile(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            Bitmap bitmap = degrees == 0 ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                saveBitmapToFile(file, upright);
            }
        } catch (IOException e) {
            LogUtil.logError("processFile " + file + ": " + e);
        }
    }
}
