/*
 * Turns a Date into a short Chinese "time ago" label. It measures the milliseconds from now back
 * to the date and picks a bucket. The to* helpers are chained, each dividing the result of the
 * previous one, so every conversion truncates toward zero. main parses one sample timestamp and
 * prints its label.
 */
package com.ej.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RelativeDateFormat {
	private static final long ONE_MINUTE = 60000L;
	private static final long ONE_HOUR = 3600000L;
	private static final long ONE_DAY = 86400000L;
	private static final long ONE_WEEK = 604800000L;
	private static final String ONE_SECOND_AGO = "秒前";
	private static final String ONE_MINUTE_AGO = "分钟前";
	private static final String ONE_HOUR_AGO = "小时前";
	private static final String ONE_DAY_AGO = "天前";
	private static final String ONE_MONTH_AGO = "月前";
	private static final String ONE_YEAR_AGO = "年前";

	public static void main(String[] args) throws ParseException {
		String text = "2013-11-11 18:35:35";
		SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
		Date date = parser.parse(text);
		String result = format(date);
		System.out.println(result);
	}

	/**
	 * 传入的日期格式必须为Data类型
	 */
	public static String format(Date date) {
		String relativeDate = "";
		// delta is positive for past dates. A future date gives a negative delta, which lands in
		// the first branch and is shown as 1秒前 because of the clamp below.
		long delta = new Date().getTime() - date.getTime();

		if (delta < ONE_MINUTE) {
			long seconds = toSeconds(delta);
			// Clamps 0, for a date less than a second ago, to 1 so the label never reads 0.
			seconds = seconds <= 0 ? 1 : seconds;
			relativeDate = (seconds + ONE_SECOND_AGO);
		} else if (delta < 45 * ONE_MINUTE) {
			long minutes = toMinutes(delta);
			minutes = minutes <= 0 ? 1 : minutes;
			relativeDate = (minutes + ONE_MINUTE_AGO);
		} else if (delta < 24 * ONE_HOUR) {
			long hours = toHours(delta);
			hours = hours <= 0 ? 1 : hours;
			relativeDate = (hours + ONE_HOUR_AGO);
		} else if (delta < 48 * ONE_HOUR) {
			relativeDate = "昨天";
		} else if (delta < 30 * ONE_DAY) {
			long days = toDays(delta);
			days = days <= 0 ? 1 : days;
			relativeDate = (days + ONE_DAY_AGO);
		} else if (delta < 336 * ONE_DAY) {
			long months = toMonths(delta);
			months = months <= 0 ? 1 : months;
			relativeDate = months + ONE_MONTH_AGO;
		} else {
			// From 336 up to 364 days toYears gives 0, so the clamp shows 1年前.
			long years = toYears(delta);
			years = years <= 0 ? 1 : years;
			relativeDate = (years + ONE_YEAR_AGO);
		}

		return relativeDate;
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
		return toDays(date) / 365L;
	}
}
