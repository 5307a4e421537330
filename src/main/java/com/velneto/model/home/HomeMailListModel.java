/*
 * Bean tree for a mailbox list response: top-level msg, int state and int total wrap a list of
 * DataEntity messages. Each message holds a Re_userEntity account record and a list of ReplyList
 * entries alongside a single reply string and reply_time. All three nested classes are non-static
 * inner classes, so each instance is tied to an enclosing instance and can only be created through
 * one, for example outer.new DataEntity(). Every class is Serializable, with plain setters and
 * getters that store and return values unchanged, with no validation or defaults.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * Title : 信箱列表接口
 */

public class HomeMailListModel implements Serializable {

    private String msg;
    /**
     * Stored independently of data; nothing here keeps it equal to data.size().
     */
    private int total;
    /**
     * An int, while each DataEntity.state is a String; compare with == here and equals() there.
     */
    private int state;
    /**
     * Null until setData is called; setter and getter pass the same list reference with no copy.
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
     * One mailbox message. As a non-static inner class it keeps a hidden reference to the
     * enclosing HomeMailListModel, which is serialized along with it.
     */
    public class DataEntity implements Serializable{
        private String account_id;
        private String del_flag;
        /**
         * A String in every mail class, whereas HomeHomeworkModel types some of its add_time_i
         * fields as Object.
         */
        private String add_time_i;
        private String level;
        private String reply_time;
        /**
         * Account record embedded in the message; a Re_userEntity must be created from a
         * DataEntity instance, e.g. data.new Re_userEntity().
         */
        private Re_userEntity re_user;
        private String class_id;
        private String sort;
        private String title;
        private String content;
        private String kindergarten_id;
        private String id;
        private String state;
        /**
         * reply and reply_time are single values stored apart from reply_list; nothing here keeps
         * them consistent with the list.
         */
        private String reply;
        private String add_time;
        /**
         * anonymous is a raw String; any flag parsing is up to callers.
         */
        private String anonymous;
        /**
         * Element type is the inner ReplyList, so each entry needs a DataEntity instance to be
         * created; null until setReply_list is called.
         */
        private List<ReplyList> reply_list;

