/*
 * Developer settings screen with four checkboxes, each backed by a boolean preference. onResume
 * loads each stored value into its checkbox, defaulting to false. Save writes them all back, turns
 * player logging on or off at once, refreshes the URL and file-logger settings, and closes the
 * screen. Changes count only through Save: leaving any other way discards them, since the next
 * onResume reloads the stored values.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.ixvevik.player.MGLogUtil.MGLog;
import com.ixvevik.player.MGLogUtil.MGLogLevel;
import com.ixvevik.player.MGVersion;

public class DevelopmentActivity extends BaseActivity {
    @Bind(R.id.cb_test_url)
    CheckBox mTestUriCheckBox;
    @Bind(R.id.cb_test_home_id)
    CheckBox mTestHomeIdCheckBox;
    @Bind(R.id.cb_save_log)
    CheckBox mSaveLogCheckBox;
    @Bind(R.id.cb_player_log)
    CheckBox mPlayerLogCheckBox;
    /**
     * Created in onCreate; both onResume and onSaveButtonClick do nothing when it is null.
     */
    PreferenceStore prefs;
    /**
     * True only while onResume is setting the home id box from code, so the restart toast is shown
     * only for changes the user makes.
     */
    private boolean mRestoringHomeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_development);
        setToolbarTitle(getString(R.string.title_development));
        prefs = new PreferenceStore(this);
    }

    @OnCheckedChanged(R.id.cb_test_home_id)
    void onHomeIdCheckedChanged() {
        if (mRestoringHomeId) {
            return;
        }
        NetworkUtils.showToast(this, R.string.msg_need_reboot);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (prefs != null) {
            if (mTestUriCheckBox != null) {
                boolean isUseBeta = prefs.getBoolean("url_config", false);
                mTestUriCheckBox.setChecked(isUseBeta);
            }
            if (mTestHomeIdCheckBox != null) {
                boolean forceHome = prefs.getBoolean("home_id_config", false);
                // The listener runs synchronously inside setChecked, so the flag must be set
                // before the call and cleared after it.
                mRestoringHomeId = true;
                mTestHomeIdCheckBox.setChecked(forceHome);
                mRestoringHomeId = false;
            }
            if (mSaveLogCheckBox != null) {
                boolean saveLog = prefs.getBoolean("save_log_config", false);
                mSaveLogCheckBox.setChecked(saveLog);
            }
            if (mPlayerLogCheckBox != null) {
                boolean playerLog= prefs.getBoolean("player_log_config", false);
                mPlayerLogCheckBox.setChecked(playerLog);
            }
        }
    }

    @OnClick(R.id.btn_save)
    void onSaveButtonClick() {
        if (prefs != null) {
            if (mTestUriCheckBox != null) {
                prefs.putBoolean("url_config", mTestUriCheckBox.isChecked());
            }
            if (mTestHomeIdCheckBox != null) {
                prefs.putBoolean("home_id_config", mTestHomeIdCheckBox.isChecked());
            }
            if (mSaveLogCheckBox != null) {
                prefs.putBoolean("save_log_config", mSaveLogCheckBox.isChecked());
            }
            if (mPlayerLogCheckBox != null) {
                prefs.putBoolean("player_log_config", mPlayerLogCheckBox.isChecked());
                // Checked turns on debug-level player logging; unchecked switches it off at the
                // silent level. An exception is printed and does not stop the save.
                try {
                    if (mPlayerLogCheckBox.isChecked()) {
                        MGLog.setLogEnabled(true, MGLogLevel.LOG_DEBUG.getLogLevel(), true, null);
                    } else {
                        MGLog.setLogEnabled(false, MGLogLevel.LOG_SILENT.getLogLevel(), false, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Run only after every preference is written and only when prefs is non-null; this is
            // the only path in the class that calls finish.
            UrlConfig.refreshUrls();
            FileLogger.initConfig();
            finish();
        }
    }

    @OnClick(R.id.btn_version)
    void onVersionButtonClick() {
        // Any exception from the version query is only printed, so the button never crashes the
        // screen.
        try {
            NetworkUtils.showToast(this, "MGPlayer Version: " + MGVersion.getPlayerVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
