/*
 * Formats the current date, relative post times, mm:ss durations and child ages for display.
 */
package com.velneto.ui.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class TimeUtils {

    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 动态的发布时间，seconds 为秒级时间戳
     */
    public static String getCommunityTime(int seconds) {
        // A timestamp in the future gives a negative diff and shows as "刚刚".
        long diff = System.currentTimeMillis() / 1000 - seconds;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            // Integer division truncates: 150 seconds ago gives "2分钟前", and 86399 seconds gives
            // "23小时前".
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        }
        // Multiplies by 1000L so the seconds value is widened to long before multiplying.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * 毫秒数转成 "mm:ss"
     */
    public static String formatTime(int millis) {
        int sec = millis / 1000;
        // Minutes are not capped at 59: 125000 ms gives "02:05", and 6000000 ms gives "100:00".
        return String.format(Locale.CHINA, "%02d:%02d", sec / 60, sec % 60);
    }

    /**
     * 孩子的年龄，如 "3岁2个月"。birthday 为秒级时间戳或 "yyyy-M-d"；无法解析时为 ""
     */
    public static String getLongDate(String birthday) {
        Calendar born = Calendar.getInstance();
        try {
            // Only a string of digits counts as a timestamp. An empty or null birthday ends in the
            // catch and returns "".
            if (birthday.matches("\\d+")) {
                born.setTimeInMillis(Long.parseLong(birthday) * 1000);
            } else {
                born.setTime(new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(birthday));
            }
        } catch (Exception e) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - born.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - born.get(Calendar.MONTH);
        // Example: born on day 15, and today is day 10 of the month three years and two months
        // later. That gives 38 months, minus one for the unfinished month, so "3岁1个月".
        if (now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        // A birthday in the future is clamped to "0岁0个月".
        months = Math.max(0, months);
        return months / 12 + "岁" + months % 12 + "个月";
    }
}
