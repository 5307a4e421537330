/*
 * Holds the server's answer when a camera is opened. msg carries the outer message, and data
 * bundles the permission flag, the identifiers needed to reach the camera, the stream settings and
 * the timing values. All fields have only getters, so the object is read-only to callers once it
 * is filled.
 */
package com.velneto.model.home;

import java.io.Serializable;

/**
 * 点击摄像头时服务器的检查：能否观看、萤石云参数、观看时长与休息时长（秒，-1 不限）
 */
public class CameraStateModel implements Serializable {
    private String msg;
    private String state;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String token;
        private String ys_serial_number;
        private int ys_camera_no;
        /**
         * A String here while CameraMonitorModel.DataBean.isCanWatch is an int, so the same check
         * is written as a string comparison in one place and an int comparison in the other.
         */
        private String isCanWatch;
        private String flow_pattern;
        /**
         * timelong and ntimelong are ints, so a missing value reads as 0, which is not the same as
         * -1; code that treats -1 as no limit must not treat 0 the same way, or a zero-length
         * session would never end.
         */
        private int timelong;
        private int ntimelong;
        private int check_time;
        private String is_sound;
        /**
         * watch_id is separate from id, and each is returned exactly as it was stored.
         */
        private String watch_id;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getYs_serial_number() {
            return ys_serial_number;
        }

        public int getYs_camera_no() {
            return ys_camera_no;
        }

        public String getIsCanWatch() {
            return isCanWatch;
        }

        public String getFlow_pattern() {
            return flow_pattern;
        }

        public int getTimelong() {
            return timelong;
        }

        public int getNtimelong() {
            return ntimelong;
        }

        public int getCheck_time() {
            return check_time;
        }

        public String getIs_sound() {
            return is_sound;
        }

        public String getWatch_id() {
            return watch_id;
        }
    }
}
