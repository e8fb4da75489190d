/*
 * Hosts a full-screen vertical pager of live pages built from stream parameters in the launching
 * intent, and offers to share screenshots taken while it is in front. onCreate reads the extras
 * and, when sn, anchor id and room id are present, builds the pager and device id; onResume picks
 * uid from the logged-in user or the device id and registers the screenshot observer that onPause
 * unregisters. A screenshot opens a share dialog while a FileSizeWatcher thread polls the image
 * until its size is stable, then shows it in the dialog; cancelling the dialog interrupts that
 * thread.
 */
package com.cmcc.migutvtwo.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.observer.ScreenshotObserver;
import com.cmcc.migutvtwo.ui.adapter.LivePagerAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.SharePlatformPopup;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.DeviceIdUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.File;

public class LivePlayerActivity extends BaseActivity {
    // 是否循环
    private boolean loop;

    // 分享
    private SharePlatformPopup shareHelper;
    private Dialog shareDialog;

    private String deviceId;
    // 用户信息
    private String uid;
    private User user;
    private PreferenceStore reporter;

    @Bind(R.id.root_content)
    View mRootContent;


    @Bind(R.id.vvp_live)
    VerticalViewPager mVerticalViewPager;
    private LivePagerAdapter pagerAdapter;
    /**
     * Each startFileWatch call overwrites this, so stopFileWatch can reach only the latest
     * watcher.
     */
    private Thread fileWatchThread;
    private boolean shareFlag;

    private String anchorId;
    private String roomId;
    private String liveUrl;
    private String liveSn;
    private String coverUrl;
    private String liveTitle;

