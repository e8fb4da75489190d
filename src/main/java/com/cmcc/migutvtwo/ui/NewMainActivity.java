/*
 * Runs the app's two-page main screen, a home page and a personal page in a ScrollViewPager,
 * together with the work that starts with it: version checks and an in-app APK update, deep links,
 * a daily sign-in reward, promotion dialogs fetched with getChannelBean, and a red-packet session
 * token taken from cookies. onCreate binds the views, builds the API clients and the user
 * identity, then starts the one-time requests. onResume reruns the sign check, reloads favorites
 * and appointments, starts the ticker thread and the start promo request, and onPause stops the
 * ticker and detaches the app-bar listener. The public showBottomBars and hideBottomBars slide the
 * bottom tab bar and live button under the shared layoutState, while static fields (loginHandler,
 * loginResultHandler, pendingLogin, lastBackPressTime) hold state that reaches beyond one
 * instance.
 */
package com.cmcc.migutvtwo.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordetra.sdk.NordetraStatistics;
import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.api.RedPacketApi;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.b.Callbacks;
import com.cmcc.migutvtwo.b.TimestampTicker;
import com.cmcc.migutvtwo.bean.ChannelForBean;
import com.cmcc.migutvtwo.bean.CheckVersionResponse;
import com.cmcc.migutvtwo.bean.HomeProgramItem;
import com.cmcc.migutvtwo.bean.LiveUser;
import com.cmcc.migutvtwo.bean.RedPacketResult;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.dao.Favorite;
import com.cmcc.migutvtwo.dao.LiveAlert;
import com.cmcc.migutvtwo.ui.adapter.MainPagerAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.fragment.NewHomeFragment;
import com.cmcc.migutvtwo.ui.fragment.SuperFragment;
import com.cmcc.migutvtwo.ui.fragment.dialog.AlertDialogBuilder;
import com.cmcc.migutvtwo.ui.fragment.dialog.DialogCallback;
import com.cmcc.migutvtwo.ui.widget.ExitDialog;
import com.cmcc.migutvtwo.ui.widget.ScrollViewPager;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.AppUtil;
import com.cmcc.migutvtwo.util.AppointmentHelper;
import com.cmcc.migutvtwo.util.ChannelUtil;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.DensityUtil;
import com.cmcc.migutvtwo.util.DeviceIdUtils;
import com.cmcc.migutvtwo.util.FavoriteUtils;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.ImageUtils2;
import com.cmcc.migutvtwo.util.LoginManager;
import com.cmcc.migutvtwo.util.MessageSocketClient;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.ProgramNavigator;
import com.cmcc.migutvtwo.util.StatisticsUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zendarel.sdk.api.CallBack;
import com.zendarel.sdk.api.MiguSdk;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * Acts as the click listener for the tab, live, search, logo and top icons, answers the list and
 * duration overrides from fields filled by refreshData and onCreate, and takes the DialogCallback
 * methods, which here ignore the request code they receive.
 */
public class NewMainActivity extends BaseActivity implements View.OnClickListener, BaseActivity.FavoriteLiveSource, DialogCallback {

    @Bind(R.id.toolbar) Toolbar mToolBar;
    @Bind(R.id.ivLogo) ImageView ivLogo;

    /**
     * Used to open a named page on the home tab; onNewIntent passes the directPage extra and the
     * live button passes a fixed page name.
     */
    public interface DirectPageListener {
        void onDirectPage(String direcPageId);
    }

    @Bind(R.id.main_type) TabLayout mainTypeLayout;
    @Bind(R.id.movie_icon) ImageView ivSearch;
    @Bind(R.id.contentViewPager) ScrollViewPager viewPager;
    @Bind(R.id.iv_main) ImageView ivMain;
    @Bind(R.id.iv_person) ImageView ivPerson;
    @Bind(R.id.iv_live) SimpleDraweeView ivLive;
    @Bind(R.id.iv_main_indicator) ImageView mMainIndicator;
    @Bind(R.id.iv_main_textindicator) TextView mMainTextIndicator;
    @Bind(R.id.ll_bottom) LinearLayout ll_bottom;
    @Bind(R.id.iv_top) ImageView iv_top;
    @Bind(R.id.view_root) View rootView;
    @Bind(R.id.appbar) AppBarLayout mAppBarLayout;
    /**
     * Set through setDirectPageListener; while it is null, direct-page requests from onNewIntent
     * and the live button are dropped.
     */
    private DirectPageListener directPageListener;
    private DirectPageListener otherListener;
    /**
     * Created in onResume and interrupted and cleared in onPause, so one ticker belongs to each
     * visible period of the screen.
     */
    private Thread timeThread;
    /**
     * showBottomBars acts only from state 0 and hideBottomBars only from state 2, so any call made
     * while an animation is running (state 1 or 3) is ignored.
     */
    private int layoutState = 2;//0 底部标签全部隐藏 1 开始动画 2 底部标签全部显示 3 开始动画
    /**
     * Pixel sizes computed once in onCreate: bottomHeight is how far the tab bar slides below its
     * place, liveMargin and liveMarginSmall are the live button's hidden and shown bottom margins.
     */
    private int bottomHeight = 0;
    private int smallMargin = 0;
    private int liveMarginSmall = 0;
    private int liveMargin = 0;

    /**
     * Wall-clock millis taken in onCreate; passed to the ticker and returned by getDuration.
     */
    private long startTime;
    /**
     * Static, so the two-press exit window carries over when this activity is recreated.
     */
    private static long lastBackPressTime;

    /**
     * Snapshots reloaded by refreshData on every onResume; both stay null until the first resume.
     */
    private List<LiveAlert> liveAlerts;
    private List<Favorite> favorites;

    /**
     * Sends taps on these views to onClick; iv_top gets the same listener separately at the end of
     * onCreate.
     */
    private void bindClickListeners() {
        if (ivMain != null) {
            ivMain.setOnClickListener(this);
        }

        if (ivPerson != null) {
            ivPerson.setOnClickListener(this);
        }

        if (ivLive != null) {
            ivLive.setOnClickListener(this);
        }

        if (ivLogo != null) {
            ivLogo.setOnClickListener(this);
        }

        if (ivSearch != null) {
            ivSearch.setOnClickListener(this);
        }
    }

