/*
 * Shows a bottom-anchored dialog with three linked wheels for choosing a province, a city and a
 * county. The wheel adapters, the handler and updateSelection all share the three lists. Turning
 * the province wheel posts message 11, which refills cities and counties and resets both lower
 * wheels to their first row; turning the city wheel posts message 12, which refills counties only.
 * The constructor must build the wheels in initWheels before updateSelection positions them. The
 * done button reports the rows under each wheel to the listener and dismisses; cancel only
 * dismisses.
 */
package com.cmcc.migutvtwo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.City;
import com.cmcc.migutvtwo.bean.County;
import com.cmcc.migutvtwo.bean.Province;
import com.cmcc.migutvtwo.ui.adapter.WheelTextAdapter;
import com.cmcc.migutvtwo.util.OnWheelChangedListener;
import com.cmcc.migutvtwo.util.OnWheelClickListener;
import com.cmcc.migutvtwo.util.WheelView;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends Dialog {

    WheelView provinceWheel;
    WheelView cityWheel;
    WheelView countyWheel;
    private CityPickListener listener;
    private Activity activity;
    WheelTextAdapter provinceAdapter;
    WheelTextAdapter cityAdapter;
    WheelTextAdapter countyAdapter;

    /**
     * Each adapter reads these lists on every count and text call, so whenever their contents
     * change the matching wheel is invalidated to redraw. The province list is filled once in the
     * constructor; the other two are refilled as selections change.
     */
    private ArrayList<Province> provinces = new ArrayList<Province>();
    private ArrayList<City> cities = new ArrayList<City>();
    private ArrayList<County> counties = new ArrayList<County>();

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the dialog. Each message carries the wheel's new index in arg1 and arrives 50 ms after it is
     * posted.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A refill still queued after the dialog is dismissed is dropped.
            if (!isShowing()) {
                return;
            }
            switch (msg.what) {
                case 11: {
                    cities.clear();
                    cities.addAll(provinces.get(msg.arg1).getCities());
                    // A blank City keeps the city wheel at one row and lets cities.get(0) below
                    // succeed for a province without cities.
                    if (cities.size() == 0) {
                        cities.add(new City());
                    }
                    cityWheel.invalidateWheel(true);
                    // Resets to row 0 without animation, since the old index may lie past the end
                    // of the new list.
                    cityWheel.setCurrentItem(0, false);
                    counties.clear();
                    // The first city, or the blank placeholder when the province has none,
                    // supplies the county list.
                    counties.addAll(cities.get(0).getCounties());
                    countyWheel.invalidateWheel(true);
                    countyWheel.setCurrentItem(0, false);
                }
                break;
                // No blank County is added on this path, so a city without counties leaves the
                // county list empty and done then reports a null county.
                case 12: {
                    counties.clear();
                    counties.addAll(cities.get(msg.arg1).getCounties());
                    countyWheel.invalidateWheel(true);
                    countyWheel.setCurrentItem(0, false);
                }
                break;
            }

        }
    };

    /**
     * Any selected argument may be null; each non-null one is matched to a list entry by area id.
     */
    public CityPickerDialog(Activity activity, List<Province> provinceList, Province selectedProvince, City selectedCity, County selectedCounty, CityPickListener listener) {
        super(activity);
        this.listener = listener;
        this.activity = activity;

        //set dialog window from bottom to up
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Anchors the window to the bottom of the screen with a fully transparent background and
        // the AnimBottom enter and exit animation.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        getWindow().setWindowAnimations(R.style.AnimBottom);
        View view = getLayoutInflater().inflate(R.layout.dialog_city_picker, null);
        // The content is sized to the full display width so the dialog spans the screen.
        int width = this.activity.getWindowManager().getDefaultDisplay().getWidth();
        super.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        // Copies the caller's entries, so later adds or removals on provinceList do not reach the
        // wheel.
        provinces.addAll(provinceList);
        // initWheels must run first, because updateSelection only moves wheels that have already
        // been found and given adapters.
        initWheels();
        updateSelection(selectedProvince, selectedCity, selectedCounty);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CityPickerDialog.this.listener != null) {
                    // Each wheel's current row indexes its list; an empty list yields null for
                    // that level.
                    Province province = provinces.size() > 0 ? provinces.get(provinceWheel.getCurrentItem()) : null;
                    City city = cities.size() > 0 ? cities.get(cityWheel.getCurrentItem()) : null;
                    County county = counties.size() > 0 ? counties.get(countyWheel.getCurrentItem()) : null;
                    CityPickerDialog.this.listener.onCitySelected(province, city, county);
                }
                CityPickerDialog.this.dismiss();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityPickerDialog.this.dismiss();
            }
        });
    }

    /**
     * Finds each selected item's index by comparing area ids, taking the first match and keeping 0
     * when none matches. It then refills cities and counties for the chosen parents and moves the
     * wheels. For example, if the selected province's id equals that of the third entry,
     * provinceIndex is 2 and cities come from that province; a selected city not among them leaves
     * cityIndex at 0.
     */
    private void updateSelection(Province selectedProvince, City selectedCity, County selectedCounty) {
        //default first selected
        int provinceIndex = 0;
        int cityIndex = 0;
        int countyIndex = 0;
        if (selectedProvince != null) {
            for (int i = 0; i < provinces.size(); i++) {
                if (provinces.get(i).getAreaId().equals(selectedProvince.getAreaId())) {
                    provinceIndex = i;
                    break;
                }
            }
            // Swaps the argument for the list's own entry, so that entry's cities are the ones
            // loaded.
            if (provinces.size() > 0) {
                selectedProvince = provinces.get(provinceIndex);
            }
        } else {
            provinceIndex = 0;
            selectedProvince = provinces.get(0);
        }
        cities.clear();
        cities.addAll(selectedProvince.getCities());
        // An empty level gets a blank placeholder so its wheel shows one row and the next level
        // has an item to read counties from.
        if (cities.size() == 0) {
            cities.add(new City());
            selectedCity = cities.get(0);
        } else if (selectedCity != null) {
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getAreaId().equals(selectedCity.getAreaId())) {
                    cityIndex = i;
                    break;
                }
            }
            selectedCity = cities.get(cityIndex);
        } else {
            selectedCity = cities.get(0);
            cityIndex = 0;
        }
        counties.clear();
        counties.addAll(selectedCity.getCounties());
        if (counties.size() == 0) {
            counties.add(new County());
        } else if (selectedCounty != null) {
            for (int i = 0; i < counties.size(); i++) {
                if (counties.get(i).getAreaId().equals(selectedCounty.getAreaId())) {
                    countyIndex = i;
                    break;
                }
            }
        } else {
            selectedCounty = counties.get(0);
            countyIndex = 0;
        }

        if (provinceWheel != null) {
            provinceWheel.setCurrentItem(provinceIndex, false);
        }
        if (cityWheel != null) {
            cityWheel.setCurrentItem(cityIndex, false);
        }
        if (countyWheel != null) {
            countyWheel.setCurrentItem(countyIndex, false);
        }
        // The lists already match these indices, so refills queued by the changes above are dropped.
        handler.removeMessages(11);
        handler.removeMessages(12);

    }

    /**
     * Looks up the three wheels and gives each an adapter over its list; any wheel missing from
     * the layout is skipped. Each wheel shows five rows and stops at its ends instead of wrapping.
     */
    private void initWheels() {
        provinceWheel = (WheelView) findViewById(R.id.provinceWheel);
        cityWheel = (WheelView) findViewById(R.id.citiesWheel);
        countyWheel = (WheelView) findViewById(R.id.countiesWheel);
        provinceAdapter = new WheelTextAdapter(activity, R.layout.wheel_text) {

            @Override
            public int getItemsCount() {
                return provinces.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return provinces.get(index).getAreaName();
            }

        };

        cityAdapter = new WheelTextAdapter(activity, R.layout.wheel_text) {

            @Override
            public int getItemsCount() {
                return cities.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return cities.get(index).getAreaName();
            }
        };

        countyAdapter = new WheelTextAdapter(activity, R.layout.wheel_text) {

            @Override
            public int getItemsCount() {
                return counties.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return counties.get(index).getAreaName();
            }

        };
        if (provinceWheel != null) {
            provinceWheel.setViewAdapter(provinceAdapter);
            provinceWheel.setCyclic(false);
            provinceWheel.setVisibleItems(5);
        }

        if (cityWheel != null) {
            cityWheel.setViewAdapter(cityAdapter);
            cityWheel.setCyclic(false);
            cityWheel.setVisibleItems(5);
        }

        if (countyWheel != null) {
            countyWheel.setViewAdapter(countyAdapter);
            countyWheel.setCyclic(false);
            countyWheel.setVisibleItems(5);
        }

        // Tapping a row other than the centred one scrolls there with a 500 ms animation; tapping
        // the centred row does nothing.
        OnWheelClickListener click = new OnWheelClickListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                if (itemIndex != wheel.getCurrentItem()) {
                    wheel.setCurrentItem(itemIndex, true, 500);
                }
            }
        };
        if (provinceWheel != null) {
            provinceWheel.addClickingListener(click);
            provinceWheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // Removing the queued message before posting a new one means a fast scroll
                    // across several provinces refills the lower wheels once, 50 ms after the last
                    // change, using the final index.
                    handler.removeMessages(11);
                    Message msg = Message.obtain();
                    msg.what = 11;
                    msg.arg1 = newValue;
                    handler.sendMessageDelayed(msg, 50);
                }
            });
        }

        if (cityWheel != null) {
            cityWheel.addClickingListener(click);
            cityWheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // The same debounce for the city wheel. The county wheel needs none because no
                    // other list depends on it.
                    handler.removeMessages(12);
                    Message msg = Message.obtain();
                    msg.what = 12;
                    msg.arg1 = newValue;
                    handler.sendMessageDelayed(msg, 50);
                }
            });
        }
        if (countyWheel != null) {
            countyWheel.addClickingListener(click);
        }
    }

    /**
     * Reports the current rows the way the done button does, but leaves the dialog open.
     */
    public void confirmSelection() {
        if (CityPickerDialog.this.listener != null) {
            Province province = provinces.size() > 0 ? provinces.get(provinceWheel.getCurrentItem()) : null;
            City city = cities.size() > 0 ? cities.get(cityWheel.getCurrentItem()) : null;
            County county = counties.size() > 0 ? counties.get(countyWheel.getCurrentItem()) : null;
            CityPickerDialog.this.listener.onCitySelected(province, city, county);
        }
    }

    /**
     * An argument is null when its list is empty; a blank placeholder City or County is passed as
     * it is.
     */
    public interface CityPickListener {
        void onCitySelected(Province province, City city, County county);
    }

}
