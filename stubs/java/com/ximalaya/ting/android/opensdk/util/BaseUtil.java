/*
 * Stand-in for the Ximalaya open SDK's BaseUtil (the SDK is not served): the error report goes to the
 * log, as no statistics service is reached. GSON carries the models through Parcels.
 */
package com.ximalaya.ting.android.opensdk.util;

import android.util.Log;

import com.google.gson.Gson;

public class BaseUtil {
    public static final Gson GSON = new Gson();

    public static void statToXDCSError(String module, String message) {
        Log.e("XDCS", module + ": " + message);
    }
}
