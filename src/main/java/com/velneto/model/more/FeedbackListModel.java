/*
 * Holds one page of feedback entries and the isNext marker that tells whether another page
 * follows; each DataBean carries its text, two forms of the time and a list of attached ResBean
 * items. Only isNext and data are held; the state and msg keys described above have no field here.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈列表：{state, msg, isNext:"1" 还有下一页, data:[{id, content, add_time, add_time_i (秒), res_list:[{res}]}]}
 */
public class FeedbackListModel implements Serializable {
    /**
     * Compare with "1".equals(isNext): the field is null until assigned, and with that test any
     * value other than "1" reads as the last page.
     */
    private String isNext;
    private List<DataBean> data;

    public String getIsNext() {
        return isNext;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String content;
        private String add_time;
        /**
         * Seconds as text; multiply the parsed value by 1000 before passing it to java.util.Date,
         * which expects milliseconds.
         */
        private String add_time_i;
        private List<ResBean> res_list;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public List<ResBean> getRes_list() {
            return res_list;
        }
    }

    public static class ResBean implements Serializable {
        private String res;

        public String getRes() {
            return res;
        }
    }
}
