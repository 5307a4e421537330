/*
 * Stand-in for the EZVIZ (videogo) open SDK's live player, which decodes a camera's stream natively.
 * It reports to the handler the app gives it, PLAY_START (100) when
 * starting, PLAY_SUCCESS (102) once playing, PLAY_FAIL (103, arg1 the error
 * code) when it can't play (no access token, no surface to draw on). While playing, the stream flow
 * grows with the time played at the byte rate of the camera's video level.
 */
package com.videogo.openapi;

import android.os.Handler;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;
import com.videogo.widget.CustomRect;

public class EZPlayer {
    public static final int PLAY_START = 100;
    public static final int PLAY_SUCCESS = 102;
    public static final int PLAY_FAIL = 103;
    public static final int ERROR_NO_TOKEN = 1;
    public static final int ERROR_NO_SURFACE = 2;
    public static final int ERROR_NO_DEVICE = 3;
    /** bytes per second for the levels fluent, balanced, HD, superclear */
    private static final int[] RATES = {32 * 1024, 64 * 1024, 128 * 1024, 256 * 1024};

    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surface;
    private String verifyCode = "";
    private long flow;
    private long playingSince = -1;
    private boolean sound;
    private boolean region;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
        this.surface = holder;
    }

    public void setPlayVerifyCode(String code) {
        this.verifyCode = code;
    }

    public synchronized boolean startRealPlay() {
        if (handler == null) {
            return false;
        }
        handler.sendEmptyMessage(PLAY_START);
        int error = sdk.accessToken.isEmpty() ? ERROR_NO_TOKEN : surface == null ? ERROR_NO_SURFACE : 0;
        if (error != 0) {
            handler.sendMessage(handler.obtainMessage(PLAY_FAIL, error, 0));
            return false;
        }
        playingSince = SystemClock.uptimeMillis();
        handler.sendEmptyMessage(PLAY_SUCCESS);
        return true;
    }

    public synchronized boolean stopRealPlay() {
        flow = getStreamFlow();
        playingSince = -1;
        return true;
    }

    public void release() {
        stopRealPlay();
        handler = null;
        surface = null;
    }

    /** Bytes received since the player was made. */
    public synchronized long getStreamFlow() {
        if (playingSince < 0) {
            return flow;
        }
        return flow + (SystemClock.uptimeMillis() - playingSince) * RATES[sdk.level(deviceSerial, cameraNo) & 3] / 1000;
    }

    public boolean openSound() {
        sound = true;
        return true;
    }

    public boolean closeSound() {
        sound = false;
        return true;
    }

    public void setDisplayRegion(boolean enable, CustomRect original, CustomRect current) throws BaseException {
        if (playingSince < 0) {
            throw new BaseException("not playing", ERROR_NO_SURFACE);
        }
        region = enable;
    }
}
