/*
 * Reply with an integer state and a msg string, and no accessors.
 */
package com.velneto.model.grow;

import java.io.Serializable;

/**
 * 删除记录的返回
 */
public class DelGrowModel implements Serializable {
    private int state;
    private String msg;
}
