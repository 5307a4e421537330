/*
 * Binds the image, delete icon and add-tile layout of a picture grid cell to the holder's fields
 * by resource id, failing with a message if any view is absent. The reset method clears all three
 * fields.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velneto.R;

public class WorkAddImgsAdapter$ViewHolder$$ViewInjector<T extends WorkAddImgsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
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
