/*
 * Holds one month of card swipes as a list of DataBean entries, each carrying the time, card
 * number, a picture and the child's own name and picture. Unlike the leave and attendance models
 * there is no top-level kid object, so every entry repeats the child details.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 刷卡记录（一个月）
 */
public class HomeSignLogModel implements Serializable {
    private String msg;
    private String state;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String do_time;
        private String kid_name;
        private String kid_headerpic;
        private String card_no;
        private String pic;

        public String getDo_time() {
            return do_time;
        }

        public String getKid_name() {
            return kid_name;
        }

        public String getKid_headerpic() {
            return kid_headerpic;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getPic() {
            return pic;
        }
    }
}
