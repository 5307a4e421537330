/*
 * Holds the msg and state strings of one day's sign-in detail; neither field has a getter.
 */
package com.velneto.model.home;

import java.io.Serializable;

/**
 * 某天的签到详情
 */
public class HomeSignDetailModel implements Serializable {
    private String msg;
    private String state;
}
