/*
 * Stand-in for the EZVIZ (videogo) open SDK, which needs the camera maker's cloud and native players.
 * A camera is a device here: the SDK keeps the access token the app sets and the video level set for
 * each camera of each device, and makes players (EZPlayer) that report to the app's handler.
 */
package com.videogo.openapi;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private final String terminalId = UUID.randomUUID().toString().replace("-", "");
    /** device serial -> camera no -> video level */
    private final Map<String, Map<Integer, Integer>> levels = new TreeMap<>();
    volatile String accessToken = "";

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public static String getVersion() {
        return "standin-1.0";
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken == null ? "" : accessToken;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public synchronized EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        camera(deviceSerial, cameraNo);
        return new EZPlayer(this, deviceSerial, cameraNo);
    }

    public void releasePlayer(EZPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    public synchronized void setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        checkToken();
        camera(deviceSerial, cameraNo).put(cameraNo, videoLevel);
    }

    public synchronized EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        checkToken();
        Map<Integer, Integer> cameras = levels.get(deviceSerial);
        if (cameras == null) {
            throw new BaseException("device not found: " + deviceSerial, EZPlayer.ERROR_NO_DEVICE);
        }
        List<EZCameraInfo> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> c : cameras.entrySet()) {
            list.add(new EZCameraInfo(c.getKey(), EZConstants.EZVideoLevel.of(c.getValue())));
        }
        return new EZDeviceInfo(list);
    }

    synchronized int level(String deviceSerial, int cameraNo) {
        return camera(deviceSerial, cameraNo).get(cameraNo);
    }

    private Map<Integer, Integer> camera(String deviceSerial, int cameraNo) {
        Map<Integer, Integer> cameras = levels.computeIfAbsent(deviceSerial, k -> new TreeMap<>());
        cameras.putIfAbsent(cameraNo, EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel());
        return cameras;
    }

    private void checkToken() throws BaseException {
        if (accessToken.isEmpty()) {
            throw new BaseException("no access token", EZPlayer.ERROR_NO_TOKEN);
        }
    }
}
