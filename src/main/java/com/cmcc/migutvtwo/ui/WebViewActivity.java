/*
 * Shows a web page in a ProgressWebView and connects its scripts to native features. onCreate
 * reads the intent extras, configures the WebView and attaches one bridge object chosen by
 * URL_SOURCE. The numbered-API bridge sends each apiId to a handler, and the handler answers
 * through the page function miguCallback with a JSON model that echoes the apiId and crumb. The
 * image bridge opens a camera or gallery chooser; onActivityResult and sendImageBase64 return the
 * picture as a base64 data URL to a function named by the page. Share-button state set by the page
 * is kept in shareBtnModel and shareCrumb and reported back when a HandleShareEvent arrives.
 */
package com.cmcc.migutvtwo.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.HandleShareEvent;
import com.cmcc.migutvtwo.bean.JsBtnResponse;
import com.cmcc.migutvtwo.bean.JsCommonModel;
import com.cmcc.migutvtwo.bean.JsNewBookLiveList;
import com.cmcc.migutvtwo.bean.JsPlayItem;
import com.cmcc.migutvtwo.bean.JsShareBtnModel;
import com.cmcc.migutvtwo.bean.JsShareBtnResponse;
import com.cmcc.migutvtwo.bean.JsUserModel;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.bean.UserTokenModel;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.dao.LiveAlert;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.ProgressWebView;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;
import com.cmcc.migutvtwo.util.AppointmentHelper;
import com.cmcc.migutvtwo.util.CameraPermissionUtil;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.ShareHelper;
import com.cmcc.migutvtwo.util.DeviceIdUtils;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Bridge methods run on the WebView's own script thread, not the UI thread, so every handler below
 * posts its view work and loadUrl calls through View.post.
 */
public class WebViewActivity extends BaseActivity
{
    /**
     * Filled in by the generated view binder from R.id.wb, and set to null again by its unbind, so
     * later code checks it for null before use.
     */
    @Bind(R.id.wb)
    ProgressWebView mWebView;

    /**
     * Taken from the SHOW_TOOL_BAR extra, defaulting to true, and applied to the toolbar at the
     * end of onCreate.
     */
    private boolean showToolBar = true;

    /**
     * Set from the URL_SOURCE extra. "IM" and "FAQ" select the image bridge, and "IM" also turns
     * on extra settings. Any other value selects the numbered bridge, and so does null, which
     * getStringExtra returns when the extra is missing and which replaces this initial empty
     * string.
     */
    private String urlSource = "";
    // 分享事件需要的标识
    private JsShareBtnModel shareBtnModel;
    /**
     * Holds the URL most recently handed to ShareHelper by share().
     */
    private String shareUrl;
    // 当前页面的地址
    private String pageUrl;

    /**
     * Crumb of the last type-1 share-button request. onEvent echoes it back, so a newer type-1
     * request replaces the crumb the next share result will carry.
     */
    private int shareCrumb;

    /**
     * The toolbar's title_more view, reused as a share button that the page controls. If the
     * toolbar lacks it, this stays null, and updateShareButton skips the UI but still answers the
     * page.
     */
    private TextView moreButton;

