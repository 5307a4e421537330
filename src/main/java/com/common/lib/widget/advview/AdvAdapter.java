/*
 * A ViewPager adapter that shows a fixed list of pre-built views, one per page, and detaches a
 * view from any earlier parent before showing it.
 */
package com.common.lib.widget.advview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ScrollAdvView的页面适配器：每页一个View，位置按页数取模
 */
public class AdvAdapter extends PagerAdapter {
    private final List<View> mViews;

    /**
     * @param autoScroll 是否自动轮播；轮播由ScrollAdvView的计时器完成，页面不因此改变
     */
    public AdvAdapter(List<View> views, boolean autoScroll) {
        // autoScroll is not stored, so paging behaves the same either way.
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The modulo maps any position onto the list, so position 7 with 3 views shows view 1. A
        // View can have only one parent, which is why it is removed from its old one below.
        View view = mViews.get(position % mViews.size());
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
