/*
 * Stand-in for the Ximalaya open SDK's notification maker (the SDK is not served): the player's
 * notification opens the given screen, names the sound playing and offers 关闭, which sends the close
 * intent (as does clearing the notification).
 */
package com.ximalaya.ting.android.opensdk.player.appnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class XmNotificationCreater {
    private static final String CHANNEL = "xmly_player";
    private static XmNotificationCreater instance;
    private final Context context;
    private Class<?> screen;
    private PendingIntent close;

    private XmNotificationCreater(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized XmNotificationCreater getInstanse(Context context) {
        if (instance == null) {
            instance = new XmNotificationCreater(context);
        }
        return instance;
    }

    public Notification initNotification(Context context, Class<?> screen) {
        this.screen = screen;
        return create("", "");
    }

    public void setClosePendingIntent(PendingIntent close) {
        this.close = close;
    }

    /** The notification for the sound playing. */
    public Notification create(String title, String text) {
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "播放", NotificationManager.IMPORTANCE_LOW));
            b = new Notification.Builder(context, CHANNEL);
        } else {
            b = new Notification.Builder(context);
        }
        b.setSmallIcon(android.R.drawable.ic_media_play).setContentTitle(title).setContentText(text).setOngoing(false);
        if (screen != null) {
            b.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        if (close != null) {
            b.setDeleteIntent(close).addAction(android.R.drawable.ic_menu_close_clear_cancel, "关闭", close);
        }
        return b.build();
    }
}
