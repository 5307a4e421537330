/*
 * Turns a Date into a relative label, in Chinese, from the number of milliseconds between it and
 * now. format checks the gap against rising thresholds and uses the first band that fits. The unit
 * helpers chain whole-number divisions, so each unit is truncated, never rounded, and a zero count
 * is raised to 1.
 */
package com.jaltaria.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 
 * 格式化时间为相对我们生活中的时间，如2天前
 * 
 */
public class RelativeDateFormat {

	private static final long ONE_MINUTE = 60000L;
	/**
	 * 24 × 60 × 60000 = 86,400,000 ms.
	 */
	private static final long ONE_DAY = 24 * 60 * ONE_MINUTE;
	private static final long ONE_HOUR = 60 * ONE_MINUTE;
	private static final long ONE_WEEK = 7 * ONE_DAY;
	private static final String ONE_SECOND_AGO = "秒前";
	private static final String ONE_MINUTE_AGO = "分钟前";
	private static final String ONE_HOUR_AGO = "小时前";
	private static final String ONE_DAY_AGO = "天前";
	private static final String ONE_MONTH_AGO = "月前";
	private static final String ONE_YEAR_AGO = "年前";

	public static void main(String[] args) throws ParseException {
		// Runs a sample date through format and prints the label.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
		Date myDate = (Date) format.parse("2013-11-11 18:35:35");

		System.out.println(format(myDate));
	}

	public static String format(Date date) {
		// A date in the future gives a negative delta. That falls into the first branch and is
		// clamped to "1秒前".
		long delta = new Date().getTime() - date.getTime();

		String ret = "";

		// 一分钟内
		if (delta < 1 * ONE_MINUTE) {
			// Division truncates: 59,999 ms gives 59 seconds, and 800 ms gives 0, which is raised
			// to 1.
			long seconds = toSeconds(delta);
			if (seconds <= 0) {
				seconds = 1;
			}
			ret = new StringBuilder(String.valueOf(seconds)).append(ONE_SECOND_AGO).toString();
		}
		// 45分钟内
		else if (delta < 45 * ONE_MINUTE) {
			long minutes = toMinutes(delta);
			if (minutes <= 0) {
				minutes = 1;
			}
			ret = new StringBuilder(String.valueOf(minutes)).append(ONE_MINUTE_AGO).toString();
		}
		// 24小时内
		else if (delta < 24 * ONE_HOUR) {
			long hours = toHours(delta);
			if (hours <= 0) {
				hours = 1;
			}
			ret = new StringBuilder(String.valueOf(hours)).append(ONE_HOUR_AGO).toString();
		}
		// 昨天
		else if (delta < 48 * ONE_HOUR) {
			// Any gap from 24 up to 48 hours counts as yesterday, whatever the calendar day.
			ret = "昨天";
		}
		// 30天内
		else if (delta < 30 * ONE_DAY) {
			long days = toDays(delta);
			if (days <= 0) {
				days = 1;
			}
			ret = new StringBuilder(String.valueOf(days)).append(ONE_DAY_AGO).toString();
		}
		// 一年内
		else if (delta < 336 * ONE_DAY) {
			// Months are 30-day blocks: 335 days → 335 / 30 = 11.
			long months = toMonths(delta);
			if (months <= 0) {
				months = 1;
			}
			ret = new StringBuilder(String.valueOf(months)).append(ONE_MONTH_AGO).toString();
		} else {
			// 336 days → 11 months → 11 / 12 = 0, clamped to 1. 800 days → 26 months → 2 years.
			long years = toYears(delta);
			if (years <= 0) {
				years = 1;
			}
			ret = new StringBuilder(String.valueOf(years)).append(ONE_YEAR_AGO).toString();
		}
		return ret;
	}

	private static long toSeconds(long date) {
		return date / 1000L;
	}

	private static long toMinutes(long date) {
		return toSeconds(date) / 60L;
	}

	private static long toHours(long date) {
		return toMinutes(date) / 60L;
	}

	private static long toDays(long date) {
		return toHours(date) / 24L;
	}

	private static long toMonths(long date) {
		return toDays(date) / 30L;
	}

	private static long toYears(long date) {
		return toMonths(date) / 12L;
	}
}
