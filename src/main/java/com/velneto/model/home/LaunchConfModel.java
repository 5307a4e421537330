/*
 * Holds the launch screen entries as a list of DataBean items, each with an image, its link, a
 * last date and a display length.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 启动页配置：{state, msg, data: [{id, pic, pic_link, end_date (yyyy-MM-dd), seconds}]}，首页取得后按账号缓存
 */
public class LaunchConfModel implements Serializable {
    private String state;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String pic;
        private String pic_link;
        /**
         * Zero-padded yyyy-MM-dd text sorts in date order, so String.compareTo against today's
         * date formatted the same way works without parsing.
         */
        private String end_date;
        /**
         * A String; "3" means three seconds, so parse it and multiply by 1000 for a 3000 ms delay.
         */
        private String seconds;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getPic_link() {
            return pic_link;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getSeconds() {
            return seconds;
        }
    }
}
