/*
 * Binds the category screen's tab strip and view pager by id when the fragment injects itself in
 * onCreateView. It nulls both in reset, which onDestroyView calls. Both views are required, so a
 * layout missing either id fails on injection.
 */
package com.velneto.ui.kidplayground;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;

public class KidPlayVideoFragment$$ViewInjector<T extends KidPlayVideoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.id_tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.id_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.id_pager, "field 'mPager'");
  }

  @Override public void reset(T target) {
    target.mTabs = null;
    target.mPager = null;
  }
}
