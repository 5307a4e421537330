/*
 * Holds this month's sign-in ranking as a list of DataBean rows, each with a name, a picture and a
 * sign_in value kept as a String.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 本月签到排行
 */
public class HomeSignRankListModel implements Serializable {
    private String msg;
    private String state;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String headerpic;
        /**
         * Kept as a String, so ranking rows numerically needs parsing first; compared as text, "9"
         * sorts after "10".
         */
        private String sign_in;
        private String me;

        public String getName() {
            return name;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public String getSign_in() {
            return sign_in;
        }

        public String getMe() {
            return me;
        }
    }
}
