/*
 * Holds one month of leave requests for a child: kid gives the child's name and picture, and data
 * holds one DataEntity per request, each with its attachments and a reply thread. Only getters
 * exist, so the values can only come from reflection or deserialization and are read afterwards.
 * Every nested class implements Serializable because Java serialization of the outer object throws
 * NotSerializableException if any field value it reaches is not serializable.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 请假记录（一个月）
 */
public class HomeSignLeaveListModel implements Serializable {
    private String msg;
    private String state;
    private KidBean kid;
    /**
     * Starts null, so getData() returns null until the list is assigned and callers must check
     * before iterating.
     */
    private List<DataEntity> data;

    public KidBean getKid() {
        return kid;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class KidBean implements Serializable {
        private String name;
        private String headerpic;

        public String getName() {
            return name;
        }

        public String getHeaderpic() {
            return headerpic;
        }
    }

    public static class DataEntity implements Serializable {
        private String id;
        private String add_time;
        private String content;
        private String start_time;
        private String end_time;
        /**
         * Kept as a String like every other field here, so any arithmetic needs parsing first, and
         * Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String leave_len;
        /** 1 待处理，2 同意，-1 拒绝 */
        private String state;
        /**
         * Each attachment is a ResBean wrapping a single res string, not a plain String, so
         * callers go through getRes().
         */
        private List<ResBean> res;
        /**
         * Reply thread of the request; each entry names its writer and, through
         * reply_to_account_id and reply_to_name, whom it answers.
         */
        private List<Comments> comments;

        public String getId() {
            return id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getLeave_len() {
            return leave_len;
        }

        public String getState() {
            return state;
        }

        public List<ResBean> getRes() {
            return res;
        }

        public List<Comments> getComments() {
            return comments;
        }

        public static class ResBean implements Serializable {
            private String res;

            public String getRes() {
                return res;
            }
        }

        /**
         * Has the same field set as HomeSignListModel.DataBean.SignDataBean.Comment but is a
         * distinct type, so an instance of one cannot be passed where the other is expected.
         */
        public static class Comments implements Serializable {
            private String id;
            private String leave_id;
            private String account_id;
            private String reply_name;
            private String reply_to_account_id;
            private String reply_to_name;
            private String content;

            public String getId() {
                return id;
            }

            public String getLeave_id() {
                return leave_id;
            }

            public String getAccount_id() {
                return account_id;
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

            public String getContent() {
                return content;
            }
        }
    }
}
