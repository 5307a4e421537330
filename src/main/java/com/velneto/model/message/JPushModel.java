/*
 * Holds one received push notification as a mutable record: setters fill in the id, title, text,
 * date, read flag, message code, res and flag, and getters read back title, content, date, read,
 * code and res. code starts as "" rather than null, so calling equals on it cannot throw unless
 * setCode(null) has been called.
 */
package com.velneto.model.message;

import java.io.Serializable;

/**
 * 收到的一条推送通知，消息页按列表缓存。code 是附加数据里的消息类型，没有附加数据时为 ""
 */
public class JPushModel implements Serializable {
    private int notifactionId;
    private String title;
    private String content;
    private String date;
    /**
     * Defaults to false, so a newly built notification counts as unread until setRead(true) is
     * called.
     */
    private boolean read;
    private String code = "";
    private String res;
    private String flag;

    public void setNotifactionId(int notifactionId) {
        this.notifactionId = notifactionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
