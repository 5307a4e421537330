/*
 * Holds a response made of an integer state, a message and a data block whose eight lists group
 * records by section; every class here is a plain bean with only getters and setters. All four
 * classes implement Serializable, so a whole tree can be written with Java serialization, provided
 * each list instance it holds is itself of a serializable type, since List does not require that.
 */
package com.velneto.model.adv;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class's shape. Adding, removing or retyping a field changes it, and copies written before the
 * change can no longer be read.
 */
public class AdvModel implements Serializable{
    /**
     * Left unset, state reads as 0 and msg and data as null; nothing here validates or defaults
     * them.
     */
    private int state;
    private String msg;
    private DataEntity data;

    public void setState(int state) {
        this.state = state;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the held DataEntity itself, so changes made through it are visible to every holder
     * of this model.
     */
    public DataEntity getData() {
        return data;
    }

    /**
     * Seven of the lists hold HomeEntity records and only grow holds GrowEntity. A list that was
     * never set stays null rather than empty, so callers need a null check before iterating.
     */
    public static class DataEntity implements Serializable{
        private List<HomeEntity> home;
        private List<GrowEntity> grow;
        private List<HomeEntity> school;
        private List<HomeEntity> sign;
        private List<HomeEntity> cousre;
        private List<HomeEntity> food;
        private List<HomeEntity> class_a;
        private List<HomeEntity> user;

        /**
         * Each getter returns the stored list itself, not a copy, so adding or removing items
         * through it changes this object.
         */
        public List<HomeEntity> getSchool() {
            return school;
        }

        public void setSchool(List<HomeEntity> school) {
            this.school = school;
        }

        public List<HomeEntity> getSign() {
            return sign;
        }

        public void setSign(List<HomeEntity> sign) {
            this.sign = sign;
        }

        public List<HomeEntity> getCousre() {
            return cousre;
        }

        public void setCousre(List<HomeEntity> cousre) {
            this.cousre = cousre;
        }

        public List<HomeEntity> getFood() {
            return food;
        }

        public void setFood(List<HomeEntity> food) {
            this.food = food;
        }

        public List<HomeEntity> getClass_a() {
            return class_a;
        }

        public void setClass_a(List<HomeEntity> class_a) {
            this.class_a = class_a;
        }

        public List<HomeEntity> getUser() {
            return user;
        }

        public void setUser(List<HomeEntity> user) {
            this.user = user;
        }

        /**
         * Setters store the given reference directly, so a later change to the caller's list also
         * shows here.
         */
        public void setHome(List<HomeEntity> home) {
            this.home = home;
        }

        public void setGrow(List<GrowEntity> grow) {
            this.grow = grow;
        }

        public List<HomeEntity> getHome() {
            return home;
        }

        public List<GrowEntity> getGrow() {
            return grow;
        }

        /**
         * All twelve fields are Strings, including id and the time values, and setters store them
         * unchecked, so any conversion or comparison is left to callers.
         */
        public static class HomeEntity implements Serializable{
            private String place;
            private String add_time_i;
            private String link_param;
            private String add_time;
            private String state;
            private String pic;
            private String del_flag;
            private String link_type;
            private String id;
            private String title;
            private String remark;
            private String kindergarten_id;

            /**
             * No equals or hashCode is defined, so two records with identical field values are
             * still unequal, and lists or sets treat them as separate entries.
             */
            public void setPlace(String place) {
                this.place = place;
            }

            public void setAdd_time_i(String add_time_i) {
                this.add_time_i = add_time_i;
            }

            public void setLink_param(String link_param) {
                this.link_param = link_param;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public void setLink_type(String link_type) {
                this.link_type = link_type;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setKindergarten_id(String kindergarten_id) {
                this.kindergarten_id = kindergarten_id;
            }

            public String getPlace() {
                return place;
            }

            public String getAdd_time_i() {
                return add_time_i;
            }

            public String getLink_param() {
                return link_param;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getState() {
                return state;
            }

            public String getPic() {
                return pic;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public String getLink_type() {
                return link_type;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getRemark() {
                return remark;
            }

            public String getKindergarten_id() {
                return kindergarten_id;
            }
        }

        /**
         * Carries the same twelve String fields and accessors as HomeEntity but is an unrelated
         * type. One cannot be passed where the other is expected, and a field added to one class
         * is not mirrored in the other.
         */
        public static class GrowEntity implements Serializable{
            private String place;
            private String add_time_i;
            private String link_param;
            private String add_time;
            private String state;
            private String pic;
            private String del_flag;
            private String link_type;
            private String id;
            private String title;
            private String remark;
            private String kindergarten_id;

            /**
             * Like HomeEntity, it overrides neither equals nor hashCode, and its setters accept
             * any value, including null, without checks.
             */
            public void setPlace(String place) {
                this.place = place;
            }

            public void setAdd_time_i(String add_time_i) {
                this.add_time_i = add_time_i;
            }

            public void setLink_param(String link_param) {
                this.link_param = link_param;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public void setLink_type(String link_type) {
                this.link_type = link_type;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setKindergarten_id(String kindergarten_id) {
                this.kindergarten_id = kindergarten_id;
            }

            public String getPlace() {
                return place;
            }

            public String getAdd_time_i() {
                return add_time_i;
            }

            public String getLink_param() {
                return link_param;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getState() {
                return state;
            }

            public String getPic() {
                return pic;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public String getLink_type() {
                return link_type;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getRemark() {
                return remark;
            }

            /**
             * Returns kindergarten_id exactly as last set, or null if it was never set.
             */
            public String getKindergarten_id() {
                return kindergarten_id;
            }
        }
    }
}
