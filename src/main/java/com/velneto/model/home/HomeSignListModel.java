/*
 * Holds one month of attendance for a child: kid gives name, picture, class rank and the month's
 * counters, and data gives one DataBean per day listing that day's records. Every record is a
 * SignDataBean whose categ decides which of its fields carry values. One flat class holds the
 * fields of all categories, so fields that do not belong to a record's category stay null. Only
 * getters exist, so values come from reflection or deserialization, and each nested class
 * implements Serializable so the whole graph can be serialized with the outer object.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 安全接送：一个月的考勤，每天一项（从1号到今天，新的在前），和孩子本月的统计
 */
public class HomeSignListModel implements Serializable {
    private String msg;
    private String state;
    /**
     * Starts null; getKid() returns null until it is assigned, so check it before reading any
     * counter.
     */
    private KidBean kid;
    private List<DataBean> data;

    public KidBean getKid() {
        return kid;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * All counters are Strings, so computing with them, such as sign_in_num minus late_num, needs
     * parsing first; Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    public static class KidBean implements Serializable {
        private String name;
        private String headerpic;
        private String class_rank;
        private String sign_in_num;
        private String sign_out_num;
        private String late_num;
        private String early_num;
        private String qj_num;
        private String dj_num;
        private String abs_num;

        public String getName() {
            return name;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public String getClass_rank() {
            return class_rank;
        }

        public String getSign_in_num() {
            return sign_in_num;
        }

        public String getSign_out_num() {
            return sign_out_num;
        }

        public String getLate_num() {
            return late_num;
        }

        public String getEarly_num() {
            return early_num;
        }

        public String getQj_num() {
            return qj_num;
        }

        public String getDj_num() {
            return dj_num;
        }

        public String getAbs_num() {
            return abs_num;
        }
    }

    /**
     * One day of the month; nothing in this class sorts the list, so the newest-first order
     * described above is whatever order the list holds.
     */
    public static class DataBean implements Serializable {
        private String date;
        private String flag;
        /**
         * Holds every record of the day in one list, mixed across categories; callers must branch
         * on getCateg() of each entry to know which getters carry values.
         */
        private List<SignDataBean> sign_data;

        public String getDate() {
            return date;
        }

        public String getFlag() {
            return flag;
        }

        public List<SignDataBean> getSign_data() {
            return sign_data;
        }

        /**
         * 一条记录：categ 为 sign_in、sign_out、remark、instead 或 leave
         */
        public static class SignDataBean implements Serializable {
            private String id;
            private String categ;
            private String sign_time;
            private String sign_card_no;
            private String sign_pic;
            /**
             * The only primitive field of the record: it is 0 when never assigned, so a real 0
             * cannot be told apart from a missing value, unlike the String fields that stay null.
             */
            private int sign_state;
            private String add_time;
            private String teacher_remark;
            private String content;
            /**
             * instead_man through confirm_pic, together with state and teacher_name, use the same
             * names as the fields of HomeSignSteadListModel.DataEntity.
             */
            private String instead_man;
            private String instead_tel;
            private String state;
            private String confirm_time;
            private String confirm_content;
            private String confirm_pic;
            private String teacher_name;
            /**
             * start_time, end_time, leave_len, res and comments use the same names as the fields
             * of HomeSignLeaveListModel.DataEntity.
             */
            private String start_time;
            private String end_time;
            private String leave_len;
            private List<ResBean> res;
            private List<Comment> comments;

            public String getId() {
                return id;
            }

            public String getCateg() {
                return categ;
            }

            public String getSign_time() {
                return sign_time;
            }

            public String getSign_card_no() {
                return sign_card_no;
            }

            public String getSign_pic() {
                return sign_pic;
            }

            public int getSign_state() {
                return sign_state;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getTeacher_remark() {
                return teacher_remark;
            }

            public String getContent() {
                return content;
            }

            public String getInstead_man() {
                return instead_man;
            }

            public String getInstead_tel() {
                return instead_tel;
            }

            public String getState() {
                return state;
            }

            public String getConfirm_time() {
                return confirm_time;
            }

            public String getConfirm_content() {
                return confirm_content;
            }

            public String getConfirm_pic() {
                return confirm_pic;
            }

            public String getTeacher_name() {
                return teacher_name;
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

            public List<ResBean> getRes() {
                return res;
            }

            public List<Comment> getComments() {
                return comments;
            }

            public static class ResBean implements Serializable {
                private String res;

                public String getRes() {
                    return res;
                }
            }

            /**
             * Has the same fields as HomeSignLeaveListModel.DataEntity.Comments under a different
             * class name, so the two types are not interchangeable.
             */
            public static class Comment implements Serializable {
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
}
