/*
 * Holds the attendance cards bound to the parent, with each DataBean giving the card's id, its
 * number no, a name and the kindergarten name. Only data is exposed.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 家长绑定的考勤卡
 */
public class HomeCardListModel implements Serializable {
    private String msg;
    private String state;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        /**
         * A String, so leading zeros in a card number stay as they are; parsing it into a number
         * would drop them, turning "0012" into 12.
         */
        private String no;
        private String name;
        private String kindergarten_name;

        public String getId() {
            return id;
        }

        public String getNo() {
            return no;
        }

        public String getName() {
            return name;
        }

        public String getKindergarten_name() {
            return kindergarten_name;
        }
    }
}
