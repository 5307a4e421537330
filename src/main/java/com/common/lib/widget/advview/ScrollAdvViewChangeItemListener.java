/*
 * Callback that receives the new page position when the page changes.
 */
package com.common.lib.widget.advview;

/**
 * ScrollAdvView翻页回调
 */
public interface ScrollAdvViewChangeItemListener {
    void changeItem(int position);
}
