/*
 * Holds a child's profile in one DataBean: name, sex, birthday, picture, the parent's relation,
 * kindergarten, class, and two more String fields, friends and parents.
 */
package com.velneto.model.more;

import java.io.Serializable;

/**
 * 孩子信息
 */
public class KidInfoModel implements Serializable {
    /**
     * An int here, whereas most other models in this package keep state as a String, so code
     * shared between models cannot read the two the same way; unassigned, it is 0.
     */
    private int state;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String sex;
        private String birthday;
        private String headerpic;
        private String relation;
        private String kindergarten;
        private String class_name;
        /**
         * friends and parents are single Strings, not lists, so any splitting into names is up to
         * the caller.
         */
        private String friends;
        private String parents;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public String getRelation() {
            return relation;
        }

        public String getKindergarten() {
            return kindergarten;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getFriends() {
            return friends;
        }

        public String getParents() {
            return parents;
        }
    }
}
