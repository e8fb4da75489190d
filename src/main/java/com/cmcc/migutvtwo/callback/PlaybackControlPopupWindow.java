/*
 * Shows a full-width popup, placed with right gravity, for choosing a picture ratio (auto or full)
 * and a playback quality. Quality choices come from rates and are laid out three per row. Each is
 * a TextView that carries its rate value and URL as tags. The ratio and the current quality stored
 * in PreferenceStore are highlighted in orange. Every choice goes to the caller's click listener.
 * A global layout listener on the anchor adjusts the popup height and closes it when the
 * orientation changes. A touch listener closes it on a tap above or to the left of the panel, and
 * dismissal removes both listeners.
 */
package com.cmcc.migutvtwo.callback;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.DetailInfoBean;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.ui.widget.gesture.PlayerController;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;

import java.util.List;

public class PlaybackControlPopupWindow extends PopupWindow {

    private Context context;
    private Activity activity;
    private View contentView;

    private Configuration configuration;
    private int orientation;
    private int lastHeight = 0;
    private int navBarHeight = 0;
    private int statusBarHeight = 0;

    private User user;

    List<DetailInfoBean.BodyEntity.RatesEntity> rates;
    private View anchorView;

    private View.OnClickListener clickListener;
    private TextView autoRatioView;
    private TextView fullRatioView;
    private LinearLayout qualityLayout;


    public PlaybackControlPopupWindow(Activity activity,
                                      View anchorView, List<DetailInfoBean.BodyEntity.RatesEntity> rates,
                                      View.OnClickListener clickListener) {

        this.activity = activity;
        context = activity.getApplicationContext();
        configuration = activity.getResources().getConfiguration();
        // Orientation at construction; the layout listener closes the popup once the configuration
        // reports a different value.
        orientation = configuration.orientation;
        this.anchorView = anchorView;
        // Starting point for the height comparison in globalLayoutListener. It is 0 if the anchor
        // has not been laid out yet.
        this.lastHeight = anchorView.getHeight();
        this.navBarHeight = getNavigationBarHeight();
        this.statusBarHeight = getStatusBarHeight();

        user = UserAccountManager.getInstance(context).getUser();

        this.clickListener = clickListener;
        this.rates = rates;

        // initView inflates the layout, fills it, registers the listeners and shows the window in
        // one pass. The popup is therefore visible as soon as the constructor returns, unless the
        // activity is finishing.
        initView();

    }

    private OnDismissListener dismissListener = new OnDismissListener() {

        @Override
        public void onDismiss() {

            // Removes the touch and layout listeners added in initView, so the anchor's view tree
            // stops calling into this popup, and then removes itself.
            if(contentView != null) {
                contentView.setOnTouchListener(null);
            }
            if(anchorView != null) {
                anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            }

            setOnDismissListener(null);

        }
    };

