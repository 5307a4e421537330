/*
 * Holds the list of parent-child tasks, the count of unfinished ones in cnt, and for each task its
 * pictures, the current submission in replay and a comment thread. A task is a DataBean; its
 * ReplayBean has its own picture list of PiclistBean items that add a length, while the task's own
 * pictures use PiclistBeanX with only res. Only getters exist, so values come from reflection or
 * deserialization, and every nested class implements Serializable so the whole graph can be
 * serialized with the list.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 亲子任务列表：{state, msg, cnt: 未完成的任务数, data: [任务, 我的提交 replay（未提交为 null）, 评论]}
 */
public class HomeWorkListModel implements Serializable {
    private String state;
    private String msg;
    /**
     * Kept as a String, so showing it as a badge needs no parsing but arithmetic does;
     * Integer.parseInt throws on null, which is the value until assigned.
     */
    private String cnt;
    private List<DataBean> data;

    public String getCnt() {
        return cnt;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String content;
        private String date;
        private String add_time;
        private String teacher_name;
        private String teacher_pic;
        /** "1" 老师发布，其它为园长发布 */
        private String from;
        private List<PiclistBeanX> piclist;
        /**
         * Test for null before reading any field of it: a task without a submission leaves this
         * null, and calling getScore() on it would throw NullPointerException.
         */
        private ReplayBean replay;
        /**
         * Each CommentList entry adds replyer_type to the fields found in the comment classes of
         * the leave models.
         */
        private List<CommentList> comments;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTeacher_pic() {
            return teacher_pic;
        }

        public String getFrom() {
            return from;
        }

        public List<PiclistBeanX> getPiclist() {
            return piclist;
        }

        public ReplayBean getReplay() {
            return replay;
        }

        public List<CommentList> getComments() {
            return comments;
        }

        /**
         * Kept as a separate type from ReplayBean.PiclistBean, which adds res_len, so task
         * pictures and submission attachments cannot be mixed in one list.
         */
        public static class PiclistBeanX implements Serializable {
            private String res;

            public String getRes() {
                return res;
            }
        }

        public static class ReplayBean implements Serializable {
            private String id;
            private String add_time;
            private String hand_content;
            /** 老师评分 0-100，未评为 "" */
            private String score;
            private String comment;
            /**
             * Submission attachments; each item may carry res_len alongside res.
             */
            private List<PiclistBean> piclist;

            public String getId() {
                return id;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getHand_content() {
                return hand_content;
            }

            /**
             * Returns "" when ungraded, so Integer.parseInt(getScore()) throws
             * NumberFormatException in that case; check isEmpty() first, as "85" parses to 85 but
             * "" fails.
             */
            public String getScore() {
                return score;
            }

            public String getComment() {
                return comment;
            }

            public List<PiclistBean> getPiclist() {
                return piclist;
            }

            public static class PiclistBean implements Serializable {
                private String res;
                /** 语音长度（秒） */
                private String res_len;

                public String getRes() {
                    return res;
                }

                /**
                 * Returns the length as text, so "12" means 12 seconds;
                 * Integer.parseInt(getRes_len()) * 1000 gives 12000 for a millisecond duration.
                 */
                public String getRes_len() {
                    return res_len;
                }
            }
        }

        public static class CommentList implements Serializable {
            private String id;
            private String account_id;
            private String content;
            private String reply_name;
            private String reply_to_account_id;
            private String reply_to_name;
            private String replyer_type;

            public String getId() {
                return id;
            }

            public String getAccount_id() {
                return account_id;
            }

            public String getContent() {
                return content;
            }

            public String getReply_name() {
                return reply_name;
            }

            public String getReply_to_account_id() {
                return reply_to_account_id;
            }

            public String getReply_to_name() {
                return reply_to_name;
            }

            public String getReplyer_type() {
                return replyer_type;
            }
        }
    }
}
