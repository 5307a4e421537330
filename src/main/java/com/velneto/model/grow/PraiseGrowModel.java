/*
 * Holds the reply to a praise action, where only the int state can be read by callers.
 */
package com.velneto.model.grow;

import java.io.Serializable;

/**
 * 点赞的返回
 */
public class PraiseGrowModel implements Serializable {
    private int state;
    private String msg;

    public int getState() {
        return state;
    }
}
