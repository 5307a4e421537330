/*
 * Bean tree for a reminder list response: top-level msg, int state and int total wrap a list of
 * DataEntity records. Each record is a flat set of String fields, including paired confirm and
 * remind account names and times, with plain setters and getters that store values unchanged.
 * DataEntity is a non-static inner class, so it is created through an enclosing instance and
 * carries a reference to it when serialized.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * Title : 提醒列表接口
 */

public class HomeRemindListModel  implements Serializable {

    private String msg;
    /**
     * Kept separately from data; nothing here ties it to data.size().
     */
    private int total;
    /**
     * An int, whereas DataEntity.state is a String; compare with == here and equals() there.
     */
    private int state;

    /**
     * Null until setData is called; the same list reference is stored and returned with no copy.
     */
    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public class DataEntity implements Serializable{
        /**
         * confirm_acc_id, confirm_time and confirm_acc_name are separate Strings set
         * independently; nothing here keeps them consistent.
         */
        private String confirm_acc_id;
        private String del_flag;
        private String confirm_time;
        /**
         * remind_time, confirm_time and add_time are unparsed Strings; any date handling is up to
         * callers.
         */
        private String remind_time;
        private String kindergarten_id;
        private String class_id;
        private String content;
        private String state;
        private String sort;
        private String add_time;
        private String id;
        private String level;
        private String account_id;
        private String add_time_i;
        /**
         * Name fields are set alongside the id fields but never derived from them, so both must be
         * supplied.
         */
        private String confirm_acc_name;
        private String remind_acc_name;

        public String getConfirm_acc_name() {
            return confirm_acc_name;
        }

        public void setConfirm_acc_name(String confirm_acc_name) {
            this.confirm_acc_name = confirm_acc_name;
        }

        public void setDel_flag(String del_flag) {
            this.del_flag = del_flag;
        }

        public void setConfirm_acc_id(String confirm_acc_id) {
            this.confirm_acc_id = confirm_acc_id;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setConfirm_time(String confirm_time) {
            this.confirm_time = confirm_time;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public void setAdd_time_i(String add_time_i) {
            this.add_time_i = add_time_i;
        }

        public void setRemind_time(String remind_time) {
            this.remind_time = remind_time;
        }

        public void setKindergarten_id(String kindergarten_id) {
            this.kindergarten_id = kindergarten_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getDel_flag() {
            return del_flag;
        }

        public String getConfirm_acc_id() {
            return confirm_acc_id;
        }

        public String getLevel() {
            return level;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getSort() {
            return sort;
        }

        public String getContent() {
            return content;
        }

        public String getConfirm_time() {
            return confirm_time;
        }

        public String getAccount_id() {
            return account_id;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public String getRemind_time() {
            return remind_time;
        }

        public String getKindergarten_id() {
            return kindergarten_id;
        }

        public String getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getRemind_acc_name() {
            return remind_acc_name;
        }

        public void setRemind_acc_name(String remind_acc_name) {
            this.remind_acc_name = remind_acc_name;
        }
    }
}
