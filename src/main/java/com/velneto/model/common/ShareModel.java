/*
 * A mutable holder of one url string, Serializable so it can be passed wherever Serializable
 * values are accepted.
 */
package com.velneto.model.common;

import java.io.Serializable;

/**
 * 分享的内容：网址
 */
public class ShareModel implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
