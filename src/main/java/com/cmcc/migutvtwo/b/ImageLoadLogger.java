package com.cmcc.migutvtwo.b;

import android.graphics.drawable.Animatable;

import com.c.a.model.i;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.util.StatisticsUtil;
import com.facebook.drawee.b.c_2;
import com.facebook.imagepipeline.h.d_2;
import com.facebook.imagepipeline.h.f_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Reports one load-time record per image request. Because startTime is a single field, each
 * request needs its own instance.
 */
public class ImageLoadLogger extends c_2 {

    private String nodeId;
    private String url;

    private long startTime;
    private long endTime;

    public ImageLoadLogger(String nodeId, String url) {
        this.nodeId = nodeId;
        this.url = url;
    }

    /**
     * result is "0" on success and "1" on failure. picID joins the channelId, the image id and the
     * current millis, so repeated loads of the same id still get distinct picIDs.
     */
    private void reportLoad(String result, long loadTime, String size, String picId) {
        Calendar calendar = Calendar.getInstance();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(calendar.getTime());
        i param = new i();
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
    public void a(String id) {
        super.a(id);
    }

    public void onImageSet(String id, f_2 imageInfo) {
        super.b(id, imageInfo);
    }

    public void onFinalImageSet(
            String id,
            f_2 imageInfo,
            Animatable animatable) {
        super.a(id, imageInfo, animatable);
        endTime = Calendar.getInstance().getTimeInMillis();
        // Only a d_2 imageInfo is reported. Any other type finishes without a record.
        if (imageInfo instanceof d_2) {
            int size = ((d_2) imageInfo).b();
            reportLoad("0", endTime - startTime, size + "", id);
        }
    }

    @Override
    public void a(String id, Object callerContext) {
        super.a(id, callerContext);
        // Start of timing. If no submit arrives first, startTime stays 0 and loadTime comes out as
        // epoch millis.
        startTime = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void a(String id, Object imageInfo, Animatable animatable) {
        onFinalImageSet(id, (f_2) imageInfo, animatable);
    }

    @Override
    public void a(String id, Throwable throwable) {
        super.a(id, throwable);

    }

    @Override
    public void b(String id, Object imageInfo) {
        onImageSet(id, (f_2) imageInfo);
    }

    @Override
    public void b(String id, Throwable throwable) {
        super.b(id, throwable);
        endTime = Calendar.getInstance().getTimeInMillis();
        // Failures report size "0".
        reportLoad("1", endTime - startTime, "0", id);
    }

}
