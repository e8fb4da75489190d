/*
 * Runs the settings screen. It stores the 2G/3G viewing switch, the hardware acceleration switch,
 * the barrage switch and the playback quality in a PreferenceStore, shows and clears the cache
 * size, and signs the user out. onCreate installs listeners and hides rows by login state. onStart
 * reads the stored values back into the controls each time the screen comes forward, and a changed
 * control can fire its listener, which writes the value again. Leaving by back reports RESULT_OK
 * or RESULT_CANCELED from the stored 2G/3G value. Sign-out sends a signed request and clears local
 * account data without waiting for the reply.
 */
package com.cmcc.migutvtwo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.bean.UserCenture;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.AppUtil;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.CryptoUtil;
import com.cmcc.migutvtwo.util.FileUtil2;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.RsaEncryptor;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class SettingsActivity extends BaseActivity {

    @Bind(R.id.btn_settings_allow_g_network)
    CheckBox btnAllowGNetwork;

    @Bind(R.id.tvCacheSize)
    TextView tvCacheSize;

    @Bind(R.id.btn_settings_allow_g_speed)
    CheckBox btnAllowSpeed;

    @Bind(R.id.btn_login_out)
    Button btn_login_out;
    @Bind(R.id.btn_settings_allow_barrage)
    CheckBox btnAllowBarrage;

    @Bind(R.id.rg_player_source_settings)
    RadioGroup mPlayerSourceSettings;

    @Bind(R.id.relative_my_accountsafe)
    View relative_my_accountsafe;
    @Bind(R.id.relative_my_controller)
    View relative_my_controller;

    private boolean cacheCleared = false;

    /**
     * Created in onCreate and shared by every handler; onStart and popBackOrFinish read it without
     * a null check.
     */
    private PreferenceStore prefs;

    private static final String KEY_PLAYER_MODE = "player_mode"; //视频模式
    private static final String KEY_PLAYER_MODE_AI = "1"; //自适应
    private static final String KEY_PLAYER_MODE_SD = "2"; //标清
    private static final String KEY_PLAYER_MODE_HD = "3"; //高清
    /**
     * Set from the "showboolean" extra. While it is true, the first change of the speed switch to
     * checked skips its toast and clears the flag, so a launch with the extra suppresses that
     * toast once.
     */
    private boolean showFromIntent=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        prefs = new PreferenceStore(this);
        showFromIntent = getIntent().getBooleanExtra("showboolean",false);
        setToolbarTitle("系统设置");

        // The login button shows whenever the uid is non-null, even if it is empty; INVISIBLE
        // keeps its space in the layout.
        if (UserAccountManager.getInstance(this).getUser().getUid() != null) {
            this.btn_login_out.setVisibility(View.VISIBLE);
        } else {
            this.btn_login_out.setVisibility(View.INVISIBLE);
        }

        mPlayerSourceSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, including -1 when the group is cleared, stores adaptive
                // mode "1".
                switch (checkedId) {
                    case R.id.rb_ai_mode:
                        savePlayerMode(KEY_PLAYER_MODE_AI);
                        break;
                    case R.id.rb_sd_mode:
                        savePlayerMode(KEY_PLAYER_MODE_SD);
                        break;
                    case R.id.rb_hd_mode:
                        savePlayerMode(KEY_PLAYER_MODE_HD);
                        break;
                    default:
                        savePlayerMode(KEY_PLAYER_MODE_AI);
                        break;
                }
            }
        });
        btnAllowSpeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches store the new state; only switching it on shows the hint toast.
                if (isChecked) {
                    if (prefs != null) {
                        prefs.put("isgetspeed", Boolean.valueOf(isChecked));
                    }
                    Log.d("dev", "onAllowSpeedClick: " + isChecked);
                    if (!showFromIntent){
                        NetworkUtils.showToast(getApplicationContext(),"若无法正常观看直播,可尝试关闭硬件加速");
                    }
                    showFromIntent=false;
                }else {
                    if (prefs != null) {
                        prefs.put("isgetspeed", Boolean.valueOf(isChecked));
                    }
                    Log.d("dev", "onAllowSpeedClick: " + isChecked);
                }
            }
        });

        User user = UserAccountManager.getInstance(this).getUser();

        // The controller row shows only for a user with a non-empty uid and type "1"; a null user,
        // an empty uid or any other type hides it.
        if (user == null || TextUtils.isEmpty(user.getUid()) || !"1".equals(user.getType())) {
            relative_my_controller.setVisibility(View.GONE);
        } else {
            relative_my_controller.setVisibility(View.VISIBLE);
        }
        // The account-safety row needs a stored login phone number; null or empty hides it.
        if (ScreenUtil.getLoginPhoneNumber(this) == null || "".equals(ScreenUtil.getLoginPhoneNumber(this))) {
            relative_my_accountsafe.setVisibility(View.GONE);
        } else {
            relative_my_accountsafe.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void popBackOrFinish() {
        // Pops a stacked fragment first. Only with an empty back stack does the activity finish,
        // reporting RESULT_OK when 2G/3G viewing is allowed (a missing value counts as allowed)
        // and RESULT_CANCELED otherwise.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            if (prefs.getBoolean("is2G3G", true)) {//允许2g3g观看
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through the same path, so each back exit sets a result.
        popBackOrFinish();
    }

    @OnCheckedChanged(R.id.btn_settings_allow_g_network)
    void onAllowGNetworkClick(boolean isChecked) {
        if (prefs != null) {
            prefs.put("is2G3G", Boolean.valueOf(isChecked));
        }
    }

    @OnCheckedChanged(R.id.btn_settings_allow_barrage)
    void onAllowBarrageClick(boolean isChecked) {
        // Both keys are written together, but onStart reads only mugitv_danmaku to restore the
        // switch.
        if (prefs != null) {
            prefs.put("isBarrage", Boolean.valueOf(isChecked));
            // the player reads the danmaku choice under this key
            prefs.put("mugitv_danmaku", isChecked ? "open" : "close");
        }
    }

    @OnClick(R.id.btn_settings_clean_cache)
    void onCleanCacheClick() {
        showClearCacheDialog();
    }

    @OnClick(R.id.relative_about_play)
    void aboutUpdate() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.relative_my_accountsafe)
    void gotoMyAccountsafe() {
        startActivity(new Intent(this, MyAccountSafeActivity.class));
    }

    @OnClick(R.id.relative_my_controller)
    void gotoMyController() {
        startActivity(new Intent(this, MyControllerActivity.class));
    }

    @Override
    protected void onStart() {
        // Runs each time the screen returns to the front, so values changed on other screens show
        // up here. setChecked fires a listener only when the state actually changes.
        super.onStart();
        //设置message is 2g3g
        if (btnAllowGNetwork != null) {
            btnAllowGNetwork.setChecked(prefs.getBoolean("is2G3G", true));
        }

        if (btnAllowBarrage != null) {
            // The barrage switch is on unless the stored string is exactly "close", so a missing
            // value shows it on.
            btnAllowBarrage.setChecked(!"close".equals(prefs.getString("mugitv_danmaku")));
        }
        if (btnAllowSpeed != null) {
            // A missing value defaults to on. If this turns the switch on, its listener shows the
            // hint toast unless showFromIntent is still set.
            btnAllowSpeed.setChecked(prefs.getBoolean("isgetspeed", true));
        }

        //设置播放模式
        String player_mode = prefs.getString(KEY_PLAYER_MODE);
        selectPlayerMode(player_mode);

        // false makes it measure the cache directories instead of showing 0KB.
        refreshCacheSize(false, tvCacheSize);
    }

    private void savePlayerMode(String mode) {
        Log.e("test radio", "checked id :" + mode);
        if (prefs != null) {
            prefs.put(KEY_PLAYER_MODE, mode);
        }
    }

    private void selectPlayerMode(String mode) {
        // Maps a stored mode to a radio button, and unknown values select high definition. The
        // check fires the group listener when the selection changes, and that listener then stores
        // "3", so an unrecognized stored value is overwritten. savePlayerMode falls back to
        // adaptive, while this method falls back to high definition.
        if (mPlayerSourceSettings == null) {
            return;
        }
        switch (mode) {
            case KEY_PLAYER_MODE_AI:
                mPlayerSourceSettings.check(R.id.rb_ai_mode);
                break;
            case KEY_PLAYER_MODE_SD:
                mPlayerSourceSettings.check(R.id.rb_sd_mode);
                break;
            case KEY_PLAYER_MODE_HD:
                mPlayerSourceSettings.check(R.id.rb_hd_mode);
                break;
            default:
                mPlayerSourceSettings.check(R.id.rb_hd_mode);
                break;
        }
    }

    @OnClick({R.id.btn_hd_mode, R.id.btn_sd_mode, R.id.btn_ai_mode})
    public void btnMode(View v) {
        // Each button checks its matching radio button and leaves saving to the group listener, so
        // tapping a button and tapping the radio button store the same value.
        if (mPlayerSourceSettings == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_hd_mode:
                mPlayerSourceSettings.check(R.id.rb_hd_mode);
                break;
            case R.id.btn_sd_mode:
                mPlayerSourceSettings.check(R.id.rb_sd_mode);
                break;
            case R.id.btn_ai_mode:
                mPlayerSourceSettings.check(R.id.rb_ai_mode);
                break;

            default:
                break;
        }
    }

    /**
     * 弹出清除缓存的对话框
     */
    private void showClearCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否要清除缓存？");
        // The cache is cleared only on confirm; the negative button has a null listener and just
        // closes the dialog.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearCache();
                NetworkUtils.showToast(SettingsActivity.this, "清除缓存成功！");
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 清除本地缓存目录和外部缓存目录
     */
    private void clearCache() {
        // Clears the internal and the external cache directory, then sets the label straight to
        // 0KB instead of measuring again.
        FileUtil2.deleteDir(getCacheDir());
        FileUtil2.deleteDir(getExternalCacheDir());
        cacheCleared = true;
        refreshCacheSize(true, tvCacheSize);
    }

    private void logout() {
        // Builds a JSON body from the stored user's token and a Unix timestamp in seconds
        // (milliseconds divided by 1000). The signature is the same JSON passed through
        // CryptoUtil.encrypt and then RSA with the private key, sent with "RSA" as the algorithm
        // name. If signing or UTF-8 encoding throws, it returns without sending.
        LiveUserApi api = ApiClient.createCachedServiceWithCache(UrlConfig.apiBaseUrl, LiveUserApi.class, this, false);
        User user = UserAccountManager.getInstance(getApplicationContext()).getUser();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userToken", user.getUsertoken());
        params.put("timestamp", System.currentTimeMillis() / 1000);

        Gson jsonSerializer = new Gson();
        String tokenParameterJson = jsonSerializer.toJson(params);
        String tokenParameterSign = null;
        TypedByteArray typedBytes;
        try {
            tokenParameterSign = RsaEncryptor.encryptWithPrivateKey(
                    CryptoUtil.encrypt(tokenParameterJson));
            byte[] bytePassword = jsonSerializer.toJson(params).getBytes("UTF-8");
            typedBytes = new TypedByteArray("application/json",
                    bytePassword);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The request runs asynchronously, and neither callback changes any state in this
        // activity.
        api.logout(typedBytes, tokenParameterSign, "RSA",
                new Callback<UserCenture>() {
                    public void handleLogoutResult(UserCenture UserCenture, Response response) {
                        if (UserCenture != null && "LOGOUT_SUCCESS".equals(UserCenture.getResultCode())) {
                        }
                    }

                    @Override
                    public void success(UserCenture UserCenture, Response response) {
                        handleLogoutResult(UserCenture, response);
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
    }

    private void clearUserData() {
        // Resets the account manager and blanks the stored user id, token and phone number. It
        // then zeroes the three counters and deletes every row from the favorite, history,
        // live-alert and play-memory tables. It finishes the activity directly, so
        // popBackOrFinish's setResult is skipped.
        UserAccountManager.getInstance(getApplicationContext()).logout();
        PreferenceStore pSore = new PreferenceStore(this);
        pSore.put(AppUtil.userIdKey, "");
        pSore.put(AppUtil.userTokenKey, "");
        //存储登录的手机号
        pSore.put(AppUtil.loginPhoneNumberKey, "");
        //    历史数目
        pSore.putInt("historyNewCount", 0);
        //    个人中心收藏数目
        pSore.putInt("favouriteNewCount", 0);
        //    界面上书签数目
        pSore.putInt("bookCount", 0);
        GreenDaoHelper mHelper = new GreenDaoHelper(getApplicationContext());
        mHelper.getFavoriteDao().deleteAll();
        mHelper.getHistoryDao().deleteAll();
        mHelper.getLiveAlertDao().deleteAll();
        mHelper.getPlayMemoryDao().deleteAll();
        finish();
    }
    /**
     * Kept in a field so that both row listeners can dismiss it.
     */
    private Dialog exitDialog;
    @OnClick(R.id.btn_login_out)
    void startDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
        exitDialog = new AlertDialog.Builder(this).create();
        // show() comes before setContentView, so the custom layout replaces the content that
        // AlertDialog installs when it is first shown.
        exitDialog.show();
        float density = getResources().getDisplayMetrics().density;
        Window window = exitDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Converts 280dp to pixels with rounding: density 2.0 gives 560.5, cast to 560; density
        // 1.5 gives 420.5, cast to 420.
        attributes.width = (int) (280*density+0.5f);//设置宽度
        window.setAttributes(attributes);
        // Touching outside does not close the dialog; the first row dismisses it without signing
        // out.
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setContentView(inflate);
        RelativeLayout rl_layout1 = (RelativeLayout) inflate.findViewById(R.id.Rl_layout1);
        RelativeLayout rl_layout2 = (RelativeLayout) inflate.findViewById(R.id.rl_layout2);
        rl_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        // rl_layout2 empties the session token and id first, then sends the logout request with the
        // stored user's token and clears local user data.
        rl_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiGuApplication.sessionToken="";
                MiGuApplication.userId="";
                logout();
                exitDialog.dismiss();
                clearUserData();
            }
        });
    }

    /**
     * 刷新缓存大小
     */
    private void refreshCacheSize(boolean isClear, TextView tv) {
        // With isClear true the label is set to 0KB without touching the disk; otherwise the sizes
        // of the two cache directories are added together.
        if (isClear) {
            tv.setText("0KB");
            cacheCleared = false;
        } else {
            try {
                long catchSize = FileUtil2.getDirSize(getCacheDir()) + FileUtil2.getDirSize(getExternalCacheDir());
                // Sizes of 1 MiB and up show megabytes with two decimals, for example 1572864
                // bytes gives 1.50MB. Smaller sizes show whole kilobytes rounded down, for example
                // 1048575 bytes gives 1023KB and 500 bytes gives 0KB.
                if (catchSize >= 1048576L) {
                    DecimalFormat mdf = new DecimalFormat("0.00");
                    String mbUnit = mdf.format(catchSize / 1048576F);
                    tv.setText(mbUnit + "MB");
                } else {
                    tv.setText((catchSize / 1024L) + "KB");
                }
            } catch (Exception e) {
                // On an exception only a log line is written, and the label keeps its previous
                // text.
                Logger.d("clean cache", e.getMessage());
            }
        }
    }

}
