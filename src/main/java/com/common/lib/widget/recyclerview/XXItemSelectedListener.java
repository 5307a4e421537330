/*
 * Single-method callback receiving the position of the item that became selected.
 */
package com.common.lib.widget.recyclerview;

/**
 * XXRecyclerViewAdapter选中项回调
 */
public interface XXItemSelectedListener {
    void onItemSelected(int position);
}
