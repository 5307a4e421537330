package com.velneto.ui.kidplayground;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;

/**
 * Binds the title, image, tab strip and pager, and routes taps on the left and right layouts to
 * onClick. Those two layouts are not stored in fields.
 */
public class KidPlaySoundActivity$$ViewInjector<T extends KidPlaySoundActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
        target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        // Both listeners debounce, so a quick burst of taps gives a single onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.id_rightLay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.mTitle = null;
        target.mRightImage = null;
        target.mTabs = null;
        target.mPager = null;
    }
}
