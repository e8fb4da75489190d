/*
 * Base activity for the app's screens. onCreate adds the activity to the application's list,
 * registers it on the EventBus, notifies the Umeng push agent and picks a user id. onDestroy
 * undoes the list and bus steps and stops the countdown. setContentView(int) binds the views with
 * ButterKnife and then sets up the toolbar, in that order. A main-thread Handler runs a
 * once-per-second countdown on a floating icon. onPause saves the floating view's top-left
 * position to preferences and removes the view from the window. Analytics pause and resume calls
 * bracket each visible period.
 */
package com.cmcc.migutvtwo.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordetra.sdk.NordetraStatistics;
import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.ChatUserModel;
import com.cmcc.migutvtwo.bean.EventType;
import com.cmcc.migutvtwo.bean.ShareDataModel;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.dao.Favorite;
import com.cmcc.migutvtwo.dao.LiveAlert;
import com.cmcc.migutvtwo.presenter.TokenPresenter;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.DeviceIdUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity {
    private User currentUser = null;

    public interface ShareCallback {
        void onShareResult(String topic, boolean share);

        void onTextShared(String string);

        void onSharePrepared(List<ShareDataModel> platforms);

        void onDismiss();
    }

    public interface FavoriteLiveSource {
        long getDuration();

        void refreshData();

        List<Favorite> getFavorites();

        List<LiveAlert> getLiveAlerts();
    }

    public interface ChatUserCallback {
        void onUserIdReceived(String uid);

        void onChatUserSelected(ChatUserModel chatUserModel);
    }

    protected String pageName;

    public static boolean placementSaved=false;

    public boolean paused;
    private Menu menu;
    public MenuItem searchItem;

    /**
     * Static, so the last floating-view centre recorded is shared by every activity. onPause turns
     * it into a top-left corner.
     */
    static int floatX, floatY;

    LinearLayout floatingView;
    LinearLayout floatingContainer;
    WindowManager windowManager;
    ImageView floatingIcon;
    TextView floatingCountdown;
    /**
     * Milliseconds left on the countdown, reduced by 1000 on each tick of countdownHandler.
     */
    long countdownMillis;
    int placeX;
    int placeY;
    /**
     * True only after the countdown reaches zero and the lit icon is shown. Each tick that is
     * still counting sets it back to false.
     */
    public boolean iconLit;
    static {
        System.loadLibrary("migutv");
    }

    private native String getMDCode(Context context, String bodyString, String phoneNumber);

    /**
     * Passes the device phone number from ScreenUtil to the native routine together with the
     * text.
     */
    public String buildMdCode(Context context, String s) {
        String phoneNumber = ScreenUtil.getPhoneNumber(context);

        return getMDCode(context, s, phoneNumber);
    }

    public void setPlaceX(int placeX) {
        this.placeX = placeX;
    }

    public void setPlaceY(int placeY) {
        this.placeY = placeY;
    }

    public void popBackOrFinish() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public void setToolbarTitle(String title) {
        if (customTitle != null) {
            customTitle.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MiGuApplication.getInstance2().addActivity(this);
        de.greenrobot.event.EventBus.getDefault().register(this);
        PushAgent.getInstance(this).onAppStart();
        pageName = getClass().getName();
        deviceId = new DeviceIdUtils(this).getUuid().toString();
        UserAccountManager authInterceptor = UserAccountManager.getInstance(this);
        currentUser = authInterceptor.getUser();
        // A logged-in user with a non-empty uid is identified by that uid. Anyone else falls back
        // to the device UUID, so userId is never left unset after onCreate.
        if (currentUser != null && !TextUtils.isEmpty(currentUser.getUid())) {
            userId = currentUser.getUid();
        } else {
            userId = deviceId;
        }
        tokenUpdater = new TokenPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_main, menu);
        searchItem = menu.findItem(R.id.action_search);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so the handler does not touch views after the activity
        // is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        MiGuApplication.getInstance2().removeActivity(this);
    }

    @Bind(R.id.toolbar_title)
    public TextView customTitle;
    private TokenPresenter tokenUpdater;

    /**
     * Delivered by the EventBus registration made in onCreate. Only UPDATE_CLIENT_TOKEN events
     * act, and only once tokenUpdater exists.
     */
    public void onEvent(EventType event) {
        if (EventType.UPDATE_CLIENT_TOKEN == event.getType() && tokenUpdater != null) {
            FileLogger.logDebug("abc, UPDATE_CLIENT_TOKEN");
            tokenUpdater.requestClientToken();
        }
    }

    // Counts down once per second, then shows the lit icon
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Example: starting at 3000 the ticks show 3000, 2000 and 1000 a second apart,
                    // and the fourth tick, at 0, lights the icon.
                    if (countdownMillis > 0) {

                        if (floatingIcon != null) {
                            iconLit = false;
                            floatingIcon.setImageResource(R.drawable.ic_live_get_dou_dark);
                        }
                        if (floatingCountdown != null) {
                            floatingCountdown.setText(ScreenUtil.formatDuration(countdownMillis));
                        }
                        countdownMillis -= 1000;
                        // Clearing any queued tick before posting the next one keeps a single
                        // countdown running even if message 1 was sent twice.
                        countdownHandler.removeMessages(1);
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        // At zero the container and icon are made visible, the countdown text is
                        // hidden, and no further tick is posted.
                        if (floatingContainer != null) {
                            floatingContainer.setVisibility(View.VISIBLE);
                        }
                        if (floatingCountdown != null) {
                            floatingCountdown.setVisibility(View.GONE);
                        }
                        if (floatingIcon != null) {
                            floatingIcon.setVisibility(View.VISIBLE);
                            iconLit = true;
                            floatingIcon.setImageResource(R.drawable.ic_live_get_dou_light);
                        }
                    }
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        MobclickAgent.onPause(this);
        NordetraStatistics.onPause(this);
        if (floatingView != null) {

            placementSaved=false;
            // Converts the stored centre into a top-left corner: floatX 500 with a measured width
            // of 100 gives 450.
            setPlaceX(floatX - floatingView.getMeasuredWidth() / 2);
            setPlaceY(floatY - floatingView.getMeasuredHeight() / 2);
            PreferenceStore.getInstance(getApplicationContext()).putInt("placesX", floatX - floatingView.getMeasuredWidth() / 2);
            PreferenceStore.getInstance(getApplicationContext()).putInt("placesY", floatY - floatingView.getMeasuredHeight() / 2);
            Log.d("xyz", "onPauseplacesX: "+ (floatX - floatingView.getMeasuredWidth() / 2));
            Log.d("xyz", "onPauseplacesY: "+ (floatY - floatingView.getMeasuredHeight() / 2));
            // The floating view is removed on every pause, so it has to be added back before the
            // next countdown shows anything.
            windowManager.removeView(floatingView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        MobclickAgent.onResume(this);
        NordetraStatistics.onResume(this, pageName);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Bind(R.id.toolbar)
    protected Toolbar toobar;

    @Bind(R.id.ivLogo)
    ImageView ivLogo;

    @Bind(R.id.movie_icon_layout)
    public RelativeLayout movie_icon_layout;
    @Bind(R.id.movie_icon)
    public ImageView movie_icon;

    /**
     * Finds the back button inside the toolbar and sends its clicks to popBackOrFinish. This works
     * only after ButterKnife has filled toobar.
     */
    protected void setupToolbar() {
        if (toobar != null) {
            setSupportActionBar(toobar);

            //get back image button, and register the click event
            ImageButton buttonBack = (ImageButton) toobar.findViewById(R.id.btn_go_back);
            if (buttonBack != null) {
                buttonBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseActivity.this.popBackOrFinish();
                    }
                });
            }
        }
    }

    public Toolbar getToolbar() {
        return toobar;
    }

    //this function is for use butterknife to bind the views
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to come after the layout is inflated and before setupToolbar, which reads
        // the bound toobar field. Only this int overload binds, so other setContentView overloads
        // leave the fields null.
        ButterKnife.bind(this);
        setupToolbar();
    }

    /**
     * Logged-in uid or device UUID, as chosen in onCreate.
     */
    private String userId;

    private String deviceId;
}
