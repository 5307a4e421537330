/*
 * Binds the rank screen's title text, right-hand header area and list view into the activity's
 * fields, and routes clicks on the left header area to its onClick. findRequiredView fails with an
 * error naming the field when the layout lacks that id, and reset sets the three fields back to
 * null.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeSignRankActivity$$ViewInjector<T extends com.velneto.ui.home.HomeSignRankActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // does not call onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mXListView = null;
  }
}
