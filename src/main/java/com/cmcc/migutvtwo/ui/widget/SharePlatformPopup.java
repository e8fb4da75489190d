/*
 * Share menu shown as a full-width popup at the top of the anchor's window, offering four share
 * targets and a cancel button. The constructor stores the share parameters, inflates and wires the
 * menu, shows it immediately and adds a global layout listener on the anchor, removed on dismiss.
 * Tapping a target checks that a matching app package is installed. If so, it passes the stored
 * title, content, image URL, target URL and share type to ShareHelper.shareByType with that
 * platform's name; otherwise it shows a not-installed toast. The layout listener also dismisses
 * the popup once the orientation no longer matches the one captured at construction.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.ShareHelper;

public class SharePlatformPopup extends PopupWindow implements View.OnClickListener {


    private View contentView;
    private Context activity;
    private Button cancelButton;
    private int baseHeight = 0;
    private int navBarHeight = 0;
    private String title,content,imageUrl,targetUrl;
    private int shareType;
    private View anchorView;
    private int orientation;
    private Configuration configuration;

    /**
     * Returns right after super, unconfigured and unshown, when view or content is null. Title,
     * image and target URL may be null and are passed through unchanged. The orientation captured
     * here is the baseline checked on every layout pass.
     */
    public SharePlatformPopup(final View view, Activity context, int shareType, String title, String content, String imageUrl, String targetUrl) {
        super(context);

        if ( view == null || content == null) return;
        this.title=title;
        this.shareType=shareType;
        this.imageUrl=imageUrl;
        this.content=content;
        this.activity=context;
        this.targetUrl=targetUrl;
        this.anchorView = view;
        configuration=activity.getResources().getConfiguration();
        if(configuration!=null){
            orientation=configuration.orientation;
        }

        this.contentView = context.getLayoutInflater().inflate(R.layout.select_share_platform_alert_dialog,null);
        // If any share view or btn_cancel is missing, the exception stops the remaining listener
        // setup and is only printed. The popup is still shown.
        try{
        this.contentView.findViewById(R.id.share_sina).setOnClickListener(this);
        this.contentView.findViewById(R.id.share_weiXin).setOnClickListener(this);
        this.contentView.findViewById(R.id.share_circle).setOnClickListener(this);
        this.contentView.findViewById(R.id.share_qq).setOnClickListener(this);
        cancelButton = (Button) this.contentView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharePlatformPopup.this.dismiss();
            }
        });}catch(Exception ex){
            ex.printStackTrace();
        }

        setContentView(this.contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Baseline anchor height for layoutListener, updated each time a resize branch runs.
        baseHeight=view.getHeight();
        navBarHeight=getNavigationBarHeight();
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.CustomDialogStyle);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x50000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Not shown while the activity is finishing, though the listeners below are still
        // attached.
        if (context != null && !context.isFinishing()) {
            this.showAtLocation(view, Gravity.TOP, 0, 0);
        }

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(
                        layoutListener);
            }
        });
        getNavigationBarHeight();
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        if(this.contentView!=null) {
            this.contentView.setAnimation(AnimationUtils.loadAnimation(
                    this.contentView.getContext(), R.anim.popup_in));

            // Consumes all touches. On ACTION_UP, a release above the top of pop_layout or left of
            // its left edge dismisses. With pop_layout at left 40 and top 500, releases at (20,
            // 700) or (200, 300) dismiss, and one at (200, 700) does not.
            this.contentView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    int popViewHeight = SharePlatformPopup.this.contentView
                            .findViewById(R.id.pop_layout).getTop();
                    int popViewLeft= SharePlatformPopup.this.contentView
                            .findViewById(R.id.pop_layout).getLeft();
                    int y = (int) event.getY();
                    int x = (int) event.getX();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < popViewHeight    || x < popViewLeft) {
                            v.performClick();
                            SharePlatformPopup.this.dismiss();
                        }
                    }

                    return true;
                }
            });
        }

    }

    private int getNavigationBarHeight() {
        final Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen",
                "android");
        if (id > 0) {
            // the looked-up size is not used; the height is always 0
            resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * navBarHeight is 0, so whenever the anchor height matches baseHeight the first branch
     * re-applies the content height with the width unchanged. The orientation check then reads the
     * Configuration object saved at construction.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            int anchorHeight=0;

            if(anchorView!=null) anchorHeight = anchorView.getHeight();
            if (contentView != null) {
                if (baseHeight - anchorHeight == navBarHeight) {
                    SharePlatformPopup.this.update( -1, contentView.getHeight() - navBarHeight);
                    baseHeight=anchorHeight;
                } else if (baseHeight - anchorHeight == -navBarHeight) {
                    SharePlatformPopup.this.update(-1,contentView.getHeight() + navBarHeight);
                    baseHeight=anchorHeight;
                }
            }
            // When configuration is null, orientation was never set and keeps its default 0, which
            // equals ORIENTATION_UNDEFINED, so no dismiss happens.
            int temp=configuration!=null?configuration.orientation:Configuration.ORIENTATION_UNDEFINED;
            if(orientation!=temp){
                SharePlatformPopup.this.dismiss();
            }
        }
    };

    /**
     * Handles the four target views only; the cancel button has its own listener. Each case checks
     * its listed packages with ShareHelper.isAppInstalled and otherwise shows the not-installed
     * toast. Weibo and QQ accept any of several package names, while both WeChat targets need
     * com.tencent.mm. The QQ button shares through the QZone platform name.
     */
    @Override
    public void onClick(View view) {
        LogUtil.logError("   share    type="+shareType+",title="+title+" , content="+content+",img="+imageUrl+"  targetUrl="+targetUrl);
        switch (view.getId()) {
            case R.id.share_sina:
                LogUtil.logError("   share   新浪 ");
                if (ShareHelper.isAppInstalled(activity, "com.sina.weibo")
                        ||ShareHelper.isAppInstalled(activity, "com.sina.weibotab")
                        ||ShareHelper.isAppInstalled(activity, "com.sina.weibog3")
                        ){
                    ShareHelper.shareByType(activity, SinaWeibo.NAME, shareType, title, content, imageUrl, targetUrl);
                } else {
                    Toast.makeText(activity, R.string.toast_msg_app_not_install, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.share_weiXin:
                LogUtil.logError("   share   微信 ");
                if (ShareHelper.isAppInstalled(activity, "com.tencent.mm")) {
                    ShareHelper.shareByType(activity, Wechat.NAME, shareType, title, content, imageUrl, targetUrl);

                } else {
                    Toast.makeText(activity, R.string.toast_msg_app_not_install, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.share_circle:
                LogUtil.logError("   share   朋友圈 ");
                if (ShareHelper.isAppInstalled(activity, "com.tencent.mm")) {
                        ShareHelper.shareByType(activity, WechatMoments.NAME, shareType, title, content, imageUrl, targetUrl);

                } else {
                    Toast.makeText(activity, R.string.toast_msg_app_not_install, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share_qq: {
                LogUtil.logError("   share   QQ ");
                if (ShareHelper.isAppInstalled(activity, "com.tencent.mobileqq")
                        || ShareHelper.isAppInstalled(activity, "com.tencent.mobileqqi")
                        || ShareHelper.isAppInstalled(activity, "com.tencent.minihd.qq")
                        || ShareHelper.isAppInstalled(activity, "com.tencent.qq.kddi")
                        )
                    ShareHelper.shareByType(activity, QZone.NAME, shareType, title, content, imageUrl, targetUrl);
                else
                    Toast.makeText(activity, R.string.toast_msg_app_not_install, Toast.LENGTH_SHORT).show();
                break;
            }
        }
        // Runs after every click, whether it shared, showed the toast or matched no case, so the
        // menu closes after one choice.
        SharePlatformPopup.this.dismiss();
    }


}
