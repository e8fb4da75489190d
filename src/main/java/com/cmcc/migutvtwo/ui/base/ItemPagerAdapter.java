/*
 * ViewPager adapter that creates one view per item through createItemView; the default returns a
 * blank View, so subclasses override it. Each page's view is added to the container and also
 * returned as its key object, so isViewFromObject compares by identity and destroyItem can remove
 * the view directly.
 */
package com.cmcc.migutvtwo.ui.base;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ItemPagerAdapter<T> extends PagerAdapter {

    private List<T> items;

    public ItemPagerAdapter(List<T> items) {
        // Starts with an empty list, so a null argument still yields a count of zero.
        this.items = new ArrayList<>();
        setItems(items);
    }

    public View createItemView(ViewGroup container,int position) {
        return new View(container.getContext());
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        if (items != null) {
            // Stores the caller's list reference instead of a copy; null keeps the current list.
            this.items = items;
        }
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    @Override
    public int getCount() {
        return items == null || items.size() <= 0 ? 0 : items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View image = createItemView(container,position);
        container.addView(image);
        return image;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
