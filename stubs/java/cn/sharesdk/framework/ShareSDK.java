/*
 * Stand-in for ShareSDK (cn.sharesdk.*), which is not served; sharing needs the platforms' apps and clouds,
 * which are not rebuilt: a Platform takes the share and reports it to its listener as done. Only the members
 * the app calls.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static boolean inited;

    public static void initSDK(Context context) {
        inited = true;
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
