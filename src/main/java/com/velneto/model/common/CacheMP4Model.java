/*
 * Serializable pair of an MP4 address and a path, both set by the constructor and replaceable
 * through the setters.
 */
package com.velneto.model.common;

import java.io.Serializable;

/**
 * MP4缓存类
 */

public class CacheMP4Model implements Serializable {

    private String MP4url;
    private String MP4path;
    /**
     * No other constructor exists, so each instance starts with both values, though either may
     * still be null.
     */
    public CacheMP4Model(String MP4url,String MP4path){
        this.MP4url = MP4url;
        this.MP4path = MP4path;
    }

    public String getMP4url() {
        return MP4url;
    }

    public void setMP4url(String MP4url) {
        this.MP4url = MP4url;
    }

    public String getMP4path() {
        return MP4path;
    }

    public void setMP4path(String MP4path) {
        this.MP4path = MP4path;
    }
}
