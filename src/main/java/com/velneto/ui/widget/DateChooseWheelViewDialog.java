/*
 * Builds an AlertDialog with a row of five NumberPicker wheels. Each wheel starts at the current
 * moment, and the wheels the mode doesn't need are hidden. When OK is pressed, confirm formats the
 * values and passes them to one callback method chosen by the mode. Call setTimePickerGone and
 * setDateDialogTitle before showDateChooseDialog, because the wheels and title are set up there.
 * The wheel fields are assigned by showDateChooseDialog and read later by the listener and by
 * confirm.
 */
package com.velneto.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 滚轮选择日期/时间的对话框，初始为当前时间。{@link #setTimePickerGone(int)} 决定显示的滚轮和确定时的回调：
 * View.VISIBLE(0) 年月日时分 → getMinuteTime；1 年月 → getMonthTime；2 年月日 → getDateTime；3 时分 → getHourMinute。
 * 年月日带单位且不补零（"2026年"、"5月"、"7日"），时分补足两位（"09"、"05"）。
 */
public class DateChooseWheelViewDialog {
    /**
     * The year wheel covers this many years on either side of the current year Y, from Y-10 to
     * Y+10.
     */
    private static final int YEARS_AROUND = 10;

    private final Context context;
    private final DateChooseInterface dateChooseInterface;
    /**
     * Read both when the wheels are built and again when OK is pressed, so it should stay
     * unchanged while the dialog is open.
     */
    private int mode = View.VISIBLE;
    private String title;
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;
    private NumberPicker hour;
    private NumberPicker minute;

    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface) {
        this.context = context;
        this.dateChooseInterface = dateChooseInterface;
    }

    public void setTimePickerGone(int mode) {
        this.mode = mode;
    }

    public void setDateDialogTitle(String title) {
        this.title = title;
    }

    public void showDateChooseDialog() {
        Calendar now = Calendar.getInstance();
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        // All five wheels are always created, even hidden ones, so confirm can read every value in
        // any mode. Year and month are hidden only in mode 3, day is shown in modes 0 and 2, and
        // hour and minute are shown in modes 0 and 3.
        year = wheel(wheels, now.get(Calendar.YEAR) - YEARS_AROUND, now.get(Calendar.YEAR) + YEARS_AROUND, now.get(Calendar.YEAR), "年", mode != 3);
        month = wheel(wheels, 1, 12, now.get(Calendar.MONTH) + 1, "月", mode != 3);
        // The day range starts at the length of the current month, for example 1 to 30 in a 30-day
        // month. The listener below keeps it in step after that.
        day = wheel(wheels, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH), "日", mode == View.VISIBLE || mode == 2);
        hour = wheel(wheels, 0, 23, now.get(Calendar.HOUR_OF_DAY), "时", mode == View.VISIBLE || mode == 3);
        minute = wheel(wheels, 0, 59, now.get(Calendar.MINUTE), "分", mode == View.VISIBLE || mode == 3);
        // Recomputes the last day of the chosen month. clear() removes the current time, so set()
        // gives day 1 of that year and month, and getActualMaximum then returns 28 or 29 for
        // February depending on the year. If the chosen day is now past the new maximum,
        // setMaxValue pulls it down.
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        // Only year and month changes affect the length of the month, so the day wheel needs no
        // listener of its own.
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirm();
                    }
                })
                .show();
    }

    /**
     * Exactly one callback runs for each OK press. The default branch covers mode 0 and any other
     * value except 1, 2 and 3. Cancel calls no callback at all.
     */
    private void confirm() {
        String y = year.getValue() + "年";
        String m = month.getValue() + "月";
        String d = day.getValue() + "日";
        String h = String.format("%02d", hour.getValue());
        String min = String.format("%02d", minute.getValue());
        switch (mode) {
            case 1:
                dateChooseInterface.getMonthTime(y, m);
                break;
            case 2:
                dateChooseInterface.getDateTime(y, m, d);
                break;
            case 3:
                dateChooseInterface.getHourMinute(h, min);
                break;
            default:
                dateChooseInterface.getMinuteTime(y, m, d, h, min);
                break;
        }
    }

    /**
     * Zero width with weight 1 lets the visible wheels share the row equally, and a GONE wheel
     * takes no share. The formatter only changes how a value is shown; getValue still returns the
     * bare number, which is why confirm adds the unit again.
     */
    private NumberPicker wheel(LinearLayout parent, int min, int max, int value, final String unit, boolean shown) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int v) {
                return v + unit;
            }
        });
        picker.setVisibility(shown ? View.VISIBLE : View.GONE);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Receives the confirmed selection as display strings, with units on year, month and day and
     * two-digit hour and minute.
     */
    public interface DateChooseInterface {
        void getDateTime(String year, String month, String day);

        void getMinuteTime(String year, String month, String day, String hour, String minute);

        void getHourMinute(String hour, String minute);

        void getMonthTime(String year, String month);
    }
}
