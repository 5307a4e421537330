/*
 * Holds the unread notice count directly as an int in data, so an absent value reads as 0.
 */
package com.velneto.model.home;

import java.io.Serializable;

/**
 * 未读通知数
 */
public class HomeNoticeNoReadModel implements Serializable {
    private int data;

    public int getData() {
        return data;
    }
}
