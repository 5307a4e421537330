/*
 * Adds no behaviour to the library tab strip it extends; each constructor forwards to the matching
 * superclass constructor.
 */
package com.common.lib.widget.slidingtabstrip;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager的滑动标签栏：由 com.astuetz 的 PagerSlidingTabStrip 实现
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
