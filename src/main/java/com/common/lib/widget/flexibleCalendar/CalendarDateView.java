/*
 * A ViewPager with 2400 pages that are months: page 1200 shows the month the view was created in,
 * and each step moves one month. Pages are CalendarView instances built on demand, and the live
 * ones are kept in a SparseArray by position so that folding and refreshing can reach them.
 * setAdapter must be called to install the paging adapter and jump to the middle page.
 * CalendarLayout folds and unfolds every page through setFolded, and the pager's height follows
 * its children.
 */
package com.common.lib.widget.flexibleCalendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

/**
 * 左右翻月的日历：第0页为当前月，页号为相对它的月数（上月 -1，下月 1）
 */
public class CalendarDateView extends ViewPager {
    private static final int COUNT = 2400;
    /**
     * Starting in the middle allows about 100 years of paging in each direction.
     */
    private static final int START = COUNT / 2;

    private final SparseArray<CalendarView> pages = new SparseArray<>();
    /**
     * This is fixed when the view is created, and page positions are always counted from this
     * month, even after the real month changes.
     */
    private final Calendar base = Calendar.getInstance();
    private CaledarAdapter adapter;
    private CalendarView.OnItemClickListener itemClickListener;
    private OnPageChangeListener pageChangeListener;
    private boolean folded;

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onCurSelectPage(monthAt(position).getTime(), position - START);
                }
            }
        });
    }

    private Calendar monthAt(int position) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(base.get(Calendar.YEAR), base.get(Calendar.MONTH), 1);
        // clear() plus day 1 gives the first of the base month at midnight, and adding
        // position-START months moves to the page's month; position 1199, for example, is the
        // month before.
        c.add(Calendar.MONTH, position - START);
        return c;
    }

    public void setAdapter(CaledarAdapter adapter) {
        this.adapter = adapter;
        // This call resolves to ViewPager's setAdapter(PagerAdapter), not to the overload above.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return COUNT;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Calendar month = monthAt(position);
                CalendarView page = new CalendarView(getContext(), month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
                // The wrapper reads itemClickListener at click time, so a listener set after pages
                // exist still receives clicks.
                page.setOnItemClickListener(new CalendarView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion, CalendarBean bean) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, postion, bean);
                        }
                    }
                });
                // A new page copies the current fold state before it binds its cells.
                page.setFolded(folded);
                page.setAdapter(CalendarDateView.this.adapter);
                container.addView(page);
                pages.put(position, page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                pages.remove(position);
            }
        });
        // Without this call the pager would start at page 0, a century in the past.
        setCurrentItem(START, false);
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * 重新生成第 page 页（相对当前月）的格子
     */
    public void refreshCalendarView(int page) {
        // Only pages the pager currently holds are rebound; any other page is built fresh when it
        // comes into view.
        CalendarView view = pages.get(START + page);
        if (view != null) {
            view.bind();
        }
    }

    public void preMonth() {
        // ViewPager keeps the item within 0..COUNT-1, so paging past either end has no effect.
        setCurrentItem(getCurrentItem() - 1);
    }

    public void nexMonth() {
        setCurrentItem(getCurrentItem() + 1);
    }

    /**
     * 折叠为选中日所在的一周（CalendarLayout调用）
     */
    void setFolded(boolean folded) {
        this.folded = folded;
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setFolded(folded);
        }
        requestLayout();
    }

    boolean isFolded() {
        return folded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度取月视图的高度
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Each child is measured with unspecified height and the tallest result is forced as the
        // exact height, which lets the pager shrink to one row when folded; with no children the
        // height is 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public interface OnPageChangeListener {
        /**
         * @param ymData 所在月的1号
         * @param position 相对当前月的月数
         */
        void onCurSelectPage(Date ymData, int position);
    }
}