    private int getNavigationBarHeight() {
        Resources rs = context.getResources();
        @SuppressWarnings("CanBeFinal")
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            // the dimension is looked up but not used, so the height stays 0
            rs.getDimensionPixelSize(id);
        }
        return 0;
    }

    private int getStatusBarHeight() {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {

            int height = anchorView.getHeight();
            // Only an anchor height change of exactly navBarHeight in either direction resizes the
            // popup, and lastHeight is updated only in these two branches.
            if(lastHeight - height == navBarHeight) {

                update(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getHeight() - navBarHeight);

                lastHeight = height;

            } else if(lastHeight - height == -navBarHeight) {

                update(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getHeight() + navBarHeight);

                lastHeight = height;
            }

            // Reads the orientation from the configuration captured in the constructor and closes
            // the popup when it no longer matches the saved value.
            int currentOrientation = configuration.orientation;
            if(orientation != currentOrientation) {
                dismiss();
            }

        }
    };

    //添加清晰度选择的布局
    private void initView() {
        // initContentView
        contentView = this.activity.getLayoutInflater().inflate(R.layout.popupwindow_playback_control, null);

        autoRatioView = (TextView) contentView.findViewById(R.id.tv_ratio_auto);
        fullRatioView = (TextView) contentView.findViewById(R.id.tv_ratio_full);
        qualityLayout = (LinearLayout) contentView.findViewById(R.id.ll_quality_layout);

        //从Preseence中获取播放参数信息
        PreferenceStore preferenceStore = new PreferenceStore(context);
        String playerMode = preferenceStore.getString("player_mode");
        String wheRatio = preferenceStore.getString("width_height_ratio");

        //宽高比设置
        if (null != fullRatioView && null != autoRatioView) {
            // Full is highlighted only when the stored ratio equals PlayerController.MODE_FULL. An
            // empty or any other value highlights auto.
            if (!TextUtils.isEmpty(wheRatio) && PlayerController.MODE_FULL.equals(wheRatio)) {
                fullRatioView.setTextColor(context.getResources().getColor(R.color.opacity_100_FF9B02));
                autoRatioView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                fullRatioView.setTextColor(context.getResources().getColor(R.color.white));
                autoRatioView.setTextColor(context.getResources().getColor(R.color.opacity_100_FF9B02));
            }
        }
        // 5 dp converted to pixels and applied on all four sides of each quality label.
        int padding = NetworkUtils.dpToPx(context, 5.0F); //间隔
        int num = 3;
        // With 7 rates there are 7 / 3 = 2 full rows plus 1 row for the remainder, so 3 rows
        // holding 3, 3 and 1 labels. An empty list gives no rows at all.
        int size = rates.size();
        // number of rows of three
        int width = size / num + (size % num == 0 ? 0 : 1);
        // Counts labels that match playerMode, starting at 1. If it is still 1 at the last label,
        // no earlier label matched.
        int ii = 1;
        for (int i = 0; i < width; i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < num; j++) {
                // i * num + j is the rate's index in the list; this break ends a short last row
                // once every rate has been placed.
                if (i * num + j >= size) {
                    break;
                }
                DetailInfoBean.BodyEntity.RatesEntity ratesEntity = rates.get(i * num + j);
                TextView textView = new TextView(context);
                // Every quality label shares the id tv_quality and carries the rate value and URL
                // as tags, so a click listener can tell these labels apart from the ratio views
                // and read the chosen quality.
                textView.setId(R.id.tv_quality);
                textView.setTag(R.id.tv_quality_rate_key, ratesEntity.getRateValue());
                textView.setTag(R.id.tv_quality_url_key,ratesEntity.getRateUrl());
                textView.setText(ratesEntity.getRateName());
                textView.setTextSize(16);
                // Example with values A, B and C: playerMode B highlights only B, while playerMode
                // X matches none, so C, the last one, is highlighted. If the last label itself
                // matches, this first branch highlights it.
                if (playerMode.equals(ratesEntity.getRateValue())) {
                    textView.setTextColor(context.getResources().getColor(R.color.opacity_100_FF9B02));
                    ii++;
                } else if (i * num + j + 1 == size) { // nothing matched: the last one is highlighted
                    if (ii == 1) {
                        textView.setTextColor(context.getResources().getColor(R.color.opacity_100_FF9B02));
                    } else {
                        textView.setTextColor(context.getResources().getColor(android.R.color.white));
                    }

                } else {
                    textView.setTextColor(context.getResources().getColor(android.R.color.white));
                }
                textView.setPadding(padding, padding, padding, padding);
                textView.setOnClickListener(clickListener);
                linearLayout.addView(textView);
            }
            // Each row is a horizontal LinearLayout. If the layout has no quality container, the
            // labels are built but never shown.
            if (qualityLayout != null) {
                qualityLayout.addView(linearLayout);
            }
        }

        // The two ratio views share the quality labels' listener, so one handler receives every
        // choice in the popup.
        if(autoRatioView != null) {
            autoRatioView.setOnClickListener(clickListener);
        }
        if(fullRatioView != null) {
            fullRatioView.setOnClickListener(clickListener);
        }
        if(contentView != null) {
            contentView.setOnTouchListener(touchListener);
        }
        if(anchorView != null) {
            anchorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
        setOnDismissListener(dismissListener);

        // A fully transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);

        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupRightAnimation);
        setBackgroundDrawable(dw);

        // The window is shown only while the activity is not finishing.
        if(this.activity != null && !this.activity.isFinishing()) {
            showAtLocation(anchorView, Gravity.RIGHT, 0, 0);
        }

    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touch coordinates are compared with pop_layout's top and left. Only a release above
            // or to the left of that panel closes the popup, and returning true consumes every
            // touch event.
            int height = contentView.findViewById(R.id.pop_layout).getTop();
            int left = contentView.findViewById(R.id.pop_layout).getLeft();
            int y = (int) event.getY();
            int x = (int) event.getX();
            if(event.getAction() == MotionEvent.ACTION_UP) {
                if(y < height || x < left) {
                    v.performClick();
                    dismiss();
                }
            }
            return true;
        }
    };
}
