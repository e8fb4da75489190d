/*
 * Builds the danmaku overlay for the player and feeds it from EventBus events. createDanmakuView
 * must run first: it registers this object on the default EventBus, styles the view and starts it
 * once the bundled comments resource has been parsed and prepared. Show and hide events arrive on
 * the main thread. Chat and gift messages arrive on a background thread, are turned into delayed
 * live danmaku and are added to the view. release unregisters, frees the view and shares this
 * object's lock with the add step.
 */
package com.cmcc.migutvtwo.ui.widget.gesture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.EventDanmaku;
import com.cmcc.migutvtwo.bean.EventProcessMessage;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.util.DanmakuUtils;
import com.cmcc.migutvtwo.util.NetworkUtils;

import java.util.HashMap;
import java.util.Random;

import de.greenrobot.event.EventBus;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmakuManager {
    private Activity activity;
    private Context appContext;

    private PlayerController playerController;

    public DanmakuManager(Activity activity, PlayerController playerController) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.playerController = playerController;
    }

    private String colorRed = "#FFD0021B";
    private String colorOrange = "#FFF5A623";
    private String colorYellow = "#FFF8E71C";
    private String colorBrown = "#FF8B572A";
    private String colorGreen = "#FF7ED321";


    private DanmakuContext danmakuContext;

    private DanmakuView danmakuView;

    private BaseDanmakuParser parser;


    public DanmakuView createDanmakuView() {

        EventBus.getDefault().register(this);
        danmakuView = new DanmakuView(appContext);

        // 设置弹幕属性
        danmakuContext = DanmakuContext.create();
        // 滚动弹幕最大显示几行
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        int maxLines;
        // This is read once, at creation: scrolling comments get up to 20 lines when the
        // controller's isControlsVisible is true, otherwise 15, and later changes to that flag do
        // not affect this view.
        if (playerController != null && playerController.isControlsVisible()) {
            maxLines = 20;
        } else {
            maxLines = 15;
        }
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, maxLines);

        // 设置是否禁止重叠（true 防重叠，false 允许重叠）
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, false);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, false);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_BOTTOM, false);
        if (danmakuView != null && danmakuContext != null) {
            danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3.0f)
                    .setDuplicateMergingEnabled(false)
                    .setScrollSpeedFactor(1.2f)
                    .setScaleTextSize(1.2f)
                    .setMaximumLines(maxLinesPair)
                    .preventOverlapping(overlappingEnablePair);


            // If the parser for R.raw.comments comes back null, prepare is never called, the
            // prepared callback never fires and the view is never started.
            parser = DanmakuUtils.createDanmakuParser(appContext.getResources().openRawResource(R.raw.comments));
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    danmakuView.start(); // 启动弹幕
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {
                }


                @Override
                public void drawingFinished() {

                }
            });

            if (parser != null) {
                danmakuView.prepare(parser, danmakuContext);
            }
            danmakuView.enableDanmakuDrawingCache(true); // 开启弹幕的绘制缓存
        }

        return danmakuView;
    }


    /**
     * Synchronized so it cannot run between onEventAsync's identity check and its addDanmaku call.
     * Setting the field to null makes any message already in flight drop its danmaku, and
     * unregistering stops further events.
     */
    public synchronized void release() {
        if (danmakuView != null) {
            danmakuView.enableDanmakuDrawingCache(false);
            danmakuView.setCallback(null);
            danmakuView.release();
            danmakuView = null;
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * EventBus delivers this on the main thread. Only the SHOWDANMAKU type shows the view, any
     * other type hides it, and nothing happens once the view has been released.
     */
    public void onEventMainThread(EventDanmaku event) {
        if (danmakuView != null) {
            if (event.getType() == EventDanmaku.SHOWDANMAKU) {
                danmakuView.show();
            } else {
                danmakuView.hide();
            }
        }
    }

    /**
     * Runs on an EventBus background thread, so it reads danmakuView once into a local and touches
     * the shared field again only under the lock. Messages with neither text nor gift name are
     * dropped.
     */
    public void onEventAsync(EventProcessMessage msg) {
        if (TextUtils.isEmpty(msg.getMessage()) && TextUtils.isEmpty(msg.getGiftName())) {
            return;
        }

        // A missing type falls back to UrlConfig.DEFAULT_DANMAKU_TYPE; a non-numeric type makes
        // parseInt throw NumberFormatException.
        int type = Integer.parseInt(msg.getType() == null ? UrlConfig.DEFAULT_DANMAKU_TYPE : msg.getType());
        DanmakuView view = danmakuView;
        if (view == null) {
            return;
        }
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(type);
        // Size defaults to 13 when the message gives none, and the number goes through
        // NetworkUtils.spToPx before being stored as textSize.
        String textSize = TextUtils.isEmpty(msg.getTextSize()) ? "13" : msg.getTextSize();
        float size = Float.valueOf(textSize).floatValue();
        float realTextSize = NetworkUtils.spToPx(appContext, size);
        String from = msg.getFrom();
        String msgData = msg.getMessage();
        String giftName = msg.getGiftName();
        msg.getGiftImg();
        String giftCount = msg.getGiftCount();
        StringBuilder builder;
        // A blank sender, or the word null bare or in double or single quotes, is shown as "用户".
        if (TextUtils.isEmpty(from) || "null".equals(from) || "\"null\"".equals(from) || "'null'".equals(from)) {
            from = "用户";
        }

        builder = new StringBuilder();

        // Gift text takes precedence: sender "A", gift "B" and count "3" give "A送了B X3", and with
        // no count the " X" part is left off. Plain messages use the message text unchanged.
        if (!TextUtils.isEmpty(giftName)) {
            builder.append(from + "送了" + giftName);
            if (!TextUtils.isEmpty(giftCount)) {
                builder.append(" X" + giftCount);
            }
        } else {
            builder.append(msgData);
        }
        danmaku.text = new SpannableString(builder.toString());
        danmaku.padding = 0;
        if (msg.isSelf()) {
            danmaku.priority = 1;  // 自己发送的弹幕提高优先级
        }
        danmaku.isLive = true;
        // 随机延迟，避免弹幕同时出现
        int[] timeArray = new int[]{100, 200, 350, 500, 700, 850, 1000, 1250, 1500, 1700, 2000, 2200, 2500, 2850, 3000, 3200, 3500, 3700, 4000};
        Random rand = new Random();
        // nextInt(19) yields 0 to 18, one index per array entry; index 4, for example, adds 700 to
        // the view's current time. The sender's own messages always add a fixed 400 instead.
        int time = rand.nextInt(19);
        int delayTime = timeArray[time];
        danmaku.time = view.getCurrentTime() + (msg.isSelf() ? 400 : delayTime );
        danmaku.textSize = realTextSize;
        if (!TextUtils.isEmpty(giftName)) {
            danmaku.textColor = Color.parseColor("#FFAA28");
        } else {
            danmaku.textColor = Color.parseColor("#FFFFFFFF");
        }

        danmaku.textShadowColor = 0;
        danmaku.userId = msg.isSelf() ? 1 : 0;
        danmaku.underlineColor = msg.isSelf() ? Color.YELLOW : 0;
        // The danmaku is added only if release has not replaced the view that was captured at the
        // top.
        synchronized (this) {
            if (danmakuView == view) {
                view.addDanmaku(danmaku);
            }
        }

    }


}
