/*
 * A read-only tree for a record-detail reply. data holds an entry's id, author account, text, add
 * time, praise flag, music and share address, plus nested user, picture, praise and comment
 * entries. Every field is exposed only through a getter and none is assigned here, so any field
 * absent from the source stays null.
 */
package com.velneto.model.grow;

import java.io.Serializable;
import java.util.List;

/**
 * 成长记录详情
 */
public class GrowDetailModel implements Serializable {
    /**
     * State is an int here, unlike the String state of HttpSuccessModel, so a mapper must read it
     * as a number.
     */
    private int state;
    private String msg;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Every field is a String except the nested user and the three lists.
     */
    public static class DataEntity implements Serializable {
        private String id;
        private String account_id;
        private String share_url;
        private String content;
        /**
         * The add time is kept as text, so any date formatting is left to the code that displays
         * it.
         */
        private String add_time_i;
        /**
         * isPraise is a String, not a boolean, so callers compare its text.
         */
        private String isPraise;
        private String music_url;
        private String music_name;
        private UserEntity user;
        /**
         * Each picture entry holds one res string.
         */
        private List<PiclistEntity> piclist;
        /**
         * Each praise entry holds only a nickname.
         */
        private List<PraiseEntity> praise;
        /**
         * The comment list may be empty or null, and callers iterating it must check for null.
         */
        private List<CommentEntity> comment;

        public String getId() {
            return id;
        }

        public String getAccount_id() {
            return account_id;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public String getIsPraise() {
            return isPraise;
        }

        public String getMusic_url() {
            return music_url;
        }

        public String getMusic_name() {
            return music_name;
        }

        public UserEntity getUser() {
            return user;
        }

        public List<PiclistEntity> getPiclist() {
            return piclist;
        }

        public List<PraiseEntity> getPraise() {
            return praise;
        }

        public List<CommentEntity> getComment() {
            return comment;
        }

        /**
         * Holds only the author's headerpic and nickname.
         */
        public static class UserEntity implements Serializable {
            private String headerpic;
            private String nickname;

            public String getHeaderpic() {
                return headerpic;
            }

            public String getNickname() {
                return nickname;
            }
        }

        public static class PiclistEntity implements Serializable {
            private String res;

            public String getRes() {
                return res;
            }
        }

        public static class PraiseEntity implements Serializable {
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }

        /**
         * Besides its author's id, account, headerpic, nickname, content and add time, a comment
         * carries reply_to_account_id and reply_to_account_name, plus replyer_type and
         * easemob_username, all as strings.
         */
        public static class CommentEntity implements Serializable {
            private String id;
            private String account_id;
            private String headerpic;
            private String nickname;
            private String content;
            private String add_time_i;
            /**
             * Both reply_to fields are read as stored and may be null or empty when the source
             * omits them.
             */
            private String reply_to_account_id;
            private String reply_to_account_name;
            private String replyer_type;
            private String easemob_username;

            public String getId() {
                return id;
            }

            public String getAccount_id() {
                return account_id;
            }

            public String getHeaderpic() {
                return headerpic;
            }

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getAdd_time_i() {
                return add_time_i;
            }

            public String getReply_to_account_id() {
                return reply_to_account_id;
            }

            public String getReply_to_account_name() {
                return reply_to_account_name;
            }

            public String getReplyer_type() {
                return replyer_type;
            }

            public String getEasemob_username() {
                return easemob_username;
            }
        }
    }
}
