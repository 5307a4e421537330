/*
 * Maps an album response as serializable beans in three levels: the top object holds msg, an int
 * state, total and a list of entries, and each entry holds text fields and a list of pictures.
 * Both nested classes are non-static inner classes, so every instance is bound to an enclosing
 * instance, and serializing a picture also writes its entry and the top object. Every field is set
 * and read through plain accessors, with no validation or conversion.
 */
package com.velneto.model.grow;

import java.io.Serializable;
import java.util.List;

/**
 * FileName: AlbumModel
 * des:相册实体类
 */
public class AlbumModel implements Serializable{

    private String msg;
    /**
     * total is a separate field and nothing ties it to data.size(), so a page can hold fewer
     * entries than total says.
     */
    private int total;
    /**
     * The top-level state is an int, while DataEntity and PiclistEntity each keep their own String
     * state; getState on each returns only the value of its own level.
     */
    private int state;

    /**
     * Null until setData runs; getData returns this same list, so changes made through it change
     * the model.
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

    /**
     * As a non-static inner class, an entry created outside this class needs an enclosing model,
     * as in album.new DataEntity().
     */
    public class DataEntity implements Serializable {

        private String id;
        private String del_flag;
        private String mood;
        /**
         * weight, height, temperature, sort and level are Strings, so callers must parse them and
         * handle null or non-numeric text themselves.
         */
        private String weight;
        private String height;
        private String sort;
        private String title;
        private String type;
        private String content;
        private String account_id;
        private String add_time_i;
        private String temperature;
        private String show_range;
        private String kid_id;
        private String level;
        private String state;
        private String add_time;
        /**
         * Null until setPiclist runs, so an entry whose pictures were never set gives null here
         * rather than an empty list.
         */
        private List<PiclistEntity> piclist;

        public void setDel_flag(String del_flag) {
            this.del_flag = del_flag;
        }

        public void setMood(String mood) {
            this.mood = mood;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show up in this entry.
         */
        public void setPiclist(List<PiclistEntity> piclist) {
            this.piclist = piclist;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public void setAdd_time_i(String add_time_i) {
            this.add_time_i = add_time_i;
        }

        public void setShow_range(String show_range) {
            this.show_range = show_range;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public void setKid_id(String kid_id) {
            this.kid_id = kid_id;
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

        public void setHeight(String height) {
            this.height = height;
        }

        public String getDel_flag() {
            return del_flag;
        }

        public String getMood() {
            return mood;
        }

        public List<PiclistEntity> getPiclist() {
            return piclist;
        }

        public String getLevel() {
            return level;
        }

        public String getWeight() {
            return weight;
        }

        public String getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getAccount_id() {
            return account_id;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public String getShow_range() {
            return show_range;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getKid_id() {
            return kid_id;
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

        public String getHeight() {
            return height;
        }

        /**
         * Created outside the class only through an entry, as in entry.new PiclistEntity(); the
         * picture then keeps a hidden reference to that entry.
         */
        public class PiclistEntity implements Serializable{

            private String state;
            private String res;
            /**
             * growup_id is set on its own; nothing compares it with the enclosing entry's id, so
             * the two can differ.
             */
            private String growup_id;
            private String id;
            private String add_time;
            private String add_time_i;
            private String del_flag;
            private String type;

            /**
             * These setters, like all others in this file, assign the argument as given and accept
             * null.
             */
            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public void setRes(String res) {
                this.res = res;
            }

            public void setAdd_time_i(String add_time_i) {
                this.add_time_i = add_time_i;
            }

            public void setGrowup_id(String growup_id) {
                this.growup_id = growup_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public String getRes() {
                return res;
            }

            public String getAdd_time_i() {
                return add_time_i;
            }

            public String getGrowup_id() {
                return growup_id;
            }

            public String getId() {
                return id;
            }

            public String getState() {
                return state;
            }

            public String getType() {
                return type;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
