/*
 * Holds one page of playground videos: total is a count, and videos holds VideosBean entries with
 * id, title, thumbnail and published time. Only total and videos have getters.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 儿童乐园视频：{state, total, videos: [{id, title, thumbnail, published}]}
 */
public class HomeKidplayVideoModel implements Serializable {
    private String state;
    private String msg;
    /**
     * An int kept apart from videos, so videos.size() need not equal it; compare the two before
     * deciding that nothing more can be loaded.
     */
    private int total;
    private List<VideosBean> videos;

    public int getTotal() {
        return total;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public static class VideosBean implements Serializable {
        private String id;
        private String title;
        private String thumbnail;
        /**
         * published is a String and is returned as it was stored, so sorting or showing it as a
         * date needs parsing.
         */
        private String published;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getPublished() {
            return published;
        }
    }
}
