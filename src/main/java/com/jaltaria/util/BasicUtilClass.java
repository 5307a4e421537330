/*
 * Shows short toasts and writes info-level log lines. The instance form only keeps a Context, so
 * callers can toast without passing one each time.
 */
package com.jaltaria.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 提示与日志
 */
public class BasicUtilClass {
	private Context context;

	public BasicUtilClass(Context context) {
		this.context = context;
	}

	public void toast(String msg) {
		toast(context, msg);
	}

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void MyLog(String msg, String tag) {
		Log.i(tag, msg);
	}
}
