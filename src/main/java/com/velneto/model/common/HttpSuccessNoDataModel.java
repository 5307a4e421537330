/*
 * Holds only the state and msg strings of a reply, with no accessors.
 */
package com.velneto.model.common;

import java.io.Serializable;

/**
 * 成功的返回，不带数据
 */
public class HttpSuccessNoDataModel implements Serializable {
    private String state;
    private String msg;
}
