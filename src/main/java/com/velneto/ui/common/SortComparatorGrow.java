/*
 * Orders grow list entries by add_time_i from largest to smallest, by subtracting the first
 * argument's value from the second's.
 */
package com.velneto.ui.common;

import com.velneto.model.grow.GrowListModel;

import java.util.Comparator;

public class SortComparatorGrow implements Comparator<GrowListModel.DataEntity> {
    @Override
    public int compare(GrowListModel.DataEntity o1, GrowListModel.DataEntity o2) {
        return Integer.valueOf(o2.getAdd_time_i()).intValue() - Integer.valueOf(o1.getAdd_time_i()).intValue();//从大到小排序
    }
}
