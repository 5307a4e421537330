/*
 * Binds the tab strip and pager of the sound fragment's layout into its two fields, and reset
 * nulls them again when the fragment's view is destroyed.
 */
package com.velneto.ui.kidplayground;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;

public class KidPlaySoundFragment$$ViewInjector<T extends KidPlaySoundFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.id_tabs, "field 'mTabs'");
        target.mTabs = finder.castView(view, R.id.id_tabs, "field 'mTabs'");
        view = finder.findRequiredView(source, R.id.id_pager, "field 'mPager'");
        target.mPager = finder.castView(view, R.id.id_pager, "field 'mPager'");
    }

    @Override
    public void reset(T target) {
        target.mTabs = null;
        target.mPager = null;
    }
}
