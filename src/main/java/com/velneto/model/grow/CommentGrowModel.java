/*
 * Maps the result of posting a growth-record comment as serializable beans: the outer object
 * carries msg, an int state and one DataEntity, and that entry carries ids, content, reply-target
 * fields and one UserEntity of account and profile fields. Every field is a String except the
 * outer state, and each is reached only through a plain getter and setter with no checks. Building
 * the nested objects from outside the class needs the enclosing instance: model.new DataEntity(),
 * then entry.new UserEntity().
 */
package com.velneto.model.grow;

import java.io.Serializable;

/**
 * 成长记录评论结果
 */
public class CommentGrowModel implements Serializable{

    /**
     * data stays null until setData runs, so getData can return null whatever value state holds.
     */
    private String msg;
    private DataEntity data;
    /**
     * An int, so it reads 0 when never set; it is unrelated to UserEntity's String state.
     */
    private int state;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Accepts any DataEntity, including one created from another CommentGrowModel; that entry's
     * hidden outer reference still points to the other model, which then gets serialized along
     * with it.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    /**
     * DataEntity is a non-static inner class that implements Serializable, so it is serialized
     * together with its enclosing CommentGrowModel.
     */
    public class DataEntity implements Serializable {

        /**
         * The ids here, including account_id, growup_id and id, are Strings, so comparing them
         * needs equals rather than ==.
         */
        private String account_id;
        private String growup_id;
        private String add_time_i;
        private String id;
        private String add_time;
        /**
         * Null until setUser runs; nothing fills it from account_id, and the two are never checked
         * against each other.
         */
        private UserEntity user;
        /**
         * content is stored as given, with no trimming or length limit applied here.
         */
        private String content;
        // 幼儿园id
        private String kindergarten_id;
        // 班级id
        private String class_id;
        // 评论人类型
        private String replyer_type;
        /**
         * The reply_to fields are set separately, so reply_to_account_name is not looked up from
         * reply_to_account_id and can disagree with it or be null.
         */
        private String reply_to_account_id;
        /**
         * replyer_to_type and replyer_type above are distinct fields with their own accessors;
         * setting one leaves the other unchanged.
         */
        private String replyer_to_type;

        private String reply_to_account_name;

        public String getReply_to_account_name() {
            return reply_to_account_name;
        }

        public void setReply_to_account_name(String reply_to_account_name) {
            this.reply_to_account_name = reply_to_account_name;
        }

        /**
         * kindergarten_id and class_id are only stored; nothing here checks them against the
         * fields of user.
         */
        public String getKindergarten_id() {
            return kindergarten_id;
        }

