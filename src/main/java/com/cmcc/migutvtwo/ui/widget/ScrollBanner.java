/*
 * Vertical ticker that cycles announcements through two stacked TextViews, each carrying an item's
 * title as text and its URL as tag. setList fills both views and sets the list index. start posts
 * a repeating task that, every 3 s, slides one view up and out and the other in from below over
 * 300 ms. When the slide ends, the view that just left is loaded with the next item. showingFirst
 * (which view is visible) and index (next item to load) are shared by the task and its animation
 * listener; tapping a view opens its URL.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.AnnounceModel;
import com.cmcc.migutvtwo.ui.WebViewActivity;
import com.cmcc.migutvtwo.util.NetworkUtils;

import java.util.List;

public class ScrollBanner extends LinearLayout implements View.OnClickListener{

    private TextView banner1;
    private TextView banner2;
    private List<AnnounceModel> list;
    private int index = 0;
    /**
     * Slide distance in pixels, applied as translationY; the hidden view waits this far below or
     * above the visible one.
     */
    private int itemHeight = 100;
    private int tvOneStartY, tvOneEndY; //animator 动画的起始和终止Y的坐标
    private int tvTwoStartY, tvTwoEndY;
    private boolean showingFirst; //当前是否展示first
    /**
     * Created on the constructing thread, so the task and the animations it starts run on that
     * thread's looper.
     */
    private Handler handler;
    private Runnable scrollTask;
    private boolean running = false;
    public ScrollBanner(Context context) {
        this(context, null);
    }

    public ScrollBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.view_scroll_banner,this);
        banner1 = (TextView) view.findViewById(R.id.tv_banner1);

        if(banner1!=null){
            banner1.setOnClickListener(this);
        }

        banner2 = (TextView) view.findViewById(R.id.tv_banner2);

        if(banner2!=null) {
            banner2.setOnClickListener(this);
        }
        handler = new Handler();
        scrollTask = new Runnable() {
            @Override
            public void run() {
                // A null or empty list keeps polling every 3 s, so a later setList starts
                // scrolling without calling start again.
                if(list == null || list.size() <= 0){
                    if(handler!=null) {
                        handler.postDelayed(scrollTask, 3000);
                    }
                    return;
                }

                // Trace for a three-item list after setList, with index 2. Run one flips
                // showingFirst to true: banner1 moves 0 to -100, banner2 moves 100 to 0, then
                // banner1 gets item 2 and index becomes 3. Run two flips it to false and wraps
                // index 3 to 0. banner1 returns 100 to 0 still showing item 2 while banner2 leaves
                // 0 to -100, then banner2 gets item 0 and index becomes 1.
                showingFirst = !showingFirst; //切换当前展示的第几个
                if (index == list.size()) index = 0;

                tvOneStartY = showingFirst ? 0 : itemHeight;
                tvOneEndY = showingFirst ? -itemHeight : 0;
                ObjectAnimator
                        .ofFloat(banner1, "translationY", tvOneStartY, tvOneEndY)//动画，位移的移动的动画的坐标，x还是y，起始坐标，终止坐标
                        .setDuration(300)//300毫秒运行完
                        .start();//开始

                tvTwoStartY = showingFirst ? itemHeight : 0;
                tvTwoEndY = showingFirst ? 0 : -itemHeight;
                ObjectAnimator animator = ObjectAnimator.ofFloat(banner2, "translationY", tvTwoStartY, tvTwoEndY)
                        .setDuration(300);
                animator.addListener(new Animator.AnimatorListener(){
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (showingFirst) { //此时已经滑动完成，并显示second，所以给first去赋值，下次用
                            try {
                                AnnounceModel model1 = list.get(index++);
                                if (banner1 != null) {
                                    banner1.setTag(model1.getUrl());
                                    banner1.setText(model1.getTitle());
                                }
                            } catch (IndexOutOfBoundsException ex) {
                                index = 0;
                                AnnounceModel tempModel = list.get(index);
                                if (banner1 != null) {
                                    banner1.setTag(tempModel.getUrl());
                                    banner1.setText(tempModel.getTitle());
                                }
                            }
                        } else {
                            try {
                                AnnounceModel model1 = list.get(index++); //给second 放值
                                if (banner2 != null) {
                                    banner2.setTag(model1.getUrl());
                                    banner2.setText(model1.getTitle());
                                }
                            } catch (IndexOutOfBoundsException ex) {
                                index = 0;
                                AnnounceModel tempModel = list.get(index);
                                if (banner2 != null) {
                                    banner2.setTag(tempModel.getUrl());
                                    banner2.setText(tempModel.getTitle());
                                }
                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animator.start();

                // The task reposts itself after every run, so it keeps looping until stop removes
                // the pending post.
                if(handler!=null) {
                    handler.postDelayed(scrollTask, 3000);
                }

            }
        };
    }

    /**
     * The running flag makes repeated calls post the task only once. The first slide happens right
     * away rather than after 3 s.
     */
    public void start(){
        if(!running) {
            running = true;
            if(handler!=null) {
                handler.post(scrollTask);
            }
        }
    }

    /**
     * Removes only the pending post; a slide already animating finishes and still loads its next
     * item.
     */
    public void stop(){
        if(running) {
            running = false;
            if(handler!=null) {
                handler.removeCallbacks(scrollTask);
            }
        }
    }

    public List<AnnounceModel> getList() {
        return list;
    }

    /**
     * Views without a tag, as before setList fills them, ignore taps. An empty URL tag shows an
     * error toast instead of opening the page.
     */
    @Override
    public void onClick(View view) {

        if(view.getTag()!=null){
            String url = (String) view.getTag();

            if(!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.setData(Uri.parse(url));
                intent.putExtra("title", "重要公告");
                getContext().startActivity(intent);
            }else{
                NetworkUtils.showToast(getContext(),"数据异常，请稍后尝试^_^");
            }
        }


    }

    /**
     * Fills both views and points index past them, without resetting showingFirst. A one-item list shows the same
     * item in both, and banner2 is parked itemHeight below.
     */
    public void setList(List<AnnounceModel> list) {
        this.list = list;
        if(list!=null && list.size()>0){
            // index points at the third item. For a one-item list it becomes 1, which equals the
            // size, so the next run wraps it to 0.
            index = Math.min(2, list.size());

            AnnounceModel model1 = list.get(0);
            if (banner1 != null) {
                banner1.setTag(model1.getUrl());
                banner1.setText(model1.getTitle());
            }

            if(banner2!=null){
                if(list.size()>1){
                   AnnounceModel model2 = list.get(1);
                   banner2.setTag(model2.getUrl());
                   banner2.setText(model2.getTitle());
                }else{
                       AnnounceModel model2 = list.get(0);
                       banner2.setTag(model2.getUrl());
                       banner2.setText(model2.getTitle());
                }
               banner2.setTranslationY(itemHeight);//将第二个view移到隐藏处
            }

        }

    }
}
