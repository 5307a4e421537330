/*
 * Stand-in for the older EZVIZ SDK's RealPlayerHelper, which runs a camera's live stream into a
 * RealPlayerManager and reports progress and errors to its handler (what: 100 start, 125-127
 * buffering, 102 playing, 103 failed with the error code in arg1). No camera can be reached here: a
 * play task reports 103 with the device-offline code.
 */
package com.videogo.realplay;

import android.app.Application;
import android.os.Message;

public class RealPlayerHelper {
    public static final int MSG_REALPLAY_PLAY_START = 100;
    public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    public static final int ERROR_DEVICE_OFFLINE = 380121;
    private static RealPlayerHelper instance;

    public static RealPlayerHelper getInstance(Application application) {
        if (instance == null) {
            instance = new RealPlayerHelper();
        }
        return instance;
    }

    public void setVedioModeTask(RealPlayerManager manager, android.os.Handler handler, int mode) {
        manager.setHandler(handler);
    }

    public void startRealPlayTask(RealPlayerManager manager, String cameraId) {
        manager.playing = true;
        if (manager.handler != null) {
            manager.handler.sendEmptyMessage(MSG_REALPLAY_PLAY_START);
            Message fail = Message.obtain(manager.handler, MSG_REALPLAY_PLAY_FAIL, ERROR_DEVICE_OFFLINE, 0);
            manager.handler.sendMessage(fail);
        }
    }

    public void stopRealPlayTask(RealPlayerManager manager) {
        manager.playing = false;
    }
}
