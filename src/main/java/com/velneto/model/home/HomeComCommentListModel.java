/*
 * Holds the comments on one community post as a list of DataEntity. Each entry carries the
 * commenter's account id, nickname, picture and chat user name, the content and time, and, when
 * the comment answers someone, that person's id and names. A row is drawn as a plain comment or as
 * a reply depending on reply_to_account_id.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子动态的评论列表：{state, msg, data: [评论]}；reply_to_account_id 为 0 表示不是回复
 */
public class HomeComCommentListModel implements Serializable {
    private String state;
    private String msg;
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String id;
        private String account_id;
        private String nickname;
        private String headerpic;
        private String easemob_username;
        private String content;
        private String add_time_i;
        /**
         * An int here, unlike the String of the same name in
         * HomeCommunityListModel.DataEntity.ComlistBean, so a missing value reads as 0, which is
         * the same as the not-a-reply value; test it with == 0 here but with equals("0") there.
         */
        private int reply_to_account_id;
        /**
         * reply_to_account_name and reply_to_account_easename only mean something when
         * reply_to_account_id is non-zero.
         */
        private String reply_to_account_name;
        private String reply_to_account_easename;
        /**
         * replyer_type is a String, as is post_type on the posts, so comparing them needs equals.
         */
        private String replyer_type;

        public String getId() {
            return id;
        }

        public String getAccount_id() {
            return account_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public String getEasemob_username() {
            return easemob_username;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public int getReply_to_account_id() {
            return reply_to_account_id;
        }

        public String getReply_to_account_name() {
            return reply_to_account_name;
        }

        public String getReply_to_account_easename() {
            return reply_to_account_easename;
        }

        public String getReplyer_type() {
            return replyer_type;
        }
    }
}
