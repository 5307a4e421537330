/*
 * Holds the camera list for a kindergarten: a token and live_msg on the outer object, and one
 * DataBean for each camera. Each camera carries its names, an int state, its identifiers,
 * flow_rate, des, msg and a list of TimeBean viewing windows. ys_status is the one field meant to
 * be set by the app after it queries a camera, so a row can show online status before the stream
 * is opened.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 在线视频：幼儿园的摄像头；token 为萤石云的 accessToken
 */
public class HomeOnlineModel implements Serializable {
    private String msg;
    private String state;
    private String token;
    /**
     * live_msg is a separate String from msg, and each getter returns its own field.
     */
    private String live_msg;
    private List<DataBean> data;

    public String getToken() {
        return token;
    }

    public String getLive_msg() {
        return live_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * state 为 1 可观看；ys_status 由应用查询后填入（1 在线）
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String class_name;
        /**
         * An int here while the outer state is a String, so the camera-level test uses == and the
         * reply-level test uses equals.
         */
        private int state;
        /**
         * As an int it stays 0 until setYs_status is called, so a camera not yet queried looks the
         * same as one reported offline.
         */
        private int ys_status;
        private String ys_serial_number;
        private String ys_camera_id;
        private String ys_validate_code;
        private String live_id;
        /**
         * flow_rate is a String, so any arithmetic on it needs parsing, which throws
         * NumberFormatException on empty text.
         */
        private String flow_rate;
        private String des;
        private String msg;
        private List<TimeBean> times;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getClass_name() {
            return class_name;
        }

        public int getState() {
            return state;
        }

        public int getYs_status() {
            return ys_status;
        }

        public void setYs_status(int ys_status) {
            this.ys_status = ys_status;
        }

        public String getYs_serial_number() {
            return ys_serial_number;
        }

        public String getYs_camera_id() {
            return ys_camera_id;
        }

        public String getYs_validate_code() {
            return ys_validate_code;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getFlow_rate() {
            return flow_rate;
        }

        public String getDes() {
            return des;
        }

        public String getMsg() {
            return msg;
        }

        public List<TimeBean> getTimes() {
            return times;
        }

        /**
         * One viewing window of start and end Strings; a text compare only works when both are
         * zero-padded, e.g. "08:30" < "14:00" holds, but "8:30" > "14:00" also holds, because '8'
         * sorts after '1'.
         */
        public static class TimeBean implements Serializable {
            private String start_time;
            private String end_time;

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
