package com.velneto.model.home;

import java.io.Serializable;

/**
 * 幼儿园信息：{state, msg, data: {id, name, url (校园简介网页)}}；作为 "share" 交给网页界面
 */
public class KindergartenModel implements Serializable {
    private String state;
    private String msg;
    private DataBean data;

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String url;
    }
}
