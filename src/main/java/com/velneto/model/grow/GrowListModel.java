/*
 * Holds one page of growth records together with the child they belong to. The outer object
 * carries a paging value in total, the list of DataEntity records and a KidEntity with the child's
 * sex, picture and name. Each record nests its author (UserEntity), its pictures (PiclistEntity)
 * and the people who praised it (PraiseEntity). Its comments reuse
 * HomeCommunityListModel.DataEntity.ComlistBean rather than a type of their own, so any change to
 * that class also changes what this one holds. Every nested type is Serializable, which Java
 * serialization needs for the whole object tree; one type without it would make writeObject throw
 * NotSerializableException.
 */
package com.velneto.model.grow;

import com.velneto.model.home.HomeCommunityListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 成长记录列表：total 为下一页的起点，"0" 为最后一页
 */
public class GrowListModel implements Serializable {
    /**
     * state and msg have no getters, so callers can read only total, data and kid.
     */
    private int state;
    private String msg;
    /**
     * Kept as a String, so a test for the last page must compare strings with equals("0"), not
     * numbers, and it must check for null first.
     */
    private String total;
    private List<DataEntity> data;
    private KidEntity kid;

    public String getTotal() {
        return total;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public KidEntity getKid() {
        return kid;
    }

    public static class KidEntity implements Serializable {
        private int sex;
        private String headerpic;
        private String name;

        public int getSex() {
            return sex;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public String getName() {
            return name;
        }
    }

    public static class DataEntity implements Serializable {
        private String id;
        private String add_time_i;
        /**
         * add_time_i and add_time are separate fields, and each is returned exactly as it was
         * stored, with no conversion between them.
         */
        private String add_time;
        private String content;
        private String music_url;
        private String music_name;
        private String share_url;
        /**
         * Height and weight are Strings, so any arithmetic or comparison on them needs parsing
         * first, and Float.parseFloat throws NumberFormatException on empty or non-numeric text.
         */
        private String height;
        private String weight;
        /**
         * A String flag here, while HomeNoticeListModel uses an int for a field of the same name,
         * so the two are tested differently.
         */
        private String isPraise;
        private UserEntity user;
        private List<PiclistEntity> piclist;
        /**
         * Shares its element type with the community list, so one comment row layout can serve
         * both lists.
         */
        private List<HomeCommunityListModel.DataEntity.ComlistBean> comment;
        private List<PraiseEntity> praise;

        public String getId() {
            return id;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public String getAdd_time() {
            return add_time;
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

        public String getShare_url() {
            return share_url;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getIsPraise() {
            return isPraise;
        }

        public UserEntity getUser() {
            return user;
        }

        public List<PiclistEntity> getPiclist() {
            return piclist;
        }

        public List<HomeCommunityListModel.DataEntity.ComlistBean> getComment() {
            return comment;
        }

        public List<PraiseEntity> getPraise() {
            return praise;
        }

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
            private String easemob_username;

            public String getNickname() {
                return nickname;
            }

            public String getEasemob_username() {
                return easemob_username;
            }
        }
    }
}
