/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api), which is not served: a push service needs
 * JPush's cloud and a device. Only the members the app calls; the push channel itself is not rebuilt.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    private static boolean debug;
    private static boolean inited;
    private static String aliasAndTags;
    private static String alias;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        inited = true;
    }

    /** The alias pushes to this device are addressed to (one per device; a new one replaces it). */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    /** Old API: the alias and tags this device is pushed to; the answer comes back as code 0 (set). */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        aliasAndTags = alias + " " + tags;
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
