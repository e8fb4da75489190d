package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.migutvtwo.api.DanmakuApiService;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.bean.Danmaku;
import com.cmcc.migutvtwo.bean.DanmakuLockd;
import com.cmcc.migutvtwo.bean.DanmakuResult;
import com.cmcc.migutvtwo.bean.EventProcessMessage;
import com.cmcc.migutvtwo.constant.UrlConfig;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds polling state in statics shared by every query: the last server timestamp and the ban
 * flag. The state carries over from one playback to the next.
 */
public class DanmakuUtils {


    /**
     * Sent as starttime on each query. It is updated from each successful response and drops back
     * to "0" when the response carries no time.
     */
    private static String danmakuTimeStamp = "0";//上次弹幕获取时时间戳

    /**
     * Overwritten by every "SUCC" response.
     */
    private static boolean banToPost = false;  //禁言开关

    private static boolean loaded = false;

    /**
     * A null stream gives a parser that yields an empty danmaku set, so callers need no null
     * check.
     */
    public static BaseDanmakuParser createDanmakuParser(InputStream stream) {
        if (stream == null) {
            return new BaseDanmakuParser() {

                @Override
                protected IDanmakus parse() {
                    return new Danmakus();
                }
            };
        }

        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);

        try {
            // Malformed data is only logged, and the parser is still built from whatever the
            // loader holds.
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        parser.load(loader.getDataSource());
        return parser;

    }

    /**
     * Asynchronous; results arrive in the Retrofit callback. live selects the "searchlive" path,
     * otherwise "search". playTime is sent as endtime.
     */
    public static void queryDanmaku(final Context context, String cid,String numId, final String playTime, final String contentStartTime, boolean playerstate, final boolean live, final String paramstr) {
        final String dataType = live?"searchlive":"search";
        LogUtil.logDebug("danmaku   弹幕 "+dataType+"  starttime=" + danmakuTimeStamp + " select cid=" + cid
                + "   numid=" + numId +"  contentstarttime="+contentStartTime+"  playerstate="+playerstate+" playtime="+playTime);
        LogUtil.logDebug("弹幕 查下 url=" + UrlConfig.barrageUrl + "/"+dataType+"?cid=" + cid
                + "&numid=" + numId + "&uid=" + StatisticsUtil.getDeviceMd5Id(context)
                + "&starttime=" + danmakuTimeStamp+"&endtime="+playTime+"&playerstate="+playerstate+"&contentstarttime="+contentStartTime);
        ApiClient.createService(UrlConfig.barrageUrl, DanmakuApiService.class)
                .searchDanmaku(dataType, cid, numId, StatisticsUtil.getDeviceMd5Id(context), danmakuTimeStamp,playTime,playerstate,false,contentStartTime,"010", new Callback<DanmakuResult>() {
                    @Override
                    public void success(DanmakuResult result, Response response) {
                        if (result != null && response != null) {
                            LogUtil.logError("my_log 弹幕参数  查询  danmaku url=" + response.getUrl() + " 得到弹幕返回的值  result=" + result.toString());
                            // Any ret other than "SUCC" leaves the timestamp and ban flag
                            // untouched.
                            if ("SUCC".equals(result.getRet())) {
                                if (result.isBantopost()) {
                                    banToPost = result.isBantopost();
                                } else {
                                    banToPost = false;
                                }
                                // curtime takes priority over ts. With neither, the next query
                                // starts again from "0".
                                if (!TextUtils.isEmpty(result.getCurtime())) {
                                    danmakuTimeStamp = result.getCurtime();
                                } else if (!TextUtils.isEmpty(result.getTs())) {
                                    danmakuTimeStamp = result.getTs();
                                } else {
                                    danmakuTimeStamp = "0";
                                }

                                // A failing toast is swallowed so it cannot stop the list from
                                // being handled.
                                if (!TextUtils.isEmpty(result.getSensitivitymsg())){
                                    try{
                                        NetworkUtils.showToast(context,result.getSensitivitymsg());
                                    }catch (Exception e){

                                    }
                                }

                                List<Danmaku> list = result.getResult();
                                //反转弹幕顺序
                                if (list != null) {
                                    // Reversed in place before anything is handed on.
                                    Collections.reverse(list);
                                }
                                // The whole list is posted first, then each entry separately
                                // below.
                                if (list != null && list.size() > 0) {
                                    de.greenrobot.event.EventBus.getDefault().post(list);
                                }
                                LogUtil.logDebug(" danmaku 弹幕 查询成功  " + result.toString());
                                if (result.getResult() != null && result.getResult().size() > 0) {
                                    List<Danmaku> data = result.getResult();
                                    for (int i = data.size() - 1; i > -1; i--) {
                                        Danmaku danmaku = data.get(i);
                                        // A failure on one entry is logged and the remaining
                                        // entries are still posted, from the last index to the
                                        // first.
                                        try {
                                            EventProcessMessage epm = new EventProcessMessage(danmaku.getUname(), danmaku.getMsg()
                                                    , false, danmaku.getTextcolor(), paramstr,danmaku.getType());
                                            // Gift fields are set only when non-empty.
                                            if (!TextUtils.isEmpty(danmaku.getGiftName())) {
                                                epm.setGiftName(danmaku.getGiftName());
                                            }
                                            if (!TextUtils.isEmpty(danmaku.getGiftImg())) {
                                                epm.setGiftImg(danmaku.getGiftImg());
                                            }
                                            if (!TextUtils.isEmpty(danmaku.getGiftCount())) {
                                                epm.setGiftCount(danmaku.getGiftCount());
                                            }
                                            de.greenrobot.event.EventBus.getDefault().post(epm);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                LogUtil.logDebug(" danmaku弹幕  查询失败");
                            }
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        LogUtil.logDebug(" 弹幕 danmaku 查询失败" + error.getMessage());
                    }
                });

    }
    /**
     * Copies a non-empty lock value into MiGuApplication.appChannel. A null or empty response
     * keeps the previous value.
     */
    public static void queryDanmakuLock(String fileUUID){
        ApiClient.createService(UrlConfig.barrageUrl, DanmakuApiService.class).isChannelDanmakuLocked(fileUUID, new Callback<DanmakuLockd>() {
            @Override
            public void success(DanmakuLockd danmakuLockd, Response response) {
                LogUtil.logDebug(" 弹幕锁   url=" + response.getUrl() + "   " +
                        (danmakuLockd != null && !TextUtils.isEmpty(danmakuLockd.getDanmakulock())));
                if (danmakuLockd != null && !TextUtils.isEmpty(danmakuLockd.getDanmakulock())) {
                    MiGuApplication.appChannel = danmakuLockd.getDanmakulock();
                    LogUtil.logDebug( "弹幕锁  得到 "+ MiGuApplication.appChannel);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtil.logDebug("弹幕锁 开关拿取失败 error=" + error.getMessage() +
                        "   url=" + error.getUrl());
            }
        });
    }
}
