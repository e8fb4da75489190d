/*
 * Shows queued gift notices one at a time, each with a picture, a coloured "sender 送了 gift" line
 * and a pop-up animation. enqueue adds gifts from any thread. The thread started by startLoop
 * tries about every two seconds to take the next gift, but only when the gift layout is idle. It
 * then posts the gift to the main thread, which fills the views and starts the animation the gift
 * names. The layout's tag is the shared busy flag: true while an animation runs, false once it
 * ends.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.PresentModel;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedList;
import java.util.Queue;

public class BigPresentView extends RelativeLayout {
    private View rootView;

    private RelativeLayout giftLayout;
    private TextView giftText;
    private SimpleDraweeView giftImage;



    /**
     * Holds pending gifts in arrival order. Every access locks on this object, because the loop
     * thread polls while other threads offer and clear.
     */
    private Queue<PresentModel> presentQueue;
    private Thread loopThread;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Read by the loop thread and written by startLoop, stopLoop and the loop itself, hence
     * volatile. It is true until startLoop runs.
     */
    private volatile boolean stopped = true;



    public BigPresentView(Context context) {
        super(context);
        presentQueue = new LinkedList<>();
        initViews();
    }

    public BigPresentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        presentQueue = new LinkedList<>();
        initViews();
    }

    public BigPresentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presentQueue = new LinkedList<>();
        initViews();
    }


    /**
     * Pulses the view between 1x and 1.5x about its centre, then shrinks it to nothing. With
     * REVERSE and 4 repeats the pulse plays 5 times (up, down, up, down, up), so it ends at 1.5x,
     * which is where the shrink starts. That is 5 × 700 ms + 700 ms, about 4.2 s busy.
     */
    private void startScaleAnimation(final View view){
        view.setVisibility(VISIBLE);
        view.setTag(true);
        ScaleAnimation animation = new ScaleAnimation(1, 1.5f, 1, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(700);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(4);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f,0, 1.5f, 0,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(700);
                // fillAfter keeps the view at scale 0 after the shrink, so it stays invisible
                // until the next animation.
                scaleAnimation.setFillAfter(true);
                view.startAnimation(scaleAnimation);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setTag(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Flies the view in from its upper right while it grows from its top-right corner (1 s). After
     * a 2 s offset it leaves toward the lower left while shrinking toward its bottom-left corner
     * (1 s), about 4 s busy in all. The offsets come from the measured size, so on a 0 × 0 view
     * only the scaling shows.
     */
    private void startTranslateAnimation(final View view){
        view.setVisibility(VISIBLE);
        synchronized (view){
            view.setTag(true);
        }
        final int width = view.getMeasuredWidth();
        final int height = view.getMeasuredHeight();

        TranslateAnimation translateAnimation = new TranslateAnimation(width,0,-height,0);
        translateAnimation.setDuration(1000);

        ScaleAnimation scaleAnimation = new ScaleAnimation(0,1,0,1,Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        scaleAnimation.setDuration(1000);

        AnimationSet set1 = new AnimationSet(true);
        set1.addAnimation(translateAnimation);
        set1.addAnimation(scaleAnimation);
        set1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Built when the entry ends, so the exit starts from the resting position. The
                // 2000 ms start offset is how long the gift stays on screen.
                AnimationSet set2 = new AnimationSet(true);
                TranslateAnimation translateAnimation1 = new TranslateAnimation(0,-width,0,height);
                translateAnimation1.setDuration(1000);
                translateAnimation1.setStartOffset(2000);
                ScaleAnimation scaleAnimation1 =new ScaleAnimation(1,0,1,0,Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                scaleAnimation1.setDuration(1000);
                scaleAnimation1.setStartOffset(2000);
                set2.addAnimation(translateAnimation1);
                set2.addAnimation(scaleAnimation1);
                set2.setFillAfter(true);
                set2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        view.setTag(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                view.startAnimation(set2);

            }
        });

        view.startAnimation(set1);

    }

    /**
     * The sender name and "送了 + gift name" get different colours through font tags that
     * Html.fromHtml parses.
     */
    private void showPresent(PresentModel gift) {

        ImageUtils2.loadDraweeImage(giftImage, Uri.parse(gift.getPresentImgUrl()));
        StringBuffer buffer = new StringBuffer();
        buffer.append("<font color=\"#76A8FF\">");
        buffer.append(gift.getFromName());
        buffer.append("</font>").append("<font color=\"#EFC600\">").append("送了").append(gift.getPresentName());
        buffer.append("</font>");
        giftText.setText(Html.fromHtml(buffer.toString()));

    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_big_present, BigPresentView.this);

        giftLayout = (RelativeLayout) rootView.findViewById(R.id.rl_super_gift);
        // Seeds the busy flag. showNextGift unboxes this tag as a Boolean, so a null tag would
        // throw there.
        giftLayout.setTag(false);
        giftImage = (SimpleDraweeView) rootView.findViewById(R.id.sdv_super_gift);
        giftText = (TextView) rootView.findViewById(R.id.tv_super_gift);

    }

    class PresentLoop implements Runnable{

        @Override
        public void run() {
            while (!stopped){
                try {
                    FileLogger.logError("dev,SuperPresentLoop");
                    showNextGift();
                    Thread.sleep(2000);
                }catch (InterruptedException e){
                    stopped = true;
                }
            }
        }

    }

    /**
     * Runs on the loop thread while holding the queue lock. A gift is polled only when the layout
     * is idle, so gifts wait while one animates, and a null poll means the queue was empty. The
     * busy flag turns true only when the posted runnable starts an animation. For a type other
     * than "1" or "2", the views are filled but nothing animates and the flag stays false.
     */
    private void showNextGift() {
     
        synchronized (presentQueue) {
            FileLogger.logError("dev,showNextSuperGift 1");
                    if (!((Boolean) giftLayout.getTag())) {
                        FileLogger.logError("dev,showNextSuperGift 2");
                        final PresentModel presentModel = presentQueue.poll();

                        FileLogger.logError("dev,showNextSuperGift "+ (presentModel == null));

                        if (null != presentModel) {

                            if (!((Boolean) giftLayout.getTag())) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        showPresent(presentModel);
                                        if("1".equals(presentModel.getAnimatinType())){
                                            startScaleAnimation(giftLayout);
                                        }else if ("2".equals(presentModel.getAnimatinType())){
                                            startTranslateAnimation(giftLayout);
                                        }
                                    }
                                });

                            }
                        }
                    }
        }
    }

    /**
     * 清除礼物队列
     */
    public void clearQueue(){
        // Drops only the waiting gifts; a gift already on screen keeps animating.
        synchronized (presentQueue) {
            presentQueue.clear();
        }
    }


    /**
     * 将礼物待入队列
     * @param superPresentModel  礼物
     */
    public synchronized void enqueue(PresentModel superPresentModel){
        // Every constructor creates the queue, so this check passes. A null gift is accepted, and
        // polling it later looks the same as an empty queue.
        if(null != presentQueue) {
            synchronized (presentQueue) {
                presentQueue.offer(superPresentModel);
            }
        }
    }

    /**
     * 开启礼物循环展示
     */
    public void startLoop(){
        // Each call starts a new thread and overwrites loopThread. The shared flag stops every
        // running loop, but stopLoop interrupts only the latest thread.
        stopped = false;
        PresentLoop loop = new PresentLoop();
        loopThread = new Thread(loop);
        loopThread.start();
    }

    /**
     * 停止礼物循环展示
     */
    public void stopLoop(){
        // Setting the flag alone would end the loop after the current sleep; the interrupt ends it
        // sooner. Animations and runnables already posted still run.
        this.stopped = true;
        if (null != loopThread && loopThread.isAlive()){
            loopThread.interrupt();
        }
    }


}
