/*
 * Stand-in for the EZVIZ (videogo) open SDK: a rectangle of the player's picture (for zooming).
 */
package com.videogo.widget;

public class CustomRect {
    public final float left, top, right, bottom;

    public CustomRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
