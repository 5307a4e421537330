/*
 * Handles broadcasts from the JPush push SDK by branching on the intent action, after first
 * logging every extra through printBundle. A received notification becomes a JPushModel holding
 * today's date, the title, the alert text, an unread flag and fields parsed from the extra JSON.
 * That model is appended to the list cached in CacheUtils under JPUSHDATAINFO, and the list is
 * saved back. An opened notification goes to the main screen through the application, and custom
 * messages go to processCustomMessage. Registration, rich push callback, connection change and
 * unknown actions are only logged.
 */
package com.velneto.ui.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.lib.utils.CacheUtils;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.message.JPushModel;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.GLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";
    /**
     * Starts empty and is replaced by the cached list whenever one exists. The new notification is
     * then appended and the whole list is saved.
     */
    private List<JPushModel> jPushModelList = new ArrayList<>();
    /**
     * One model object, filled in field by field each time a notification is received.
     */
    private JPushModel jPushModel = new JPushModel();
    public JPushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any exception is swallowed here and the broadcast is left unhandled. This includes a
        // null extras bundle reaching printBundle.
        try {
            Bundle bundle = intent.getExtras();
            GLog.d(TAG, "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                GLog.d(TAG, "[JPushReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                GLog.d(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // If nothing is cached, the field keeps its initial empty list, so the first
                // notification starts a new list.
                if (null != CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO)){
                    jPushModelList = (List<JPushModel>) CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO);
                }
                Calendar calendar = Calendar.getInstance();
                // Month is zero-based and the expression is evaluated left to right. For March, 2
                // + 1 gives 3 before + "" makes it "3", which is then passed to zeroFillNew.
                String date = calendar.get(Calendar.YEAR) + "-" + CommonUtil.zeroFillNew(calendar.get(Calendar.MONTH) + 1 + "") + "-" + CommonUtil.zeroFillNew(calendar.get(Calendar.DAY_OF_MONTH) + "");
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                jPushModel.setNotifactionId(bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
                jPushModel.setTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
                jPushModel.setContent(bundle.getString("cn.jpush.android.ALERT"));
                jPushModel.setDate(date);
                jPushModel.setRead(false);
                try {
                    // A null or malformed extra string throws here. The catch below only logs, so
                    // the model is still appended and saved without code, res or flag.
                    JSONObject obj = new JSONObject(extras);
                    if (null != obj.optString("code")){
                        // optInt falls back to 0, so a missing or non-numeric code is stored as
                        // "0". The same applies to flag.
                        jPushModel.setCode(obj.optInt("code") + "");
                    }
                    if (null != obj.optString("res")){
                        jPushModel.setRes(obj.optString("res"));
                    }
                    if (null != obj.optString("flag")){
                        jPushModel.setFlag(obj.optInt("flag")+"");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GLog.e(TAG, "ACTION_NOTIFICATION_RECEIVED is error:" + e.toString());
                }
                jPushModelList.add(jPushModel);
                // The list is saved after each notification, so the cache holds every notification
                // received so far, oldest first.
                CacheUtils.getInstance().saveCache(StaticDataUtils.JPUSHDATAINFO,jPushModelList);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                GLog.d(TAG, "[JPushReceiver] 用户点击打开了通知");

                openNotification(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                GLog.d(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                GLog.w(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                GLog.d(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra for the debug log. Each value is read with the getter matching
        // its known type.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra is skipped with an info log instead of being parsed.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    GLog.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    // Each JSON key becomes its own line. For example, {"code":5} yields
                    // "key:cn.jpush.android.EXTRA, value: [code - 5]".
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On invalid JSON, no line is added for the extra.
                    GLog.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {

    }

    //打开主界面
    private void openNotification(Context context, Bundle bundle) {
        // Tags the navigation with "JPUSH" so the application can tell where the request came
        // from.
        JaltariaApplication.getInstance().toMainActivity("JPUSH");
    }

    public void ClickToActivity(Context mContext, String code) {
        Intent intent = new Intent(mContext, MainActivity.class);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passes the same "JPUSH" source marker that openNotification sends through the
        // application.
        intent.putExtra("from", "JPUSH");
        JaltariaApplication.getInstance().startActivity(intent);
    }
}
