/*
 * Holds a camera's online status in data.status, plus a position field that the app fills in
 * itself, because position has a setter while data has only a getter.
 */
package com.velneto.model.home;

import java.io.Serializable;

/**
 * 萤石云设备信息：status 为 1 在线；position 为请求它的列表行（-1 为立即播放）
 */
public class CameraInfoModel implements Serializable {
    private String msg;
    private String state;
    private DataBean data;
    /**
     * As an int it is 0 when never set, and 0 is a valid row index, so code that relies on -1 must
     * call setPosition explicitly.
     */
    private int position;

    public DataBean getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public static class DataBean implements Serializable {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
