/*
 * Shares a video link through ShareSDK. The entry points first ask the server, through a cached
 * ApiService, for a short URL. Then either a SharePlatformPopup is opened, or shareByType builds
 * Platform.ShareParams for the platform and share type and calls Platform.share. Platform
 * callbacks are turned into Messages that UIHandler passes to shareCallback, which shows a toast
 * and posts a HandleShareEvent. The class keeps static state: appContext, which shareByType sets
 * before sharing and shareCallback needs for its toasts; progressDialog, which holds the last
 * popup; and shareUrl, the last link requested.
 */
package com.cmcc.migutvtwo.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.HandleShareEvent;
import com.cmcc.migutvtwo.bean.UrlResponse;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.widget.LoadingDialog;
import com.cmcc.migutvtwo.ui.widget.SharePlatformPopup;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShareHelper {

    /**
     * Only shareByType sets this, and it does so before doShare, so shareCallback has a context
     * even after the activity closes.
     */
    private static Context appContext;
    /**
     * Holds the most recent popup so it can be dismissed before another popup opens or a share
     * starts.
     */
    private static SharePlatformPopup progressDialog;
    /**
     * Each share request overwrites this value. If shares overlap, every HandleShareEvent reports
     * the link set last.
     */
    public static String shareUrl = "";

    /***
     * 分享
     *
     * @param contexts    Activity对象
     * @param resId       Activity视图资源ID。
     * @param shareType   分享类型。
     * @param title       分享Title
     * @param desc        分享内容
     * @param shareImgUrl 分享图片地址
     * @param videoPlayUrl
     */
    public static void shareFromActivity(final Activity contexts, final int resId, final int shareType, final String title, final String desc, final String shareImgUrl,
                                         String videoPlayUrl) {
        // A null activity does nothing: no dialog and no request.
        if (null != contexts) {
            final LoadingDialog loadingDialog = new LoadingDialog(contexts);
            // 获取分享视频地址
            shareUrl = videoPlayUrl;
            loadingDialog.showLoading();
            User user = UserAccountManager.getInstance(appContext).getUser();
            // The request goes through the cached service. While online, a request for the same
            // link within ten minutes may be answered from the disk cache.
            ApiService apiService = ApiClient.createCachedService(UrlConfig.cltUrlPrimary, ApiService
                    .class, contexts);
            apiService.getShortUrl(videoPlayUrl, user.getUid(), new Callback<UrlResponse>() {
                @Override
                public void success(UrlResponse urlResponse, Response response) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // The loading dialog is dismissed first. The popup is created only if the
                    // activity is still alive and the response is non-null.
                    if (!contexts.isFinishing() && urlResponse != null) {
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        progressDialog = new SharePlatformPopup(contexts.findViewById(resId), contexts, shareType, title, desc, shareImgUrl, urlResponse.getUrl());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // If the activity is finishing, nothing is done, including dismissing the
                    // loading dialog.
                    if (!contexts.isFinishing()) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        NetworkUtils.showToast(contexts, "分享失败");
                    }
                }
            });
        }
    }

    public static void initShareSdk(Context context) {
        ShareSDK.initSDK(context);
    }

    /**
     * 通过服务器端接口获取短链分享
     *
     * @param context
     * @param platForm    平台名称
     * @param shareType   分享方式
     * @param title       分享主标题
     * @param content     分享内容
     * @param shareImgUrl 分享图片
     * @param videoPlayUrl 视频分享url
     */
    public static void shareWithServerUrl(final Context context, final String platForm, final int shareType, final String title, final String content, final String shareImgUrl,
                                          String videoPlayUrl) {
        // Unlike shareFromActivity, there is no null check on context; it goes straight into
        // LoadingDialog.
        shareUrl = videoPlayUrl;
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.showLoading();
        User user = UserAccountManager.getInstance(appContext).getUser();
        ApiService shareUrlApi = ApiClient.createCachedService(UrlConfig.cltUrlPrimary, ApiService
                .class, context);
        shareUrlApi.getShortUrl(videoPlayUrl, user.getUid(), new Callback<UrlResponse>() {
            @Override
            public void success(UrlResponse shareUrl, Response response) {
                // If the activity is finishing, this returns before dismissing the loading dialog.
                if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
                    return;
                }
                if (shareUrl != null) {
                    try {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Inside this callback the UrlResponse parameter shadows the static
                        // shareUrl. The platform receives the server's short URL, while the static
                        // field still holds the original videoPlayUrl.
                        shareByType(context, platForm, shareType, title, content, shareImgUrl, shareUrl.getUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void failure(RetrofitError error) {
                if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
                    return;
                }
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    NetworkUtils.showToast(context, "分享失败");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The listener turns each outcome into a Message with what 4. arg1 is 1 for complete, 2 for
     * error and 3 for cancel, and arg2 is the action code. UIHandler then hands the Message to
     * shareCallback, which branches on arg1.
     */
    private static void doShare(Context context, String platFormName, Platform.ShareParams shareParams) {
        Platform platform = ShareSDK.getPlatform(platFormName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message msg = new Message();
                msg.what = 4;
                msg.arg1 = 1;
                msg.arg2 = i;
                msg.obj = platform;
                UIHandler.sendMessage(msg, shareCallback);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (throwable != null) {
                    throwable.printStackTrace();
                }
                Message msg = new Message();
                msg.what = 4;
                msg.arg1 = 2;
                msg.arg2 = i;
                msg.obj = throwable;
                LogUtil.logDebug("share    " + msg.toString());
                UIHandler.sendMessage(msg, shareCallback);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message msg = new Message();
                msg.what = 4;
                msg.arg1 = 3;
                msg.arg2 = i;
                msg.obj = platform;
                UIHandler.sendMessage(msg, shareCallback);
            }
        });
        platform.share(shareParams);
    }

    /***
     * 分享web url
     *
     * @param context
     * @param pltFormName
     * @param title
     * @param desc
     * @param imgUrl
     * @param videoPlayUrl
     */
    public static void shareWebPage(Context context, String pltFormName, String title, String desc, String imgUrl, String videoPlayUrl) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(title);
        // Any imgUrl containing "http" anywhere is sent as a remote URL; everything else,
        // including null, is passed as a local path. For example, "/sdcard/a.jpg" becomes an image
        // path.
        if (imgUrl != null && imgUrl.contains("http")) {
            shareParams.setImageUrl(imgUrl);
        } else {
            shareParams.setImagePath(imgUrl);
        }
        // Weibo gets the link appended to the text. Both WeChat targets get it as the URL with
        // share type 2, and QZone gets it as the title URL plus site fields. Any other platform
        // name gets only the title and image.
        if (SinaWeibo.NAME.equals(pltFormName)) {
            shareParams.setText(title + " " + videoPlayUrl);
        } else if (Wechat.NAME.equals(pltFormName)) {
            shareParams.setUrl(videoPlayUrl);
            shareParams.setShareType(2);
        } else if (WechatMoments.NAME.equals(pltFormName)) {
            shareParams.setUrl(videoPlayUrl);
            shareParams.setShareType(2);
        } else if (QZone.NAME.equals(pltFormName)) {
            shareParams.setTitleUrl(videoPlayUrl);
            shareParams.setText(desc);
            shareParams.setSite("样例影音");
            shareParams.setSiteUrl(context.getString(R.string.share_program_download_targetUrl));
        }
        doShare(context, pltFormName, shareParams);
    }

    /***
     * 判断app是否安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Returns false when there is no context or package manager to query.
        if (context == null || context.getPackageManager() == null) {
            return false;
        }
        List<PackageInfo> sysPackages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < sysPackages.size(); i++) {
            if (sysPackages != null && sysPackages.get(i) != null && sysPackages.get(i).packageName != null) {
                // Matching ignores case and scans every installed package in order, returning at
                // the first hit.
                if (sysPackages.get(i).packageName.equalsIgnoreCase(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据share type分享到不同的平台
     */
    public static void shareByType(Context context, String pltFormName, int shareType, String title, String desc, String imgUrl, String videoPlayUrl) {
        // If the activity is finishing, it returns before touching the SDK or any dialog.
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }
        try {
            ShareHelper.appContext = context.getApplicationContext();
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            initShareSdk(context);
            // Any value other than 2 or 3, including 0 or a negative number, falls through to
            // shareMedia.
            if (2 == shareType) {// 分享web链接
                shareWebPage(context, pltFormName, title, desc, imgUrl, videoPlayUrl);
            } else if (3 == shareType) {// 分享图片
                shareImage(context, pltFormName, title, desc, imgUrl, videoPlayUrl);
            } else {
                shareMedia(context, pltFormName, title, desc, imgUrl, videoPlayUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 分享图片
     *
     * @param context
     * @param pltFormName
     * @param title
     * @param desc
     * @param imgUrl
     * @param videoPlayUrl
     */
    public static void shareImage(Context context, String pltFormName, String title, String desc, String imgUrl, String videoPlayUrl) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(4);
        // An empty or null imgUrl sets no image at all, whereas shareWebPage always sets either a
        // URL or a path.
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.contains("http")) {
                shareParams.setImageUrl(imgUrl);
            } else {
                shareParams.setImagePath(imgUrl);
            }
        }
        if (SinaWeibo.NAME.equals(pltFormName)) {
            shareParams.setText(title + " " + videoPlayUrl);
        } else if (Wechat.NAME.equals(pltFormName)) {
            shareParams.setTitle(title);
            shareParams.setText(desc);
            shareParams.setUrl(videoPlayUrl);
        } else if (WechatMoments.NAME.equals(pltFormName)) {// 朋友圈
            // 设置微信朋友圈MMObject消息对象的标题。
            shareParams.setTitle(title);
            // 设置微信朋友圈MMObject消息对象的描述内容。
            shareParams.setText(desc);
            shareParams.setUrl(videoPlayUrl);
        } else if (QZone.NAME.equals(pltFormName)) {
            shareParams.setTitle(title);
            shareParams.setTitleUrl(videoPlayUrl);
            shareParams.setSite("样例影音");
            shareParams.setSiteUrl(context.getString(R.string.share_program_download_targetUrl));
            shareParams.setText(desc);
        }
        doShare(context, pltFormName, shareParams);
    }

    /***
     * 分享视频
     *
     * @param context
     * @param pltFormName
     * @param title
     * @param desc
     * @param imgUrl
     * @param videoPlayUrl
     */
    public static void shareMedia(Context context, String pltFormName, String title, String desc, String imgUrl, String videoPlayUrl) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(6);
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.contains("http")) {
                shareParams.setImageUrl(imgUrl);
            } else {
                shareParams.setImagePath(imgUrl);
            }
        }
        if (SinaWeibo.NAME.equals(pltFormName)) {
            shareParams.setText(title + " " + videoPlayUrl);
        } else if (Wechat.NAME.equals(pltFormName)) {
            shareParams.setTitle(title);
            shareParams.setText(desc);
            shareParams.setUrl(videoPlayUrl);
        } else if (WechatMoments.NAME.equals(pltFormName)) {// 朋友圈
            // 设置微信朋友圈MMObject消息对象的标题。
            shareParams.setTitle(title);
            // 设置微信朋友圈MMObject消息对象的描述内容。
            shareParams.setText(desc);
            shareParams.setUrl(videoPlayUrl);
        } else if (QZone.NAME.equals(pltFormName)) {
            shareParams.setTitle(title);
            shareParams.setTitleUrl(videoPlayUrl);
            shareParams.setSite("样例影音");
            shareParams.setSiteUrl(context.getString(R.string.share_program_download_targetUrl));
            shareParams.setText(desc);
        }
        doShare(context, pltFormName, shareParams);
    }

    /**
     * Any arg1 outside 1 to 3 is ignored. Failure and cancel both post HandleShareEvent with
     * false, so subscribers cannot tell them apart from the event alone. Only success also calls
     * AppUtil.requestAppConfig.
     */
    private static Handler.Callback shareCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1: {
                    //成功
                    Toast.makeText(appContext, appContext.getString(R.string.toast_msg_share_success), Toast.LENGTH_LONG).show();
                    de.greenrobot.event.EventBus.getDefault().post(new HandleShareEvent(true, shareUrl));
                    AppUtil.requestAppConfig();
                }
                break;
                case 2: {
                    //失败
                    Toast.makeText(appContext, appContext.getString(R.string.toast_msg_share_fail), Toast.LENGTH_LONG).show();
                    de.greenrobot.event.EventBus.getDefault().post(new HandleShareEvent(false, shareUrl));
                }
                break;
                case 3: {
                    //取消
                    Toast.makeText(appContext, appContext.getString(R.string.toast_msg_share_cancel), Toast.LENGTH_LONG).show();
                    de.greenrobot.event.EventBus.getDefault().post(new HandleShareEvent(false, shareUrl));
                }
                break;
            }
            // Returning false lets the Handler go on to its own handleMessage after this callback.
            return false;
        }
    };
}
