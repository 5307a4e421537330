/*
 * Binds an AlbumImgsNewAdapter.ViewHolder's image and count label to the views with ids id_pic_img
 * and id_pic_count_tv in its item view, and clears both fields on reset. If either view is
 * missing, findRequiredView fails with the given field description.
 */
package com.velneto.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class AlbumImgsNewAdapter$ViewHolder$$ViewInjector<T extends AlbumImgsNewAdapter.ViewHolder> implements ButterKnife.Injector<T> {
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
