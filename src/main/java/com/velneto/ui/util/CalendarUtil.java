/*
 * Date helpers built on the device clock and yyyy-MM-dd strings. They find the Monday or Sunday of
 * a week offset from today, move a date by a number of days, compare a date with now, build
 * labelled week strings, and pick the list entry nearest a given time. Each call builds its own
 * SimpleDateFormat and calendar rather than sharing one.
 */
package com.velneto.ui.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarUtil {

	private int weeks = 0;// 周数
	private int MaxDate; // 一月最大天数
	private int MaxYear; // 一年最大天数

	// 获得周日的日期
	public String getCurrentWeekday(int weeks) {
		this.weeks = 0;
		int mondayPlus = this.getMondayPlus();
		GregorianCalendar currentDate = new GregorianCalendar();
		// Adding mondayPlus lands on this week's Monday, +6 moves to Sunday, and each unit of
		// weeks moves seven days. On a Wednesday mondayPlus is -2, so weeks=1 gives today+11,
		// which is next week's Sunday.
		currentDate.add(GregorianCalendar.DATE, mondayPlus + 6 + weeks * 7);
		Date sunday = currentDate.getTime();

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(sunday);
	}

	// 获得周一的日期
	public String getMondayOFWeek(int weeks) {
		this.weeks = 0;
		int mondayPlus = this.getMondayPlus();
		GregorianCalendar currentDate = new GregorianCalendar();
		// With weeks=-1 on a Wednesday this adds -7 + -2 = -9 days, which is the previous week's
		// Monday.
		currentDate.add(GregorianCalendar.DATE, weeks * 7 + mondayPlus);
		Date monday = currentDate.getTime();

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(monday);
	}

	/**
	 * Returns the day offset from today back to this week's Monday, with Monday as the first day.
	 * Monday gives 0 and Wednesday gives -2. Sunday, which Calendar numbers 1, gives -6, so it
	 * counts as the last day of the week instead of the first.
	 */
	private int getMondayPlus() {
		Calendar cd = Calendar.getInstance();
		// 获得今天是一周的第几天，星期日是第一天，星期一是第二天......周六是第七天
		int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK) - 1; // 因为按中国礼拜一作为第一天所以这里减1
		return dayOfWeek == 0 ? -6 : 1 - dayOfWeek;
	}

	// 获得指定日期格式
	public String getDateFormat(String sourDateFormat, String sourDate) {
		// Parsing with a ParsePosition signals failure by returning null rather than throwing
		// ParseException. The result is formatted again with the same pattern, so under the
		// default lenient parsing an out-of-range field rolls over into the next unit.
		ParsePosition pos = new ParsePosition(0);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sourDateFormat);
		Date dateValue = simpleDateFormat.parse(sourDate, pos);
		return simpleDateFormat.format(dateValue);
	}
	
	
	// 获得前一天或后一天的日期
	public String getdate(int days) {
		GregorianCalendar currentDate = new GregorianCalendar();
		currentDate.add(GregorianCalendar.DATE, days);
		Date date = currentDate.getTime();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(date);
	}
	
	// 获得指定日期前一天或后一天的日期，解析失败时以今天为准
	public String getdate(int days , String dataStr) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		GregorianCalendar currentDate = new GregorianCalendar();
		try {
			Date data = df.parse(dataStr);
			currentDate.setTime(data);
			currentDate.add(GregorianCalendar.DATE, days);
			Date date = currentDate.getTime();
			return df.format(date);
		} catch (ParseException e) {
			// When dataStr cannot be parsed, the calendar still holds the current time, so the
			// offset is applied to today.
			currentDate.add(GregorianCalendar.DATE, days);
			Date date = currentDate.getTime();
			return df.format(date);
		}
	}
	/**
	 * 获得当前时间
	 * 
	 * @return
	 */
	public String getTayDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5 HH:mm ");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}




	/**
	 * 比较当前时间与指定时间的日期差 true：dataStr<=当前 false: dataStr>当前
	 * 
	 * @param dataStr
	 *            格式yyyy-MM-dd
	 * @return
	 */
	public boolean compareDate(String dataStr) {
		// The parsed value is midnight at the start of that day, so today's own date returns true,
		// and any string that cannot be parsed returns false.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		long curTime = System.currentTimeMillis();

		try {
			Date data = df.parse(dataStr);
			return data.getTime() <= curTime;
		} catch (ParseException e) {
			return false;
		}
	}
	
	/**
	 * 比较当前时间与指定时间的日期差 true：date>当前或解析失败 false: date<=当前
	 *
	 * @param date
	 *            格式yyyy-MM-dd
	 * @return
	 */
	public boolean getDatedifference(String date){

		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
		GregorianCalendar currentDate = new GregorianCalendar();
		Date now = currentDate.getTime();
		Date parsed;
		try {
			parsed = sd.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			// A string that cannot be parsed counts as a future date here, the opposite of
			// compareDate's false.
			return true;
		}
		// The parsed value is midnight of that day, so today's date gives false and only tomorrow
		// or later gives true.
		return parsed.getTime() > now.getTime();
	}

	public String fomatDataYMDW(String dataStr,String weekDay) {
		String fomatData = "";
		fomatData +=dataStr;
		// The values "1" to "5" each append their own fixed label. Any other value, including "0",
		// "6" or "7", falls to the default label. A null weekDay makes the string switch throw
		// NullPointerException.
		switch (weekDay) {
		case "1":
			fomatData += "\u5468\u4e00";
			break;
		case "2":
			fomatData += "\u5468\u4e8c";
			break;
		case "3":
			fomatData += "\u5468\u4e09";
			break;
		case "4":
			fomatData += "\u5468\u56db";
			break;
			
		case "5":
			fomatData += "\u5468\u4e94";
			break;

		default:
			fomatData += "\u5468\u672b";
			break;
		}
		return fomatData;
	}
	
	public String fomatDataYMDW(String dataStr) {
		String fomatData = "";
		fomatData +=dataStr;
		fomatData += "\u4e00\u5468";
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		GregorianCalendar currentDate = new GregorianCalendar();
		// On a successful parse, the string built above is discarded and rebuilt as the normalized
		// start date, a label, a joining label and the date six days later. On failure the caller
		// gets dataStr with the suffix appended above.
		try {
			Date data = df.parse(dataStr);
			currentDate.setTime(data);
			fomatData = df.format(currentDate.getTime()) + "\u5468\u4e00";
			currentDate.add(GregorianCalendar.DATE, 6);
			fomatData += "\u81f3" + df.format(currentDate.getTime()) + "\u5468\u65e5";
			return fomatData;
		} catch (ParseException e) {
			return fomatData;
		}
	}



	/***
	 * 根据现有日期数组和一个要分析的时间，查找数组中与此时间相近的那个时间，并返回该时间的数组索引
	 * @param list
	 * @param date
	 * @return the closest datetime index on list
	 */
	public static int findDate(List<Date> list,Date date){
		// A null or empty list returns 0, the same value as a match on the first element, so the
		// result alone cannot tell the two cases apart.
		if(list == null ||  list.size() <= 0){
			return 0;
		}
		int station = 0;
		long gap = Long.MAX_VALUE;

		long time = date.getTime();

		// Scans every entry and keeps the smallest absolute gap in milliseconds. The strict
		// comparison keeps the earlier index on a tie, so entries 10 ms before and 10 ms after
		// date return the first of them.
		for(int i = 0; i < list.size(); i++){
			Date t = list.get(i);
			long tm = Math.abs(time - t.getTime());
			if(gap > tm ){
				gap = tm;
				station = i;
			}
		}

		return station;
	}


}
