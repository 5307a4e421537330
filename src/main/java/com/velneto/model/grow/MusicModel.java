/*
 * Holds the list of background music choices, each DataList entry pairing a display name with a
 * url; only data has a getter.
 */
package com.velneto.model.grow;

import java.io.Serializable;
import java.util.List;

/**
 * 背景音乐列表
 */
public class MusicModel implements Serializable {
    private int state;
    private String msg;
    private List<DataList> data;

    public List<DataList> getData() {
        return data;
    }

    public static class DataList implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
