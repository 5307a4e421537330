/*
 * Holds one month of pick-up-by-others reports for a child: kid gives the child's name and
 * picture, and data lists one DataEntity per report. Each entry holds the submitted details,
 * instead_man, instead_tel and content, followed by state and the confirmation fields. Only
 * getters exist, so values come from reflection or deserialization, and every nested class
 * implements Serializable so the whole graph can be serialized with the outer object.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 代接报备（一个月）
 */
public class HomeSignSteadListModel implements Serializable {
    private String msg;
    private String state;
    private KidBean kid;
    private List<DataEntity> data;

    public KidBean getKid() {
        return kid;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class KidBean implements Serializable {
        private String name;
        private String headerpic;

        public String getName() {
            return name;
        }

        public String getHeaderpic() {
            return headerpic;
        }
    }

    public static class DataEntity implements Serializable {
        private String id;
        private String add_time;
        private String instead_man;
        private String instead_tel;
        private String content;
        /**
         * Status as a String; this class defines no list of values for it, and it is null until
         * assigned.
         */
        private String state;
        /**
         * confirm_time through confirm_pic, together with state and teacher_name, use the same
         * names as the fields of HomeSignListModel.DataBean.SignDataBean.
         */
        private String confirm_time;
        private String teacher_name;
        private String confirm_content;
        private String confirm_pic;

        public String getId() {
            return id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getInstead_man() {
            return instead_man;
        }

        public String getInstead_tel() {
            return instead_tel;
        }

        public String getContent() {
            return content;
        }

        public String getState() {
            return state;
        }

        public String getConfirm_time() {
            return confirm_time;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getConfirm_content() {
            return confirm_content;
        }

        public String getConfirm_pic() {
            return confirm_pic;
        }
    }
}
