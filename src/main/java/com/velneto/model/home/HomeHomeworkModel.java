/*
 * Bean tree for a homework list response: a top-level int state and msg wrap a list of DataEntity
 * records, each carrying its own picture list and an optional ReplayEntity that in turn carries
 * its own pictures. Every class is a plain field-per-property holder with a public setter and
 * getter, with no validation, defaults or derived values, so whatever the setters receive is
 * returned unchanged. All nested classes are static, so any of them can be created with new
 * without an enclosing HomeHomeworkModel.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

public class HomeHomeworkModel implements Serializable{

    /**
     * Response status as an int, unlike the String state fields on the nested records; compare
     * with == here but equals() there.
     */
    private int state;
    private String msg;

    /**
     * Null until setData is called; getData returns this same list reference, so changes made
     * through it show up here.
     */
    private List<DataEntity> data;

    public void setState(int state) {
        this.state = state;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One homework record; its piclist uses DataEntity.PiclistEntity, not the same-named class
     * declared inside ReplayEntity.
     */
    public static class DataEntity {
        private String id;
        /**
         * del_flag, state, sort and level stay as raw Strings; any numeric or flag meaning must be
         * parsed by callers.
         */
        private String del_flag;
        private String add_time;
        /**
         * Typed Object, unlike the String add_time beside it, so it keeps whatever object is set;
         * callers must check its runtime type before casting.
         */
        private Object add_time_i;
        private String state;
        private String sort;
        private String level;
        private String kindergarten_id;
        private String class_id;
        private String date;
        private String adder_id;
        private String title;
        private String content;
        private String teacher_name;

        /**
         * A single nested reply object, not a list; null whenever setReplay was never called or
         * was given null.
         */
        private ReplayEntity replay;

        /**
         * Resolves to the PiclistEntity declared directly in DataEntity, since ReplayEntity's own
         * PiclistEntity is not in scope here.
         */
        private List<PiclistEntity> piclist;

        public void setId(String id) {
            this.id = id;
        }

        public void setDel_flag(String del_flag) {
            this.del_flag = del_flag;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setAdd_time_i(Object add_time_i) {
            this.add_time_i = add_time_i;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setKindergarten_id(String kindergarten_id) {
            this.kindergarten_id = kindergarten_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setAdder_id(String adder_id) {
            this.adder_id = adder_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public void setReplay(ReplayEntity replay) {
            this.replay = replay;
        }

        /**
         * Stores the caller's list itself, not a copy, so later additions to that list appear
         * through getPiclist.
         */
        public void setPiclist(List<PiclistEntity> piclist) {
            this.piclist = piclist;
        }

        public String getId() {
            return id;
        }

        public String getDel_flag() {
            return del_flag;
        }

        public String getAdd_time() {
            return add_time;
        }

        public Object getAdd_time_i() {
            return add_time_i;
        }

        public String getState() {
            return state;
        }

        public String getSort() {
            return sort;
        }

        public String getLevel() {
            return level;
        }

        public String getKindergarten_id() {
            return kindergarten_id;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getDate() {
            return date;
        }

        public String getAdder_id() {
            return adder_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public ReplayEntity getReplay() {
            return replay;
        }

        public List<PiclistEntity> getPiclist() {
            return piclist;
        }

        /**
         * Reply record attached to one DataEntity. Its add_time_i is a String while the enclosing
         * record's is Object, so code copying between the two must convert.
         */
        public static class ReplayEntity {
            private String id;
            private String del_flag;
            private String add_time;
            private String add_time_i;
            private String state;
            private String sort;
            private String level;
            private String kindergarten_id;
            private String class_id;
            /**
             * homework_id is a plain String; nothing here checks it against the enclosing
             * DataEntity's id.
             */
            private String homework_id;
            private String hand_content;
            private String hand_account_id;
            private String kid_id;
            /**
             * comment and score are typed Object, so they hold whatever is set, including
             * non-String values; check the type before casting.
             */
            private Object comment;
            private Object score;

            /**
             * Here PiclistEntity resolves to ReplayEntity's own nested class, which shadows
             * DataEntity.PiclistEntity; the two have identical fields but are distinct types, so a
             * list of one cannot be passed to the other's setPiclist.
             */
            private List<PiclistEntity> piclist;

            public void setId(String id) {
                this.id = id;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setAdd_time_i(String add_time_i) {
                this.add_time_i = add_time_i;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setKindergarten_id(String kindergarten_id) {
                this.kindergarten_id = kindergarten_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public void setHomework_id(String homework_id) {
                this.homework_id = homework_id;
            }

            public void setHand_content(String hand_content) {
                this.hand_content = hand_content;
            }

            public void setHand_account_id(String hand_account_id) {
                this.hand_account_id = hand_account_id;
            }

            public void setKid_id(String kid_id) {
                this.kid_id = kid_id;
            }

            public void setComment(Object comment) {
                this.comment = comment;
            }

            public void setScore(Object score) {
                this.score = score;
            }

            public void setPiclist(List<PiclistEntity> piclist) {
                this.piclist = piclist;
            }

            public String getId() {
                return id;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getAdd_time_i() {
                return add_time_i;
            }

            public String getState() {
                return state;
            }

            public String getSort() {
                return sort;
            }

            public String getLevel() {
                return level;
            }

            public String getKindergarten_id() {
                return kindergarten_id;
            }

            public String getClass_id() {
                return class_id;
            }

            public String getHomework_id() {
                return homework_id;
            }

            public String getHand_content() {
                return hand_content;
            }

            public String getHand_account_id() {
                return hand_account_id;
            }

            public String getKid_id() {
                return kid_id;
            }

            public Object getComment() {
                return comment;
            }

            public Object getScore() {
                return score;
            }

            public List<PiclistEntity> getPiclist() {
                return piclist;
            }

            /**
             * Picture entry for a reply; field-for-field the same as DataEntity.PiclistEntity, but
             * the two share no supertype, so a field added to one is not seen in the other.
             */
            public static class PiclistEntity {
                private String id;
                private String del_flag;
                private String add_time;
                /**
                 * Object-typed like the homework record's add_time_i; the value set is returned
                 * as-is.
                 */
                private Object add_time_i;
                private String state;
                private String homework_id;
                /**
                 * res, type and categ are raw Strings with no parsing or range check here.
                 */
                private String res;
                private String type;
                private String categ;

                public void setId(String id) {
                    this.id = id;
                }

                public void setDel_flag(String del_flag) {
                    this.del_flag = del_flag;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public void setAdd_time_i(Object add_time_i) {
                    this.add_time_i = add_time_i;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public void setHomework_id(String homework_id) {
                    this.homework_id = homework_id;
                }

                public void setRes(String res) {
                    this.res = res;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setCateg(String categ) {
                    this.categ = categ;
                }

                public String getId() {
                    return id;
                }

                public String getDel_flag() {
                    return del_flag;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public Object getAdd_time_i() {
                    return add_time_i;
                }

                public String getState() {
                    return state;
                }

                public String getHomework_id() {
                    return homework_id;
                }

                public String getRes() {
                    return res;
                }

                public String getType() {
                    return type;
                }

                public String getCateg() {
                    return categ;
                }
            }
        }

        /**
         * Picture entry for a homework record, referenced by DataEntity.piclist; independent of
         * the same-named class inside ReplayEntity, so converting between them means copying each
         * field.
         */
        public static class PiclistEntity {
            private String id;
            private String del_flag;
            private String add_time;
            private Object add_time_i;
            private String state;
            /**
             * homework_id is stored as given; no link to the owning DataEntity is kept, so it can
             * disagree with that record's id.
             */
            private String homework_id;
            private String res;
            private String type;
            private String categ;

            public void setId(String id) {
                this.id = id;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setAdd_time_i(Object add_time_i) {
                this.add_time_i = add_time_i;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setHomework_id(String homework_id) {
                this.homework_id = homework_id;
            }

            public void setRes(String res) {
                this.res = res;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setCateg(String categ) {
                this.categ = categ;
            }

            public String getId() {
                return id;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public String getAdd_time() {
                return add_time;
            }

            public Object getAdd_time_i() {
                return add_time_i;
            }

            public String getState() {
                return state;
            }

            public String getHomework_id() {
                return homework_id;
            }

            public String getRes() {
                return res;
            }

            public String getType() {
                return type;
            }

            public String getCateg() {
                return categ;
            }
        }
    }
}
