/*
 * A vertical LinearLayout that folds or unfolds the first CalendarDateView among its descendants
 * in response to vertical drags. Each gesture is tracked from its down event. Once a drag passes
 * the touch slop and is more vertical than horizontal, the fold state is toggled and the layout
 * takes over the gesture. The list below must keep setInTop current, because unfolding is allowed
 * only while the list is at its top.
 */
package com.common.lib.widget.flexibleCalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 日历和其下列表的容器：向上拖动时日历折叠为一周，列表在顶部（{@link #setInTop(boolean)}）时向下拖动展开
 */
public class CalendarLayout extends LinearLayout {
    private final int touchSlop;
    private boolean inTop = true;
    private float downX;
    private float downY;
    private CalendarDateView dateView;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 列表是否滚动到了顶部
     */
    public void setInTop(boolean inTop) {
        this.inTop = inTop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            CalendarDateView calendar = dateView();
            // Small or mostly horizontal moves fall through, so the pager can still swipe between
            // months and children still receive taps.
            if (calendar != null && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                if (dy < 0 && !calendar.isFolded()) {
                    calendar.setFolded(true);
                    return true;
                }
                // A downward drag unfolds only while the list is at its top, so scrolling the list
                // back up does not open the calendar.
                if (dy > 0 && calendar.isFolded() && inTop) {
                    calendar.setFolded(false);
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Consumes every event that reaches it, so the rest of a drag taken over above ends here
     * without scrolling anything.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 折叠/展开的这次拖动到此为止
        return true;
    }

    private CalendarDateView dateView() {
        if (dateView == null) {
            // The search is depth-first in child order and its result is cached; while nothing is
            // found, the search runs again on each move.
            dateView = find(this);
        }
        return dateView;
    }

    private static CalendarDateView find(View view) {
        if (view instanceof CalendarDateView) {
            return (CalendarDateView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CalendarDateView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
