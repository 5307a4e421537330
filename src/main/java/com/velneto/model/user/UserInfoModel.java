/*
 * Holds the reply to a login request in the shape {state, msg, data}. The data part carries the
 * signed-in account, its kindergarten and class, the child's details, contact and address fields,
 * and a list of card numbers. HomeGpsPresenter and HomeNoticePresenter read a stored copy through
 * getData().getToken() and send that value as the token parameter of their requests. Every value
 * is a String except card_no. Setters store what they are given without checks, null included.
 */
package com.velneto.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户信息：{state, msg, data}
 */
public class UserInfoModel implements Serializable {
    /**
     * Reply status and message are kept as text. This class has no accessor for either, so data is
     * the only part read through it.
     */
    private String state;
    private String msg;
    /**
     * Account payload. Callers chain getData().getToken(), so this must be set before such a call
     * or a NullPointerException follows.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Nested payload type. It is Serializable too because serializing the outer model also writes
     * this field, and a non-serializable member would make that throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String account;
        private String password;
        /**
         * Session token that presenters looking up the stored user send as their token parameter.
         * HomeNoticePresenter reads it on every call; HomeGpsPresenter reads it through a user it
         * loads once at construction.
         */
        private String token;
        private String nickname;
        private String realname;
        private String sex;
        private String headerpic;
        private String jpush_id;
        private String kindergarten_id;
        private String kindergarten_name;
        private String class_name;
        private String kid_name;
        private String kid_headerpic;
        private String kid_birthday;
        private String kid_sex;
        private String birthday;
        private String tel;
        private String sms_tel;
        private String contact_address;
        private String shipping_address;
        private String easemob_username;
        /**
         * Card numbers, the only field here that is not a String. For the outer model to
         * serialize, the list instance stored here must itself be serializable, because the
         * declared List type does not guarantee it.
         */
        private List<String> card_no;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public void setHeaderpic(String headerpic) {
            this.headerpic = headerpic;
        }

        public String getJpush_id() {
            return jpush_id;
        }

        public void setJpush_id(String jpush_id) {
            this.jpush_id = jpush_id;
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

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getKid_name() {
            return kid_name;
        }

        public void setKid_name(String kid_name) {
            this.kid_name = kid_name;
        }

        public String getKid_headerpic() {
            return kid_headerpic;
        }

        public void setKid_headerpic(String kid_headerpic) {
            this.kid_headerpic = kid_headerpic;
        }

        public String getKid_birthday() {
            return kid_birthday;
        }

        public void setKid_birthday(String kid_birthday) {
            this.kid_birthday = kid_birthday;
        }

        public String getKid_sex() {
            return kid_sex;
        }

        public void setKid_sex(String kid_sex) {
            this.kid_sex = kid_sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getSms_tel() {
            return sms_tel;
        }

        public void setSms_tel(String sms_tel) {
            this.sms_tel = sms_tel;
        }

        public String getContact_address() {
            return contact_address;
        }

        public void setContact_address(String contact_address) {
            this.contact_address = contact_address;
        }

        public String getShipping_address() {
            return shipping_address;
        }

        public void setShipping_address(String shipping_address) {
            this.shipping_address = shipping_address;
        }

        public String getEasemob_username() {
            return easemob_username;
        }

        public void setEasemob_username(String easemob_username) {
            this.easemob_username = easemob_username;
        }

        /**
         * Returns the stored list itself, not a copy, so edits made through the result change this
         * model.
         */
        public List<String> getCard_no() {
            return card_no;
        }

        /**
         * Keeps the caller's list reference, so changes the caller later makes to that list show
         * up here.
         */
        public void setCard_no(List<String> card_no) {
            this.card_no = card_no;
        }
    }
}
