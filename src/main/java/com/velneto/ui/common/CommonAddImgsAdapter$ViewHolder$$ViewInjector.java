/*
 * Binds a CommonAddImgsAdapter.ViewHolder's three image views (picture, delete icon and add icon)
 * to id_pic_img, id_delpic_img and id_addpic_img in the item view. findRequiredView fails with the
 * field description if one is missing, and reset sets all three fields back to null.
 */
package com.velneto.ui.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velneto.R;

public class CommonAddImgsAdapter$ViewHolder$$ViewInjector<T extends CommonAddImgsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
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
