/*
 * Wraps android.util.Log so that each level is switched by its own static flag. Every line carries
 * a tag made of a fixed prefix plus the app's version name. The version name is looked up through
 * the application instance on every call, so logging needs that instance to exist. dt splits long
 * text into pieces of LOG_MAXLENGTH characters.
 */
package com.velneto.ui.util;

import android.util.Log;

import com.common.lib.utils.Utils;
import com.velneto.common.JaltariaApplication;

public class GLog {
	private static final String TAG = "Jaltaria";
	private static final int LOG_MAXLENGTH = 2000;
    /**
     * 调试开关
     */
    private static boolean DEBUG = true;

    private static boolean LOGI_DEBUG = DEBUG;
    /**
     * Verbose logging is off and error logging is on regardless of DEBUG. The other three levels
     * copy DEBUG once, at class load, so changing DEBUG later would not affect them.
     */
    private static boolean LOGV_DEBUG = false;
    private static boolean LOGW_DEBUG = DEBUG;
    private static boolean LOGD_DEBUG = DEBUG;
    private static boolean LOGE_DEBUG = true;

    public static void i(String subTAG, String sStr) {
        if (LOGI_DEBUG) {
            Log.i(TAG + "_" + Utils.getVersionName(JaltariaApplication.getInstance().getApplicationContext()), "<" + subTAG + ":> ====== " + sStr);
        }
    }

    public static void e(String subTAG, String sStr) {
        if (LOGE_DEBUG) {
            Log.e(TAG + "_" + Utils.getVersionName(JaltariaApplication.getInstance().getApplicationContext()), "<" + subTAG + ":> ====== " + sStr);
        }
    }

    public static void w(String subTAG, String sStr) {
        if (LOGW_DEBUG) {
            Log.w(TAG + "_" + Utils.getVersionName(JaltariaApplication.getInstance().getApplicationContext()), "<" + subTAG + ":> ====== " + sStr);
        }
    }

    public static void d(String subTAG, String sStr) {
        if (LOGD_DEBUG) {
            Log.d(TAG + "_" + Utils.getVersionName(JaltariaApplication.getInstance().getApplicationContext()), "<" + subTAG + ":> ====== " + sStr);
        }
    }

    public static void v(String subTAG, String sStr) {
        if (LOGV_DEBUG) {
            Log.v(TAG + "_" + Utils.getVersionName(JaltariaApplication.getInstance().getApplicationContext()), "<" + subTAG + ":> ====== " + sStr);
        }
    }

	/**
	 * 打印长字符
	 * @param tag
	 * @param msg
	 */
	public static void dt(String tag, String msg) {
		int strLength = msg.length();
		int start = 0;
		int end = LOG_MAXLENGTH;
		// Each pass logs one 2000-character slice under TAG plus the pass number, and the final
		// slice goes under plain TAG. For example, 4500 characters give slices 0-2000, 2000-4000
		// and 4000-4500. At most 100 passes run, so text past 200,000 characters is not written.
		for (int i = 0; i < 100; i++) {
			// 剩下的文本还是大于规定长度则继续重复截取并输出
			if (strLength > end) {
				Log.e(TAG + i, msg.substring(start, end));
				start = end;
				end = end + LOG_MAXLENGTH;
			} else {
				Log.e(TAG, msg.substring(start, strLength));
				break;
			}
		}
	}
}
