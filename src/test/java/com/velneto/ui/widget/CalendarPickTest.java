/*
 * Tests two calendar widgets. On the month calendar, the adapter records each cell under a
 * "year-month-day/flag" key, and listeners record each clicked day with its grid position and each
 * page change. The test clicks the 15th of the current month, then pages forward one month. On the
 * collapse calendar, it checks that init reports the selected day and that a click reports a day
 * only inside the range.
 */
package com.velneto.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.lib.widget.flexibleCalendar.CaledarAdapter;
import com.common.lib.widget.flexibleCalendar.CalendarBean;
import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.common.lib.widget.flexibleCalendar.CalendarView;
import com.velneto.ui.widget.WeekCalendarView.manager.CalendarManager;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CalendarPickTest {

    @Test
    public void monthCalendarReportsThePickedDayAndTheMonthPagedTo() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CalendarDateView calendar = new CalendarDateView(activity);
        final Map<String, View> cells = new HashMap<>();
        calendar.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                TextView tv = convertView == null ? new TextView(parentView.getContext()) : (TextView) convertView;
                tv.setText(String.valueOf(bean.day));
                // The test expects flag 0 for a day of the shown month, as in the "/0" key for day
                // 15.
                cells.put(bean.year + "-" + bean.moth + "-" + bean.day + "/" + bean.mothFlag, tv);
                return tv;
            }
        });
        final List<String> picked = new ArrayList<>();
        calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                picked.add(bean.year + "-" + bean.moth + "-" + bean.day + "/" + bean.mothFlag + " " + postion);
            }
        });
        final List<String> pages = new ArrayList<>();
        calendar.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(java.util.Date ymData, int position) {
                pages.add(new SimpleDateFormat("yyyy-MM-dd").format(ymData) + " " + position);
            }
        });
        activity.setContentView(calendar);
        // Idling lets the calendar lay out, so the adapter builds the cells before any lookup.
        ShadowLooper.idleMainLooper();

        Calendar c = Calendar.getInstance();
        String day15 = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-15/0";
        c.set(Calendar.DAY_OF_MONTH, 1);
        // The grid starts on Sunday, so day 1 sits at index DAY_OF_WEEK minus SUNDAY and day 15
        // sits 14 cells later; a month starting on Wednesday (4) gives 14 + 4 - 1 = 17.
        int position = 14 + c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        cells.get(day15).performClick();
        assertEquals(day15 + " " + position, picked.get(0));

        calendar.nexMonth();
        c.add(Calendar.MONTH, 1);
        // The page is reported as the first day of the next month, with position 1.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 1", pages.get(0));
    }

    @Test
    public void collapseCalendarReportsTheStartDayAndEachPickedDayInRange() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CollapseCalendarView calendar = new CollapseCalendarView(activity);
        activity.setContentView(calendar);
        final List<LocalDate> picked = new ArrayList<>();
        calendar.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                picked.add(date);
            }
        });
        // Selected day 2026-12-17 in week state, with the range running from 2026-12-15 to
        // 2027-12-31.
        calendar.init(new CalendarManager(new LocalDate(2026, 12, 17), CalendarManager.State.WEEK,
                new LocalDate(2026, 12, 15), new LocalDate(2027, 12, 31)));
        assertEquals(new LocalDate(2026, 12, 17), picked.get(0));

        // Cells are found by their LocalDate tag, and the 14th lies before the range start, so it
        // must not be reported.
        calendar.findViewWithTag(new LocalDate(2026, 12, 14)).performClick();
        calendar.findViewWithTag(new LocalDate(2026, 12, 19)).performClick();
        // Two reports: the day from init and the 19th.
        assertEquals(2, picked.size());
        assertEquals(new LocalDate(2026, 12, 19), picked.get(1));
    }
}
