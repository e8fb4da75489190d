package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.cmcc.migutvtwo.b.ImageLoadLogger;

import java.io.File;

public class ImageUtils2 {

    public static String saveShareImage(Context context, Uri uri) {
        String destinationTwo = null;
        if (uri != null) {
            com.facebook.imagepipeline.l.b_2 imageRequestUri = com.facebook.imagepipeline.l.b_2.a(uri);
            com.facebook.b.a.d_2 cacheKey = com.facebook.imagepipeline.c.j.a().c(imageRequestUri, null);
            // Only images already present in the disk cache can be shared
            if (com.facebook.imagepipeline.e.j.a().g().d(cacheKey)) {
                File cacheFile = ((com.facebook.a.b_2) com.facebook.imagepipeline.e.j.a().h().a(cacheKey)).c();

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.outWidth = 300;
                options.outHeight = 300;
                if (cacheFile != null) {
                    Bitmap toBitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath(), options);
                    Bitmap processedBitmap = FileUtil.processBitmap(toBitmap, 32.0);
                    toBitmap.recycle();
                    destinationTwo = ImageUtils.createImagePath(context, "shareimage");
                    if (processedBitmap != null && !processedBitmap.isRecycled()) {
                        FileUtil.saveBitmapToFile(new File(destinationTwo), processedBitmap);
                        processedBitmap.recycle();
                    } else {
                        destinationTwo = "";
                    }
                } else {
                    destinationTwo = "";
                }
            } else {
                destinationTwo = "";
            }
        }
        return destinationTwo;
    }


    public static void loadDraweeResource(com.facebook.drawee.view.c_2 draeeView, int resId) {
        com.facebook.imagepipeline.l.b_2 imageRequest = com.facebook.imagepipeline.l.c_2.a(resId).l();
        draeeView.setController(com.facebook.drawee.backends.pipeline.a_2.a()
                .a(draeeView.getController())
                .b(imageRequest).a(true)
                .j());
    }

    public static void loadDraweeImage(com.facebook.drawee.view.c_2 draeeView, Uri uri) {
        if (uri != null) {
            loadDraweeImageResized(draeeView, uri, 0, 0);
        }
    }

    public static void loadDraweeImageResized(com.facebook.drawee.view.c_2 draeeView, Uri uri, int width, int height) {
        if (uri != null) {
            com.facebook.imagepipeline.l.b_2 imageRequest;
            if (width > 0 && height > 0) {
                com.facebook.imagepipeline.d.d_2 size = new com.facebook.imagepipeline.d.d_2(width, height);
                imageRequest = com.facebook.imagepipeline.l.c_2.a(uri).a(size).l();
            } else {
                imageRequest = com.facebook.imagepipeline.l.c_2.a(uri).l();
            }
            draeeView.setController(com.facebook.drawee.backends.pipeline.a_2.a()
                    .a(draeeView.getController())
                    .b(imageRequest).a(true)
                    .j());
        }
    }

    public static void loadDraweeImageWithTag(com.facebook.drawee.view.c_2 draeeView, Uri uri, int width, int height, String tag) {
        if (uri != null) {
            com.facebook.imagepipeline.l.b_2 imageRequest;
            if (width > 0 && height > 0) {
                com.facebook.imagepipeline.d.d_2 size = new com.facebook.imagepipeline.d.d_2(width, height);
                imageRequest = com.facebook.imagepipeline.l.c_2.a(uri).a(size).a(true).l();
            } else {
                imageRequest = com.facebook.imagepipeline.l.c_2.a(uri).a(true).l();
            }
            draeeView.setController(com.facebook.drawee.backends.pipeline.a_2.a()
                    .a(draeeView.getController())
                    .b(imageRequest).a(new ImageLoadLogger(tag, uri.getPath()))
                    .a(true)
                    .j());
        }
    }

}
