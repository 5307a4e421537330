/*
 * Holds the selected day, the week or month mode, the allowed range, and active, the first day of
 * the period on screen. next and prev move active, and getDays expands it into the dates to draw.
 * Selecting a day does not move active; only the constructor and toggleState line it up with the
 * selected day.
 */
package com.velneto.ui.widget.WeekCalendarView.manager;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * CollapseCalendarView的状态：选中日、按周或按月显示、可选范围、当前显示的周/月
 */
public class CalendarManager {
    public enum State {
        MONTH, WEEK
    }

    private final LocalDate minDate;
    private final LocalDate maxDate;
    private LocalDate selected;
    private State state;
    /**
     * 当前显示的周的周一，或当前显示的月的1号
     */
    private LocalDate active;

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        this.selected = selected;
        this.state = state;
        this.minDate = minDate;
        this.maxDate = maxDate;
        showSelected();
    }

    private void showSelected() {
        // withDayOfWeek(MONDAY) stays in the same ISO week, so a Sunday maps to the Monday six
        // days earlier.
        active = state == State.WEEK ? selected.withDayOfWeek(DateTimeConstants.MONDAY) : selected.withDayOfMonth(1);
    }

    public LocalDate getSelectedDay() {
        return selected;
    }

    public State getState() {
        return state;
    }

    public LocalDate getActive() {
        return active;
    }

    public boolean isInRange(LocalDate date) {
        return !date.isBefore(minDate) && !date.isAfter(maxDate);
    }

    /**
     * 选中一天，范围外的不选
     */
    public boolean selectDay(LocalDate date) {
        // Returns false both for a date out of range and for re-selecting the current day, so a
        // caller can redraw only when it gets true.
        if (!isInRange(date) || date.equals(selected)) {
            return false;
        }
        selected = date;
        return true;
    }

    /**
     * 周、月显示切换，切换后显示选中日所在的周/月
     */
    public void toggleState() {
        state = state == State.WEEK ? State.MONTH : State.WEEK;
        showSelected();
    }

    public boolean hasNext() {
        // Allowed when the first day of the next period is in range.
        return isInRange(state == State.WEEK ? active.plusWeeks(1) : active.plusMonths(1));
    }

    public boolean hasPrev() {
        // The day before active is the last day of the previous period, so going back is allowed
        // when that day is in range.
        return isInRange(active.minusDays(1));
    }

    public void next() {
        if (hasNext()) {
            active = state == State.WEEK ? active.plusWeeks(1) : active.plusMonths(1);
        }
    }

    public void prev() {
        if (hasPrev()) {
            active = state == State.WEEK ? active.minusWeeks(1) : active.minusMonths(1);
        }
    }

    /**
     * 要显示的日子：一周7天，或覆盖当前月的整周
     */
    public List<LocalDate> getDays() {
        List<LocalDate> days = new ArrayList<>();
        // In month mode this is the Monday on or before the 1st, which may belong to the previous
        // month.
        LocalDate first = active.withDayOfWeek(DateTimeConstants.MONDAY);
        LocalDate end = state == State.WEEK ? first.plusWeeks(1) : active.plusMonths(1);
        // The loop runs up to end and then continues until the count is a multiple of 7, to
        // complete the last week. A 30-day month starting on a Wednesday begins 2 days early and
        // yields 35 days; week mode always yields 7.
        for (LocalDate d = first; d.isBefore(end) || days.size() % 7 != 0; d = d.plusDays(1)) {
            days.add(d);
        }
        return days;
    }
}
