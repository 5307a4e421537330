/*
 * Binds the four views of one comment row layout to a ViewHolder by id, and clears them again.
 * inject throws an exception naming the field when a view is absent or of the wrong class, and
 * reset nulls the same four fields.
 */
package com.velneto.ui.growing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class GrowDetailAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.growing.GrowDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
    target.mPicImg = finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
  }

  /**
   * Nulls exactly the fields that inject set, so a change to one method needs the same change in
   * the other.
   */
  @Override public void reset(T target) {
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
    target.mPicImg = null;
  }
}
