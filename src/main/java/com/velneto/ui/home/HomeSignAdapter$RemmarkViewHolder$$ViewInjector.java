/*
 * Binds the time and content text views of a remark sub-item to a
 * HomeSignAdapter.RemmarkViewHolder, failing if either id is missing or is not a TextView, and
 * nulls both fields in reset.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignAdapter$RemmarkViewHolder$$ViewInjector<T extends HomeSignAdapter.RemmarkViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");

    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
  }

  @Override public void reset(T target) {
    target.mTimeTv = null;
    target.mContentTv = null;
  }
}
