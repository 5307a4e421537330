/*
 * Wraps the platform DatePickerDialog: show() opens it on the day of the initial millisecond time,
 * optionally limited to dates from 1 January of a start year, and on confirm hands the picked day
 * to the listener as a Date. The listener field is read when the user confirms, not when show()
 * runs, so it may be set either before or after show().
 */
package com.common.lib.widget.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择时间的对话框，确定时回调 {@link OnTimeSelectListener}
 */
public class TimePickerView {
    public enum Type {
        YEAR_MONTH_DAY
    }

    private final Context context;
    private final int startYear;
    private final long time;
    private OnTimeSelectListener listener;

    /**
     * @param startYear 可选的最早年份，-1 不限
     * @param time      初始时间（毫秒）
     */
    public TimePickerView(Context context, Type type, int startYear, long time) {
        this.context = context;
        this.startYear = startYear;
        this.time = time;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // With no listener set, confirming a date does nothing.
                if (listener != null) {
                    Calendar picked = Calendar.getInstance();
                    // clear() zeroes every field first, so the Date is midnight local time of the
                    // picked day; the month is 0-based in both DatePicker and Calendar.
                    picked.clear();
                    picked.set(year, month, dayOfMonth);
                    listener.onTimeSelect(picked.getTime());
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Only a positive year sets a minimum; -1 or 0 leaves the picker unbounded.
        if (startYear > 0) {
            Calendar min = Calendar.getInstance();
            min.clear();
            min.set(startYear, Calendar.JANUARY, 1);
            dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        }
        dialog.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
