/*
 * Pages through a caller-supplied list of prebuilt views. instantiateItem adds the view for a
 * position to the container and returns that view as the page key, isViewFromObject matches by
 * identity, and destroyItem removes the view again. No page state is saved or restored.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewListPagerAdapter2 extends PagerAdapter {
    private List<View> views;
    /** 上下文对象 */
    private Activity activity;

    public ViewListPagerAdapter2(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    /**
     * 销毁 position位置的界面
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        if (container != null && views != null) {
            ((ViewPager) container).removeView(views.get(position));
        }
    }

    /**
     * 获取ViewPager的页面数量
     */
    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    /**
     * 初始化position位置的界面
     */
    @Override
    public Object instantiateItem(View container, int position) {
        if (container != null && views != null) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        } else {
            // Without a container or a list, a new blank view that is never added to the container
            // is returned as the key.
            return new View(activity);
        }
    }

    /**
     * 判断 是否由对象 生成界面
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because the key returned by instantiateItem is the very view
        // that was added.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
