/*
 * Static helpers for network and notification state, opening the app's settings, two-digit padding
 * and time text, click debouncing, touch hit testing, coloured text, input length limits, fetching
 * web page previews, and building sorted parameter strings that can be hashed. The only shared
 * state is lastClickTime, guarded by the class lock.
 */
package com.velneto.common;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velneto.ui.util.MD5;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 公共工具方法
 */
public class CommonUtil {
    /**
     * One timestamp is shared by every caller, so a tap on one view followed within 500 ms by a
     * tap on another also counts as fast.
     */
    private static long lastClickTime;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 一位数前补 0："5" 变 "05"
     */
    public static String zeroFillNew(String s) {
        // Only strings of exactly one character are padded. "12" and "" stay as they are, and null
        // returns null.
        return s != null && s.length() == 1 ? "0" + s : s;
    }

    /**
     * 带单位的一位数前补 0："5月" 变 "05月"
     */
    public static String zeroFill(String s) {
        // Only strings of exactly two characters are padded, so "5月" becomes "05月" while "12月",
        // with three characters, stays.
        return s != null && s.length() == 2 ? "0" + s : s;
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void goToSet(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // This flag lets the settings screen start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 500 毫秒内的第二次点击算作连击
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is monotonic, so changes to the wall clock don't affect the check. Every
        // call stores its time, so a steady chain of taps under 500 ms apart keeps returning true.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /**
     * 弹窗用的透明背景
     */
    public static Drawable getDrawable(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    public static boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        // Compares raw screen coordinates with the view's on-screen rectangle, edges included, so
        // it works whichever view received the event.
        view.getLocationOnScreen(location);
        float x = ev.getRawX(), y = ev.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth() && y >= location[1] && y <= location[1] + view.getHeight();
    }

    public static CharSequence setClickableSpan(String name, String color) {
        // A null name gives an empty span. parseColor throws IllegalArgumentException for colour
        // strings it can't parse.
        SpannableString span = new SpannableString(name == null ? "" : name);
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 输入框字数限制，counter 显示已输入的字数
     */
    public static void EdidTextListen(final EditText editText, final TextView counter, final int max) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting text inside afterTextChanged runs the watcher again, and the second
                // pass only updates the counter. For example, with max 10, pasting 15 characters
                // leaves 10 and shows "10/10". The counter is first set on the first edit.
                if (s.length() > max) {
                    s.delete(max, s.length());
                }
                counter.setText(s.length() + "/" + max);
            }
        });
    }

    /**
     * 秒数转成 "mm:ss"
     */
    public static String secToTime(int sec) {
        // For example, 125 gives "02:05". Minutes are not capped, so 6000 gives "100:00".
        return zeroFillNew(String.valueOf(sec / 60)) + ":" + zeroFillNew(String.valueOf(sec % 60));
    }

    /**
     * 计时器显示的 "mm:ss" 或 "hh:mm:ss" 转成可继续计时的 base
     */
    public static long convertStrTimeToLong(String time) {
        long sec = 0;
        // Each part shifts the total by 60, so "01:02:03" gives 3723 s and "05:30" gives 330 s.
        // Parts that are not numbers throw NumberFormatException.
        for (String part : time.split(":")) {
            sec = sec * 60 + Integer.parseInt(part.trim());
        }
        // Subtracting from elapsedRealtime gives a base of the kind Chronometer.setBase takes, so
        // it shows the parsed time and keeps counting from there.
        return SystemClock.elapsedRealtime() - sec * 1000;
    }

    /**
     * 取网页的标题和第一张图片，键 "title"、"img"
     */
    public static Map<String, Object> bulidBreviary(String url) {
        Map<String, Object> map = new HashMap<>();
        try {
            // This is a blocking network call, so it must not run on the main thread. On any
            // failure the map is returned as it stood, empty if the page could not be fetched.
            Document doc = Jsoup.connect(url).timeout(10000).get();
            map.put("title", doc.title());
            Element img = doc.select("img[src]").first();
            if (img != null) {
                // absUrl resolves a relative src against the page's address.
                map.put("img", img.absUrl("src"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 参数按键名排序拼成 "k=v&k=v"，type 为 1 时取其 MD5
     */
    public static String getKeyStr(Map<String, String> params, int type) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts by key, so {b=2, a=1} gives "a=1&b=2". Values are not encoded, and a null
        // value appears as "null".
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        // Type 1 passes the joined string to MD5.MD5Sign2 with an empty second argument. Any other
        // type returns the plain string.
        return type == 1 ? MD5.MD5Sign2(sb.toString(), "") : sb.toString();
    }

    public static String key(String sign, String secret) {
        return MD5.MD5Sign2(sign, secret);
    }
}
