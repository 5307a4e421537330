/*
 * Holds the notice list. allnum sits on the outer object and each DataEntity is one notice with
 * its text, author, targeting, confirm, praise and read state, and its counts. Setters for
 * if_confirm, isPraise, is_read and comment_num let the list reflect a confirm, praise, read or
 * new comment without reloading.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 园区通知列表：allnum 为未读通知数
 */
public class HomeNoticeListModel implements Serializable {
    private String state;
    private String msg;
    private int allnum;
    private List<DataEntity> data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public int getAllnum() {
        return allnum;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String id;
        private String title;
        private String content;
        /**
         * strip_content and content are kept apart, and each getter returns its own field as it
         * was stored.
         */
        private String strip_content;
        private String links;
        private String add_time;
        private String add_user;
        private String add_headerpic;
        private String adder_type;//1：园长
        private String class_id;//0：全园
        private String is_top;
        private int is_confirm;//是否需要确认
        private int if_confirm;//是否已确认
        private int isPraise;
        private String is_read;//0：未读，1：已读
        private int read_num;
        private int comment_num;
        private int praise_num;
        private String share_url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getStrip_content() {
            return strip_content;
        }

        public String getLinks() {
            return links;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAdd_user() {
            return add_user;
        }

        public String getAdd_headerpic() {
            return add_headerpic;
        }

        public String getAdder_type() {
            return adder_type;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getIs_top() {
            return is_top;
        }

        public int getIs_confirm() {
            return is_confirm;
        }

        public int getIf_confirm() {
            return if_confirm;
        }

        /**
         * Lets a confirmation show up at once; as an int, 1 and 0 are tested with ==.
         */
        public void setIf_confirm(int if_confirm) {
            this.if_confirm = if_confirm;
        }

        public int getIsPraise() {
            return isPraise;
        }

        /**
         * An int here but a String in the community and growth models, so the praised test is ==
         * here and equals there.
         */
        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public String getIs_read() {
            return is_read;
        }

        /**
         * Takes an int and stores its String form, so setIs_read(1) makes getIs_read() return "1";
         * callers compare with equals("1"), not ==.
         */
        public void setIs_read(int is_read) {
            this.is_read = String.valueOf(is_read);
        }

        public int getRead_num() {
            return read_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        /**
         * Only comment_num has a setter among the three counts, so a local praise cannot change
         * praise_num; it changes only on reload.
         */
        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public int getPraise_num() {
            return praise_num;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
