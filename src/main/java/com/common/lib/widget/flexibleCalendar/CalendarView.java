/*
 * One month shown as 42 day cells in a 6x7 grid starting on Sunday, with days of the neighbouring
 * months filling the grid. The constructor builds the days and picks the initial selection.
 * setAdapter creates the cell views through bind, and measure and layout size every row to the
 * tallest cell. When folded, the view is one row high and layout shifts the rows so the selected
 * day's row sits at the top.
 */
package com.common.lib.widget.flexibleCalendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 一个月的日历：6行7列（周日起），含前后月份补齐的日子；折叠时只显示选中日所在的一行
 */
public class CalendarView extends ViewGroup {
    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    private final List<CalendarBean> beans;
    private CaledarAdapter adapter;
    private OnItemClickListener listener;
    private int selectedPosition;
    private boolean folded;
    private int rowHeight;

    public CalendarView(Context context, int year, int month) {
        super(context);
        beans = monthBeans(year, month);
        // 初始选中今天（在本月时），否则本月1号
        Calendar today = Calendar.getInstance();
        // The loop keeps the last match: day 1 of the month is found first, and today, when it
        // falls in this month, comes later and replaces it.
        for (int i = 0; i < beans.size(); i++) {
            CalendarBean b = beans.get(i);
            if (b.mothFlag == 0 && (b.day == 1 || (b.year == today.get(Calendar.YEAR)
                    && b.moth == today.get(Calendar.MONTH) + 1 && b.day == today.get(Calendar.DAY_OF_MONTH)))) {
                selectedPosition = i;
            }
        }
    }

    /**
     * 月份 month（1-12）所在的42天
     */
    static List<CalendarBean> monthBeans(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // SUNDAY is 1, so this backs up DAY_OF_WEEK-1 days to the Sunday on or before the 1st; a
        // month that starts on a Wednesday (4) starts the grid 3 days earlier.
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        List<CalendarBean> list = new ArrayList<>();
        for (int i = 0; i < COLUMNS * ROWS; i++) {
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            // Comparing year*12+month orders months across year ends, so December of the previous
            // year gets -1 in a January grid.
            int flag = y * 12 + m < year * 12 + month ? -1 : (y * 12 + m > year * 12 + month ? 1 : 0);
            list.add(new CalendarBean(y, m, c.get(Calendar.DAY_OF_MONTH), flag));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    public void setAdapter(CaledarAdapter adapter) {
        this.adapter = adapter;
        bind();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    void setFolded(boolean folded) {
        this.folded = folded;
        requestLayout();
    }

    /**
     * 用适配器重新生成各格子
     */
    void bind() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < beans.size(); i++) {
            // The cell at the same index is offered for reuse, and a different returned view
            // replaces it at that index, so child order keeps matching beans.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View cell = adapter.getView(old, this, beans.get(i));
            if (cell != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(cell, i);
            }
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only current-month days change the selection, but the listener hears clicks
                    // on every cell. The selection change requests no layout, so a folded view
                    // moves to the new row at the next layout.
                    if (beans.get(position).mothFlag == 0) {
                        selectedPosition = position;
                    }
                    if (listener != null) {
                        listener.onItemClick(v, position, beans.get(position));
                    }
                }
            });
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = width / COLUMNS;
        rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Fixed sizes are used as given, MATCH_PARENT gets exactly the cell width, and
            // anything else gets at most the cell width; a 1080px width gives 154px cells.
            int ws = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(cellWidth, lp.width == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            int hs = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(ws, hs);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, rowHeight * (folded ? 1 : ROWS));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COLUMNS;
        // Rows above the selected one get negative tops and rows below it fall past the one-row
        // height, so only the selected row lies inside the view.
        int firstRow = folded ? selectedPosition / COLUMNS : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % COLUMNS) * cellWidth + (cellWidth - child.getMeasuredWidth()) / 2;
            int top = (i / COLUMNS - firstRow) * rowHeight + (rowHeight - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion, CalendarBean bean);
    }
}
