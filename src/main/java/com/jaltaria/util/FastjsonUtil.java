/*
 * Parses a JSON array string into a list of cls using fastjson, returning null whenever parsing
 * throws.
 */
package com.jaltaria.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON 数组转对象列表，不是数组时为 null
 */
public class FastjsonUtil {

	public static <T> List<T> json2list(String json, Class<T> cls) {
		try {
			return JSON.parseArray(json, cls);
		} catch (Exception e) {
			return null;
		}
	}
}
