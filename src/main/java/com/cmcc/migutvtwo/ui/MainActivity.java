/*
 * Hosts the app's three bottom tabs and starts the app-wide background work. onCreate builds the
 * tab host through setupTabs, shows a one-time hint overlay, enables push, triggers an update
 * check, starts the AlarmReceiver service and requests the config. The tab indices 0, 1 and 2 are
 * shared by setupTabs, setTabBadge, the launching intent's fragmenttag extra and the
 * fragmentReceiver broadcast. onResume and onPause pair the receiver registration and the update
 * listener, so broadcast tab switches and update results reach this activity only while it is in
 * the foreground.
 */
package com.cmcc.migutvtwo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.fragment.HomeFragment;
import com.cmcc.migutvtwo.ui.fragment.LiveShowFragment;
import com.cmcc.migutvtwo.ui.fragment.PersonCenterFragment;
import com.cmcc.migutvtwo.util.AlarmReceiver;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import de.greenrobot.event.EventBus;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivity extends BaseActivity implements UmengUpdateListener {

    @Bind(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    @Bind(R.id.search)
    TextView search;
    boolean searchEnabled = true;
    @Bind(R.id.movie_icon)
    ImageView movie_icon;
    @Bind(R.id.floating_video)
    SimpleDraweeView mFloatingView;
    @Bind(R.id.floating_layout)
    RelativeLayout mFloatingLayout;
    @Bind(R.id.floating_close)
    ImageButton mFloatingClose;
    private View homeTab;
    private View liveShowTab;
    private View mineTab;
    /**
     * Static, so the last back-press time is shared by every MainActivity instance in the process;
     * its initial 0 makes the first press take the toast branch.
     */
    private static long lastBackPressTime;

    PreferenceStore preferences;
    ImageView indicatorView;

    /**
     * Inflates a tab indicator with no parent, sets its label and picks the icon by matching the
     * label text; a label other than the three tab names keeps the layout's own icon.
     */
    private View createTabView(final String text, int layoutId) {
        View view = getLayoutInflater().inflate(layoutId, null);
        TextView textView = (TextView) view.findViewById(R.id.tabtext);
        textView.setText(text);
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        if (text.equals("此刻")) {// 1
            imageView.setImageResource(R.drawable.ic_tab_home);
        } else if (text.equals("现场")) {// 2
            imageView.setImageResource(R.drawable.ic_tab_school_normal);
        } else if (text.equals("我的")) {// 3
            imageView.setImageResource(R.drawable.ic_tab_mine_normal);
        }
        return view;
    }

    /**
     * 设置tab的更新标志
     */
    private void setTabBadge(int position, boolean show) {
        // Positions 0, 1 and 2 map to the home, live show and mine tabs in the order setupTabs
        // adds them; any other position, or a call before setupTabs has filled the tab views,
        // leaves tabView null and nothing changes.
        View tabView = null;
        switch (position) {
            case 0:
                tabView = homeTab;
                break;
            case 1:
                tabView = liveShowTab;
                break;
            case 2:
                tabView = mineTab;
                break;
            default:
                break;
        }

        if (tabView != null) {
            ImageView badge = (ImageView) tabView.findViewById(R.id.badge);
            // A tab layout without a badge view is skipped rather than failing.
            if (badge != null) {
                badge.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void loadConfig() {
        // The request URL is UrlConfig.jsonUrlBackup with /tvapp/json appended.
        String apiUrl = UrlConfig.jsonUrlBackup + "/tvapp/json";
        ApiClient.createApi(apiUrl, ApiService.class, this).getConfig(
                new Callback() {
                    @Override
                    public void success(Object configure, Response response) {
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                    }
                });
    }

    public void setupTabs() {
        // setup must come before addTab; it gives the tab host this activity's fragment manager
        // and the realtabcontent container where the tab fragments are placed.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // 传入应用首页的View
        homeTab = createTabView("此刻", R.layout.tab_indicator);
        // The tags home, liveshow and mine must match the strings tested in the tab-change
        // listener below.
        mTabHost.addTab(mTabHost.newTabSpec("home").setIndicator(homeTab),
                HomeFragment.class, null);

        // tab2
        liveShowTab = createTabView("现场", R.layout.tab_indicator);
        mTabHost.addTab(
                mTabHost.newTabSpec("liveshow").setIndicator(
                        liveShowTab),
                LiveShowFragment.class, null);
        // tab3
        mineTab = createTabView("我的", R.layout.tab_indicator);
        mTabHost.addTab(mTabHost.newTabSpec("mine")
                .setIndicator(mineTab), PersonCenterFragment.class, null);
        mTabHost.getTabWidget().setDividerDrawable(null);
        // 监听tab切换,隐藏相关组件
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Home shows the search box, live show swaps it for the movie icon, and mine hides
                // both; an unknown tag leaves both as they are.
                if (tabId.equals("home")) {
                    movie_icon.setVisibility(View.GONE);
                    search.setVisibility(View.VISIBLE);
                } else if (tabId.equals("liveshow")) {
                    movie_icon.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);
                } else if (tabId.equals("mine")) {
                    movie_icon.setVisibility(View.GONE);
                    search.setVisibility(View.GONE);
                }
            }
        });

        // A launching intent may pick the starting tab by index; without the extra the tab host
        // stays on its first tab.
        if (getIntent().hasExtra("fragmenttag")) {
            int position = getIntent().getIntExtra("fragmenttag", 0);
            mTabHost.setCurrentTab(position);
        }
    }

    @OnClick(R.id.search)
    void searchClick() {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.movie_icon)
    void iconClick() {
        startActivity(new Intent(this, ChannelActivity.class));
    }

    @Override
    public void onBackPressed() {
        // 当2s内连续按下两次时退出
        if (lastBackPressTime + (2 * 1000) > System.currentTimeMillis())
            super.onBackPressed();
        else
            Toast.makeText(this, "再次点击退出", Toast.LENGTH_SHORT).show();
        // The timestamp is updated on both branches. A press at 10000 ms followed by one at 11500
        // ms exits, since 10000 + 2000 > 11500. A second press at 12500 ms would instead show the
        // toast again and restart the window.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        preferences = new PreferenceStore(getApplicationContext());
        // On its first tap the hint overlay is removed from its parent and first_indicator is
        // stored as false, so later launches skip the VISIBLE call below and the view keeps its
        // layout visibility.
        indicatorView = (ImageView) findViewById(R.id.first_indicator);
        indicatorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup viewGroup = (ViewGroup) v.getParent();
                viewGroup.removeView(v);
                preferences.put("first_indicator", Boolean.valueOf(false));
            }
        });
        if (preferences.getBoolean("first_indicator", true)) {
            indicatorView.setVisibility(View.VISIBLE);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        // Runs after setContentView, since the tab host and the views its change listener toggles
        // belong to the activity_main layout.
        setupTabs();
        // 获取当前设备的分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // 友盟推送
        PushAgent.getInstance(this).enable();
        // 非wifi环境下也检测更新
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        // 自动检测更新
        UmengUpdateAgent.update(this);

        // 开启闹钟定时服务
        Intent intent = new Intent(this, AlarmReceiver.class);
        startService(intent);

        loadConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default EventBus, which is what delivers String
        // events to onEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新搜索框文字
     */
    public void onEvent(String titlename) {
        // Called by EventBus for posted String events while this activity is registered, so any
        // String posted to the default bus replaces the search box text.
        search.setText(titlename);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled by returning true; only menu_search, with
        // searchEnabled set, opens SearchActivity.
        if (item.getItemId() == R.id.menu_search && searchEnabled) {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
        }
        return true;
    }

    private BroadcastReceiver fragmentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action switches tabs; the target index comes from the fragmentposion extra
            // and defaults to 0, the home tab.
            if ("ACTION_CHANGED_FRAGMENT_POSITION".equals(intent.getAction())) {
                int position = intent.getIntExtra("fragmentposion", 0);
                mTabHost.setCurrentTab(position);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the registerReceiver in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(fragmentReceiver);
        // Clearing the update listener stops update results from reaching a paused activity.
        UmengUpdateAgent.setUpdateListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CHANGED_FRAGMENT_POSITION");
        // The filter holds only the one action that fragmentReceiver tests, so other actions are
        // not delivered to it.
        registerReceiver(fragmentReceiver, filter);
        // 检测是否有更新
        UmengUpdateAgent.setUpdateListener(this);
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // The outcome is kept in the CHECK_UPDATE preferences under new_update, so it outlasts
        // this callback. Status 0 shows the badge on tab 2 (mine) and stores true, status 1 hides
        // it and stores false, and any other status changes neither.
        SharedPreferences pref = getSharedPreferences("CHECK_UPDATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        switch (updateStatus) {
            case 0: // has update
                setTabBadge(2, true);
                editor.putBoolean("new_update", true);
                editor.commit();
                break;
            case 1: // has no update
                setTabBadge(2, false);
                editor.putBoolean("new_update", false);
                editor.commit();
                break;
            default:
                break;
        }
    }

}