    /**
     * Installs the two-page adapter with one title per page and keeps the toolbar, the top icon
     * and the bottom bar in step with the selected page.
     */
    private void setupViewPager() {
        String[] titles = new String[]{"首页", "我的"};
        if (viewPager != null) {
            viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), titles));
            viewPager.setScanScroll(false);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override public void onPageScrolled(int i, float v, int i1) {

                }

                @Override public void onPageSelected(int mPosition) {
                    if (mToolBar != null) {
                        if (mPosition == 0) {
                            mToolBar.setVisibility(View.VISIBLE);
                            // Reads back the visibility that the else branch stored in the tag
                            // when page 0 was left, so returning home restores iv_top as it was.
                            int topVisible = (int) iv_top.getTag();
                            if (topVisible == View.VISIBLE) {
                                iv_top.setVisibility(View.VISIBLE);
                            } else {
                                iv_top.setVisibility(View.GONE);
                            }

                        } else {
                            // Leaving home: the app bar is expanded and the toolbar hidden,
                            // iv_top's visibility is saved in its tag before it is hidden, and
                            // after one second the bottom bar is brought back, which only has an
                            // effect if it had been slid fully away (state 0).
                            mAppBarLayout.setExpanded(true);
                            mToolBar.setVisibility(View.GONE);
                            int topVisible = iv_top.getVisibility();
                            iv_top.setTag(topVisible);
                            iv_top.setVisibility(View.GONE);
                            new Handler(getMainLooper()).postDelayed(new Runnable() {
                                @Override public void run() {
                                    showBottomBars();
                                }
                            }, 1000);
                        }
                    }
                    // Runs for either page, including changes started from onClick, which also
                    // updates the icons itself.
                    updateTabIcons(mPosition);
                }

                @Override public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    /**
     * Page 0 gets the selected home drawable and the plain mine drawable; any other position gets
     * the reverse. Nothing changes until both tab views exist.
     */
    private void updateTabIcons(int position) {
        if (ivMain == null || ivPerson == null) {
            return;
        }
        if (position == 0) {
            ivMain.setImageDrawable(getResources().getDrawable(R.drawable.tab_main_selected));
            ivPerson.setImageDrawable(getResources().getDrawable(R.drawable.tab_mine));
        } else {
            ivMain.setImageDrawable(getResources().getDrawable(R.drawable.tab_main));
            ivPerson.setImageDrawable(getResources().getDrawable(R.drawable.tab_mine_selected));
        }
    }

    public void startTimeThread() {
        // A new thread is built on each call, seeded with the creation time rather than the resume
        // time.
        timeThread = new Thread(new TimestampTicker(startTime));
        timeThread.start();
    }

    public void stopTimeThread() {
        // Expects startTimeThread to have run since the last stop; clearing the field lets the
        // next onResume start a fresh thread.
        timeThread.interrupt();
        timeThread = null;
    }

    /**
     * Returns the creation timestamp in epoch millis, not an elapsed span.
     */
    @Override public long getDuration() {
        return startTime;
    }

    /**
     * Called from onResume, so getLiveAlerts and getFavorites return what was loaded at the latest
     * resume.
     */
    @Override public void refreshData() {
        liveAlerts = AppointmentHelper.loadAppointments(this);
        favorites = FavoriteUtils.getFavorites(this);
    }

    @Override public List<LiveAlert> getLiveAlerts() {
        return liveAlerts;
    }

    @Override public List<Favorite> getFavorites() {
        return favorites;
    }

    private AlertDialog loadingDialog;
    /**
     * Message 200 closes loadingDialog. It is ignored once the activity is destroyed, so no
     * dismiss runs on a dead window. LoginManager reaches the current screen's handler through
     * the static loginHandler.
     */
    public static Handler loginHandler;
    /**
     * Created with the no-argument Handler constructor while the activity is constructed, so its
     * messages are handled on the main thread.
     */
    private Handler dialogHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && 200 == msg.what) {
                if (!isDestroyed()) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }
            }
        }
    };

    /**
     * An offset of 0 means the app bar is fully expanded; only then is the application-wide log
     * flag on. Added in onResume and removed in onPause, which also turns the flag back on so it
     * does not stay off while the screen is paused.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (verticalOffset == 0) {
                MiGuApplication.logEnabled = true;
            } else {
                MiGuApplication.logEnabled = false;
            }
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Has to happen before super.onCreate, which is where the saved bundle is read.
        if (savedInstanceState != null) {
            savedInstanceState.remove("Android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        initSdk();
        // Taken right after SDK init, so the ticker and getDuration count from the creation of
        // this activity.
        startTime = Calendar.getInstance().getTimeInMillis();
        setContentView(R.layout.activity_new_main);
        // Publishes this instance's dialogHandler through the static field; a later
        // NewMainActivity replaces it.
        loginHandler = dialogHandler;
        // Must come before every use of the bound views below: ivLive, the pager, the click
        // listeners and iv_top.
        ButterKnife.bind(this);
        ImageUtils2.loadDraweeResource(ivLive, R.drawable.tablive);
        deviceId = new DeviceIdUtils(this).getUuid().toString();
        currentUser = UserAccountManager.getInstance(this).getUser();

        // userId falls back to the device UUID string when there is no stored user or the user has
        // no uid.
        if (currentUser != null && !TextUtils.isEmpty(currentUser.getUid())) {
            userId = currentUser.getUid();
        } else {
            userId = deviceId;
        }
        // Two clients of the same LiveUserApi against different base URLs: miguApi serves user
        // info and signing, channelApi the promo queries.
        miguApi = ApiClient.createServiceWithRetry(UrlConfig.userCenterUrl, LiveUserApi.class, 0);

        channelApi = ApiClient.createServiceWithRetry(UrlConfig.apiUrlAlt, LiveUserApi.class, 0);
        UUID ids = new DeviceIdUtils(this).getUuid();
        // anonymousId is "A_" plus the device UUID, or just "A_" when no UUID is returned; the
        // promo queries send it in place of the uid.
        anonymousId = "A_" + (ids == null ? "" : ids.toString());

        setupViewPager();
        bindClickListeners();
        // The version check runs only while the application-wide sqmEnabled flag is set.
        if (MiGuApplication.sqmEnabled) {
            checkVersion();
        }

        // Connects on a new thread, and only when MessageSocketClient reports no connection and
        // the device has network.
        if (!MessageSocketClient.connected && NetworkUtils.isNetworkConnected(this)) {// 第一次进入连接websocket
            new Thread() {

                @Override public void run() {
                    MessageSocketClient.connectSocket();
                }
            }.start();
        }
        // Deep links are handled here only on a fresh start; onNewIntent handles later ones.
        // Clearing the intent consumes the link so getIntent() no longer returns it.
        if (savedInstanceState == null) {
            handleSchemeIntent(getIntent());
            setIntent(null);
        }

        bottomHeight = DensityUtil.dpToPx(this, 40);
        smallMargin = DensityUtil.dpToPx(this, 20);
        liveMarginSmall = DensityUtil.dpToPx(this, 10);
        liveMargin = DensityUtil.dpToPx(this, 50);

        // The token lives in a static field of RedpacketDialogActivity, so a new request is made
        // only while it is still null.
        if (RedpacketDialogActivity.sessionToken == null
                && NetworkUtils.isNetworkConnected(this)) {// 没有获取过token
            new Thread() {

                @Override public void run() {
                    fetchRedPacketToken();
                }
            }.start();
        }

        iv_top.setOnClickListener(this);
        checkSpecialDevice();
    }

    /**
     * Any exception from SDK initialisation is swallowed and the result callback ignores its code,
     * so the screen starts whether or not the SDK came up.
     */
    private void initSdk() {
        try {
            MiguSdk.initializeApp(this, new CallBack.IInitCallBack() {
                @Override public void onResult(int resultCode, String message) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Paired with initSdk and called from onDestroy.
     */
    private void exitSdk() {
        MiguSdk.exitApp(this);
    }

    /**
     * State of the in-app update shared by checkVersion, the update dialog and the download
     * callbacks: updateButton is the dialog's button, maxProgress the highest percent shown so
     * far, and downloadComplete decides whether the next tap downloads or installs.
     */
    private Button updateButton;
    private double maxProgress;
    private boolean forceUpdate = false;

    /**
     * downloadUrl is the external page used by showUpgradeTip, updateUrl the APK fetched in-app,
     * and apkPath the fixed target file set by checkVersion.
     */
    private String downloadUrl = "";
    private String updateUrl = "";
    private boolean downloadComplete = false;
    private String apkPath = "";

    private String versionNumber = "";
    private String updateMessage = "";
    private View.OnClickListener updateClickListener = new View.OnClickListener() {

        @Override public void onClick(View v) {
            // Disabled at once so repeated taps do not start a second download; onFailure,
            // onSuccess and the retry path of installApk enable it again.
            updateButton.setEnabled(false);

            if (!downloadComplete) {
                downloadApk();
            } else {
                installApk();
            }
        }
    };

    /**
     * Accepts the archive only if it parses, carries at least one signature, declares this app's
     * package name and has signatures equal, in the same order, to the installed app's; any
     * exception counts as a mismatch.
     */
    private boolean matchesInstalledPackage(String path) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    private void installApk() {
        if (new File(apkPath).exists() && matchesInstalledPackage(apkPath)) {
            final Intent it = new Intent(Intent.ACTION_VIEW);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
            startActivity(it);
        } else { // to avoid null button
            if (updateButton != null) {
                updateButton.setText("重试");
                updateButton.setEnabled(true);
                downloadComplete = false;
            }
        }
    }

    private void downloadApk() {
        // Any old file at apkPath is deleted first so the new download starts from empty; when
        // external storage is not mounted the method returns without starting a download.
        File file = new File(apkPath);
        if (file.exists()) {
            file.delete();
        }

        if (!android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        final HttpUtils httpUtils = new HttpUtils();

        FileLogger.logDebug("zhx, mUpdateUrl = " + updateUrl);
        FileLogger.logDebug("zhx, mApkPath = " + apkPath);
        httpUtils.download(updateUrl, apkPath, true, false, new RequestCallBack<File>() {

            @Override public void onFailure(HttpException exception, String msg) {
                downloadComplete = false;
                if (updateButton != null) {
                    updateButton.setText("重试");
                    updateButton.setEnabled(true);
                }

                FileLogger.logError("zhx, onFailure msg = " + msg);
                exception.printStackTrace();
            }

            @Override public void onLoading(long total, long current, boolean isUploading) {
                // percent comes from long division, so it is a whole number: 512 of 2048 bytes
                // gives 25, shown as 25.00. Keeping the maximum stops the label from moving
                // backwards if a later callback reports less, and a total of zero or below leaves
                // the label unchanged.
                if (total > 0 && updateButton != null) {
                    double percent = current * 100 / total;
                    if (percent > maxProgress) {
                        maxProgress = percent;
                    }

                    String s = String.format("%.2f", maxProgress);
                    updateButton.setText("已下载: " + s + "%");
                }

                super.onLoading(total, current, isUploading);
            }

            @Override public void onSuccess(ResponseInfo<File> responseInfo) {
                // Installs right away when the dialog button exists; without it the flag is still
                // set but no install starts.
                downloadComplete = true;
                if (updateButton != null) {
                    updateButton.setText("安装更新");
                    updateButton.setEnabled(true);
                    installApk();
                }
            }
        });
    }

    private void showUpdateDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // For a forced update neither back nor a touch outside closes the dialog.
        if (forceUpdate) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The layout is put on the window after show(), replacing the content the AlertDialog sets
        // up when it is first shown.
        dialog.getWindow().setContentView(R.layout.dialog_update);

        TextView messageText = (TextView) dialog.getWindow().findViewById(R.id.update_message);
        if (messageText != null) {
            messageText.setText(updateMessage);
        }
        updateButton = (Button) dialog.getWindow().findViewById(R.id.btn_update);
        if (updateButton != null) {
            updateButton.setOnClickListener(updateClickListener);
        }
    }

    /**
     * Opens the external download page and finishes this activity.
     */
    @Override public void openDownloadUrl(int requestCode) {
        Uri uri = Uri.parse(downloadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
        finish();
    }

    /**
     * Finishes only when forceUpdate is set; otherwise the call has no effect.
     */
    @Override public void onForceExit(int requestCode) {
        if (forceUpdate) {
            finish();
        }
    }

    @Override public void onDialogDismiss(int requestCode) {

    }

    /**
     * Shown when the server sends a downloadUrl but no usable in-app update; built with cancelling
     * turned off.
     */
    private void showUpgradeTip() {
        AlertDialogBuilder.newOptions(this, getSupportFragmentManager()).setTitle("温馨提示")
                .setMessage((CharSequence) "咪咕直播新版本来啦\n将为您跳转到我们官方下载地址")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("确认")
                .setNegativeButton("取消")
                .setRequestCode(12344)
                .show();
    }

    private void checkVersion() {
        // Sends the phone type, the current version name and the channel id; a failed request is
        // ignored and no dialog appears.
        LiveUserApi api = ApiClient.createCachedService(UrlConfig.cltUrlPrimary, LiveUserApi.class, this);

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("phoneType", "a");
        DeviceIdUtils.initDevice(this);
        paramsMap.put("versionNumber", DeviceIdUtils.getVersionName(MiGuApplication.getInstance2()));
        paramsMap.put("channelNumber", StatisticsUtil.getChannelId(this));

        api.getAppInfo(paramsMap, new Callback<CheckVersionResponse>() {

            @Override public void success(CheckVersionResponse response, Response response2) {
                if (response != null) {
                    // Every non-null response overwrites the URLs, message and APK path, even when
                    // result is not "true"; only "true" goes on to a dialog.
                    downloadUrl = response.getDownloadUrl();
                    updateUrl = response.getUpdateUrl();
                    versionNumber = response.getVersionNumber();
                    updateMessage = response.getMessage();

                    apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/migutv/update/migutv.apk";
                    if ("true".equals(response.getResult())) {
                        if ("1".equals(response.getWhetherUpgrade())) {// 升级类型,0非强制升级，1为强制升级
                            forceUpdate = true;
                        } else {
                            forceUpdate = false;
                        }
                        downloadComplete = false;

                        // updateType 1 with an updateUrl opens the in-app download dialog;
                        // otherwise a non-empty downloadUrl falls back to the external tip, and
                        // with neither nothing is shown.
                        if (response.getUpdateType() == 1 && !TextUtils.isEmpty(updateUrl)) {// 1本地
                            showUpdateDialog();
                        } else if (!TextUtils.isEmpty(downloadUrl)) {
                            showUpgradeTip();
                        }
                    }
                }
            }

            @Override public void failure(RetrofitError error) {

            }
        });
    }

    @Override protected void onNewIntent(Intent intent) {
        FileLogger.logError("cmy, onNewIntent");
        super.onNewIntent(intent);
        handleSchemeIntent(intent);
        // After any deep link, a directPage extra switches the pager back to page 0 before the
        // listener is asked to open that page.
        String direcePageId = intent.getStringExtra("directPage");
        if (!TextUtils.isEmpty(direcePageId)) {
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
            if (directPageListener != null) {
                directPageListener.onDirectPage(direcePageId);
            }
        }
    }

    // 从第三方跳转过来时 解析跳转参数
    public void handleSchemeIntent(Intent intent) {
        String scheme = intent.getScheme();
        // Only the migulive scheme is handled: page_id 1 opens PlayDetailActivity with a
        // ProgramInfo, 2 opens a live room through ProgramNavigator, and any other value or a
        // missing data URI does nothing.
        if (!TextUtils.isEmpty(scheme) && "migulive".equals(scheme)) {
            Uri data = intent.getData();
            if (data != null) {
                String pageId = data.getQueryParameter("page_id");
                if ("1".equals(pageId)) {// 直接跳转播放页面
                    ProgramInfo programInfo = new ProgramInfo();
                    String dashUrl = data.getQueryParameter("id");
                    String mp4Url = data.getQueryParameter("type");
                    String startTime = data.getQueryParameter("playbackBegin");
                    String endTime = data.getQueryParameter("playbackEnd");
                    String previewUrl = data.getQueryParameter("title");
                    String cornerText = data.getQueryParameter("subTitle");
                    String playbackUrl = data.getQueryParameter("imageUrl");
                    String definition = data.getQueryParameter("viewCount");
                    String resolution = data.getQueryParameter("publisherName");
                    // Each query value is copied only when non-empty, so ProgramInfo keeps its
                    // defaults for missing ones; parameters pair with setters as written, e.g. id
                    // feeds setDashUrl and title feeds setPreviewUrl.
                    if (!TextUtils.isEmpty(dashUrl)) {
                        programInfo.setDashUrl(dashUrl);
                    }
                    if (!TextUtils.isEmpty(mp4Url)) {
                        programInfo.setMp4Url(mp4Url);
                    }
                    if (!TextUtils.isEmpty(startTime)) {
                        programInfo.setStartTime(startTime);
                    }
                    if (!TextUtils.isEmpty(endTime)) {
                        programInfo.setEndTime(endTime);
                    }
                    if (!TextUtils.isEmpty(previewUrl)) {
                        programInfo.setPreviewUrl(previewUrl);
                    }
                    if (!TextUtils.isEmpty(cornerText)) {
                        programInfo.setCornerText(cornerText);
                    }
                    if (!TextUtils.isEmpty(playbackUrl)) {
                        programInfo.setPlaybackUrl(playbackUrl);
                    }
                    if (!TextUtils.isEmpty(definition)) {
                        programInfo.setDefinition(definition);
                    }
                    if (!TextUtils.isEmpty(resolution)) {
                        programInfo.setResolution(resolution);
                    }
                    // The parameter is reused to build the launch of PlayDetailActivity, carrying
                    // the ProgramInfo as the content extra.
                    intent = new Intent();
                    intent.putExtra("content", programInfo);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(this, PlayDetailActivity.class);
                    startActivity(intent);
                } else if ("2".equals(pageId)) {

                    String live_replay = data.getQueryParameter("live_replay");
                    String live_sn = data.getQueryParameter("live_sn");
                    String live_anchor_id = data.getQueryParameter("live_anchor_id");
                    String live_room_id = data.getQueryParameter("live_room_id");

                    HomeProgramItem item = new HomeProgramItem();
                    item.setContid(live_room_id);
                    // live_replay equal to "true" gives extend1 "9"; any other value, including a
                    // missing one, gives "8".
                    if ("true".equals(live_replay)) {
                        item.setExtend1("9");
                    } else {
                        item.setExtend1("8");
                    }
                    item.setUrl(live_sn);
                    item.setAnchorid(live_anchor_id);

                    item.setTitle("");
                    Log.e("cmy", "live_replay:" + live_replay + " live_sn:" + live_sn + " live_anchor_id:" + live_anchor_id + " live_room_id:" + live_room_id);
                    ProgramNavigator.openHomeProgram(this, item);
                }
            }
        }
    }


    /**
     * Replaces any earlier listener; passing null turns direct-page requests off.
     */
    public void setDirectPageListener(DirectPageListener listener) {
        this.directPageListener = listener;
    }

    public void setOtherListener(DirectPageListener listener) {
        this.otherListener = listener;
    }

    @Override public void onPause() {
        // Stops the ticker started in onResume, turns the log flag back on and detaches the offset
        // listener so it cannot change the flag while paused, then requests a garbage collection.
        super.onPause();
        stopTimeThread();
        MiGuApplication.logEnabled = true;
        if (mAppBarLayout != null) {
            mAppBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        }
        System.gc();
    }

    /**
     * Rebuilt on every onResume so it belongs to the resumed instance; message 1 makes it query
     * the end promo through showChannelBean.
     */
    public static Handler loginResultHandler;
    /**
     * Raised when the user taps the start promo image to log in, just before login starts.
     */
    public static boolean pendingLogin;
    /**
     * Makes showStartBean send its request once per activity instance even though onResume calls
     * it every time.
     */
    private boolean startRequested;
    /**
     * Read once in onCreate and not refreshed by later sign-ins; onClick reads the account manager
     * afresh instead.
     */
    private User currentUser = null;
    private String userId;
    /**
     * timer and timerTask back the five-second hide of the indicator text in showIndicatorTip.
     */
    private TimerTask timerTask;
    private Timer timer;

    /**
     * Views of the most recent promo dialog; each new dialog overwrites them.
     */
    private SimpleDraweeView channelBean;
    private ImageView channelClose;
    private RelativeLayout channelLayout;
    private TextView numberText;
    private LiveUserApi miguApi;
    private String deviceId;
    private LiveUserApi channelApi;
    String anonymousId;
    @Override public void onResume() {
        // Runs the sign check, starts the ticker, reloads the cached lists and, once per instance,
        // requests the start promo before the login result handler is replaced.
        super.onResume();
        MiGuApplication.getCurrentUserId();
        showSignDialog();
        startTimeThread();
        refreshData();
        showStartBean();
        loginResultHandler = new Handler() {
            @Override public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1://登录成功
                        FileLogger.logDebug("lwb ,登录成功后的弹窗");

                        showChannelBean();
                        break;

                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        if (mAppBarLayout != null) {
            mAppBarLayout.addOnOffsetChangedListener(offsetChangedListener);
        }
    }

    private void showStartBean() {
        // The logged-out branch is tested before codes 110 and 200, so a user without a uid sees
        // only the start image or nothing, and 110 and 200 only matter for signed-in users; any
        // other code for them just shows the indicator tip.
        if (!startRequested) {
            startRequested = true;
            channelApi.getChannelBean("start", anonymousId, new Callback<ChannelForBean>() {

                @Override public void success(final ChannelForBean response, final Response response2) {
                    if (response != null) {
                        if (response.getCode() != null && "120".equals(response.getCode())) {//当前没有活动

                            FileLogger.logDebug("lwb ,当前没有活动");
                            showIndicatorTip();

                        } else if (currentUser == null || currentUser.getUid() == null) {//未登录
                            // A null start image still opens the dialog, with the image left unset
                            // by the isEmpty check below; only an exactly empty string skips the
                            // dialog, and then no indicator tip is shown either.
                            if (!"".equals(response.getStartImg())) {

                                final AlertDialog build2 = new AlertDialog.Builder(NewMainActivity.this).create();
                                build2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                build2.setCanceledOnTouchOutside(false);
                                build2.show();
                                build2.setContentView(R.layout.channelforbean);
                                channelBean = (SimpleDraweeView) build2.findViewById(R.id.channel_bean);
                                channelClose = (ImageView) build2.findViewById(R.id.channel_close);
                                channelLayout = (RelativeLayout) build2.findViewById(R.id.channel_layout);
                                FileLogger.logDebug("lwb ,img11:" + response.getStartImg());
                                if (response != null && !TextUtils.isEmpty(response.getStartImg())) {
                                    channelBean.setImageURI(Uri.parse(response.getStartImg()));
                                } else {
                                    FileLogger.logDebug("lwb ,未获取到图片信息");
                                }
                                channelClose.setImageResource(R.drawable.channelforclose);

                                channelBean.setOnClickListener(new View.OnClickListener() {

                                    @Override public void onClick(View view) {
                                        // Raises the static flag, closes the dialog and starts the
                                        // login flow.
                                        pendingLogin = true;
                                        build2.dismiss();
                                        new LoginManager(NewMainActivity.this).init();
                                    }
                                });
                                // Tapping the layout closes the dialog and falls back to the
                                // indicator tip instead of logging in.
                                channelLayout.setOnClickListener(new View.OnClickListener() {

                                    @Override public void onClick(View view) {
                                        build2.dismiss();
                                        showIndicatorTip();
                                    }
                                });
                            }
                        } else if (response != null && response.getCode() != null && "110".equals(response.getCode())) {// 如果领取过

                            FileLogger.logDebug("lwb ,豆子已经领取过");
                            showIndicatorTip();
                        } else if (response != null && response.getCode() != null && "200".equals(response.getCode())) {// 可以领取

                            FileLogger.logDebug("lwb ,可以领豆");
                            // Both taps in this dialog only close it and show the tip; an empty
                            // succeed image shows nothing at all.
                            if (!"".equals(response.getSucceedImg())) {

                                final AlertDialog build2 = new AlertDialog.Builder(NewMainActivity.this).create();
                                build2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                build2.setCanceledOnTouchOutside(false);
                                build2.show();
                                build2.setContentView(R.layout.channelforbean);
                                channelBean = (SimpleDraweeView) build2.findViewById(R.id.channel_bean);
                                channelClose = (ImageView) build2.findViewById(R.id.channel_close);
                                channelLayout = (RelativeLayout) build2.findViewById(R.id.channel_layout);
                                FileLogger.logDebug("lwb ,img:" + response.getSucceedImg());
                                if (!"".equals(response.getSucceedImg())) {
                                    channelBean.setImageURI(Uri.parse(response.getSucceedImg()));
                                } else {
                                    FileLogger.logDebug("lwb ,未获取到图片信息");
                                }
                                channelClose.setImageResource(R.drawable.channelforclose);

                                channelBean.setOnClickListener(new View.OnClickListener() {

                                    @Override public void onClick(View view) {
                                        build2.dismiss();
                                        showIndicatorTip();
                                    }
                                });
                                channelLayout.setOnClickListener(new View.OnClickListener() {

                                    @Override public void onClick(View view) {
                                        build2.dismiss();
                                        showIndicatorTip();
                                    }
                                });
                            }
                        } else {
                            FileLogger.logDebug("lwb ,获取活动失败");
                            showIndicatorTip();
                        }
                    }
                }

                // A failed request only logs; no tip is shown.
                @Override public void failure(RetrofitError error) {
                    Log.d("lwb", "failure: " + error);
                }
            });
        }
    }

    // 登录成功后的查询
    private void showChannelBean() {
        // Asks for the end stage with the same anonymousId: code 110 goes straight to the tip, any
        // other code opens the promo dialog, and an empty succeed image or a failure does nothing.
        channelApi.getChannelBean("end", anonymousId, new Callback<ChannelForBean>() {

            @Override public void success(ChannelForBean response, Response response2) {
                if (response != null) {
                    if (!"".equals(response.getSucceedImg())) {
                        FileLogger.logDebug("lwb ,mCurrentUser.getUid()" + ScreenUtil.getUserId(MiGuApplication.getInstance2()));
                        if ("110".equals(response.getCode())) {

                            showIndicatorTip();
                        } else {

                            final AlertDialog build2 = new AlertDialog.Builder(NewMainActivity.this).create();
                            build2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            build2.setCanceledOnTouchOutside(false);
                            build2.show();
                            build2.setContentView(R.layout.channelforbean);
                            channelBean = (SimpleDraweeView) build2.findViewById(R.id.channel_bean);
                            channelClose = (ImageView) build2.findViewById(R.id.channel_close);
                            channelLayout = (RelativeLayout) build2.findViewById(R.id.channel_layout);
                            if (!"".equals(response.getSucceedImg())) {
                                channelBean.setImageURI(Uri.parse(response.getSucceedImg()));
                            } else {
                                FileLogger.logDebug("lwb ,未获取到图片信息");
                            }
                            channelClose.setImageResource(R.drawable.channelforclose);
                            channelBean.setOnClickListener(new View.OnClickListener() {

                                @Override public void onClick(View view) {
                                    build2.dismiss();
                                    showIndicatorTip();
                                }
                            });
                            channelLayout.setOnClickListener(new View.OnClickListener() {

                                @Override public void onClick(View view) {
                                    build2.dismiss();
                                    showIndicatorTip();
                                }
                            });
                        }
                    }
                }
            }

            @Override public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Signs the user in if not signed yet and shows the reward toast
     */
    private void showSignDialog() {
        // Needs the user captured in onCreate with both a token and a uid; the info request also
        // carries the push client id and two fixed values.
        if (currentUser == null) {
            return;
        }
        Log.d("lwb", "showSignDialog: " + currentUser.getUsertoken() + "~~~" + ScreenUtil.getUserId(MiGuApplication.getInstance2()));
        if (currentUser.getUsertoken() == null || currentUser.getUid() == null) {
            return;
        }

        miguApi.getUserInfo(currentUser.getUid(), currentUser.getUsertoken(), AppUtil.getPushClientId(this),
                "203007", "3", new Callback<LiveUser>() {

                    @Override public void success(LiveUser content, Response response) {
                        if (content != null && content.getStatus() != null && "200".equals(content.getStatus())) {
                            // Signs only when the status is "200" and isSigned is present and not
                            // "1"; a missing isSigned skips signing.
                            if (content.getData() != null && content.getData().getIsSigned() != null && !"1".equals(content.getData().getIsSigned())) {
                                miguApi.userSigned(currentUser.getUid(), currentUser.getUsertoken(), new Callback<LiveUser>() {

                                    @Override public void success(LiveUser userInfo, Response response) {
                                        // The reply can arrive after the activity is gone, so the
                                        // reward is applied only while it is not destroyed.
                                        if (NewMainActivity.this != null && !NewMainActivity.this.isDestroyed()) {
                                            Log.i("CloudPB", "签到ok");
                                            if (userInfo != null && userInfo.getStatus() != null && "200".equals(userInfo.getStatus())) {
                                                String miguDouValue = currentUser.getMiguDou();
                                                if (miguDouValue != null && !"null".equals(miguDouValue) && userInfo.getData().getCount() != null && !"".equals(userInfo.getData().getCount())) {
                                                    // Adds the reward to the cached bean count, e.g. a
                                                    // stored "30" and a count of "5" become "35"; a null
                                                    // or "null" stored value or an empty count skips
                                                    // both the update and the toast.
                                                    int cloudBeanValue = Integer.parseInt(miguDouValue) + Integer.parseInt(userInfo.getData().getCount());
                                                    currentUser.setMiguDou(String.valueOf(cloudBeanValue));
                                                    View toast11 = LayoutInflater.from(NewMainActivity.this).inflate(R.layout.loginfirst, null);
                                                    numberText = (TextView) toast11.findViewById(R.id.tv_number);
                                                    if (numberText != null) {
                                                        numberText.setText(userInfo.getData().getCount());
                                                    }
                                                    Toast toast = new Toast(NewMainActivity.this);
                                                    toast.setDuration(Toast.LENGTH_LONG);
                                                    toast.setView(toast11);
                                                    toast.show();
                                                }
                                            }
                                        }
                                    }

                                    @Override public void failure(RetrofitError error) {
                                        Log.i("CloudPB", "签到ng");
                                    }
                                });
                            }
                        }
                    }

                    @Override public void failure(RetrofitError error) {

                    }
                });

    }

    /**
     * Empty and without a call to super, so neither this activity nor its base classes write
     * anything to outState.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
    }

    public void showBottomBars() {
        // Slides the tab bar's bottom margin from -bottomHeight to 0 and the live button's from
        // -liveMargin to liveMarginSmall over 300 ms each. With bottomHeight 80 and live margins
        // 100 and 20, the bar rises from 80 px below its place and the button's margin goes from
        // -100 to 20.
        if (layoutState == 0) {
            layoutState = 3;
            ValueAnimator anim = ValueAnimator.ofInt(-bottomHeight, 0);
            anim.setDuration(300);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int value = (int) valueAnimator.getAnimatedValue();
                    // Only the bar animation moves the state: reaching exactly 0 ends the showing
                    // state, and until then further show or hide calls are ignored.
                    if (value == 0) {
                        layoutState = 2;
                    }
                    ViewGroup.MarginLayoutParams pl =
                            (ViewGroup.MarginLayoutParams) ll_bottom.getLayoutParams();
                    pl.bottomMargin = value;

                    if (ll_bottom != null) {
                        ll_bottom.setLayoutParams(pl);
                    }
                }
            });
            anim.setTarget(ll_bottom);
            anim.start();

            ValueAnimator anim2 = ValueAnimator.ofInt(-liveMargin, liveMarginSmall);
            anim2.setDuration(300);
            anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int value = (int) valueAnimator.getAnimatedValue();
                    ViewGroup.MarginLayoutParams pl2 =
                            (ViewGroup.MarginLayoutParams) ivLive.getLayoutParams();
                    pl2.bottomMargin = value;

                    if (ivLive != null) {
                        ivLive.setLayoutParams(pl2);
                    }
                }
            });

            anim2.setTarget(ivLive);
            anim2.start();
        }
    }

    public void hideBottomBars() {
        // Mirror of showBottomBars: from state 2 only, the bar goes from 0 to -bottomHeight and
        // the button from liveMarginSmall to -liveMargin, and state 0 is set when the bar's value
        // reaches -bottomHeight.
        if (layoutState == 2) {
            layoutState = 1;
            ValueAnimator anim = ValueAnimator.ofInt(0, -bottomHeight);
            anim.setDuration(300);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int value = (int) valueAnimator.getAnimatedValue();
                    if (value == -bottomHeight) {
                        layoutState = 0;
                    }
                    ViewGroup.MarginLayoutParams p =
                            (ViewGroup.MarginLayoutParams) ll_bottom.getLayoutParams();
                    p.bottomMargin = value;

                    if (ll_bottom != null) {
                        ll_bottom.setLayoutParams(p);
                    }
                }
            });
            anim.setTarget(ll_bottom);
            anim.start();

            ValueAnimator anim2 = ValueAnimator.ofInt(liveMarginSmall, -liveMargin);
            anim2.setDuration(300);
            anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int value = (int) valueAnimator.getAnimatedValue();
                    ViewGroup.MarginLayoutParams p =
                            (ViewGroup.MarginLayoutParams) ivLive.getLayoutParams();
                    p.bottomMargin = value;

                    if (ivLive != null) {
                        ivLive.setLayoutParams(p);
                    }
                }
            });
            anim2.setTarget(ivLive);
            anim2.start();
        }
    }

    /**
     * onPageSelected saves and restores this visibility through iv_top's tag when the user leaves
     * and returns to page 0.
     */
    public void showTopIcon() {
        if (iv_top != null) {
            iv_top.setVisibility(View.VISIBLE);
        }
    }

    public void hideTopIcon() {
        if (iv_top != null) {
            iv_top.setVisibility(View.GONE);
        }
    }

    private void refreshHomePage() {
        // Walks pager adapter, current NewHomeFragment, its SuperFragment and that fragment's
        // current listener, then calls onAction; if any step is missing or of another type,
        // nothing happens.
        if (viewPager != null
                && viewPager.getAdapter() != null
                && viewPager.getAdapter() instanceof MainPagerAdapter) {
            Fragment mainFragment = ((MainPagerAdapter) viewPager.getAdapter()).getCurrentFragment();
            if (mainFragment != null && mainFragment instanceof NewHomeFragment) {
                Fragment currentFragment = ((NewHomeFragment) mainFragment).getAdapterFragmentManager();
                if (currentFragment != null && currentFragment instanceof SuperFragment) {
                    Callbacks.Listener result =
                            ((SuperFragment) currentFragment).getCurrentFragment();
                    if (result != null) {
                        result.onAction();
                    }
                }
            }
        }
    }

    public TabLayout getMainTypeLayout() {
        return mainTypeLayout;
    }

    private void checkSpecialDevice() {

        ChannelUtil.getCdmpChannelFromApk(this);
        // Only for an APK whose channel equals this value, the exit dialog is shown unless the
        // isRemaind preference is true; confirming exits the whole app and cancelling does
        // nothing.
        if (ChannelUtil.getCdmpChannelFromApk(this).equals("201800020000005")) {

            PreferenceStore preferenceStore = PreferenceStore.getInstance(getApplicationContext());

            ExitDialog exitDialog = new ExitDialog(NewMainActivity.this, new ExitDialog.ExitDialogListener() {

                @Override public void onConfirm() {
                    NordetraStatistics.onAppExit();
                    MiGuApplication.getInstance2().finishAllActivities();
                    MiGuApplication.getInstance2().exitApp();
                }

                @Override public void onCancel() {
                }
            });
            preferenceStore.getBooleanSafe("isRemaind");
            boolean remind = preferenceStore.getBooleanSafe("isRemaind");
            if (!remind) {

                exitDialog.show();
            }

        }
    }

    @Override public void onBackPressed() {
        // Two presses within 2000 ms exit: a press at 10000 shows the toast, one at 11500 exits
        // because 12000 > 11500, but one at 12500 only shows the toast again and restarts the
        // window.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            // super.onBackPressed runs before the application-wide shutdown.
            super.onBackPressed();
            NordetraStatistics.onAppExit();
            MiGuApplication.getInstance2().finishAllActivities();
            MiGuApplication.getInstance2().exitApp();
        } else {
            Toast.makeText(this, "再次点击退出", Toast.LENGTH_SHORT).show();
        }
        // Updated on every press, including the one that exits.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override public void onClick(View v) {
        // The tabs switch the pager and icons directly; the person and live taps also hide the
        // indicator text.
        switch (v.getId()) {
            case R.id.iv_main:
                viewPager.setCurrentItem(0);
                updateTabIcons(0);
                break;
            case R.id.iv_person:
                mMainTextIndicator.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                updateTabIcons(1);
                break;

            case R.id.iv_live:
                mMainTextIndicator.setVisibility(View.GONE);
                // Reads the account afresh rather than currentUser, so a login made after onCreate
                // counts here; a logged-out user gets a toast and the login flow.
                User mCurrentUser =
                        UserAccountManager.getInstance(NewMainActivity.this).getUser();
                if (mCurrentUser == null || TextUtils.isEmpty(mCurrentUser.getUid())) {
                    NetworkUtils.showToast(NewMainActivity.this, "请先登录吧 ^_^");
                    new LoginManager(NewMainActivity.this).init();
                    return;
                }
                // A user of type "1" opens the recorder; anyone else is sent to page 0 and the
                // listener is asked for the page named by this literal.
                if ("1".equals(mCurrentUser.getType())) {
                    startActivity(new Intent(NewMainActivity.this, LiveRecorderActivity.class));
                } else {
                    viewPager.setCurrentItem(0);
                    if (directPageListener != null) {
                        directPageListener.onDirectPage("全民播");
                    }
                }
                break;

            case R.id.movie_icon:
                startActivity(new Intent(this, SearchNewActivity.class));
                break;

            case R.id.iv_top:
                refreshHomePage();
                break;
            case R.id.ivLogo:
                // Opens the card screen for a fixed page id.
                Intent intent = new Intent(this, MiguSuperCardActivity.class);
                intent.putExtra("PARAM_PAGE_ID", "991e7cdf9ba84c4b99215e8dcc1ba91d");
                startActivity(intent);
                break;
        }
    }

    @Override public void onDestroy() {
        // Ends the SDK session that initSdk opened.
        super.onDestroy();
        exitSdk();
    }

    private void cancelIndicatorTimer() {
        // Cancels only when both exist; the fields keep the cancelled objects until
        // showIndicatorTip replaces them, and the task itself also calls this after it has run.
        if (timer != null && timerTask != null) {
            timer.cancel();
            timerTask.cancel();
        }
    }

    private void showIndicatorTip() {
        // Each call restarts a five-second countdown after which first_v2_indicator is set false
        // and the indicator text is hidden. The text is shown only while that preference is still
        // true (true by default), so after one countdown has completed, later tips keep it hidden.
        final PreferenceStore cache = new PreferenceStore(getApplicationContext());
        if (mMainIndicator != null) {
            cancelIndicatorTimer();
            timer = new Timer();
            timerTask = new TimerTask() {

                @Override public void run() {
                    cache.putBoolean("first_v2_indicator", false);
                    Message msg = new Message();
                    msg.what = 1;
                    // The TimerTask runs on the Timer's own thread, so the view change is handed
                    // to indicatorHandler.
                    indicatorHandler.sendMessage(msg);
                    cancelIndicatorTimer();
                }
            };
            timer.schedule(timerTask, 1000 * 5);
            if (cache.getBoolean("first_v2_indicator", true)) {
                mMainTextIndicator.setVisibility(View.VISIBLE);
            } else {
                mMainTextIndicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created along with the activity, so it runs on the main thread; message 1 hides the
     * indicator text.
     */
    Handler indicatorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mMainTextIndicator.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void fetchRedPacketToken() {
        // Sends a request with empty parameters; both outcomes read Set-Cookie headers the same
        // way, so a cookie on an error response is used as well.
        RedPacketApi service = ApiClient.createService(UrlConfig.appServerUrl, RedPacketApi.class);
        service.execute("", "", "", "", "", new Callback<RedPacketResult>() {

            @Override public void success(RedPacketResult redPacketResult, Response response) {
                try {
                    String token = null;
                    if (response != null) {
                        List<Header> arr = response.getHeaders();
                        if (arr != null && arr.size() > 0) {
                            for (int i = 0; i < arr.size(); i++) {
                                if (arr.get(i).getName() != null
                                        && "Set-Cookie".equals(arr.get(i).getName())) {
                                    // Each matching header is appended with a trailing ";" to the
                                    // running text.
                                    token = token + arr.get(i).getValue() + ";";
                                }
                            }
                        }
                    }
                    Log.d("lwb", "token:" + token);
                    if (token != null && token.indexOf(";") != -1) {
                        // token began as null, so the text starts with "null"; substring(4, …)
                        // drops it and the last ";". One header "sid=abc" gives "nullsid=abc;" and
                        // then "sid=abc"; headers "a=1" and "b=2" give "a=1;b=2".
                        RedpacketDialogActivity.sessionToken = token.substring(4, token.lastIndexOf(";"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void failure(RetrofitError error) {
                String token = null;
                if (error != null && error.getResponse() != null) {
                    List<Header> resArr = error.getResponse().getHeaders();
                    if (resArr != null && resArr.size() > 0) {
                        for (int i = 0; i < resArr.size(); i++) {
                            if (resArr.get(i).getName() != null
                                    && "Set-Cookie".equals(resArr.get(i).getName())) {
                                token = token + resArr.get(i).getValue() + ";";
                                Log.d("lwb", "token+++:" + token);
                            }
                        }
                    }
                }
                // Same extraction as in success, but here without a surrounding try block.
                if (token != null && token.indexOf(";") != -1) {
                    RedpacketDialogActivity.sessionToken = token.substring(4, token.lastIndexOf(";"));
                }
                Log.d("lwb", "cuowu");
            }
        });
    }
}
