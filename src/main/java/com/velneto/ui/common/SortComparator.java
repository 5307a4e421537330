/*
 * Orders community list entries by add_time_i from largest to smallest, by subtracting the first
 * argument's value from the second's.
 */
package com.velneto.ui.common;

import com.velneto.model.home.HomeCommunityListModel;

import java.util.Comparator;

public class SortComparator implements Comparator<HomeCommunityListModel.DataEntity> {
    @Override
    public int compare(HomeCommunityListModel.DataEntity o1, HomeCommunityListModel.DataEntity o2) {
        return Integer.valueOf(o2.getAdd_time_i()).intValue() - Integer.valueOf(o1.getAdd_time_i()).intValue();//从大到小排序
    }
}
