/*
 * Stand-in for the EZVIZ (videogo) open SDK: its debug log, written to Android's log.
 */
package com.videogo.util;

import android.util.Log;

public class LogUtil {
    public static void debugLog(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void infoLog(String tag, String msg) {
        Log.i(tag, msg);
    }
}
