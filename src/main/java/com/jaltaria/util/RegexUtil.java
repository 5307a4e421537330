/*
 * String checks for user input: blank and null tests, length bounds, a phone number pattern and an
 * all-digit pattern.
 */
package com.jaltaria.util;

/**
 * 输入校验
 */
public class RegexUtil {

	/** 空、空白或服务器给的 "null" */
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0 || "null".equals(str);
	}

	public boolean checkBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public boolean checkNull(String str) {
		return str == null || str.length() == 0;
	}

	/** 长度在 min 到 max 之间（含） */
	public boolean checkLength(String str, int min, int max) {
		return str != null && str.length() >= min && str.length() <= max;
	}

	/** 11 位手机号 */
	public static boolean checkMobile(String mobile) {
		// The whole string must be a 1 followed by exactly ten digits, so spaces or a country
		// prefix make it fail.
		return mobile != null && mobile.matches("1\\d{10}");
	}

	/** 全是数字，位数由 count 给出（正则的量词，如 "+"、"{6}"） */
	public static boolean checkNumber(String str, String count) {
		// count is appended to the pattern as given, so "{6}" requires exactly six digits and "+"
		// requires at least one.
		return str != null && str.matches("\\d" + count);
	}
}
