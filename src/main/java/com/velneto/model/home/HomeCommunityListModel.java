/*
 * Holds one page of community posts. Each DataEntity is a post with its author (UserBean),
 * pictures (PiclistBean), the people who praised it (PraiseListBean) and its comments
 * (ComlistBean). Counts and flags are kept as Strings. The post has setters for praise and
 * isPraise, and PraiseListBean has setters, so a praise can be shown locally by updating the
 * count, the flag and the praise list together without reloading the page. ComlistBean is also the
 * comment type of GrowListModel.DataEntity, so the growth records depend on this class.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 园区圈子列表：{state, msg, data: [动态]}；每条动态带发布人 user、点赞人 praise_list 与评论 comment_list
 */
public class HomeCommunityListModel implements Serializable {
    private String state;
    private String msg;
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One post. Most fields have only getters; praise and isPraise are the only ones that can be
     * changed after loading.
     */
    public static class DataEntity implements Serializable {
        private String id;
        private String account_id;
        /** "class" 班级圈，"school" 园区圈 */
        private String categ;
        /** "parent"、"teacher"、"director" */
        private String post_type;
        private String content;
        private String music_url;
        private String music_name;
        /** 点赞数、评论数 */
        private String praise;
        private String comment;
        /** "0" 我未点赞 */
        private String isPraise;
        private String add_time_i;
        private String share_url;
        private UserBean user;
        private List<PiclistBean> piclist;
        /**
         * Each PraiseListBean is one person who praised the post; entries added locally must have
         * the same fields set as the ones received from the server for the list to look the same.
         */
        private List<PraiseListBean> praise_list;
        private List<ComlistBean> comment_list;

        public String getId() {
            return id;
        }

        public String getAccount_id() {
            return account_id;
        }

        public String getCateg() {
            return categ;
        }

        public String getPost_type() {
            return post_type;
        }

        public String getContent() {
            return content;
        }

        public String getMusic_url() {
            return music_url;
        }

        public String getMusic_name() {
            return music_name;
        }

        public String getPraise() {
            return praise;
        }

        /**
         * Lets a praise show up at once without a reload; keep it in step with setIsPraise and
         * praise_list, or the count, the icon and the list of names will disagree.
         */
        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getComment() {
            return comment;
        }

        public String getIsPraise() {
            return isPraise;
        }

        /**
         * Set together with setPraise; as a String, the "not praised" test is equals("0"), and
         * null does not match it.
         */
        public void setIsPraise(String isPraise) {
            this.isPraise = isPraise;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public String getShare_url() {
            return share_url;
        }

        public UserBean getUser() {
            return user;
        }

        public List<PiclistBean> getPiclist() {
            return piclist;
        }

        public List<PraiseListBean> getPraise_list() {
            return praise_list;
        }

        public List<ComlistBean> getComment_list() {
            return comment_list;
        }

        public static class UserBean implements Serializable {
            private String id;
            private String nickname;
            private String headerpic;
            /** 2 女 */
            private int sex;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeaderpic() {
                return headerpic;
            }

            public int getSex() {
                return sex;
            }
        }

        public static class PiclistBean implements Serializable {
            private String res;

            public String getRes() {
                return res;
            }
        }

        /**
         * Unlike the other nested types it has setters for all six fields, so code can build an
         * entry for the current user and append it to praise_list after a praise. Only account,
         * nickname and easemob_username have getters; id, headerpic and praise_id can be written
         * but not read back.
         */
        public static class PraiseListBean implements Serializable {
            private String id;
            private String account;
            private String nickname;
            private String headerpic;
            private String easemob_username;
            private String praise_id;

            public void setId(String id) {
                this.id = id;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setHeaderpic(String headerpic) {
                this.headerpic = headerpic;
            }

            public String getEasemob_username() {
                return easemob_username;
            }

            public void setEasemob_username(String easemob_username) {
                this.easemob_username = easemob_username;
            }

            public void setPraise_id(String praise_id) {
                this.praise_id = praise_id;
            }
        }

        /**
         * One comment. GrowListModel reuses this type, so adding or renaming a field here changes
         * growth-record comments too.
         */
        public static class ComlistBean implements Serializable {
            private String id;
            private String account_id;
            private String nickname;
            private String easemob_username;
            private String content;
            /**
             * A String here but an int in HomeComCommentListModel, so the not-a-reply test is
             * equals("0") here and == 0 there.
             */
            private String reply_to_account_id;
            private String reply_to_account_name;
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

            public String getEasemob_username() {
                return easemob_username;
            }

            public String getContent() {
                return content;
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
        }
    }
}
