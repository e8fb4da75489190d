/*
 * Handles two Fresco jobs. The first turns an image already in the main disk cache into a
 * downscaled, processed file for sharing. The second binds image requests to SimpleDraweeView
 * instances. saveShareImage returns null for a null uri, "" when the image is not cached or cannot
 * be decoded or processed, and otherwise the path it wrote. Each loader builds an ImageRequest,
 * with resize options when both sizes are positive, and installs a controller built on the view's
 * old one with animations auto-playing.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.cmcc.migutvtwo.b.ImageLoadLogger;

import java.io.File;

public class ImageUtils2 {

    /**
     * Works only from the disk cache and never fetches from the network. The caller must tell a
     * null result (no uri) apart from "" (nothing written).
     */
    public static String saveShareImage(Context context, Uri uri) {
        String destinationTwo = null;
        if (uri != null) {
            com.facebook.imagepipeline.request.ImageRequest imageRequestUri = com.facebook.imagepipeline.request.ImageRequest.fromUri(uri);
            // The encoded cache key is what the main disk cache stores entries under, so the
            // lookup matches images the pipeline has already fetched.
            com.facebook.cache.common.CacheKey cacheKey = com.facebook.imagepipeline.cache.DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequestUri);
            // Only images already present in the disk cache can be shared
            if (com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getMainDiskStorageCache().hasKey(cacheKey)) {
                // The resource is cast to FileBinaryResource to reach the cached file on disk
                // directly.
                File cacheFile = ((com.facebook.binaryresource.FileBinaryResource) com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(cacheKey)).getFile();

                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without allocating pixels, so
                // the sample size can be chosen before the real decode.
                options.inJustDecodeBounds = true;
                if (cacheFile != null) {
                    BitmapFactory.decodeFile(cacheFile.getAbsolutePath(), options);
                    options.inSampleSize = 1;
                    // The sample size doubles while both halved sides stay at least 300. For
                    // 1920x1080, size 2 passes (960x540), but size 4 would give 480x270, so it
                    // stops at 2. Images already under 600 on a side are decoded at full size.
                    while (options.outWidth / (options.inSampleSize * 2) >= 300 && options.outHeight / (options.inSampleSize * 2) >= 300) {
                        options.inSampleSize *= 2;
                    }
                    options.inJustDecodeBounds = false;
                    Bitmap toBitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath(), options);
                    // The source is recycled once processing returns. If processing handed back
                    // that same bitmap, the isRecycled check below sends the method to the ""
                    // branch.
                    Bitmap processedBitmap = FileUtil.processBitmap(toBitmap, 32.0);
                    if (toBitmap != null) {
                        toBitmap.recycle();
                    }
                    // The path is created before the save is known to work. On failure it is
                    // replaced with "", so callers never receive a path for a file that was not
                    // written.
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


    /**
     * Loads a drawable resource by id. Passing the old controller lets Fresco reuse it instead of
     * building a new one for each bind.
     */
    public static void loadDraweeResource(com.facebook.drawee.view.SimpleDraweeView draeeView, int resId) {
        com.facebook.imagepipeline.request.ImageRequest imageRequest = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithResourceId(resId).build();
        draeeView.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setOldController(draeeView.getController())
                .setImageRequest(imageRequest).setAutoPlayAnimations(true)
                .build());
    }

    public static void loadDraweeImage(com.facebook.drawee.view.SimpleDraweeView draeeView, Uri uri) {
        if (uri != null) {
            // Zero sizes mean no resize options, so the image is decoded at its own size.
            loadDraweeImageResized(draeeView, uri, 0, 0);
        }
    }

    public static void loadDraweeImageResized(com.facebook.drawee.view.SimpleDraweeView draeeView, Uri uri, int width, int height) {
        if (uri != null) {
            com.facebook.imagepipeline.request.ImageRequest imageRequest;
            // Resizing applies only when both sizes are positive; a zero or negative value in
            // either falls back to a full-size request.
            if (width > 0 && height > 0) {
                com.facebook.imagepipeline.common.ResizeOptions size = new com.facebook.imagepipeline.common.ResizeOptions(width, height);
                imageRequest = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(size).build();
            } else {
                imageRequest = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri).build();
            }
            draeeView.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                    .setOldController(draeeView.getController())
                    .setImageRequest(imageRequest).setAutoPlayAnimations(true)
                    .build());
        }
    }

    /**
     * Same as loadDraweeImageResized, but with progressive rendering on and an ImageLoadLogger,
     * built from the tag and the URI's path, set as the controller listener.
     */
    public static void loadDraweeImageWithTag(com.facebook.drawee.view.SimpleDraweeView draeeView, Uri uri, int width, int height, String tag) {
        if (uri != null) {
            com.facebook.imagepipeline.request.ImageRequest imageRequest;
            if (width > 0 && height > 0) {
                com.facebook.imagepipeline.common.ResizeOptions size = new com.facebook.imagepipeline.common.ResizeOptions(width, height);
                imageRequest = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(size).setProgressiveRenderingEnabled(true).build();
            } else {
                imageRequest = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(true).build();
            }
            draeeView.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                    .setOldController(draeeView.getController())
                    .setImageRequest(imageRequest).setControllerListener(new ImageLoadLogger(tag, uri.getPath()))
                    .setAutoPlayAnimations(true)
                    .build());
        }
    }

}
