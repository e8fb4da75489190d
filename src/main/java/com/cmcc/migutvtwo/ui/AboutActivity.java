/*
 * Shows the app name and version, opens DevelopmentActivity after a fast run of taps on the
 * version text, and, when MiGuApplication.sqmEnabled is set, asks the server whether a newer
 * version exists. checkVersion fills the shared fields (URLs, message, APK path, forceUpgrade) and
 * then shows one of two dialogs. The in-app dialog's button downloads the APK to external storage
 * and installs it only if the archive's package name and signatures match the installed app. The
 * other dialog sends the user to downloadUrl through the DialogCallback methods. updateButton and
 * downloadComplete are shared by the button listener, the download callbacks and installApk.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.bean.CheckVersionResponse;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.fragment.dialog.AlertDialogBuilder;
import com.cmcc.migutvtwo.ui.fragment.dialog.DialogCallback;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.DeviceIdUtils;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.StatisticsUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AboutActivity extends BaseActivity implements DialogCallback {

    @Bind(R.id.tv_app_version)
    TextView tvVersion;

    @Bind(R.id.rl_badge_text)
    TextView mBadgeText;

    private int tapCount = 0;

    private long lastTapTime = 0;

    /**
     * True when the server's whetherUpgrade is "1"; it makes the update dialog non-cancelable and
     * lets onForceExit close the activity.
     */
    private boolean forceUpgrade = false;
    private String downloadUrl = "";
    /**
     * Holds the highest percent seen, so the shown progress never moves backwards.
     */
    private double downloadProgress;

    private String updateUrl = "";
    /**
     * Decides what the update button does: download when false, install when true.
     */
    private boolean downloadComplete = false;
    private Button updateButton;
    private String apkPath = "";
    private String versionNumber = "";
    private String updateMessage = "";

    @Bind(R.id.rl_about_check_update)
    RelativeLayout rl_about_check_update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setToolbarTitle(getString(R.string.about_title));

        if (tvVersion != null) {
            // Gives, for example, the app name, then "V3.0.1 build 45" on a second line, or just
            // "V" when no package info is found.
            tvVersion.setText(getResources().getString(R.string.app_name).concat("\nV").concat(getVersionText()));
            tvVersion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long time = Calendar.getInstance().getTimeInMillis();
                    // Each tap within 2000 ms of the previous one adds one; a slower tap resets
                    // the count to 0. The first tap of a run leaves the count at 0, so the tenth
                    // fast tap reaches 9 and opens the screen, and every further fast tap opens it
                    // again.
                    if (time - lastTapTime < 2000) {
                        // tapped again within 2 seconds
                        tapCount++;
                        lastTapTime = time;
                        if (tapCount > 8) {
                            // show activity
                            Intent intent = new Intent(AboutActivity.this, DevelopmentActivity.class);
                            AboutActivity.this.startActivity(intent);
                        }
                    } else {
                        lastTapTime = time;
                        tapCount = 0;
                    }
                }
            });

        }

        // The row shows only when sqmEnabled is set, and onCheckUpdateClick checks the same flag
        // again.
        if (rl_about_check_update != null) {
            if (MiGuApplication.sqmEnabled) {
                rl_about_check_update.setVisibility(View.VISIBLE);
            } else {
                rl_about_check_update.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private String getVersionText() {
        String versionText = "";
        PackageInfo packageInfo = DeviceIdUtils.getPackageInfo(this);
        if (packageInfo != null) {
            // For example, versionName "3.0.1" with versionCode 45 gives "3.0.1 build 45".
            versionText = String.format("%s build %s", packageInfo.versionName, packageInfo.versionCode);
        }
        return versionText;
    }

    @OnClick(R.id.rl_about_check_update)
    void onCheckUpdateClick() {
        if (MiGuApplication.sqmEnabled) {
            checkVersion();
        }
    }

    /**
     * Returns false when the archive cannot be parsed, has no signatures or has a different
     * package name; otherwise the installed and archive signature arrays must be equal element by
     * element, in order.
     */
    private boolean isSignedLikeInstalledApp(String path) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null
                    || !getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null
                    && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk() {
        File apkFile = new File(apkPath);
        // On a missing or mismatched file the button changes to "retry" and downloadComplete is
        // cleared, so the next click downloads again; this reset happens only when updateButton
        // exists.
        if (apkFile == null || !apkFile.exists() || !isSignedLikeInstalledApp(apkPath)) {
            if (updateButton != null) {
                updateButton.setText("重试");
                updateButton.setEnabled(true);
                downloadComplete = false;
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A file URI with the package-archive MIME type hands the APK to the system installer,
            // and NEW_TASK starts it as a separate task.
            intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    private void downloadApk() {
        File file = new File(apkPath);
        // Any earlier file at apkPath is deleted so a stale or partial APK is not installed.
        if (file.exists()) {
            file.delete();
        }
        String status = Environment.getExternalStorageState();
        // The download starts only when external storage is mounted; otherwise nothing runs and
        // the button stays disabled from the click.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            HttpUtils http = new HttpUtils();
            LogUtil.logDebug("qpv, mUpdateUrl = " + updateUrl);
            LogUtil.logDebug("qpv, mApkPath = " + apkPath);
            http.download(updateUrl, apkPath, true, false, new RequestCallBack<File>() {

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    downloadComplete = false;
                    if (updateButton != null) {
                        updateButton.setText("重试");
                        updateButton.setEnabled(true);
                    }
                    LogUtil.logError("qpv, onFailure msg = " + arg1);
                    arg0.printStackTrace();
                }

                @Override
                public void onSuccess(ResponseInfo<File> arg0) {
                    // Installation starts straight after success, but only when the dialog button
                    // exists.
                    downloadComplete = true;
                    if (updateButton != null) {
                        updateButton.setText("安装更新");
                        updateButton.setEnabled(true);
                        installApk();
                    }
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    if (total > 0 && updateButton != null) {
                        // For example, 512 of 2048 bytes gives 25.0, shown as "25.00%".
                        double percent = 100 * current / (double) total;
                        if (percent > downloadProgress) {
                            downloadProgress = percent;
                        }
                        String text = String.format("%.2f", downloadProgress);
                        updateButton.setText("已下载: " + text + "%");
                    }
                    super.onLoading(total, current, isUploading);
                }
            });
        }
    }

    private View.OnClickListener updateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (updateButton != null) {
                // Disabled so repeat clicks cannot start another download; the download callbacks
                // or installApk enable it again.
                updateButton.setEnabled(false);
            }
            if (downloadComplete == false) {
                downloadApk();
            } else {
                installApk();
            }
        }
    };

    private void showUpdateDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AboutActivity.this);
        AlertDialog dialog = dialogBuilder.create();
        // A forced upgrade blocks both back-press and outside-touch dismissal.
        if (forceUpgrade) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setContentView(R.layout.dialog_update);

        TextView messageView = (TextView) dialog.getWindow().findViewById(R.id.update_message);
        if (messageView != null) {
            messageView.setText(updateMessage);
        }

        // Kept in a field so the download callbacks and installApk can change its text and enabled
        // state.
        updateButton = (Button) dialog.getWindow().findViewById(R.id.btn_update);
        if (updateButton != null) {
            updateButton.setOnClickListener(updateClickListener);
        }
    }

    private void showWebsiteDialog() {
        AlertDialogBuilder.createBuilder(AboutActivity.this, getSupportFragmentManager())
                .setTitle("温馨提示").setMessage((CharSequence) "星河直播新版本来啦\n将为您跳转到我们官方下载地址")
                .setCancelableOnTouchOutside(false).setCancelable(false)
                .setPositiveButtonText("确认").setNegativeButtonText("取消")
                .setRequestCode(REQUEST_CODE_DIALOG_PERMISSION_FILE)
                .show();
    }

    /**
     * Passed as the dialog's request code and returned to the DialogCallback methods as their tag.
     */
    private static final int REQUEST_CODE_DIALOG_PERMISSION_FILE = 12344;

    private void checkVersion() {
        LiveUserApi api = ApiClient.createApi(UrlConfig.USER_BASE_URL, LiveUserApi.class, this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneType", "a");

        DeviceIdUtils.getPackageInfo(AboutActivity.this);
        params.put("versionNumber", DeviceIdUtils.getVersionName(MiGuApplication.getInstance2()));
        params.put("channelNumber", StatisticsUtil.getChannelId(this));

        // A failed request is ignored: no message is shown and no field changes.
        api.getAppInfo(params, new retrofit.Callback<CheckVersionResponse>() {

            @Override
            public void failure(RetrofitError arg0) {
            }

            @Override
            public void success(CheckVersionResponse data, Response response) {
                if (data != null) {
                    //设置网址
                    downloadUrl = data.getDownloadUrl();
                    updateUrl = data.getUpdateUrl();
                    versionNumber = data.getVersionNumber();
                    updateMessage = data.getMessage();
                    // The APK is always stored at this fixed path under the external storage root.
                    apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xinghetv/update/xinghetv.apk";
                    // A result of "true" means an update exists. Update type 1 with a non-empty
                    // updateUrl opens the in-app dialog; otherwise a non-empty downloadUrl opens
                    // the website dialog; if neither applies, nothing is shown.
                    if ("true".equals(data.getResult())) {
                        if ("1".equals(data.getWhetherUpgrade())) {
                            forceUpgrade = true;
                        } else {
                            forceUpgrade = false;
                        }
                        downloadComplete = false;
                        if (data.getUpdateType() == 1 && !TextUtils.isEmpty(updateUrl)) {
                            showUpdateDialog();
                        } else if (!TextUtils.isEmpty(downloadUrl)) {
                            showWebsiteDialog();
                        }
                    } else {
                        NetworkUtils.showToast(AboutActivity.this, "当前已经是最新版本");
                    }
                }
            }
        });
    }

    @Override
    public void openDownloadUrl(int tag) {
        if (!TextUtils.isEmpty(downloadUrl)) {
            Uri uri = Uri.parse(downloadUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onForceExit(int tag) {
        if (forceUpgrade) {
            finish();
        }
    }

    @Override
    public void onDialogDismiss(int tag) {

    }
}