        public void setKindergarten_id(String kindergarten_id) {
            this.kindergarten_id = kindergarten_id;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getReplyer_type() {
            return replyer_type;
        }

        public void setReplyer_type(String replyer_type) {
            this.replyer_type = replyer_type;
        }

        public String getReply_to_account_id() {
            return reply_to_account_id;
        }

        public void setReply_to_account_id(String reply_to_account_id) {
            this.reply_to_account_id = reply_to_account_id;
        }

        public String getReplyer_to_type() {
            return replyer_to_type;
        }

        public void setReplyer_to_type(String replyer_to_type) {
            this.replyer_to_type = replyer_to_type;
        }

        /**
         * Each DataEntity setter assigns just its own field and touches neither user nor the outer
         * model.
         */
        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public void setGrowup_id(String growup_id) {
            this.growup_id = growup_id;
        }

        public void setAdd_time_i(String add_time_i) {
            this.add_time_i = add_time_i;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        /**
         * Like setData, this accepts a UserEntity built from a different DataEntity, whose hidden
         * outer reference then keeps pointing at that other entry.
         */
        public void setUser(UserEntity user) {
            this.user = user;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAccount_id() {
            return account_id;
        }

        public String getGrowup_id() {
            return growup_id;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public String getId() {
            return id;
        }

        public String getAdd_time() {
            return add_time;
        }

        /**
         * Returns the stored object itself, so changes made through it show up in this entry.
         */
        public UserEntity getUser() {
            return user;
        }

        public String getContent() {
            return content;
        }

        /**
         * UserEntity is nested inside DataEntity, so each instance holds a reference to a
         * DataEntity and through it to a CommentGrowModel. Like DataEntity, it implements
         * Serializable.
         */
        public class UserEntity implements Serializable {

            /**
             * All 35 fields are Strings with no default, so each reads null until its setter runs;
             * none is transient, so every one is written when the object is serialized.
             */
            private String expire_time;
            private String account;
            /**
             * tel, phone_num, pay_tel and sms_tel are four separate fields, and setting one copies
             * nothing into the others.
             */
            private String tel;
            private String phone_num;
            private String id;
            private String state;
            private String add_from;
            private String nickname;
            private String pay_tel;
            private String add_time;
            /**
             * headerpic holds whatever text the setter received; nothing here resolves or checks
             * it as an address.
             */
            private String headerpic;
            private String province;
            private String sex;
            private String sms_tel;
            /**
             * easemob_password and easemob_username are their own pair of fields, separate from
             * account and password.
             */
            private String easemob_password;
            private String type;
            private String add_time_i;
            private String city;
            private String qq;
            /**
             * birthday, like add_time and expire_time, is plain text here, so any date parsing or
             * comparison happens in the caller.
             */
            private String birthday;
            private String email;
            private String easemob_username;
            private String password;
            private String realname;

            /**
             * is_push_msg and is_tone are Strings rather than booleans, so code testing them
             * compares text, and an unset one is null, not false.
             */
            private String is_push_msg;
            private String is_tone;
            private String del_flag;
            /**
             * shipping_address and contact_address are separate fields, as are province, city,
             * county and towns, and none is composed from the others.
             */
            private String shipping_address;
            private String contact_address;
            private String county;
            /**
             * pay_state is text as well and shares nothing with the state fields of the other
             * classes.
             */
            private String pay_state;
            private String jpush_id;
            private String zip_code;
            private String towns;
            private String wx_openid;


            /**
             * These setters assign the argument as given, null included, with no format check on
             * phone numbers, email or dates.
             */
            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setPay_state(String pay_state) {
                this.pay_state = pay_state;
            }

            public void setIs_push_msg(String is_push_msg) {
                this.is_push_msg = is_push_msg;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setZip_code(String zip_code) {
                this.zip_code = zip_code;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setPay_tel(String pay_tel) {
                this.pay_tel = pay_tel;
            }

            public void setWx_openid(String wx_openid) {
                this.wx_openid = wx_openid;
            }

            public void setHeaderpic(String headerpic) {
                this.headerpic = headerpic;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setJpush_id(String jpush_id) {
                this.jpush_id = jpush_id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setAdd_from(String add_from) {
                this.add_from = add_from;
            }

            public void setEasemob_username(String easemob_username) {
                this.easemob_username = easemob_username;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public void setPhone_num(String phone_num) {
                this.phone_num = phone_num;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSms_tel(String sms_tel) {
                this.sms_tel = sms_tel;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setShipping_address(String shipping_address) {
                this.shipping_address = shipping_address;
            }

            public void setContact_address(String contact_address) {
                this.contact_address = contact_address;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setExpire_time(String expire_time) {
                this.expire_time = expire_time;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public void setAdd_time_i(String add_time_i) {
                this.add_time_i = add_time_i;
            }

            public void setEasemob_password(String easemob_password) {
                this.easemob_password = easemob_password;
            }

            public void setTowns(String towns) {
                this.towns = towns;
            }

            public void setIs_tone(String is_tone) {
                this.is_tone = is_tone;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            /**
             * Getters return the stored reference directly; since Strings are immutable, callers
             * cannot change this object through them.
             */
            public String getBirthday() {
                return birthday;
            }

            public String getPay_state() {
                return pay_state;
            }

            public String getIs_push_msg() {
                return is_push_msg;
            }

            public String getCity() {
                return city;
            }

            public String getCounty() {
                return county;
            }

            public String getType() {
                return type;
            }

            public String getZip_code() {
                return zip_code;
            }

            public String getPassword() {
                return password;
            }

            public String getPay_tel() {
                return pay_tel;
            }

            public String getWx_openid() {
                return wx_openid;
            }

            public String getHeaderpic() {
                return headerpic;
            }

            public String getProvince() {
                return province;
            }

            public String getJpush_id() {
                return jpush_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAdd_from() {
                return add_from;
            }

            public String getEasemob_username() {
                return easemob_username;
            }

            public String getTel() {
                return tel;
            }

            public String getPhone_num() {
                return phone_num;
            }

            public String getId() {
                return id;
            }

            public String getSms_tel() {
                return sms_tel;
            }

            public String getState() {
                return state;
            }

            public String getShipping_address() {
                return shipping_address;
            }

            public String getContact_address() {
                return contact_address;
            }

            public String getEmail() {
                return email;
            }

            public String getQq() {
                return qq;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public String getSex() {
                return sex;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public String getRealname() {
                return realname;
            }

            public String getAdd_time_i() {
                return add_time_i;
            }

            public String getEasemob_password() {
                return easemob_password;
            }

            public String getTowns() {
                return towns;
            }

            public String getIs_tone() {
                return is_tone;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getAccount() {
                return account;
            }
        }
    }
}
