/*
 * Starts PlayDetailActivity in two ways. openPlayDetail packs stream URLs and times into a
 * ProgramInfo passed as the "content" extra, while launch copies a channel-list row's fields into
 * separate extras. openChannel forwards to launch unchanged, and no state is kept between calls.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cmcc.migutvtwo.bean.LiveNodeDetail_New;
import com.cmcc.migutvtwo.ui.PlayDetailActivity;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;

public class PlayDetailLauncher {

    /**
     * Launches only when context is non-null and dashUrl is non-empty; an empty dashUrl shows a
     * toast instead. Every other null or empty argument is set as "", so none of these ProgramInfo
     * fields is given null.
     */
    public static void openPlayDetail(Context context, String dashUrl, String mp4Url,
                                      String startTime, String endTime, String previewUrl,
                                      String cornerText, String playbackUrl, String definition, String resolution) {

        if (context != null) {
            ProgramInfo program = new ProgramInfo();

            if (!TextUtils.isEmpty(dashUrl)) {
                program.setDashUrl(dashUrl);

                if (!TextUtils.isEmpty(mp4Url)) {
                    program.setMp4Url(mp4Url);
                } else {
                    program.setMp4Url("");
                }

                if (!TextUtils.isEmpty(startTime)) {
                    program.setStartTime(startTime);
                } else {
                    program.setStartTime("");
                }

                if (!TextUtils.isEmpty(endTime)) {
                    program.setEndTime(endTime);
                } else {
                    program.setEndTime("");
                }

                if (!TextUtils.isEmpty(previewUrl)) {
                    program.setPreviewUrl(previewUrl);
                } else {
                    program.setPreviewUrl("");
                }

                if (!TextUtils.isEmpty(cornerText)) {
                    program.setCornerText(cornerText);
                } else {
                    program.setCornerText("");
                }

                if (!TextUtils.isEmpty(playbackUrl)) {
                    program.setPlaybackUrl(playbackUrl);
                } else {
                    program.setPlaybackUrl("");
                }

                if (!TextUtils.isEmpty(definition)) {
                    program.setDefinition(definition);
                } else {
                    program.setDefinition("");
                }

                if (!TextUtils.isEmpty(resolution)) {
                    program.setResolution(resolution);
                } else {
                    program.setResolution("");
                }

                Intent intent = new Intent();
                // ProgramInfo must stay Parcelable or Serializable for this putExtra overload to
                // compile.
                intent.putExtra("content", program);
                // Always a new task, so callers may pass an application or service context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PlayDetailActivity.class);
                context.startActivity(intent);
            } else {
                NetworkUtils.showToast(context, "数据异常，请稍后尝试^_^");
            }
        }
    }

    /**
     * Opens a channel-list row in the detail player by its id and type (the player's "contid" and
     * "extend1" extras); newTask adds FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context context, LiveNodeDetail_New.BodyBean.ChannelListBean item, boolean newTask) {
        // A null item throws NullPointerException before anything starts; each getter's value goes
        // into its own extra key.
        Intent intent = new Intent(context, PlayDetailActivity.class);
        intent.putExtra("contid", item.getId());
        intent.putExtra("extend1", item.getType());
        intent.putExtra("playbackBegin", item.getPlaybackbegin());
        intent.putExtra("playbackEnd", item.getPlaybackend());
        intent.putExtra("title", item.getTitle());
        intent.putExtra("subTitle", item.getSubtitle());
        intent.putExtra("imageUrl", item.getImageUrl());
        intent.putExtra("viewCount", item.getViewCount());
        intent.putExtra("publisherName", item.getPublisherName());
        // Without this flag, context must be an Activity, because starting an activity from any
        // other context requires FLAG_ACTIVITY_NEW_TASK.
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same behaviour as launch under another name.
     */
    public static void openChannel(Context context, LiveNodeDetail_New.BodyBean.ChannelListBean item, boolean newTask) {
        launch(context, item, newTask);
    }
}
