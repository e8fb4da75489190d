/*
 * Toggles a programme alert from the row's clock icon. The alert key is built from contid, date
 * and num, the local store is checked and updated, and the icon is then set from what the store
 * now holds.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.HomeProgramItem;
import com.cmcc.migutvtwo.dao.LiveAlert;
import com.cmcc.migutvtwo.util.AppointmentHelper;

/**
 * The clock of a HomeMakeAdapter row: books or cancels the alert stored under contid + date + num
 * and swaps the clock icon to match.
 */
class PosterClickListener implements View.OnClickListener {
    private final HomeMakeAdapter adapter;
    private final String contid;
    private final String date;
    private final String num;
    private final HomeMakeAdapter.HomeMakeHolder holder;
    private final HomeProgramItem item;

    PosterClickListener(HomeMakeAdapter adapter, String contid, String date, String num, HomeMakeAdapter.HomeMakeHolder holder, HomeProgramItem item) {
        this.adapter = adapter;
        this.contid = contid;
        this.date = date;
        this.num = num;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Plain concatenation with no separator; for example, contid "c1", date "d" and num "3"
        // give the key "c1d3".
        String id = contid + date + num;
        if (AppointmentHelper.isAppointed(v.getContext(), id)) {
            AppointmentHelper.deleteAppointment(v.getContext(), id);
        } else {
            AppointmentHelper.addAppointment(v.getContext(), new LiveAlert(id, num, date, item.getTime(), item.getTitle(),
                    contid, item.getLivename(), item.getExtend1(), null, "program"));
        }
        // Reads the store again after the change, so the icon shows the stored state rather than
        // assuming the toggle worked.
        holder.img_time.setBackgroundResource(AppointmentHelper.isAppointed(v.getContext(), id)
                ? R.mipmap.program_clock_sel : R.mipmap.program_clock);
    }
}
