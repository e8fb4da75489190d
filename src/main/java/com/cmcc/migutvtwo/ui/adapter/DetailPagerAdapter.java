/*
 * Supplies a ViewPager with one DetailProgramListFragment per menu entry and titles each tab with
 * that entry's date. Each fragment gets the shared ProgramInfo widget, its menu entry, its
 * position and the click listener set at the time the fragment is created.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.cmcc.migutvtwo.bean.DetailMenuBean;
import com.cmcc.migutvtwo.ui.fragment.DetailProgramListFragment;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;
import com.cmcc.migutvtwo.util.TimeUtils;

import java.util.List;

public class DetailPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List<DetailMenuBean.BodyEntity> menuItems;
    private View.OnClickListener clickListener;
    private ProgramInfo tabWidget;

    public DetailPagerAdapter(android.support.v4.app.FragmentManager fm, ProgramInfo tabWidget, List<DetailMenuBean.BodyEntity> menuItems) {
        super(fm);
        this.menuItems = menuItems;
        this.tabWidget = tabWidget;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        // The null branch is not reached through the pager, since getCount returns 0 when
        // menuItems is null.
        DetailMenuBean.BodyEntity menuItem = menuItems != null ? menuItems.get(position) : null;
        DetailProgramListFragment fragment = DetailProgramListFragment.newInstance(tabWidget, menuItem, position);
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so
        // the listener should be set before pages are created.
        fragment.setItemClickListener(clickListener);
        return fragment;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return menuItems != null ? menuItems.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An out-of-range position or a null entry yields an empty title instead of throwing.
        return menuItems != null && position < menuItems.size() && menuItems.get(position) != null
                ? formatDateLabel(menuItems.get(position).getDate()) : "";
    }

    /**
     * Compares the raw date with yyyyMMdd strings for the days from two days back to tomorrow and
     * swaps in the matching relative word; any other date is returned unchanged as yyyyMMdd, and
     * null or empty becomes "".
     */
    private String formatDateLabel(String date) {
        if (TextUtils.isEmpty(date)) {
            date = "";
        } else if (TextUtils.equals(date, TimeUtils.formatDateAfterDays(1, "yyyyMMdd"))) {
            date = "明天";
        } else if (TextUtils.equals(date, TimeUtils.formatCurrentTime("yyyyMMdd"))) {
            date = "今天";
        } else if (TextUtils.equals(date, TimeUtils.formatDateAfterDays(-1, "yyyyMMdd"))) {
            date = "昨天";
        } else if (TextUtils.equals(date, TimeUtils.formatDateAfterDays(-2, "yyyyMMdd"))) {
            date = "前天";
        }
        return date;
    }
}