    /**
     * The dialog work is posted with runOnUiThread so its view calls run on the main thread
     * whatever thread delivers the callback.
     */
    private ScreenshotObserver statusObserver = new ScreenshotObserver(MiGuApplication.getInstance2(), null) {
        @Override
        public void onScreenshotTaken(final String path) {
            LivePlayerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareDialog = new AlertDialog.Builder(LivePlayerActivity.this).create();
                    // show() comes first because AlertDialog installs its own content when first
                    // shown, which would replace a layout set earlier.
                    shareDialog.show();
                    shareDialog.setCanceledOnTouchOutside(true);
                    Window window = shareDialog.getWindow();
                    window.setContentView(R.layout.screenhot_share);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    WindowManager.LayoutParams params = window.getAttributes();
                    // Width is 80% of getMinScreenSide, e.g. 1080 gives 864 px.
                    params.width = (int) (ScreenUtil.getMinScreenSide(LivePlayerActivity.this) * 0.8);
                    window.setAttributes(params);
                    // Only a cancel (back key or outside touch) stops the watcher; the buttons
                    // below call dismiss(), which does not fire this listener.
                    shareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            stopFileWatch();
                        }

                        ;
                    });

                    Button shareBtn = (Button) shareDialog.findViewById(R.id.btn_share);
                    Button cancelBtn = (Button) shareDialog.getWindow().findViewById(R.id.btn_cancel);
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                        }
                    });
                    shareBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            if (shareFlag) {
                                // Opens the share popup anchored on mRootContent with the
                                // screenshot path.
                                shareHelper = new SharePlatformPopup(mRootContent, LivePlayerActivity.this, 2, "", "", path, "");
                            } else {
                                shareHelper = new SharePlatformPopup(mRootContent, LivePlayerActivity.this, 2, "", "", path, "");
                            }
                        }
                    });
                    // The watcher starts after the dialog exists so it can fill the dialog's
                    // progress bar and image views.
                    startFileWatch(path);
                }
            });
        }

    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private View.OnClickListener adapterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    // 初始化
    private void initPager() {
        pagerAdapter = new LivePagerAdapter(getSupportFragmentManager(), liveSn, anchorId, roomId, liveUrl, coverUrl,liveTitle);
        pagerAdapter.setItemClickListener(adapterClickListener);
        if (mVerticalViewPager != null) {
            mVerticalViewPager.setAdapter(pagerAdapter);
            mVerticalViewPager.setOnPageChangeListener(pageChangeListener);
            // Opens at the middle page, e.g. a count of 1000 starts at index 500, so swipes work
            // both up and down.
            mVerticalViewPager.setCurrentItem(pagerAdapter.getCount() / 2);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // 没有标题栏；
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, // 全屏设计
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, // 保持屏幕常亮
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The window feature and flags are set before super.onCreate and setContentView, since
        // requestWindowFeature fails once content has been added.
        super.onCreate(bundle);
        setContentView(R.layout.activity_live_continued_player);
        Intent liveIntent = getIntent();
        liveSn = liveIntent.getStringExtra("live_sn");
        anchorId = liveIntent.getStringExtra("live_anchor_id");
        roomId = liveIntent.getStringExtra("live_room_id");
        liveUrl = liveIntent.getStringExtra("live_url");
        coverUrl = liveIntent.getStringExtra("live_cover_url");
        liveTitle = liveIntent.getStringExtra("live_title");
        // loop defaults to true when the extra is absent.
        loop=liveIntent.getBooleanExtra("live_loop",true);

        FileLogger.logDebug("jqw, mSn = " + liveSn + " . mAnchorId = " + anchorId + " . mRoomId = " + roomId + " . mLiveUrl = " + liveUrl + " . mAnchorImgUrl = " + coverUrl);

        // sn, anchor id and room id are all required. If any is empty, a toast is shown and the
        // activity closes without a pager, and deviceId stays null.
        if (TextUtils.isEmpty(liveSn) || TextUtils.isEmpty(anchorId) || TextUtils.isEmpty(roomId)) {
            NetworkUtils.showToast(this, R.string.live_msg_no_parameters);
            finish();
        } else {
            initPager();

            // 用户相关信息
            deviceId = new DeviceIdUtils(this).getUuid().toString();
            reporter = new PreferenceStore(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the status-change broadcast with an empty stream sn as the activity is destroyed.
        broadcastStatus("");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here and registering in onResume limits screenshot detection to while this
        // activity is in front.
        if (statusObserver != null) {
            statusObserver.unregisterObserver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        user = UserAccountManager.getInstance(this).getUser();
        if(user!=null&&!TextUtils.isEmpty(user.getUid())){
            uid=user.getUid();
        }else{
            // Falls back to the device id when no user with a uid is logged in; deviceId is null
            // if onCreate finished early.
            uid=deviceId;
        }
        if (statusObserver != null) {
            statusObserver.registerObserver();
        }
    }

    // 分享功能 启动一个文件监听线程
    private void startFileWatch(final String filePath) {
        fileWatchThread = new Thread(new FileSizeWatcher(filePath));
        fileWatchThread.start();
    }

    // 发广播；
    private void broadcastStatus(String streamSn) {
        Intent intent = new Intent("broadcast.miguzhibo.live.status.change");
        intent.putExtra("stream_sn", streamSn);
        sendBroadcast(intent);
    }

    /**
     * Polls the screenshot file until it is fully written: it reads the length, sleeps 1 s, reads
     * again, and stops once the file exists, is non-empty and both readings match. E.g. 0 then
     * 40960 keeps polling; 81920 then 81920 shows the image. An interrupt during either sleep ends
     * the loop.
     */
    class FileSizeWatcher implements Runnable {

        private String filePath;

        public FileSizeWatcher(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public void run() {
            boolean stop = false;
            while (!stop) {
                try {
                    final File file = new File(this.filePath);
                    long t1 = file.length();
                    Thread.currentThread().sleep(1000);
                    long t2 = file.length();
                    if (file.exists() && file.length() > 0 && t1 == t2) {
                        FileLogger.logDebug("rvn, file size:" + file.length());
                        stop = true;
                        // The image is set on the main thread, and only while shareDialog is
                        // non-null.
                        LivePlayerActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (shareDialog != null) {
                                    ProgressBar shotProgress = (ProgressBar) shareDialog.getWindow().findViewById(R.id.progressBar2);
                                    shotProgress.setVisibility(View.GONE);
                                    ((SimpleDraweeView) shareDialog.getWindow().findViewById(R.id.img_screenhot)).setImageURI(Uri.fromFile(file));
                                }
                            }
                        });
                    }
                    // This extra 500 ms pause also runs on the final pass, before the loop sees
                    // stop.
                    Thread.currentThread().sleep(500);
                } catch (InterruptedException e) {
                    // An interrupt from stopFileWatch exits without loading the image.
                    break;
                }
            }
        }
    }
    private void stopFileWatch(){
        if(fileWatchThread!=null&&fileWatchThread.isAlive()){
            fileWatchThread.interrupt();
        }
    }
    // end 分享

    public boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {
        // Returns true only for a focused EditText in portrait whose vertical span does not
        // contain the touch; X is ignored. E.g. top 800, height 100: raw Y 950 gives true, 850
        // gives false.
        boolean result = false;
        if (view != null && (view instanceof EditText)) {
            // In landscape the keyboard is never hidden by this check.
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                return false;
            }
            int[] location = new int[]{0, 0};
            view.getLocationInWindow(location);
            int top = location[1];
            if (motionEvent.getRawY() <= ((float) top) || motionEvent.getRawY() >= ((float) (view.getHeight() + top))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN goes through the focus check and normal dispatch; other actions follow
        // the same order Activity.dispatchTouchEvent uses, window first and then onTouchEvent if
        // unhandled.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, motionEvent)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isTouchOutsideEditText returns false for null.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(motionEvent);
        } else if (getWindow().superDispatchTouchEvent(motionEvent)) {
            return true;
        } else {
            return onTouchEvent(motionEvent);
        }
    }


}
