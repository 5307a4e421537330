/*
 * When the playback notification is dismissed, pauses the shared player and stops
 * KidPlayerService, whose onDestroy removes the floating window. Any other action is ignored.
 */
package com.velneto.ui.kidplayground;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

/**
 * 播放通知被关闭：暂停播放，停止悬浮窗服务
 */
public class kidPlayNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("notification_cancelled".equals(intent.getAction())) {
            XmPlayerManager.getInstance(context).pause();
            context.stopService(new Intent(context, KidPlayerService.class));
        }
    }
}
