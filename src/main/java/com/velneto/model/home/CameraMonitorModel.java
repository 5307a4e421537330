/*
 * Holds the reply to a report sent while a stream is being watched. Callers read data.isCanWatch
 * as an int to decide whether to keep playing and read data.msg for its text.
 */
package com.velneto.model.home;

import java.io.Serializable;

/**
 * 观看中流量上报的回答：isCanWatch 不为 1 时停止播放
 */
public class CameraMonitorModel implements Serializable {
    private String msg;
    private String state;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int isCanWatch;
        private String msg;

        public int getIsCanWatch() {
            return isCanWatch;
        }

        public String getMsg() {
            return msg;
        }
    }
}
