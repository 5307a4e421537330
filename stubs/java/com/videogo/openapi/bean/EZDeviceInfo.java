/*
 * Stand-in for the EZVIZ (videogo) open SDK: a device (recorder or camera) and its cameras.
 */
package com.videogo.openapi.bean;

import java.util.List;

public class EZDeviceInfo {
    private final List<EZCameraInfo> cameras;

    public EZDeviceInfo(List<EZCameraInfo> cameras) {
        this.cameras = cameras;
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameras;
    }
}
