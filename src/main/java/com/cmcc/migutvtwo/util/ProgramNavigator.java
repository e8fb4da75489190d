/*
 * Static helpers that turn program list items into Intents and start the matching screen. Each
 * call builds a fresh Intent, copies the item's ids and codes into extras, picks a target activity
 * and starts it, with no state shared between calls. openHomeProgram routes on the extend1 string
 * code to a collection list, web view, live player or play detail screen. openLiveShowList either
 * opens a collection screen or hands its single entry to openCollectionEntry.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.cmcc.migutvtwo.bean.HomeProgramItem;
import com.cmcc.migutvtwo.bean.LiveProgramItem;
import com.cmcc.migutvtwo.bean.LiveShowCollectionItem;
import com.cmcc.migutvtwo.ui.LivePlayerActivity;
import com.cmcc.migutvtwo.ui.LiveShowCollectionActivity;
import com.cmcc.migutvtwo.ui.LiveShowCollectionNewActivity;
import com.cmcc.migutvtwo.ui.PlayDetailActivity;
import com.cmcc.migutvtwo.ui.WebViewActivity;

import java.util.UUID;

public class ProgramNavigator {


    /**
     * Routes on extend1: "4" opens the new collection screen, "5" and "6" open the item URL in the
     * web view ("6" also passes the title), "8" and "9" open the live player as live or replay,
     * "100" opens the live player with extra display fields, and any other non-empty code opens
     * the play detail screen.
     */
    public static void openHomeProgram(Context context, HomeProgramItem item) {
        if (item != null) {
            String extend1 = item.getExtend1();

            Intent intent = new Intent();
            intent.putExtra("contid", item.getContid());
            intent.putExtra("extend1", extend1);
            intent.putExtra("liveName", item.getTitle());
            // The context may not be an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
            // start an activity from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LogUtil.logDebug("dev, item = " + item.toString());
            // An empty or null extend1 starts no activity and shows no message; only a null item
            // shows the toast.
            if (!TextUtils.isEmpty(extend1)) {
                // extend1 is known to be non-null here, so calling equals on it directly cannot
                // throw.
                if (extend1.equals("4")) {
                    intent.setClass(context, LiveShowCollectionNewActivity.class);
                } else if (extend1.equals("5")) {
                    // The item URL becomes the Intent data, which the web view reads as the page
                    // address.
                    intent.setData(Uri.parse(item.getUrl()));
                    intent.setClass(context, WebViewActivity.class);
                } else if (extend1.equals("6")) {
                    intent.setData(Uri.parse(item.getUrl()));
                    intent.putExtra("title", item.getTitle());
                    intent.setClass(context, WebViewActivity.class);
                } else if ("8".equals(extend1)) {
                    // 跳转到现场页
                    intent.putExtra("live_replay", false);
                    // Extras are only added when non-empty, so the receiver finds the key missing
                    // rather than holding an empty string.
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        intent.putExtra("live_sn", item.getUrl());
                    }
                    if (!TextUtils.isEmpty(item.getAnchorid())) {
                        intent.putExtra("live_anchor_id", item.getAnchorid());
                    }
                    if (!TextUtils.isEmpty(item.getContid())) {
                        intent.putExtra("live_room_id", item.getContid());
                    }
                    intent.setClass(context, LivePlayerActivity.class);
                } else if ("9".equals(extend1)) {
                    // 跳转到回看页
                    intent.putExtra("live_replay", true);
                    // Same extras as the "8" branch; only the live_replay flag of true differs.
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        intent.putExtra("live_sn", item.getUrl());
                    }
                    if (!TextUtils.isEmpty(item.getAnchorid())) {
                        intent.putExtra("live_anchor_id", item.getAnchorid());
                    }
                    if (!TextUtils.isEmpty(item.getContid())) {
                        intent.putExtra("live_room_id", item.getContid());
                    }
                    intent.setClass(context, LivePlayerActivity.class);
                } else if ("100".equals(extend1)) {
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        intent.putExtra("live_sn", item.getUrl());
                    }
                    if (!TextUtils.isEmpty(item.getAnchorid())) {
                        intent.putExtra("live_anchor_id", item.getAnchorid());
                    }
                    if (!TextUtils.isEmpty(item.getContid())) {
                        intent.putExtra("live_room_id", item.getContid());
                    }
                    if (!TextUtils.isEmpty(item.getLivename())) {
                        // The Livename value is sent under the key live_url.
                        intent.putExtra("live_url", item.getLivename());
                    }
                    if (!TextUtils.isEmpty(item.getCoverUrl())) {
                        intent.putExtra("live_cover_url", item.getCoverUrl());
                    }
                    if (!TextUtils.isEmpty(item.getTitle())) {
                        intent.putExtra("live_title", item.getTitle());
                    }
                    intent.setClass(context, LivePlayerActivity.class);
                } else {
                    // 跳转到详情页
                    intent.putExtra("lback", item.getLback());
                    // Reached for any other non-empty code, for example "1" or "7".
                    intent.putExtra("title", item.getTitle());
                    intent.setClass(context, PlayDetailActivity.class);
                }

                context.startActivity(intent);
            }
        } else {
            // A null item means the server data was unusable, so the user is told to retry later.
            Toast.makeText(context, "服务端异常，请稍后尝试！", Toast.LENGTH_LONG).show();
        }
    }

    public static void openCollectionEntry(Context context,
                                           LiveProgramItem.LiveShowListEntity.CollectionListEntity entry) {
        // entry is not null-checked here. A null or empty extend1 is sent as "0", so the detail
        // screen always receives a code.
        String extend1 = entry.getExtend1();
        if (TextUtils.isEmpty(extend1)) {
            extend1 = "0";
        }
        Intent intent = new Intent();
        intent.putExtra("contid", entry.getContid());
        intent.putExtra("lback", entry.getLback());
        intent.putExtra("islive", entry.getIsLive());
        intent.putExtra("extend1", extend1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, PlayDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * The collection list must hold at least one element, since both branches read index 0. With
     * two or more entries, the collection screen opens using the first entry's title and start
     * time. With exactly one entry, that entry's detail page opens instead.
     */
    public static void openLiveShowList(Context context,
                                        LiveProgramItem.LiveShowListEntity item) {
        if (item != null) {
            if (item.getCollectionList().size() > 1) {
                // 跳转到直播集团列表页面
                String collectionId = item.getCollectionId();
                String startTime = item.getCollectionList().get(0)
                        .getStartTime();

                Intent intent = new Intent();
                if (!TextUtils.isEmpty(collectionId)) {
                    // The extra key is spelled collecationId. A non-numeric collection id makes
                    // Integer.parseInt throw NumberFormatException before anything starts.
                    intent.putExtra("collecationId",
                            Integer.parseInt(collectionId));
                }
                intent.putExtra("liveName", item.getCollectionList().get(0)
                        .getTitle());
                if (!TextUtils.isEmpty(startTime)) {
                    // startTime is sent as a long, parsed from the string; a non-numeric value
                    // throws NumberFormatException.
                    intent.putExtra("startTime", Long.parseLong(startTime));
                }

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, LiveShowCollectionActivity.class);
                context.startActivity(intent);
            } else {
                // 跳转到详情页面
                openCollectionEntry(context, item.getCollectionList().get(0));
            }
        }
    }


    /**
     * Same extras as openCollectionEntry, plus showMenu set to false. A null item is ignored
     * silently.
     */
    public static void openLiveShowCollection(Context context, LiveShowCollectionItem item) {
        if (item != null) {
            String extend1 = item.getExtend1();
            if (TextUtils.isEmpty(extend1)) {
                extend1 = "0";
            }
            Intent intent = new Intent();
            intent.putExtra("contid", item.getContid());
            intent.putExtra("lback", item.getLback());
            intent.putExtra("islive", item.getIsLive());
            intent.putExtra("extend1", extend1);
            intent.putExtra("showMenu", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, PlayDetailActivity.class);
            context.startActivity(intent);
        }
    }


    /**
     * Opens pageUrl in the web view with title as an extra.
     */
    public static void openWebPage(Context context, String pageUrl, String title, String key) {
        PreferenceStore store = new PreferenceStore(
                context.getApplicationContext());
        DeviceIdUtils uuidProvider = new DeviceIdUtils(
                context.getApplicationContext());
        UUID deviceUUID = uuidProvider.getUuid();
        String logintime = store
                .getString("x-migutv-logintime");
        String token = store.getString("x-migutv-token");

        String ua = "A_";
        if (deviceUUID == null) {
            ua = ua + "";
        } else {
            ua = ua + deviceUUID.toString();
        }

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        StringBuffer url = new StringBuffer();
        // A null or empty pageUrl starts nothing, and the user sees no feedback.
        if (!TextUtils.isEmpty(pageUrl)) {
            url.append(pageUrl);

            intent.setData(Uri.parse(url.toString()));
            intent.putExtra("title", title);
            intent.setClass(context, WebViewActivity.class);
            context.startActivity(intent);
        }
    }



    /**
     * 回看跳转
     */
    public static void openReplay(Context context, String lback, String contid, String extend1) {
        // Unlike the other openers, the values pass through unchanged: extend1 is not defaulted to
        // "0", and nulls are sent as they are.
        Intent intent = new Intent();
        intent.putExtra("contid", contid);
        intent.putExtra("lback", lback);
        intent.putExtra("extend1", extend1);
        intent.putExtra("showMenu", false);
        // The log line is written only when lback is non-null. The Intent is built the same way
        // whether or not lback is null.
        if (lback != null) {
            LogUtil.logError("detail lback" + "   回看跳转   cid=" + contid + "    lback=" + lback);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, PlayDetailActivity.class);
        context.startActivity(intent);
    }
}
