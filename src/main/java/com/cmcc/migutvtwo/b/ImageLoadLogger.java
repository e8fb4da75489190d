/*
 * Times each image request from submit to its outcome and sends one statistics record for that
 * outcome. onSubmit stores the start time. Then onFinalImageSet, reached through the Object
 * overload, or onFailure stores the end time and calls reportLoad. A final image reports result
 * "0" with its byte size, and a failure reports "1" with size "0". The start and end times are
 * instance fields, so a second submit before the first request ends overwrites the start and
 * shortens the reported time.
 */
package com.cmcc.migutvtwo.b;

import android.graphics.drawable.Animatable;

import com.c.a.model.ClientData;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.util.StatisticsUtil;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ImageLoadLogger extends BaseControllerListener {

    private String nodeId;
    private String url;

    private long startTime;
    private long endTime;

    public ImageLoadLogger(String nodeId, String url) {
        this.nodeId = nodeId;
        this.url = url;
    }

    /**
     * Builds a ClientData map with a local timestamp and a picID made by joining the application's
     * channelId, the request id and the current epoch milliseconds as text, then passes it to
     * StatisticsUtil. For example, channelId "c", id "7" and millis 1000 give "c71000".
     */
    private void reportLoad(String result, long loadTime, String size, String picId) {
        Calendar calendar = Calendar.getInstance();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(calendar.getTime());
        ClientData param = new ClientData();
        param.put("result", result);
        param.put("loadTime", loadTime + "");
        param.put("size", size + "");
        param.put("nodeID", nodeId);
        param.put("url", url);
        param.put("timestamp", time);
        param.put("picID", MiGuApplication.getInstance2().channelId + picId + calendar.getTimeInMillis());
        param.put("type", "19");
        param.put("account", MiGuApplication.currentUserId);

        StatisticsUtil.sendStatisticsData(param);
    }

    @Override
    public void onRelease(String id) {
        super.onRelease(id);
    }

    /**
     * Passes intermediate images to the superclass's intermediate handler; nothing is timed or
     * reported for them.
     */
    public void onImageSet(String id, ImageInfo imageInfo) {
        super.onIntermediateImageSet(id, imageInfo);
    }

    public void onFinalImageSet(
            String id,
            ImageInfo imageInfo,
            Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        endTime = Calendar.getInstance().getTimeInMillis();
        // Only a CloseableImage imageInfo is reported. Any other type finishes without a record.
        if (imageInfo instanceof CloseableImage) {
            int size = ((CloseableImage) imageInfo).getSizeInBytes();
            reportLoad("0", endTime - startTime, size + "", id);
        }
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        super.onSubmit(id, callerContext);
        startTime = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * The cast throws ClassCastException when the pipeline passes an object that is not an
     * ImageInfo.
     */
    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        onFinalImageSet(id, (ImageInfo) imageInfo, animatable);
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        super.onIntermediateImageFailed(id, throwable);

    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
        onImageSet(id, (ImageInfo) imageInfo);
    }

    /**
     * The elapsed time runs from the most recent onSubmit on this instance, and a size of "0"
     * marks no image bytes.
     */
    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        endTime = Calendar.getInstance().getTimeInMillis();
        reportLoad("1", endTime - startTime, "0", id);
    }

}
