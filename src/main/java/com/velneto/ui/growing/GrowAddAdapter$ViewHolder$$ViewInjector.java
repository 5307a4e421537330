/*
 * Binds the three image views of one add-image grid cell into a GrowAddAdapter.ViewHolder. inject
 * finds each required view by id in the cell's view and casts it to the field's type, and reset
 * nulls the same three fields. No click handlers are wired here; the adapter sets them on each
 * bind.
 */
package com.velneto.ui.growing;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velneto.R;

public class GrowAddAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.growing.GrowAddAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
    target.mPicImg = finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
    view = finder.findRequiredView(source, R.id.id_delpic_img, "field 'mDelpicImg'");
    target.mDelpicImg = finder.castView(view, R.id.id_delpic_img, "field 'mDelpicImg'");
    view = finder.findRequiredView(source, R.id.id_addpic_img, "field 'mAddpicImg'");
    target.mAddpicImg = finder.castView(view, R.id.id_addpic_img, "field 'mAddpicImg'");
  }

  @Override public void reset(T target) {
    target.mPicImg = null;
    target.mDelpicImg = null;
    target.mAddpicImg = null;
  }
}
