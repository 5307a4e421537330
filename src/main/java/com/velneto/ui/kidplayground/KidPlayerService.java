/*
 * Keeps a floating mini-player in step with playback while the service runs. Activity lifecycle
 * callbacks track whether KidPlayerActivity is in front. A runnable polls every 100 ms on the main
 * handler: it removes the window while the player screen is visible or nothing is loaded, creates
 * the window when it is missing, and otherwise advances its progress while sound plays. onCreate
 * starts the loop, and onDestroy stops it before removing the window so the loop cannot recreate
 * it.
 */
package com.velneto.ui.kidplayground;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

/**
 * 播放器悬浮窗：离开播放界面后，有节目时显示悬浮窗（播放时转动，点击回到播放界面）；回到播放界面或服务停止时移除
 */
public class KidPlayerService extends Service {
    private Handler mHandler = new Handler();
    /**
     * True only between KidPlayerActivity's resume and its pause. The |= and &= updates mean that
     * other activities resuming or pausing never change it.
     */
    private boolean mPlayerShowing;

    private Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            mPlayerShowing |= activity instanceof KidPlayerActivity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            mPlayerShowing &= !(activity instanceof KidPlayerActivity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private Runnable mUpdate = new Runnable() {
        @Override
        public void run() {
            KidPlayerWindowManager manager = KidPlayerWindowManager.getInstance(getApplicationContext());
            XmPlayerManager player = manager.getmPlayerManager();
            // Checked first, so a visible player screen or an empty queue always wins over
            // creating or updating the window.
            if (mPlayerShowing || player.getCurrSound() == null) {
                manager.removeSmallWindow(getApplicationContext());
            } else if (!manager.isWindowShowing()) {
                manager.createSmallWindow(getApplicationContext());
            } else if (player.isPlaying()) {
                manager.updateUsedPercent();
            }
            // Reposts itself after every branch, so polling continues until onDestroy removes the
            // callback.
            mHandler.postDelayed(this, 100);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        getApplication().registerActivityLifecycleCallbacks(mCallbacks);
        mHandler.post(mUpdate);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started and stopped, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        // Stops the loop first; otherwise a pending run could recreate the window that is removed
        // two lines below.
        mHandler.removeCallbacks(mUpdate);
        getApplication().unregisterActivityLifecycleCallbacks(mCallbacks);
        KidPlayerWindowManager.getInstance(getApplicationContext()).removeSmallWindow(getApplicationContext());
        super.onDestroy();
    }
}
