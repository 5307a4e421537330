/*
 * Static helpers that parse JSON text and read fields, returning null instead of throwing when
 * parsing or lookup fails.
 */
package com.ej.tool;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json数据解析
 */
public class JSONTool {

	/**
	 * 取出字段值，字段不存在或出错时返回 null
	 */
	public static String get(JSONObject ob, String fied) {
		String res = null;
		if (ob.has(fied)) {
			try {
				res = ob.getString(fied);
			} catch (Exception e) {
				Log.i("JSONTool", e.toString());
			}
		}
		return res;
	}

	public static String code(String str) {
		String code = "";
		try {
			// Reinterprets text that was decoded as ISO-8859-1 by reading its bytes as UTF-8. Any
			// exception, such as one from a null str, leaves the initial empty result.
			code = new String(str.getBytes("ISO-8859-1"), "UTF-8");
		} catch (Exception e) {
		}
		return code;
	}

	public static JSONObject initJson(String item) {
		JSONObject obj = null;
		try {
			obj = new JSONObject(item);
		} catch (Exception e) {
		}
		return obj;
	}

	public static JSONArray initJsonlist(String item) {
		JSONArray obj = null;
		try {
			obj = new JSONArray(item);
		} catch (Exception e) {
		}
		return obj;
	}

}
