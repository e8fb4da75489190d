/*
 * Shows a bottom-anchored gift panel. Construction captures the orientation and anchor height,
 * inflates a portrait or landscape layout, fills in the user's balances and at once requests the
 * room's gift list. A successful response is split into pages of grid RecyclerViews inside a
 * ViewPager, with one indicator dot per page. Tapping a gift records it as the selection and
 * enables send; the caller supplies the send listener, reads getSelectedPresent() and drives the
 * continuous-send countdown and balance updates. show() registers the touch, layout, page and
 * click listeners and dismissal removes them, while a main-looper handler runs 100 ms countdown
 * ticks and saves changed user data on a worker thread.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.Present;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.PayActivity;
import com.cmcc.migutvtwo.ui.adapter.PageViewAdapter;
import com.cmcc.migutvtwo.ui.adapter.PresentAdapter;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.LoginManager;
import com.cmcc.migutvtwo.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 送礼PopupWindow.
 */
public class PresentPopupWindow extends PopupWindow implements View.OnClickListener {
    // 显示礼物的RecyclerView集合
    private List<RecyclerView> recyclerViews;
    // ViewPager
    private ViewPager viewPager;
    // ViewPager适配器
    private PageViewAdapter pagerAdapter;
    // PopupWindow视图
    private View contentView;
    // 指示器
    private ImageView indicatorView;
    // 指示器的容器
    private ViewGroup pagerIndicator;
    // 指示器的集合
    private ImageView[] indicatorViews;
    /**
     * activity supplies the inflater, the window frame and the live check before showing. context
     * is the application context, used for adapters, RecyclerViews, resources and login.
     */
    private Activity activity;
    private Context context;
    // 送礼按钮
    private Button sendButton;
    private RelativeLayout assetLayout;
    // 余额的TextView
    private TextView assetText;
    // MiDrill数量的TextView
    private TextView drillText;
    // 登录提示内容的TextView
    private TextView loginText;
    // 重新加载的TextView
    private TextView retryText;
    private UserAccountManager userManager;
    private User user;//用户信息
    private PresentHandler handler;
    /**
     * Holds the anchor height from the last resize that was acted on, and layoutListener compares
     * against it.
     */
    private int lastHeight = 0;
    /**
     * This is 0, because getNavigationBarHeight returns 0.
     */
    private int navigationBarHeight = 0;
    private int statusBarHeight = 0;
    /**
     * Holds the gift selected on the current page, or null; updateContinuousState and
     * getSelectedPresent read it.
     */
    private Present.DataEntity selectedData;
    /**
     * The room number passed to getGiftList on every request, retries included.
     */
    private String requestId;
    private Configuration configuration;
    /**
     * Orientation at construction. It chooses the layout, page size and text format, and it is
     * never updated.
     */
    private int orientation;
    private View anchorView;
    private ApiService presentService;
    private Button sendContinuousButton;
    /**
     * Remaining countdown ticks. Each tick is 100 ms, so 30 lasts about three seconds.
     */
    private int countdown = 30;

