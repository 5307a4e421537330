/*
 * Holds the meal plan as a list of DataBean. Each entry is filled in one of two shapes: content
 * with a list of res images, or five text fields each paired with an _img field of the same
 * prefix. The caller picks the layout by checking which fields are non-null.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 营养餐谱：{state, msg, data: [当天五餐及图片，或本周说明 content 与图片 res]}
 */
public class HomeFoodNewModel implements Serializable {
    private String state;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String content;
        /**
         * Each ResBean holds one res string, so the i-th picture is read as
         * getRes().get(i).getRes(); an empty list means there are no pictures to show.
         */
        private List<ResBean> res;
        /**
         * zao, zao_plus, wu, wu_plus and wan are plain Strings shown as they are received, and any
         * of them can be null when the entry uses the other shape.
         */
        private String zao;
        private String zao_plus;
        private String wu;
        private String wu_plus;
        private String wan;
        /**
         * Each _img field pairs with the text field of the same prefix, e.g. zao_plus with
         * zao_plus_img, so adding a meal means adding both fields and both getters.
         */
        private String zao_img;
        private String zao_plus_img;
        private String wu_img;
        private String wu_plus_img;
        private String wan_img;

        public String getContent() {
            return content;
        }

        public List<ResBean> getRes() {
            return res;
        }

        public String getZao() {
            return zao;
        }

        public String getZao_plus() {
            return zao_plus;
        }

        public String getWu() {
            return wu;
        }

        public String getWu_plus() {
            return wu_plus;
        }

        public String getWan() {
            return wan;
        }

        public String getZao_img() {
            return zao_img;
        }

        public String getZao_plus_img() {
            return zao_plus_img;
        }

        public String getWu_img() {
            return wu_img;
        }

        public String getWu_plus_img() {
            return wu_plus_img;
        }

        public String getWan_img() {
            return wan_img;
        }

        public static class ResBean implements Serializable {
            private String res;

            public String getRes() {
                return res;
            }
        }
    }
}
