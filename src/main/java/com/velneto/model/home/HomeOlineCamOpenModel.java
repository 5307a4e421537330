/*
 * Holds a camera's opening hours for each week as DataBean entries of week, mark, start_time and
 * end_time. week and mark have setters, so entries can be changed after loading.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 摄像头每周的开放时间段：week 1（星期一）到 7（星期日）
 */
public class HomeOlineCamOpenModel implements Serializable {
    private String msg;
    private String state;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A String from "1" to "7" with Monday first, while java.util.Calendar.DAY_OF_WEEK counts
         * Sunday as 1, so matching today needs a shift, e.g. Calendar's 2 (Monday) maps to "1" and
         * Calendar's 1 (Sunday) maps to "7".
         */
        private String week;
        private String mark;
        /**
         * start_time and end_time are Strings; comparing them as text only works when both use the
         * same zero-padded format (see HomeOnlineModel.DataBean.TimeBean).
         */
        private String start_time;
        private String end_time;

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