    /**
     * Builds the whole panel and starts the gift request immediately. The anchor height is read
     * here, so an anchor not yet laid out gives 0.
     */
    public PresentPopupWindow(Activity activity, View anchorView, String roomNumber) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.requestId = roomNumber;
        configuration = activity.getResources().getConfiguration();
        orientation = configuration.orientation;
        this.anchorView = anchorView;
        lastHeight = this.anchorView.getHeight();
        navigationBarHeight = getNavigationBarHeight();
        statusBarHeight = getStatusBarHeight();
        // Uses the main looper so countdown ticks and their view updates run on the UI thread.
        handler = new PresentHandler(Looper.getMainLooper());
        userManager = UserAccountManager.getInstance(context);
        user = userManager.getUser();
        presentService = ApiClient.createService(UrlConfig.apiUrlAlt, ApiService.class);
        // initViews depends on user, orientation and presentService being set above, and it ends
        // by requesting gifts.
        initViews();
    }

    /**
     * 显示礼物
     *
     * @param data 数据
     */
    private void showPresents(Present data) {
        // A fresh page list is built for each successful response.
        recyclerViews = new ArrayList<>();

        int size = 0;
        int pageCount = 0;

        size = data.getData().size();

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            // Ceiling division into landscape pages of 5. For example, 12 gifts give 12/5 = 2 with
            // remainder 2, so 3 pages holding items 0–4, 5–9 and 10–11; 0 gifts give 0 pages.
            pageCount = size > 0 && size % 5 > 0 ? size / 5 + 1 : size / 5;
            for (int i = 0; i < pageCount; i++) {
                List<Present.DataEntity> list = new ArrayList<>();
                // Stopping at size lets the last page hold fewer items.
                for (int j = i * 5; j < (i + 1) * 5 && j < size; j++) {
                    list.add(data.getData().get(j));
                }
                // true marks the landscape variant. Each page gets its own adapter, and all pages
                // share one item click listener.
                PresentAdapter adapter = new PresentAdapter(context, itemClickListener, true);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
                layoutManager.setOrientation(GridLayoutManager.VERTICAL);

                RecyclerView recyclerView = new RecyclerView(context);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
                adapter.setItems(list);
                recyclerViews.add(recyclerView);
            }
        } else { // 竖屏
            // Portrait pages hold 4 columns by 2 rows. For example, 12 gifts give one full page of
            // 8 and a second page of 4.
            pageCount = size > 0 && size % (4 * 2) > 0 ? size / 8 + 1 : size / 8;
            for (int i = 0; i < pageCount; i++) {
                List<Present.DataEntity> list = new ArrayList<>();
                for (int j = i * 4 * 2; j < (i + 1) * 4 * 2 && j < size; j++) {
                    list.add(data.getData().get(j));
                }
                PresentAdapter adapter = new PresentAdapter(context, itemClickListener, false);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                layoutManager.setOrientation(GridLayoutManager.VERTICAL);

                RecyclerView recyclerView = new RecyclerView(context);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
                adapter.setItems(list);
                recyclerViews.add(recyclerView);
            }
        }

        // Pages keep the list order, so ViewPager position i matches recyclerViews index i, which
        // itemClickListener relies on.
        pagerAdapter = new PageViewAdapter(recyclerViews);
        viewPager.setAdapter(pagerAdapter);

        // 初始化指示器
        indicatorViews = new ImageView[pageCount];
        pagerIndicator = (ViewGroup) contentView.findViewById(R.id.pager_indicator);
        int indicatorWidth = NetworkUtils.dpToPx(context, 8.0F);
        int indicatorHeight = NetworkUtils.dpToPx(context, 8.0F);
        for (int i = 0; i < pageCount; i++) {
            indicatorView = new ImageView(context);
            indicatorView.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, indicatorHeight));
            indicatorViews[i] = indicatorView;
            if (i == 0) {
                indicatorViews[i].setBackgroundResource(R.drawable.ic_indicator_sel);
            } else {
                indicatorViews[i].setBackgroundResource(R.drawable.ic_indicator_nor);
            }
            if (pagerIndicator != null) {
                pagerIndicator.addView(indicatorViews[i]);
            }
        }
        if (pagerIndicator != null) {
            // A single page, or none, hides the dots.
            if (pageCount < 2) {
                pagerIndicator.setVisibility(View.GONE);
            } else {
                pagerIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 礼物项点击事件监听器
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any new tap leaves continuous-send mode and brings back the normal send button.
            if (sendContinuousButton!=null){
                sendContinuousButton.setVisibility(View.GONE);
            }
            if (sendButton != null) {
                sendButton.setVisibility(View.VISIBLE);
            }
            // Only the adapter on the visible page applies the tapped view, and every other page
            // clears its selection, so at most one gift is selected across pages. Send is enabled
            // only when that adapter reports a selected item.
            for (int i = 0; i < recyclerViews.size(); i++) {
                PresentAdapter adapter = (PresentAdapter) recyclerViews.get(i).getAdapter();
                if (i == viewPager.getCurrentItem()) {
                    adapter.updateSelection(view);
                    selectedData = adapter.getSelectedItem();
                    if (selectedData == null) {
                        if (sendButton != null) {
                            sendButton.setEnabled(false);
                        }
                    } else {
                        if (sendButton != null) {
                            sendButton.setEnabled(true);
                        }
                    }
                } else {
                    adapter.updateSelection((View) null);
                }
            }
        }
    };
    /**
     * ViewPager页面变化监听器
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int pagerPosition) {
            // 滑动某个页面时，更改相对应的指示器的背景色
            for (int i = 0; i < indicatorViews.length; i++) {
                indicatorViews[pagerPosition].setBackgroundResource(R.drawable.ic_indicator_sel);
                if (pagerPosition != i) {
                    indicatorViews[i].setBackgroundResource(R.drawable.ic_indicator_nor);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
    /**
     * 查询虚拟按键的高度资源
     *
     * @return 始终返回0
     */
    private int getNavigationBarHeight() {
        // The looked-up pixel size is neither stored nor returned. The method returns 0 in every
        // case.
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    private int getStatusBarHeight() {
        Rect frame = new Rect();
        // The top of the activity's visible window frame, which is the space above it taken by the
        // status bar when it shows.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * PopupWindow隐藏时的监听器
     */
    private OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss() {
            // Undoes each registration made in show(), including this listener itself, so show()
            // must run again to rewire the panel.
            if (contentView != null) {
                contentView.setOnTouchListener(null);
            }
            if (anchorView != null) {
                anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
            if (viewPager != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            if (sendButton != null) {
                sendButton.setOnClickListener(null);
            }
            if (sendContinuousButton!=null){
                sendContinuousButton.setOnClickListener(null);
            }
            if (assetLayout != null) {
                assetLayout.setOnClickListener(null);
            }
            if (retryText != null) {
                retryText.setOnClickListener(null);
            }
            setOnDismissListener(null);
        }
    };
    /**
     * 全屏Activity改变时的监听器
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // If the anchor shrank by exactly navigationBarHeight since lastHeight, the popup
            // shrinks by the same amount. If it grew by that much, the popup grows. lastHeight
            // changes only in these two branches.
            final int currentHeight = anchorView.getHeight();
            // 有虚拟键盘的情况且之前键盘没有弹出，现在键盘弹出
            if (lastHeight - currentHeight == navigationBarHeight) {
                update(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getHeight() - navigationBarHeight);
                lastHeight = currentHeight;
            }
            // 有虚拟键盘的情况之前键盘已经弹出，现在键盘收起
            else if (lastHeight - currentHeight == -navigationBarHeight) {
                update(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getHeight() + navigationBarHeight);
                lastHeight = currentHeight;
            }

            // Dismisses when the stored Configuration now reports an orientation different from
            // the one captured at construction.
            int newOrientation = configuration.orientation;
            if (orientation != newOrientation) {
                dismiss();
            }
        }
    };
    /**
     * 弹出面板之外的背景区域点击监听器
     */
    private View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Touch y is relative to contentView, as is the pager's top, so anything above the
            // gift pager counts as outside. The panel closes on ACTION_UP only, and returning true
            // consumes every touch on contentView.
            int yDelta = contentView.findViewById(R.id.present_pager).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP && y < yDelta) {
                view.performClick();
                dismiss();
            }
            return true;
        }
    };

    /**
     * 请求礼物
     */
    private void requestPresents() {
        // Status is compared as the string "200". A null body, any other status or a network
        // failure shows the retry text, and clicking it runs this request again.
        presentService.getGiftList(requestId, new Callback<Present>() {

            public void onPresentsReceived(Present present, Response response) {
                if (present != null && "200".equals(present.getStatus())) {
                    showPresents(present);
                } else {
                    if (retryText != null) {
                        retryText.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (retryText != null) {
                    retryText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void success(Present o, Response response) {
                onPresentsReceived(o, response);
            }
        });
    }

    public void initViews() {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflates the portrait layout first and replaces it in landscape. sendButton,
        // sendContinuousButton, retryText and present_pager are used below without null checks, so
        // both layouts need them.
        contentView = inflater.inflate(R.layout.present_layout, null);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            contentView = inflater.inflate(R.layout.present_layout_landscape, null);
        }
        viewPager = (ViewPager) contentView.findViewById(R.id.present_view_pager);
        sendButton = (Button) contentView.findViewById(R.id.present_send);

        // Send stays disabled until a gift is selected.
        sendButton.setEnabled(false);
        sendButton.setVisibility(View.VISIBLE);

        sendContinuousButton=(Button)contentView.findViewById(R.id.present_send_continuous);
        sendContinuousButton.setVisibility(View.GONE);

        assetLayout = (RelativeLayout) contentView.findViewById(R.id.Rl_asset);
        assetText = (TextView) contentView.findViewById(R.id.present_user_asset);
        drillText = (TextView) contentView.findViewById(R.id.present_user_drill);
        loginText = (TextView) contentView.findViewById(R.id.present_user_login);
        // A user with a non-empty uid counts as logged in and sees balances. Otherwise the
        // balances are hidden and the login prompt text is shown.
        if (user != null && !TextUtils.isEmpty(user.getUid())) {
            if (assetText != null) {
                assetText.setVisibility(View.VISIBLE);
                String sub, sub2;
                int mid = 8;
                // Values longer than 8 digits drop their last 8 digits, keep the next two as
                // decimals and append a unit character. For example, "1234567890" gives nub 2, sub
                // "12" and sub2 "34", shown as 12.34 plus the unit. Shorter values show unchanged,
                // and the balance prefix appears only in portrait.
                if (user.getMiguDou().length() > mid) {
                    int nub = user.getMiguDou().length() - mid;
                    sub = user.getMiguDou().substring(0, nub);
                    sub2 = user.getMiguDou().substring(nub, nub + 2);
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        assetText.setText(sub + "." + sub2 + "\u4ebf");
                    } else {
                        assetText.setText("余额: " + sub + "." + sub2 + "\u4ebf");
                    }
                } else {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        assetText.setText(user.getMiguDou());
                    } else {
                        assetText.setText("余额: " + user.getMiguDou());
                    }
                }
            }
            if (drillText != null) {
                drillText.setVisibility(View.VISIBLE);
                String sub, sub2;
                int mid = 8;
                // Uses the same 8-digit shortening as the balance, but never a prefix.
                if (user.getMiDrillNum().length() > mid) {
                    int nub = user.getMiDrillNum().length() - mid;
                    sub = user.getMiDrillNum().substring(0, nub);
                    sub2 = user.getMiDrillNum().substring(nub, nub + 2);
                    drillText.setText(sub + "." + sub2 + "\u4ebf");
                } else {
                    drillText.setText(user.getMiDrillNum());
                }
            }
            if (loginText != null) {
                loginText.setText("");
            }
        } else {
            if (assetText != null) {
                assetText.setVisibility(View.GONE);
            }
            if (drillText != null) {
                drillText.setVisibility(View.GONE);
            }
            if (loginText != null) {
                loginText.setText(R.string.present_login);
            }
        }
        // The retry text starts hidden and appears only after a failed request.
        retryText = (TextView) contentView.findViewById(R.id.present_retry);
        retryText.setVisibility(View.GONE);

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape pager height is one fifth of the screen width minus 150 dp. The continuous
            // button is a square 20 dp smaller than that width, capped at 130 dp. For example,
            // 1920 px at 3 px per dp: (1920 − 450) / 5 = 294, min(390, 294) = 294, so the button
            // is 294 − 60 = 234 px.
            int width = (ScreenUtil.getScreenWidth(context) - NetworkUtils.dpToPx(context, 150.0F)) / 5;
            int size = NetworkUtils.dpToPx(context, 130.0F);
            RelativeLayout pagerLayout = (RelativeLayout) contentView.findViewById(R.id.present_pager);
            pagerLayout.getLayoutParams().height = width;
            int diameter = size > width ? width : size;
            int margin = NetworkUtils.dpToPx(context, 20.0F);
            sendContinuousButton.getLayoutParams().height=diameter-margin;
            sendContinuousButton.getLayoutParams().width=diameter-margin;
        }  else {
            RelativeLayout pagerLayout = (RelativeLayout) contentView.findViewById(R.id.present_pager);
            // Portrait pager height is half the screen width.
            pagerLayout.getLayoutParams().height = ScreenUtil.getScreenWidth(context) / 2;
        }
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        setBackgroundDrawable(dw);

        // The gift request starts as soon as the views exist, before show().
        requestPresents();
    }

    private View.OnClickListener sendClickListener;

    /**
     * 设置发送按钮监听器
     *
     * @param onClickListener 监听器
     */
    public void setSendClickListener(View.OnClickListener onClickListener) {
        // Only stored here. show() attaches it to both send buttons, so it must be set before
        // show().
        sendClickListener = onClickListener;
    }

    /**
     * 更新余额
     *
     * @param asset 用户余额
     */
    public void updateAsset(String asset) {
        if (assetText != null) {
            // Empty input and the literal text "null" are ignored. A valid value is written into
            // the shared User, saved in the background through message 1, then reformatted with
            // the same rules as initViews.
            if (!TextUtils.isEmpty(asset) && !"null".equals(asset)) {
                user.setMiguDou(asset);
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
                String sub, sub2;
                int mid = 8;
                if (user.getMiguDou().length() > mid) {
                    int nub = user.getMiguDou().length() - mid;
                    sub = user.getMiguDou().substring(0, nub);
                    sub2 = user.getMiguDou().substring(nub, nub + 2);
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        assetText.setText(sub + "." + sub2 + "\u4ebf");
                    } else {
                        assetText.setText("余额: " + sub + "." + sub2 + "\u4ebf");
                    }
                } else {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        assetText.setText(user.getMiguDou());
                    } else {
                        assetText.setText("余额: " + user.getMiguDou());
                    }
                }
            }
        }
    }
    public void updateContinuousState(){
        // Requires a selected gift, since selectedData is null until one is tapped. A continuity
        // flag of "1" swaps in the countdown button at 30 and, after removing any pending tick so
        // only one countdown runs, schedules the first tick in 100 ms; in landscape the asset area
        // hides meanwhile. Any other flag restores the normal send button.
        if ("1".equals(selectedData.getIscontinuity())) {
        countdown=30;
        if (sendContinuousButton!=null){
            sendContinuousButton.setText(countdown+"");
            sendContinuousButton.setVisibility(View.VISIBLE);
        }
        if (sendButton != null) {
            sendButton.setVisibility(View.GONE);
        }
        if (handler!=null){
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0,100);
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && assetLayout != null) {
            assetLayout.setVisibility(View.GONE);
        }
    } else {
        if (sendContinuousButton!=null){
            sendContinuousButton.setVisibility(View.GONE);
        }
        if (sendButton != null) {
            sendButton.setVisibility(View.VISIBLE);
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && assetLayout != null) {
            assetLayout.setVisibility(View.VISIBLE);
        }
    }
    }
    /**
     * 更新MiDrill数量
     *
     * @param drill MiDrill数量
     */
    public void updateDrill(String drill) {
        if (drillText != null) {
            // Follows the same rules as updateAsset: the value is stored in User, saved through
            // message 1, and shortened the same way.
            if (!TextUtils.isEmpty(drill) && !"null".equals(drill)) {
                user.setMiDrillNum(drill);
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
                String sub, sub2;
                int mid = 8;
                if (user.getMiDrillNum().length() > mid) {
                    int nub = user.getMiDrillNum().length() - mid;
                    sub = user.getMiDrillNum().substring(0, nub);
                    sub2 = user.getMiDrillNum().substring(nub, nub + 2);
                    drillText.setText(sub + "." + sub2 + "\u4ebf");
                } else {
                    drillText.setText(user.getMiDrillNum());
                }
            }
        }
    }
    /**
     * 显示PopupWindow
     */
    public void show() {
        // 弹出面板之外的背景区域的点击事件
        contentView.setOnTouchListener(outsideTouchListener);
        // 全屏Activity改变时的监听器
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // ViewPager改变时的监听器
        viewPager.setOnPageChangeListener(pageChangeListener);
        // 发送按钮点击事件
        sendButton.setOnClickListener(sendClickListener);
        sendContinuousButton.setOnClickListener(sendClickListener);
        if (assetLayout != null) {
            assetLayout.setOnClickListener(this);
        }
        retryText.setOnClickListener(this);
        // PopupWindow隐藏时的监听器
        setOnDismissListener(dismissListener);
        // Listeners are registered either way, but the window is shown only on an activity that is
        // not finishing.
        if (activity != null && !activity.isFinishing()) {
            showAtLocation(anchorView, Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * Null until a gift is tapped, and null again whenever the current page's adapter reports no
     * selection.
     */
    public Present.DataEntity getSelectedPresent() {
        return selectedData;
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        // Ends continuous mode at once: it restores the send button and asset area and cancels
        // pending ticks.
        if (sendContinuousButton!=null){
            sendContinuousButton.setVisibility(View.GONE);
        }
        if (sendButton != null) {
            sendButton.setVisibility(View.VISIBLE);
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && assetLayout != null) {
            assetLayout.setVisibility(View.VISIBLE);
        }
        if (handler!=null){
            handler.removeMessages(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.present_retry:
                if (retryText != null) {
                    retryText.setVisibility(View.GONE);
                }
                requestPresents();
                break;
            case R.id.Rl_asset:
                // With no logged-in user the tap starts login; otherwise it opens PayActivity from
                // the tapped view's context. Either way the panel closes.
                if (user == null || TextUtils.isEmpty(user.getUid()) ){
                    new LoginManager(context).init();
                    dismiss();
                }else {
                    Intent intent = new Intent(v.getContext(), PayActivity.class);
                    v.getContext().startActivity(intent);
                    dismiss();
                }
                break;
        }
    }

    class PresentHandler extends Handler {
        public PresentHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1, sent by updateAsset and updateDrill, saves the User under the
                    // current account on a new thread, off the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 更新用户信息
                            userManager.saveUser(userManager.getCurrentAccount(), user);
                        }
                    }).start();
                    break;
                case 0://倒计时
                    // Message 0 is one countdown tick. While countdown stays above 0, the button
                    // shows it and the next tick is scheduled 100 ms later. At 0 the button hides
                    // and the send button and asset area return, in either orientation.
                    countdown--;
                    if (countdown>0){
                       if (sendContinuousButton != null) {
                           sendContinuousButton.setText(countdown+"");
                       }
                       if (handler != null) {
                           handler.removeMessages(0);
                           handler.sendEmptyMessageDelayed(0,100);
                       }
                    }else {
                        if (handler != null) {
                            handler.removeMessages(0);
                        }
                        if (sendContinuousButton != null) {
                            sendContinuousButton.setText(0+"");
                            sendContinuousButton.setVisibility(View.GONE);
                        }
                        if (sendButton != null) {
                            sendButton.setVisibility(View.VISIBLE);
                            if (assetLayout != null) {
                                assetLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
