/*
 * Value holder for one calendar day, with its month flag and a Date for its midnight.
 */
package com.common.lib.widget.flexibleCalendar;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历中的一天
 */
public class CalendarBean {
    public int year;
    /**
     * 月份，1-12
     */
    public int moth;
    public int day;
    /**
     * -1 上个月的日子，0 本月，1 下个月的日子
     */
    public int mothFlag;
    /**
     * 当天 0 点
     */
    public Date data;

    public CalendarBean(int year, int moth, int day, int mothFlag) {
        this.year = year;
        this.moth = moth;
        this.day = day;
        this.mothFlag = mothFlag;
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields. The month is shifted because Calendar months start at 0,
        // so moth 3 becomes Calendar month 2.
        c.clear();
        c.set(year, moth - 1, day);
        this.data = c.getTime();
    }
}
