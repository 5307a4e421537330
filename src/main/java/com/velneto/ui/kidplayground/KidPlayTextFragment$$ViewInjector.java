/*
 * Binds the tab strip and the view pager of KidPlayTextFragment. Each is looked up as a required
 * view and cast to its field's type. reset sets both fields back to null, so the fragment stops
 * referencing them once its view is gone.
 */
package com.velneto.ui.kidplayground;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;

// Generated code from Butter Knife. Do not modify!
public class KidPlayTextFragment$$ViewInjector<T extends com.velneto.ui.kidplayground.KidPlayTextFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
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
