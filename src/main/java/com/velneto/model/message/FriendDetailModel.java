/*
 * Holds a reply made of a state string, a message and one nested DataEntity record of string and
 * int fields. Both classes are plain mutable beans with one getter and one setter per field and no
 * logic. Both implement Serializable, so the outer object can be serialized together with its
 * data.
 */
package com.velneto.model.message;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization ID is computed from the class's shape.
 * Adding, removing or retyping a field makes copies serialized earlier fail to read back.
 */
public class FriendDetailModel implements Serializable{

    private String state;
    private String msg;
    /**
     * Null until setData is called. getData returns this same object, so changes made through it
     * show in this model.
     */
    private DataEntity data;

    public void setState(String state) {
        this.state = state;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Being static, it can be created and serialized without an outer instance. Its own
     * Serializable is what lets the outer class's data field serialize; the same serialVersionUID
     * rule applies here.
     */
    public static class DataEntity implements Serializable {

        private String id;//ID
        private String realname;//真实名字
        private String nickname;//昵称
        private String headerpic;//用户头像
        private String account;//账号
        private String easemob_username;//环信ID
        private String contact_address;//联系地址
        private String kid_id;//孩子ID
        private String relation;//与孩子关系
        private String kid_name;//孩子名字
        /**
         * Like type, kid_group and friend_group, this int reads 0 when never set, so a stored 0
         * cannot be told apart from a missing value.
         */
        private int flag;
        private String job;//职业
        private int type;
        private String kindergarten_id;
        private String kindergarten_name;
        private int kid_group;
        /**
         * Kept as a String, unlike the int codes around it, so any text, or null, is accepted.
         */
        private String sex;
        private int friend_group; //朋友分组

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setHeaderpic(String headerpic) {
            this.headerpic = headerpic;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setEasemob_username(String easemob_username) {
            this.easemob_username = easemob_username;
        }

        public void setContact_address(String contact_address) {
            this.contact_address = contact_address;
        }

        public void setKid_id(String kid_id) {
            this.kid_id = kid_id;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public void setKid_name(String kid_name) {
            this.kid_name = kid_name;
        }

        /**
         * Stores any int unchanged; no range is checked here or in the other int setters.
         */
        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public String getAccount() {
            return account;
        }

        public String getEasemob_username() {
            return easemob_username;
        }

        public String getContact_address() {
            return contact_address;
        }

        public String getKid_id() {
            return kid_id;
        }

        public String getRelation() {
            return relation;
        }

        public String getKid_name() {
            return kid_name;
        }

        public int getFlag() {
            return flag;
        }

         public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getKindergarten_id() {
            return kindergarten_id;
        }

        public void setKindergarten_id(String kindergarten_id) {
            this.kindergarten_id = kindergarten_id;
        }

        public String getKindergarten_name() {
            return kindergarten_name;
        }

        public void setKindergarten_name(String kindergarten_name) {
            this.kindergarten_name = kindergarten_name;
        }

        public int getKid_group() {
            return kid_group;
        }

        public void setKid_group(int kid_group) {
            this.kid_group = kid_group;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getFriend_group() {
            return friend_group;
        }

        public void setFriend_group(int friend_group) {
            this.friend_group = friend_group;
        }
    }
}
