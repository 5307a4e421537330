/*
 * Reads and writes string values in the application's default SharedPreferences, which are fetched
 * from the application instance on every call. get returns an empty string for a missing key. put
 * and remove use commit, which writes to storage synchronously before returning.
 */
package com.velneto.ui.util;

import android.preference.PreferenceManager;

import com.velneto.common.JaltariaApplication;

public class PreferencesUtil {

    public static boolean contains(String value) {
        return PreferenceManager.getDefaultSharedPreferences(JaltariaApplication.getInstance()).contains(value);
    }

    public static String get(String key) {
        return PreferenceManager.getDefaultSharedPreferences(JaltariaApplication.getInstance()).getString(key, "");
    }

    public static void put(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(JaltariaApplication.getInstance()).edit().putString(key, value)
                .commit();
    }

    public static void remove(String key) {
        PreferenceManager.getDefaultSharedPreferences(JaltariaApplication.getInstance()).edit().remove(key).commit();
    }
}
