/*
 * Holds a server reply's state, msg and data, all strings, read through getters. No setter or
 * constructor here assigns them, so they are filled from outside this class.
 */
package com.velneto.model.common;

import java.io.Serializable;

/**
 * 成功的返回，data 为字符串
 */
public class HttpSuccessModel implements Serializable {
    private String state;
    private String msg;
    private String data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
