/*
 * Draws a calendar in code from a CalendarManager that holds the shown period and the selection.
 * The constructor builds a header (prev, title, next), a row of weekday names starting with
 * Monday, and a container that populate refills with one row per seven days from getDays. The
 * arrows, the title and each day cell change the manager and then call populate, so every change
 * rebuilds all day cells. None of them respond until init has supplied a manager, and
 * setDateSelectListener must come before init for the initial day to be reported.
 */
package com.velneto.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.ui.widget.WeekCalendarView.manager.CalendarManager;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * 可折叠的日历：按周（折叠）或按月显示，点标题切换，左右箭头翻周/月；选中一天时回调
 * {@link OnDateSelect}，{@link #init(CalendarManager)} 时回调初始的选中日
 */
public class CollapseCalendarView extends LinearLayout {
    private static final String[] WEEK_DAYS = {"一", "二", "三", "四", "五", "六", "日"};
    /**
     * Opaque coral background for the selected day.
     */
    private static final int SELECTED_COLOR = 0xffff7f50;

    private final TextView title;
    private final TextView prev;
    private final TextView next;
    private final LinearLayout weeks;
    private CalendarManager manager;
    private OnDateSelect listener;

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = row();
        prev = cell("<");
        title = cell("");
        next = cell(">");
        // Weights of 1:5:1 give each arrow a seventh of the width and the title the remaining five
        // sevenths.
        header.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        LinearLayout names = row();
        for (String name : WEEK_DAYS) {
            names.addView(cell(name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(names);
        weeks = new LinearLayout(context);
        weeks.setOrientation(VERTICAL);
        addView(weeks);

        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager != null) {
                    manager.prev();
                    populate();
                }
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager != null) {
                    manager.next();
                    populate();
                }
            }
        });
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager != null) {
                    // Switches between week and month display; the manager decides which days
                    // getDays then returns.
                    manager.toggleState();
                    populate();
                }
            }
        });
    }

    public void setDateSelectListener(OnDateSelect listener) {
        this.listener = listener;
    }

    /**
     * 换用新的状态；null 清空日历
     */
    public void init(CalendarManager manager) {
        this.manager = manager;
        // populate runs before the listener, so the view already shows the selection when it is
        // reported.
        populate();
        if (manager != null && listener != null) {
            listener.onDateSelected(manager.getSelectedDay());
        }
    }

    private void populate() {
        // Drops all day cells and rebuilds them on every call.
        weeks.removeAllViews();
        if (manager == null) {
            title.setText("");
            return;
        }
        LocalDate active = manager.getActive();
        // The title shows the active date's year and month, in week display as well.
        title.setText(active.getYear() + "年" + active.getMonthOfYear() + "月");
        prev.setEnabled(manager.hasPrev());
        next.setEnabled(manager.hasNext());
        List<LocalDate> days = manager.getDays();
        LinearLayout week = null;
        LocalDate today = LocalDate.now();
        for (int i = 0; i < days.size(); i++) {
            // A new row starts at indexes 0, 7, 14 and so on. A 42-day month list therefore gives
            // six rows, and a 7-day week list gives one.
            if (i % 7 == 0) {
                week = row();
                weeks.addView(week);
            }
            final LocalDate day = days.get(i);
            TextView cell = cell(String.valueOf(day.getDayOfMonth()));
            cell.setTag(day);
            boolean selected = day.equals(manager.getSelectedDay());
            // Days of neighbouring months are greyed only in month display. In week display every
            // day uses the normal colour unless it is out of range.
            boolean outside = manager.getState() == CalendarManager.State.MONTH
                    && day.getMonthOfYear() != active.getMonthOfYear();
            // Selection outranks everything else: a selected day is white on coral even when it
            // falls outside the month or the range.
            cell.setTextColor(selected ? Color.WHITE : (outside || !manager.isInRange(day) ? Color.LTGRAY : Color.DKGRAY));
            cell.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
            if (day.equals(today)) {
                cell.setTypeface(Typeface.DEFAULT_BOLD);
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a true result from selectDay redraws the view and notifies the
                    // listener; a false result leaves both untouched.
                    if (manager.selectDay(day)) {
                        populate();
                        if (listener != null) {
                            listener.onDateSelected(day);
                        }
                    }
                }
            });
            week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        // 8dp of top and bottom padding in pixels, for example 24px at density 3.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }

    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }
}
