/*
 * Reply with an integer state and a msg string, and no accessors.
 */
package com.velneto.model.grow;

import java.io.Serializable;

/**
 * 删除评论的返回
 */
public class DelcomGrowModel implements Serializable {
    private int state;
    private String msg;
}
