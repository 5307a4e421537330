/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api), which is not served: a push service needs
 * JPush's cloud and a device. Only the members the app calls; the push channel itself is not rebuilt.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debug;
    private static boolean inited;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        inited = true;
    }
}
