/*
 * Holds the state and msg strings of a comment reply, with no accessors.
 */
package com.velneto.model.common;

import java.io.Serializable;

/**
 * 评论成功的返回
 */
public class HttpSuccessReplyModel implements Serializable {
    private String state;
    private String msg;
}
