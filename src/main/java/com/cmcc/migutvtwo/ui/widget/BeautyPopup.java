/*
 * Inflates popup_beauty into a focusable full-width popup and caches its switch and four sliders.
 * The sliders are indexed 0-3 in the same order as the camera's beauty parameters and the tab ids.
 * The tabs switch which single slider is visible, while the activity supplies the click, checked
 * and seek listeners that receive every change. showPopup first calls refresh, so the switch
 * follows the stored preference and each slider follows the camera's current parameter. It then
 * anchors the popup at the bottom of the control view or, without one, the camera view.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.zendarel.media.live.widget.MGCameraView;

/**
 * Camera beauty settings below the recorder: an on/off switch, one slider per beauty parameter
 * (mopi, baoguang, meibai, baohe, in the camera's order 0-3) shown one at a time by its tab, and
 * the clear/dark/out presets. The listeners are the recorder activity's.
 */
public class BeautyPopup extends PopupWindow {
    private final View root;
    private final MGCameraView cameraView;
    private final CheckBox beautyCheck;
    /**
     * Index i of seekBars, tabs and the camera's params array all refer to the same parameter.
     */
    private final SeekBar[] seekBars = new SeekBar[4];
    private final int[] tabs = {R.id.tv_tab_mopi, R.id.tv_tab_baoguang, R.id.tv_tab_meibai, R.id.tv_tab_baohe};
    private LiveRecorderControlView controlView;

    public BeautyPopup(Context context, MGCameraView cameraView) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_beauty, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.cameraView = cameraView;
        root = getContentView();
        beautyCheck = (CheckBox) root.findViewById(R.id.cb_beauty);
        int[] ids = {R.id.sk_mopi, R.id.sk_baoguang, R.id.sk_meibai, R.id.sk_baohe};
        for (int i = 0; i < 4; i++) {
            seekBars[i] = (SeekBar) root.findViewById(ids[i]);
        }
        for (int i = 0; i < 4; i++) {
            final int tab = i;
            root.findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
        }
        // Starts on the first slider, so exactly one slider is visible when the popup first
        // appears.
        selectTab(0);
    }

    public void setControlView(LiveRecorderControlView controlView) {
        this.controlView = controlView;
    }

    public void setClickListener(View.OnClickListener listener) {
        root.findViewById(R.id.btn_clear).setOnClickListener(listener);
        root.findViewById(R.id.btn_dark).setOnClickListener(listener);
        root.findViewById(R.id.btn_out).setOnClickListener(listener);
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        beautyCheck.setOnCheckedChangeListener(listener);
    }

    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        for (SeekBar seekBar : seekBars) {
            seekBar.setOnSeekBarChangeListener(listener);
        }
    }

    /** Shows the switch and sliders as the camera and the stored setting have them. */
    public void refresh() {
        // Defaults to on when the preference was never stored. When it is off every slider is
        // disabled, but the values below are still loaded.
        boolean on = PreferenceStore.getInstance(root.getContext()).getBoolean("appearancecheck", true);
        beautyCheck.setChecked(on);
        for (SeekBar seekBar : seekBars) {
            seekBar.setEnabled(on);
        }
        if (cameraView != null && cameraView.getBeautyParams() != null) {
            float[] params = cameraView.getBeautyParams();
            // Uses at most the first four params and tolerates a shorter array.
            for (int i = 0; i < 4 && i < params.length; i++) {
                setValue(i, params[i]);
            }
        }
    }

    public void showPopup() {
        refresh();
        // With neither view set, nothing is shown.
        if (controlView != null) {
            showAtLocation(controlView, android.view.Gravity.BOTTOM, 0, 0);
        } else if (cameraView != null) {
            showAtLocation(cameraView, android.view.Gravity.BOTTOM, 0, 0);
        }
    }

    /** Marks one preset button as chosen or not. */
    public void selectPreset(int buttonId, boolean selected) {
        root.findViewById(buttonId).setSelected(selected);
    }

    private void selectTab(int tab) {
        for (int i = 0; i < 4; i++) {
            seekBars[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
            root.findViewById(tabs[i]).setSelected(i == tab);
        }
    }

    private void setValue(int index, float value) {
        // Scales the parameter by the slider's max; e.g. 0.5 on a slider whose max is 100 gives
        // progress 50. setProgress reports to the seek listener with fromUser false.
        seekBars[index].setProgress(Math.round(value * seekBars[index].getMax()));
    }

    public void selectSmoothTab() {
        selectTab(0);
    }

    public void selectExposureTab() {
        selectTab(1);
    }

    public void selectWhitenTab() {
        selectTab(2);
    }

    public void selectSaturationTab() {
        selectTab(3);
    }

    /**
     * Changes only the slider; nothing here writes to the camera.
     */
    public void resetSmooth() {
        setValue(0, 0);
    }

    public void resetExposure() {
        setValue(1, 0);
    }

    public void resetWhiten() {
        setValue(2, 0);
    }

    public void resetSaturation() {
        setValue(3, 0);
    }

    public void setMopi(float value) {
        setValue(0, value);
    }

    public void setBaoguang(float value) {
        setValue(1, value);
    }

    public void setMeibai(float value) {
        setValue(2, value);
    }

    public void setBaohe(float value) {
        setValue(3, value);
    }
}
