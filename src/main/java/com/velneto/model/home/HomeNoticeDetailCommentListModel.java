/*
 * Holds a notice's comments as a list of Data, each with the commenter's id, name and picture, the
 * time it was added and the text. Unlike most models here, only data is declared, with no state or
 * msg.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 通知评论列表
 */
public class HomeNoticeDetailCommentListModel implements Serializable {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String id;
        private String account_id;
        private String account_name;
        private String account_pic;
        /**
         * add_time is a String and is returned as it was stored, so sorting by it compares text,
         * not time.
         */
        private String add_time;
        private String content;

        public String getId() {
            return id;
        }

        public String getAccount_id() {
            return account_id;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getAccount_pic() {
            return account_pic;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }
    }
}
