/*
 * Holds which home-page modules the kindergarten has switched on, as fourteen String flags in a
 * single DataBean read one by one through its getters.
 */
package com.velneto.model.home;

import java.io.Serializable;

/**
 * 幼儿园开通的首页模块，每项 "1" 为开通
 */
public class ModelModel implements Serializable {
    private String state;
    private String msg;
    /**
     * Starts null, so getData() returns null until assigned and callers must check it before
     * reading any flag.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Any value other than "1", including "0", "" and null, means the module is off under the rule
     * stated above.
     */
    public static class DataBean implements Serializable {
        /**
         * Testing with "1".equals(getX()) treats a missing value, which leaves the field null, as
         * off, whereas getX().equals("1") would throw NullPointerException.
         */
        private String kid_sign_model;
        private String live_model;
        private String group_school_model;
        private String group_class_model;
        private String course_model;
        private String food_model;
        private String home_task_model;
        private String play_video_model;
        private String play_voice_model;
        private String parent_notice_model;
        private String teacher_notice_model;
        private String mailbox_model;
        private String remind_model;
        private String gps_car_model;

        public String getKid_sign_model() {
            return kid_sign_model;
        }

        public String getLive_model() {
            return live_model;
        }

        public String getGroup_school_model() {
            return group_school_model;
        }

        public String getGroup_class_model() {
            return group_class_model;
        }

        public String getCourse_model() {
            return course_model;
        }

        public String getFood_model() {
            return food_model;
        }

        public String getHome_task_model() {
            return home_task_model;
        }

        public String getPlay_video_model() {
            return play_video_model;
        }

        public String getPlay_voice_model() {
            return play_voice_model;
        }

        public String getParent_notice_model() {
            return parent_notice_model;
        }

        public String getTeacher_notice_model() {
            return teacher_notice_model;
        }

        public String getMailbox_model() {
            return mailbox_model;
        }

        public String getRemind_model() {
            return remind_model;
        }

        public String getGps_car_model() {
            return gps_car_model;
        }
    }
}