    /**
     * Returns 1 when the image already fits within the requested size, so it is never enlarged.
     * Otherwise it rounds each dimension's ratio and keeps the smaller one. Example: a 1920-wide,
     * 2560-high image against 480x800 gives heightRatio round(3.2)=3 and widthRatio 4, so the
     * result is 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // The ratio is computed only when either side exceeds the target; a smaller image keeps a
        // sample size of 1.
        if (height > reqHeight || width > reqWidth)
        {

            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Decodes the image in two passes. The first pass, with inJustDecodeBounds set, only fills
     * outWidth and outHeight. The second pass decodes pixels, subsampled toward a 480x800 target.
     */
    public static Bitmap decodeSampledFile(String path)
    {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no bitmap is returned, so the result is ignored; only the
        // size fields in options matter.
        BitmapFactory.decodeFile(path, options);

        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // Returns null when the file cannot be decoded. Callers pass the result straight to
        // sendImageBase64, which does nothing for null.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Numbered API bridge. It is attached only when URL_SOURCE is neither "IM" nor "FAQ".
     */
    private class MiguJsInterface
    {
        @JavascriptInterface
        public void mgInterface(int apiId, int crumb, String data)
        {
            // Ids map as follows: 6 share button, 1 user info, 2 login, 3 book a live show, 4 play
            // a playback, 5 list bookings. Any other id is ignored, and the page gets no callback.
            switch (apiId)
            {
                case 6:
                    updateShareButton(apiId, crumb, data);
                    break;

                case 1:
                    // Ids 1 and 2 are answered only for the app's own pages; for any other page
                    // the call is dropped without a callback.
                    if (isOwnPage())
                    {
                        sendUserInfo(apiId, crumb);
                    }
                    break;

                case 2:
                    if (isOwnPage())
                    {
                        checkLoginStatus(apiId, crumb);
                    }
                    break;

                case 3:
                    bookLive(apiId, crumb, data);
                    break;

                case 4:
                    playPlayback(apiId, crumb, data);
                    break;

                case 5:
                    sendLiveAlerts(apiId, crumb);
                    break;
            }
        }
    }

    /** The user and the session go only to the app's own pages. */
    private boolean isOwnPage()
    {
        // Matches by prefix against UrlConfig.buildUrl. pageUrl is set when the intent's URL is
        // loaded and again on every page start. Before any page has loaded it is null, and the
        // result is false.
        return pageUrl != null && pageUrl.startsWith(UrlConfig.buildUrl(this));
    }

    /**
     * Replies with the ids of the stored appointments. Result "1" carries the id list when any
     * alert exists; result "0" carries no data when the list is null or empty. In this reply "1"
     * means data, unlike the other handlers.
     */
    private void sendLiveAlerts(int apiId, int crumb)
    {
        List<LiveAlert> alerts = AppointmentHelper.loadAppointments(WebViewActivity.this);
        JsNewBookLiveList result = new JsNewBookLiveList();
        result.setApiId(apiId);
        result.setCrumb(crumb);
        if (alerts != null && alerts.size() > 0)
        {
            List<String> ids = new ArrayList<String>();
            for (LiveAlert liveAlert : alerts)
            {
                // Null entries are skipped, so the id list can be shorter than the alert list.
                if (liveAlert != null)
                {
                    ids.add(liveAlert.getId());
                }
            }
            result.setResult("1");
            result.setMsg("数据返回");
            result.setData(ids);
            // The JSON is placed inside a single-quoted script string, and miguCallback receives
            // it as one string argument.
            final String json = new Gson().toJson(result);
            if (mWebView != null)
            {
                // Posted because loadUrl must run on the UI thread and this method is reached from
                // the bridge thread.
                mWebView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mWebView.loadUrl("javascript:miguCallback('" + json + "')");
                    }
                });
            }
        }
        else
        {
            result.setResult("0");
            result.setMsg("数据为空");
            final String json = new Gson().toJson(result);
            if (mWebView != null)
            {
                mWebView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mWebView.loadUrl("javascript:miguCallback('" + json + "')");
                    }
                });
            }

        }
    }

    /**
     * Parses data into shareBtnModel and sets up the toolbar button from its type. A null model,
     * type 0 or any unknown type hides the button. Type 1 shows it and opens the native share
     * sheet. Type 2 shows it, and a click only reports a type-2 result to the page. In every case
     * the call is then acknowledged with result "0".
     */
    private void updateShareButton(final int apiId, final int crumb, final String data)
    {
        // Cleared first so that a failed parse leaves null rather than the previous model; share()
        // then shows its error toast instead of reusing old data.
        shareBtnModel = null;
        try
        {
            Gson serializer = new Gson();
            shareBtnModel = serializer.fromJson(data, JsShareBtnModel.class);
        }
        catch (Exception e)
        {
            shareBtnModel = null;
        }

        if (moreButton != null)
        {
            if (shareBtnModel == null)
            {
                // Each branch posts its button change because view updates must happen on the UI
                // thread.
                moreButton.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        moreButton.setText("");
                        moreButton.setVisibility(View.GONE);
                        moreButton.setOnClickListener(null);
                    }
                });
            }
            else if (shareBtnModel.getType() == 0)
            {
                moreButton.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        moreButton.setText("");
                        moreButton.setVisibility(View.GONE);
                        moreButton.setOnClickListener(null);
                    }
                });
            }
            else if (shareBtnModel.getType() == 1)
            {
                // Only type 1 stores the crumb, because only the native share flow reports back
                // later through onEvent.
                shareCrumb = crumb;
                moreButton.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The label comes from btnName. The runnable reads shareBtnModel when it
                        // runs, not when it was posted.
                        moreButton.setText(shareBtnModel.getBtnName());
                        moreButton.setVisibility(View.VISIBLE);
                        moreButton.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                share();
                            }
                        });
                    }
                });
            }
            else if (shareBtnModel.getType() == 2)
            {
                moreButton.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        moreButton.setText(shareBtnModel.getBtnName());
                        moreButton.setVisibility(View.VISIBLE);
                        moreButton.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // A type-2 click shares nothing; it sends a type-2 reply that
                                // carries the crumb captured from this call.
                                sendShareResult(2, true, crumb);
                            }
                        });
                    }
                });
            }
            else//非法type值
            {
                moreButton.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        moreButton.setText("");
                        moreButton.setVisibility(View.GONE);
                        moreButton.setOnClickListener(null);
                    }
                });
            }
        }

        // The acknowledgement is sent even when the parse failed or moreButton is null, so the
        // page always gets a reply for id 6.
        JsCommonModel model = new JsCommonModel();
        model.setApiId(apiId);
        model.setCrumb(crumb);
        model.setResult("0");
        final String json = new Gson().toJson(model);
        if (mWebView != null)
        {
            mWebView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // Checked again at run time because unbind may set the field to null between
                    // posting and running.
                    if (mWebView != null)
                    {
                        mWebView.loadUrl("javascript:miguCallback('" + json + "')");
                    }

                }
            });
        }
    }

    /**
     * Generic reply that only carries apiId, crumb, result and message. Callers here use "0" for
     * success and "1" for failure.
     */
    private void sendCommonResult(final int apiId, final int crumb, String result, String msg)
    {
        JsCommonModel model = new JsCommonModel();
        model.setApiId(apiId);
        model.setCrumb(crumb);
        model.setResult(result);
        model.setMsg(msg);
        final String json = new Gson().toJson(model);
        if (mWebView != null)
        {
            mWebView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    mWebView.loadUrl("javascript:miguCallback('" + json + "')");
                }
            });
        }
    }

    /**
     * Answers a login request after SdkLoginActivity returns. On success it attaches the current
     * user with result "0"; on failure it sends result "1" without the user. Token info is
     * attached in both cases.
     */
    private void sendLoginResult(final int apiId, final int crumb, boolean isSuccess)
    {
        JsUserModel model = new JsUserModel();
        model.setApiId(apiId);
        model.setCrumb(crumb);
        User user = UserAccountManager.getInstance(WebViewActivity.this).getUser();
        if (isSuccess)
        {
            // Blanks that field on the user object before the model is serialized below.
            user.setFansGXJson("");
            model.setData(user);
            model.setMsg("登录成功");
            model.setResult("0");
            model.setTokenInfo(buildTokenInfo());
        }
        else
        {
            model.setMsg("登录失败");
            model.setResult("1");
            model.setTokenInfo(buildTokenInfo());
        }

        final String json = new Gson().toJson(model);
        if (mWebView != null)
        {
            mWebView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    mWebView.loadUrl("javascript:miguCallback('" + json + "')");
                }
            });
        }
    }

    /**
     * Type 1 reports the native share outcome, with result "0" or "1" and the success flag in
     * data. Type 2 always reports success with only the type in data. Both use apiId 6 to match
     * the share-button request; any other type sends nothing.
     */
    private void sendShareResult(int type, boolean isSuccess, int crumb)
    {
        if (type == 1)
        {
            JsShareBtnResponse.DataEntity entity = new JsShareBtnResponse.DataEntity();
            entity.setType(type);
            entity.setIsShareSuccess(isSuccess);

            JsShareBtnResponse response = new JsShareBtnResponse();
            response.setResult(isSuccess ? "0" : "1");
            response.setMsg(isSuccess ? "操作成功" : "操作失败");
            response.setCrumb(crumb);
            response.setApiId(6);

            response.setData(entity);
            final String json = new Gson().toJson(response);
            if (mWebView != null)
            {
                mWebView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mWebView.loadUrl("javascript:miguCallback('" + json + "')");
                    }
                });
            }
        }
        else if (type == 2)
        {
            int result_type_btn = 2;
            JsBtnResponse.DataEntity entity = new JsBtnResponse.DataEntity();
            entity.setType(result_type_btn);

            JsBtnResponse response = new JsBtnResponse();
            response.setResult("0");
            response.setMsg("操作成功");
            response.setCrumb(crumb);
            response.setApiId(6);

            response.setData(entity);
            final String json = new Gson().toJson(response);
            if (mWebView != null)
            {
                mWebView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mWebView.loadUrl("javascript:miguCallback('" + json + "')");
                    }
                });
            }
        }
    }

    /**
     * When no user is logged in, or the uid is empty, it opens SdkLoginActivity for result code 1,
     * and onActivityResult answers later. Otherwise it replies at once with result "1" and the
     * current user.
     */
    private void checkLoginStatus(int apiId, int crumb)
    {
        JsUserModel model = new JsUserModel();
        model.setApiId(apiId);
        model.setCrumb(crumb);
        User user = UserAccountManager.getInstance(WebViewActivity.this).getUser();
        if (user == null || TextUtils.isEmpty(user.getUid()))
        {
            Intent intent = new Intent(WebViewActivity.this, SdkLoginActivity.class);
            // apiId and crumb travel in the intent so the reply can match the original call.
            // onActivityResult reads the same keys back from the result intent.
            intent.putExtra("JS_ID", apiId);
            intent.putExtra("JS_CRUMB", crumb);
            intent.putExtra("FROM_PAGE", 1);
            startActivityForResult(intent, 1);
        }
        else
        {
            model.setData(user);
            model.setMsg("重复登录");
            model.setResult("1");
            final String json = new Gson().toJson(model);
            if (mWebView != null)
            {
                mWebView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mWebView.loadUrl("javascript:miguCallback('" + json + "')");
                    }
                });
            }
        }
    }

    /**
     * Parses data as a JsPlayItem. A parse error is swallowed and leaves content null, which gets
     * the failure reply.
     */
    private void playPlayback(int apiId, int crumb, String data)
    {
        JsPlayItem content = null;
        try
        {
            Gson serializer = new Gson();
            content = serializer.fromJson(data, JsPlayItem.class);
        }
        catch (Exception e)
        {
        }

        if (content == null)
        {
            sendCommonResult(apiId, crumb, "1", "您播放的节目异常");
        }
        else
        {
            ProgramInfo info = new ProgramInfo();
            String id = content.getId();
            String type = content.getType();
            String playbackBegin = content.getPlaybackBegin();
            String playbackEnd = content.getPlaybackEnd();
            String title = content.getTitle();
            String subTitle = content.getSubTitle();
            String imageUrl = content.getImageUrl();
            String viewCount = content.getViewCount();
            String publisherName = content.getPublisherName();

            // Each non-empty field is copied into one ProgramInfo setter, using the pairing fixed
            // below (id goes to setDashUrl, type to setMp4Url, and so on). Empty fields keep
            // ProgramInfo's defaults.
            if (!TextUtils.isEmpty(id))
            {
                info.setDashUrl(id);
            }

            if (!TextUtils.isEmpty(type))
            {
                info.setMp4Url(type);
            }

            if (!TextUtils.isEmpty(playbackBegin))
            {
                info.setStartTime(playbackBegin);
            }

            if (!TextUtils.isEmpty(playbackEnd))
            {
                info.setEndTime(playbackEnd);
            }

            if (!TextUtils.isEmpty(title))
            {
                info.setPreviewUrl(title);
            }

            if (!TextUtils.isEmpty(subTitle))
            {
                info.setCornerText(subTitle);
            }

            if (!TextUtils.isEmpty(imageUrl))
            {
                info.setPlaybackUrl(imageUrl);
            }

            if (!TextUtils.isEmpty(viewCount))
            {
                info.setDefinition(viewCount);
            }

            if (!TextUtils.isEmpty(publisherName))
            {
                info.setResolution(publisherName);
            }

            Intent intent = new Intent();
            intent.putExtra("content", info);
            // NEW_TASK lets startActivity run with this intent no matter which context receives
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(WebViewActivity.this, PlayDetailActivity.class);
            startActivity(intent);

            // Success is reported as soon as the player activity is started; it does not wait for
            // playback.
            sendCommonResult(apiId, crumb, "0", "成功播放您的节目");
        }
    }

    /**
     * Replies "0" with the user when someone is logged in with a uid, and "1" otherwise. Token
     * info is attached in both cases.
     */
    private void sendUserInfo(int apiId, int crumb)
    {
        JsUserModel model = new JsUserModel();
        model.setApiId(apiId);
        model.setCrumb(crumb);
        User user = UserAccountManager.getInstance(WebViewActivity.this).getUser();
        if (user == null || TextUtils.isEmpty(user.getUid()))
        {
            model.setMsg("操作失败");
            model.setResult("1");
            model.setTokenInfo(buildTokenInfo());
        }
        else
        {
            model.setData(user);
            model.setMsg("操作成功");
            model.setResult("0");
            model.setTokenInfo(buildTokenInfo());
            // Runs after setData but before toJson below, so the serialized output is taken after
            // the field is blanked.
            user.setFansGXJson("");
        }
        final String json = new Gson().toJson(model);
        if (mWebView != null)
        {
            mWebView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    mWebView.loadUrl("javascript:miguCallback('" + json + "')");
                }
            });
        }
    }

    /**
     * Books an alert for a live item. It replies "1" when parsing fails or the id is already
     * booked, and "0" after the alert is stored. A missing or non-numeric playbackBegin only shows
     * a toast and returns, so the page gets no callback on that path.
     */
    private void bookLive(int apiId, int crumb, String data)
    {
        JsPlayItem content = null;
        try
        {
            Gson serializer = new Gson();
            content = serializer.fromJson(data, JsPlayItem.class);
        }
        catch (Exception e)
        {
        }
        if (content == null)
        {
            sendCommonResult(apiId, crumb, "1", "预约失败");
        }
        else
        {
            GreenDaoHelper.getInstance(this).getLiveAlertDao();
            if (AppointmentHelper.isAppointed(WebViewActivity.this, content.getId()))
            {
                sendCommonResult(apiId, crumb, "1", "已经预约了该节目");
            }
            else
            {
                LiveAlert liveAlert = new LiveAlert();
                // The item id fills both id and contid.
                liveAlert.setId(content.getId());
                liveAlert.setContid(content.getId());
                // String concatenation writes "null" for either part that is null. Example:
                // publisher P with no image gives "P,null".
                liveAlert.setLiveName(content.getPublisherName() + "," + content.getImageUrl());
                liveAlert.setTitle(content.getTitle());
                String playbackBegin = content.getPlaybackBegin();
                if (TextUtils.isEmpty(playbackBegin))
                {
                    NetworkUtils.showToast(WebViewActivity.this, "数据错误，请稍后重试^_^");
                    return;
                }
                else
                {
                    long time = 0;
                    try
                    {
                        // playbackBegin is read as epoch milliseconds, because the Date
                        // constructor below takes milliseconds.
                        time = Long.valueOf(playbackBegin);
                    }
                    catch (NumberFormatException e)
                    {
                        NetworkUtils.showToast(WebViewActivity.this, "数据错误，请稍后重试^_^");
                        return;
                    }
                    try
                    {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        // Formatted in the device's default time zone with the seconds fixed at
                        // 00. An instant at 20:15:42 local time is stored as time "20:15:00".
                        SimpleDateFormat tf = new SimpleDateFormat("HH:mm:00");
                        Date date = new Date(time);
                        String dateStart = df.format(date);
                        String timeStart = tf.format(date);
                        liveAlert.setDate(dateStart);
                        liveAlert.setTime(timeStart);
                        liveAlert.setAlert_time(date);
                        liveAlert.setType(content.getType());
                        AppointmentHelper.addAppointment(WebViewActivity.this, liveAlert);

                        // The bookCount preference is raised by one after each stored booking, and
                        // only on this success path.
                        int bookCount = PreferenceStore.getInstance(this).getInt("bookCount");
                        PreferenceStore.getInstance(this).putInt("bookCount", bookCount + 1);

                        sendCommonResult(apiId, crumb, "0", "预约成功");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Built fresh on each call. The cid is "A_" plus the device UUID, or just "A_" when the UUID
     * is null. The login time and token come from the stored preference keys.
     */
    private UserTokenModel buildTokenInfo()
    {
        UserTokenModel info = new UserTokenModel();
        MiGuApplication migu = MiGuApplication.getInstance2();
        PreferenceStore preferenceStore = new PreferenceStore(migu);
        DeviceIdUtils provider = new DeviceIdUtils(migu);
        UUID uuid = provider.getUuid();
        String cid = "A_" + (uuid == null ? "" : uuid.toString());
        String loginTime = preferenceStore.getString("x-migutv-logintime");
        String token = preferenceStore.getString("x-migutv-token");
        info.setX_migutv_cid(cid);
        info.setX_migutv_logintime(loginTime);
        info.setX_migutv_token(token);
        return info;
    }

    /**
     * Image bridge for "IM" and "FAQ" pages. chooseImage records the page's callback name and
     * shows a chooser. The chosen action starts the camera (request 10001) or the gallery (request
     * 10002), and onActivityResult then sends the picture to pickCallbackName.
     */
    public class ImageJsInterface
    {
        private void takePhoto()
        {
            try
            {
                // Runtime permission applies from API 23 onward. Without camera permission it
                // requests it under permissionRequestCode instead of launching the camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !CameraPermissionUtil.hasCameraPermission(WebViewActivity.this))
                {
                    WebViewActivity.this.requestPermissions(new String[] { Manifest.permission.CAMERA }, permissionRequestCode);
                }
                else
                {
                    cameraDir.mkdirs();
                    // photoFile is kept in a field so that case 10001 in onActivityResult decodes
                    // the same path. EXTRA_OUTPUT tells the camera app to write the full image to
                    // that file.
                    photoFile = new File(cameraDir, createImageFileName());
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    WebViewActivity.this.startActivityForResult(intent, 10001);
                }
            }
            catch (Exception e)
            {
                // Any failure here, including from mkdirs or the intent, is only logged, and the
                // page gets nothing.
                FileLogger.logError("TakePhoto error：" + e.getMessage());
            }
        }

        private void pickImage()
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            WebViewActivity.this.startActivityForResult(intent, 10002);
        }

        /**
         * Builds a file name from the current time down to the second, plus ".jpg".
         */
        private String createImageFileName()
        {
            Date dt = new Date(System.currentTimeMillis());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String timeSymbol = sdf.format(dt);
            return timeSymbol + ".jpg";
        }

        /**
         * Delegates with a null second callback, which leaves chooseCallbackName as it was.
         */
        @JavascriptInterface
        public void chooseImage(String callbackName)
        {
            chooseImage(callbackName, null);
        }

        @JavascriptInterface
        public void chooseImage(String callbackName, String chooseCallback)
        {
            // Overwritten on every call; the picture from any chooser goes to whichever name was
            // set last.
            pickCallbackName = callbackName;

            // Replaced only when a non-empty name is given, so an earlier name survives calls that
            // omit it.
            if (!TextUtils.isEmpty(chooseCallback))
            {
                chooseCallbackName = chooseCallback;
            }

            String[] fileCategory = { "拍照", "相册" };
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(WebViewActivity.this, android.R.layout.simple_list_item_1, fileCategory);

            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
            // A checked item of -1 means nothing is preselected. The dialog is dismissed before
            // acting on the choice.
            builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }

                    // Position 0 takes a photo and position 1 picks from the gallery, matching the
                    // order of fileCategory.
                    switch (which)
                    {
                        case 0:
                            // The camera writes into the external DCIM directory, so taking a
                            // photo needs mounted external storage; otherwise only a toast is
                            // shown.
                            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
                            {
                                takePhoto();
                            }
                            else
                            {
                                NetworkUtils.showToast(WebViewActivity.this, "没有SD卡");
                            }
                            break;

                        case 1:
                            pickImage();
                            break;
                    }
                }
            });
            builder.create().show();
        }

        @JavascriptInterface
        public void close()
        {
            // Lets the page close the whole activity.
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void toast(String message)
        {
            NetworkUtils.showToast(WebViewActivity.this, message);
        }
    }

    //Menu share
    public void share()
    {
        // shareBtnModel is null until the page sends a parsable share-button request, and after
        // any failed parse; in that case only a toast is shown.
        if (shareBtnModel == null)
        {
            NetworkUtils.showToast(this, "分享数据异常，请稍后尝试！");
        }
        else
        {
            shareUrl = shareBtnModel.getUrl();
            // Passes the model's title, content, icon and URL to ShareHelper. onEvent later
            // reports a HandleShareEvent result to the page with shareCrumb.
            ShareHelper.shareFromActivity(this, R.id.wb, 1, shareBtnModel.getTitle(),
                    shareBtnModel.getContent(), shareBtnModel.getIcon(), shareBtnModel.getUrl());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled camera, gallery or login screen gives the page no
        // callback.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 10001:
                    // Decodes the file that takePhoto told the camera to write.
                    sendImageBase64(decodeSampledFile(photoFile.getAbsolutePath()), "jpg");
                    break;

                case 10002:
                    if (data != null)
                    {
                        try
                        {
                            Uri originalUri = data.getData();
                            ContentResolver resolver = WebViewActivity.this.getContentResolver();
                            String[] proj = { MediaStore.Images.Media.DATA };
                            // Asks the gallery's content provider for the DATA column to get the
                            // image's file path. A null cursor is only logged.
                            Cursor cursor = resolver.query(originalUri, proj, null, null, null);
                            if (cursor != null)
                            {
                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(proj[0]);
                                String srcPath = cursor.getString(columnIndex);
                                cursor.close();
                                // The suffix is the text after the last dot, so "/a/b.png" gives
                                // "png". A path with no dot gives the whole path, because
                                // lastIndexOf returns -1 and -1+1 is 0.
                                String suffix = srcPath.substring(srcPath.lastIndexOf(".") + 1);
                                // gif and bmp are rejected with a toast. Any other suffix is
                                // decoded and sent, using the suffix as the data URL's image
                                // subtype.
                                if ("gif".equals(suffix) || "bmp".equals(suffix))
                                {
                                    NetworkUtils.showToast(WebViewActivity.this, "不支持发送您的图片");
                                }
                                else
                                {
                                    sendImageBase64(decodeSampledFile(srcPath), suffix);
                                }
                            }
                            else
                            {
                                FileLogger.logError("onActivityResult cursor is null.");
                            }
                        }
                        catch (Exception e)
                        {
                            FileLogger.logError("onActivityResult Exception:" + e.getMessage());
                        }
                    }
                    else
                    {
                        FileLogger.logError("onActivityResult data is null.");
                    }
                    break;

                case 1:
                    if (data != null)
                    {
                        // When the extras are missing, the defaults 2 and 1 stand in for the apiId
                        // and crumb.
                        boolean isSuccess = data.getBooleanExtra("IS_SUCCESS", false);
                        int apiId = data.getIntExtra("JS_ID", 2);
                        int crumb = data.getIntExtra("JS_CRUMB", 1);

                        if (isSuccess)
                        {
                            sendLoginResult(apiId, crumb, true);
                        }
                        else
                        {
                            sendLoginResult(apiId, crumb, false);
                        }
                    }
                    break;
            }
        }
    }

    private static SharedPreferences prefs = null;
    /**
     * Computed once, when the class loads, from the external storage root.
     */
    private static final File cameraDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    private File photoFile;
    private String pickCallbackName;
    private String chooseCallbackName;
    /**
     * Request code passed to requestPermissions when camera permission is missing.
     */
    private int permissionRequestCode = 10003;

    /**
     * Compresses on a background thread, then calls the page from onPostExecute on the UI thread.
     * A null bitmap does nothing. Compression starts at JPEG quality 100, and while the output is
     * over the limit it retries with quality lowered by 10 each pass. Once the quality would fall
     * below 0, it returns a message string instead of the stream.
     */
    private void sendImageBase64(final Bitmap bitmap, final String extension)
    {
        if (bitmap != null)
        {
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            new AsyncTask<Object, Object, Object>()
            {
                @Override
                protected Object doInBackground(Object... params)
                {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    int options = 100;
                    // Integer division means the limit is exceeded only from 1025*1024 = 1,049,600
                    // bytes: 1,049,599 bytes gives 1024 and stops the loop.
                    while (outputStream.toByteArray().length / 1024 > 1024)
                    {
                        outputStream.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream);
                        options = options - 10;
                        if (options < 0)
                        {
                            // The String result tells onPostExecute to show this message instead
                            // of calling the page.
                            return "请选择其他图片";
                        }
                    }
                    return outputStream;
                }

                @Override
                protected void onPostExecute(Object o)
                {
                    super.onPostExecute(o);
                    if (o instanceof String)
                    {
                        NetworkUtils.showToast(WebViewActivity.this, (String) o);
                    }
                    else if (o instanceof ByteArrayOutputStream)
                    {
                        ByteArrayOutputStream outputStream = (ByteArrayOutputStream) o;
                        byte[] byteArray = outputStream.toByteArray();
                        // Builds "data:image/<extension>;base64,<data>", using the extension
                        // passed in even though the bytes are always JPEG.
                        String output = "data:image/" + extension + ";base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
                        // The page function named in the last chooseImage call receives the data
                        // URL as a single-quoted string.
                        String url = "javascript:" + pickCallbackName + "('" + output + "')";
                        if (mWebView != null)
                        {
                            mWebView.loadUrl(url);
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * Order matters: the extras are read first, then the layout is set so the bound views and
     * toolbar exist, then the WebView is configured and the bridge attached before the URL loads.
     * The toolbar is shown or hidden last.
     */
    @Override
    @SuppressLint ("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        showToolBar = getIntent().getBooleanExtra("SHOW_TOOL_BAR", true);
        urlSource = getIntent().getStringExtra("URL_SOURCE");
        setContentView(R.layout.activity_webview);

        // toobar may be null when the layout has no toolbar, so every use of it is guarded.
        if (toobar != null)
        {
            ImageButton btBack = (ImageButton) toobar.findViewById(R.id.btn_go_back);
            if (btBack != null)
            {
                btBack.setImageResource(R.drawable.ic_go_back2);
            }

            // more对应分享按钮
            moreButton = (TextView) toobar.findViewById(R.id.title_more);
            if (moreButton != null)
            {
                moreButton.setVisibility(View.GONE);
            }
        }

        // The title extra is applied only when present, so otherwise the toolbar keeps its default
        // title until the page title arrives.
        if (getIntent().hasExtra("title"))
        {
            setToolbarTitle(getIntent().getStringExtra("title"));
        }

        if (mWebView != null)
        {
            WebSettings webSettings = mWebView.getSettings();
            if (webSettings != null)
            {
                // JavaScript must be on for either bridge to be callable.
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                // 设置缩放
                webSettings.setBuiltInZoomControls(false);
                // 设置支持缩放
                webSettings.setSupportZoom(false);

                // 启用DOM存储
                webSettings.setDomStorageEnabled(true);

                // 启用应用缓存
                webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
                // The app cache goes in a private "cache" directory under the app's data
                // directory, capped at 8 MB.
                String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
                webSettings.setAppCachePath(appCachePath);
                webSettings.setAllowFileAccess(true);
                webSettings.setAppCacheEnabled(true);
                // 设置缓存模式
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

                // Adds an app marker to the default user agent so pages can tell they run inside
                // this app.
                webSettings.setUserAgentString(webSettings.getUserAgentString() + " migu-tv-live/2.2.101");

                // IM pages get extra settings and use the app cache directory as the cache path,
                // replacing the one set above.
                if (!TextUtils.isEmpty(urlSource) && "IM".equals(urlSource))
                {
                    webSettings.setDatabaseEnabled(true);
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setSaveFormData(true);
                    webSettings.setAllowFileAccess(true);

                    // 启用地理定位
                    webSettings.setGeolocationEnabled(true);
                    // 启用应用缓存
                    webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
                    // 设置缓存路径
                    String ccPath = getApplicationContext().getCacheDir().getAbsolutePath();
                    webSettings.setAppCachePath(ccPath);
                    // 启用应用缓存
                    webSettings.setAppCacheEnabled(true);
                    // 设置加载进来的页面自适应手机屏幕
                    webSettings.setUseWideViewPort(true);
                    // 启用轻触模式
                    webSettings.setLightTouchEnabled(true);

                }
            }
            // With a client set, links load in this WebView. tel: links are sent to an external
            // app through ACTION_VIEW, and all other URLs follow the default handling.
            mWebView.setWebViewClient(new WebViewClient()
            {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {
                    boolean result = false;
                    if (url.startsWith("tel:"))
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        result = true;
                    }
                    else
                    {
                        result = super.shouldOverrideUrlLoading(view, url);
                    }
                    return result;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon)
                {
                    // Updated on every page start, including redirects, so isOwnPage checks the
                    // page actually being loaded.
                    pageUrl = url;
                    super.onPageStarted(view, url, favicon);
                }
            });

            // Page titles reported by ProgressWebView become the activity title.
            mWebView.setViewListener(new ProgressWebView.TitleListener()
            {
                @Override
                public void onTitleReceived(String title)
                {
                    setTitle(title);
                }
            });

            // Any download is handed to an external app by opening its URL with ACTION_VIEW; the
            // other callback arguments are not used.
            mWebView.setDownloadListener(new DownloadListener()
            {
                @Override
                public void onDownloadStart(String s, String s2, String s3, String s4, long l)
                {
                    FileLogger.logDebug("webView url=" + s);

                    Uri uri = Uri.parse(s);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });

            // Exactly one bridge is added. "IM" pages see it as kf, "FAQ" pages as knowledge, and
            // all others get the numbered bridge.
            if (!TextUtils.isEmpty(urlSource) && "IM".equals(urlSource))
            {
                mWebView.addJavascriptInterface(new ImageJsInterface(), "kf");
            }
            else if (!TextUtils.isEmpty(urlSource) && "FAQ".equals(urlSource))
            {
                mWebView.addJavascriptInterface(new ImageJsInterface(), "knowledge");
            }
            else
            {
                mWebView.addJavascriptInterface(new MiguJsInterface(), "migu");
            }

            // The page URL comes only from the intent's data URI; with no data, nothing is loaded.
            if (getIntent() != null)
            {
                if (getIntent().getData() != null)
                {
                    if (getIntent().getData().toString() != null)
                    {
                        String url = getIntent().getData().toString();
                        // Set before loadUrl so that isOwnPage already sees the right URL for
                        // calls made before onPageStarted.
                        pageUrl = url;
                        mWebView.loadUrl(url);
                    }
                }
            }
        }
        if (toobar != null)
        {
            if (showToolBar)
            {
                toobar.setVisibility(View.VISIBLE);
            }
            else
            {
                toobar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Removes every view from the window first so the WebView is detached before destroy() is
        // called on it.
        ViewGroup vg = (ViewGroup) this.getWindow().getDecorView();
        if (vg != null)
        {
            vg.removeAllViews();
        }

        if (mWebView != null)
        {
            mWebView.setVisibility(View.GONE);
            // Destroyed before super.onDestroy, while the field is still set.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * A null event or a failed share reports failure. Either way, the reply uses the crumb saved
     * by the last type-1 share-button request.
     */
    public void onEvent(HandleShareEvent event)
    {
        if (event != null && event.isShareSuccess())
        {
            sendShareResult(1, true, shareCrumb);
        }
        else
        {
            sendShareResult(1, false, shareCrumb);
        }

    }
}
