/*
 * Wraps a platform DatePickerDialog that opens on today's date. When the user confirms a day, the
 * inner listener turns it into a Date and passes it to the OnTimeSelectListener set at that
 * moment. The other methods forward show, hide, dismiss and cancelability to the dialog.
 */
package com.cmcc.migutvtwo.ui.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/** A date picker popup that reports the picked day to its OnTimeSelectListener. */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final DatePickerDialog dialog;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        Calendar now = Calendar.getInstance();
        dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The field is read only when a date is set, so the listener may be attached after
                // construction; with none set the pick is ignored.
                if (listener != null) {
                    Calendar picked = Calendar.getInstance();
                    // clear() zeroes the hour, minute, second and millisecond, so the Date is
                    // midnight of the picked day in the default time zone; the month stays 0-based
                    // as DatePicker delivers it, e.g. 2 is March.
                    picked.clear();
                    picked.set(year, month, day);
                    listener.onTimeSelect(picked.getTime());
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    /** A date picker has no wrap-around to switch; the setting is accepted. */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void display() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void hide() {
        dialog.hide();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
