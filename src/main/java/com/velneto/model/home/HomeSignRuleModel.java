/*
 * Holds the kindergarten's attendance rules as a list of DataBean entries, one per categ, each
 * with a start time, an end time and a late_early_time value.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 幼儿园的考勤规则
 */
public class HomeSignRuleModel implements Serializable {
    private String msg;
    private String state;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String categ;
        private String start_time;
        private String end_time;
        /**
         * All times are Strings whose format this class does not fix, so any comparison with a
         * clock time needs parsing first.
         */
        private String late_early_time;

        public String getCateg() {
            return categ;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getLate_early_time() {
            return late_early_time;
        }
    }
}
