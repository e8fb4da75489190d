/*
 * Feeds a ViewPager one CardListFragment per TabModel, created from the tab's title and id, and
 * builds styled tab views for the same list. setPrimaryItem records the page the pager currently
 * treats as primary, so getCurrentFragment can return it.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.TabModel;
import com.cmcc.migutvtwo.ui.fragment.CardListFragment;

import java.util.List;

public class TabPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private Context context;
    private List<TabModel> tabs;
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private Fragment currentFragment;

    public TabPagerAdapter(FragmentManager fm, Context context, List<TabModel> tabs) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
    }
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
    @Override
    public Fragment getItem(int position) {
        if (tabs != null) {
            TabModel model = tabs.get(position);
            if (model != null) {
                return CardListFragment.newInstance(model.getTitle(), model.getId());
            }
        }

        // A plain empty fragment stands in when the list or the entry is null, so getItem never
        // returns null.
        return new Fragment();
    }



    /**
     * A selected tab gets the highlight colour and a bottom drawable; an unselected tab gets the
     * grey colour and no drawable. setCompoundDrawables draws at the drawable's bounds, so they
     * are set explicitly to its minimum width and height. The returned view is tagged with its
     * TabModel.
     */
    public View getTabView(int position) {
        TabModel tab = tabs.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.view_tablayout_tab, null);
        TextView nameView = (TextView) view.findViewById(R.id.tv_name);

        if (nameView != null && tab != null) {
            nameView.setText(tab.getTitle());
            if (tab.isSelected()) {
                nameView.setTextColor(context.getResources().getColor(R.color.navigation_number_color));
                Drawable drawable = context.getResources().getDrawable(R.drawable.subnav);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                nameView.setCompoundDrawables(null, null, null, drawable);
            } else {
                nameView.setTextColor(context.getResources().getColor(R.color.c_888888));
                nameView.setCompoundDrawables(null, null, null, null);
            }

        }
        if (view != null) {
            view.setTag(tab);
        }
        return view;
    }

    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null lists, null entries and empty titles all yield an empty title.
        return tabs != null && tabs.get(position) != null && !TextUtils.isEmpty(tabs.get(position).getTitle()) ?
                tabs.get(position).getTitle() : "";
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Stored before delegating, so getCurrentFragment reflects the page the pager treats as
        // primary.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }


}
