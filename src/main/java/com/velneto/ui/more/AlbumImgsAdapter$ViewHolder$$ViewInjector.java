/*
 * Binds the album grid cell's views for Butter Knife: inject finds the picture ImageView and the
 * overflow-count TextView in the item view and stores them on the holder, failing if either id is
 * missing, and reset clears both fields.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AlbumImgsAdapter$ViewHolder$$ViewInjector<T extends AlbumImgsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
    target.mPicImg = finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
    view = finder.findRequiredView(source, R.id.id_pic_count_tv, "field 'mPicCount'");
    target.mPicCount = finder.castView(view, R.id.id_pic_count_tv, "field 'mPicCount'");
  }

  @Override public void reset(T target) {
    target.mPicImg = null;
    target.mPicCount = null;
  }
}
