/*
 * Binds the name, time and content text views of one reply row onto a
 * MoreFeedbackDetailAdapter.ViewHolder, and inject fails if the row layout lacks any of the three
 * ids. reset clears those three fields.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class MoreFeedbackDetailAdapter$ViewHolder$$ViewInjector<T extends MoreFeedbackDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
  }

  /**
   * Clears exactly the fields that inject assigned.
   */
  @Override
  public void reset(T target) {
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
  }
}
