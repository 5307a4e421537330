/*
 * Supplies the view for each calendar cell's day, and may reuse that cell's previous view.
 */
package com.common.lib.widget.flexibleCalendar;

import android.view.View;
import android.view.ViewGroup;

/**
 * 日历格子的视图：convertView 为该格子上次的视图（首次为 null）
 */
public interface CaledarAdapter {
    View getView(View convertView, ViewGroup parentView, CalendarBean bean);
}