        public void setDel_flag(String del_flag) {
            this.del_flag = del_flag;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setReply_time(String reply_time) {
            this.reply_time = reply_time;
        }

        public void setRe_user(Re_userEntity re_user) {
            this.re_user = re_user;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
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

        public void setReply(String reply) {
            this.reply = reply;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getDel_flag() {
            return del_flag;
        }

        public String getLevel() {
            return level;
        }

        public String getReply_time() {
            return reply_time;
        }

        public Re_userEntity getRe_user() {
            return re_user;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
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

        /**
         * Declared among the getters but an ordinary instance field like the rest; setReply_id
         * above assigns it, and field position has no effect on its use.
         */
        private String reply_id;

        public String getReply_id() {
            return reply_id;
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

        public String getReply() {
            return reply;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAnonymous() {
            return anonymous;
        }

        public void setAnonymous(String anonymous) {
            this.anonymous = anonymous;
        }

        public List<ReplyList> getReply_list() {
            return reply_list;
        }

        public void setReply_list(List<ReplyList> reply_list) {
            this.reply_list = reply_list;
        }

        /**
         * One entry in a message's reply_list. As an inner class of DataEntity it holds a
         * reference to that DataEntity and, through it, to the outer model.
         */
        public class ReplyList implements Serializable {

            private String id;
            private String mailbox_id;    //邮箱id
            private String name;    //回复人
            /**
             * account_id and account_type are raw Strings with no check here.
             */
            private String account_id;
            private String account_type;
            private String content;    //回复内容
            private String add_time;
            /**
             * add_time and add_time_i are both Strings, set independently; nothing derives one
             * from the other.
             */
            private String add_time_i;
            private String del_flag;
            private String state;

            public String getAccount_id() {
                return account_id;
            }

            public void setAccount_id(String account_id) {
                this.account_id = account_id;
            }

            public String getAccount_type() {
                return account_type;
            }

            public void setAccount_type(String account_type) {
                this.account_type = account_type;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getAdd_time_i() {
                return add_time_i;
            }

            public void setAdd_time_i(String add_time_i) {
                this.add_time_i = add_time_i;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMailbox_id() {
                return mailbox_id;
            }

            public void setMailbox_id(String mailbox_id) {
                this.mailbox_id = mailbox_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }

        /**
         * Account record held by DataEntity.re_user, with every field a String stored exactly as
         * set and no field derived from another.
         */
        public class Re_userEntity implements Serializable{
            private String birthday;
            private String del_flag;
            private String city;
            private String account;
            private String type;
            private String id;
            private String wx_openid;
            private String add_from;
            private String headerpic;
            private String realname;
            /**
             * is_push_msg, is_tone and pay_state are Strings, not booleans; callers must parse
             * them.
             */
            private String is_push_msg;
            private String easemob_username;
            private String pay_tel;
            private String state;
            private String shipping_address;
            private String password;
            private String tel;
            private String qq;
            private String jpush_id;
            private String zip_code;
            private String towns;
            private String sex;
            private String pay_state;
            private String sms_tel;
            private String kindergarten_id;
            /**
             * add_time_i and add_time are separate Strings; no conversion between them happens in
             * this class.
             */
            private String add_time_i;
            private String easemob_password;
            private String contact_address;
            private String is_tone;
            private String add_time;
            private String province;
            private String nickname;
            private String county;
            private String email;

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setWx_openid(String wx_openid) {
                this.wx_openid = wx_openid;
            }

            public void setAdd_from(String add_from) {
                this.add_from = add_from;
            }

            public void setHeaderpic(String headerpic) {
                this.headerpic = headerpic;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public void setIs_push_msg(String is_push_msg) {
                this.is_push_msg = is_push_msg;
            }

            public void setEasemob_username(String easemob_username) {
                this.easemob_username = easemob_username;
            }

            public void setPay_tel(String pay_tel) {
                this.pay_tel = pay_tel;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setShipping_address(String shipping_address) {
                this.shipping_address = shipping_address;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public void setJpush_id(String jpush_id) {
                this.jpush_id = jpush_id;
            }

            public void setZip_code(String zip_code) {
                this.zip_code = zip_code;
            }

            public void setTowns(String towns) {
                this.towns = towns;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setPay_state(String pay_state) {
                this.pay_state = pay_state;
            }

            public void setSms_tel(String sms_tel) {
                this.sms_tel = sms_tel;
            }

            public void setKindergarten_id(String kindergarten_id) {
                this.kindergarten_id = kindergarten_id;
            }

            public void setAdd_time_i(String add_time_i) {
                this.add_time_i = add_time_i;
            }

            public void setEasemob_password(String easemob_password) {
                this.easemob_password = easemob_password;
            }

            public void setContact_address(String contact_address) {
                this.contact_address = contact_address;
            }

            public void setIs_tone(String is_tone) {
                this.is_tone = is_tone;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public String getCity() {
                return city;
            }

            public String getAccount() {
                return account;
            }

            public String getType() {
                return type;
            }

            public String getId() {
                return id;
            }

            public String getWx_openid() {
                return wx_openid;
            }

            public String getAdd_from() {
                return add_from;
            }

            public String getHeaderpic() {
                return headerpic;
            }

            public String getRealname() {
                return realname;
            }

            public String getIs_push_msg() {
                return is_push_msg;
            }

            public String getEasemob_username() {
                return easemob_username;
            }

            public String getPay_tel() {
                return pay_tel;
            }

            public String getState() {
                return state;
            }

            public String getShipping_address() {
                return shipping_address;
            }

            public String getPassword() {
                return password;
            }

            public String getTel() {
                return tel;
            }

            public String getQq() {
                return qq;
            }

            public String getJpush_id() {
                return jpush_id;
            }

            public String getZip_code() {
                return zip_code;
            }

            public String getTowns() {
                return towns;
            }

            public String getSex() {
                return sex;
            }

            public String getPay_state() {
                return pay_state;
            }

            public String getSms_tel() {
                return sms_tel;
            }

            public String getKindergarten_id() {
                return kindergarten_id;
            }

            public String getAdd_time_i() {
                return add_time_i;
            }

            public String getEasemob_password() {
                return easemob_password;
            }

            public String getContact_address() {
                return contact_address;
            }

            public String getIs_tone() {
                return is_tone;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getProvince() {
                return province;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCounty() {
                return county;
            }

            public String getEmail() {
                return email;
            }
        }
    }
}
