/*
 * Binds the seven views of a sign-in or sign-out sub-item to a HomeSignAdapter.SignViewHolder and
 * clears them in reset. The adapter inflates the same layout for both kinds of entry, so this one
 * binding serves both. Each id must exist in the view and match the field's type, or
 * findRequiredView or castView fails with the quoted field name.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.ui.widget.DashView;

public class HomeSignAdapter$SignViewHolder$$ViewInjector<T extends HomeSignAdapter.SignViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_catag_tv, "field 'mCatagTv'");
    target.mCatagTv = finder.castView(view, R.id.id_catag_tv, "field 'mCatagTv'");

    view = finder.findRequiredView(source, R.id.id_state_logo, "field 'mStateLogo'");
    target.mStateLogo = finder.castView(view, R.id.id_state_logo, "field 'mStateLogo'");

    // mInfo1 and mInfo2 are alternatives. The adapter fills one and hides the other, depending on
    // whether a card number is present.
    view = finder.findRequiredView(source, R.id.id_info_1, "field 'mInfo1'");
    target.mInfo1 = finder.castView(view, R.id.id_info_1, "field 'mInfo1'");

    view = finder.findRequiredView(source, R.id.id_info_2, "field 'mInfo2'");
    target.mInfo2 = finder.castView(view, R.id.id_info_2, "field 'mInfo2'");

    view = finder.findRequiredView(source, R.id.id_state_tv, "field 'mStateTv'");
    target.mStateTv = finder.castView(view, R.id.id_state_tv, "field 'mStateTv'");

    view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
    target.mPicImg = finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");

    view = finder.findRequiredView(source, R.id.id_dashview, "field 'mDashView'");
    target.mDashView = finder.castView(view, R.id.id_dashview, "field 'mDashView'");
  }

  @Override public void reset(T target) {
    target.mCatagTv = null;
    target.mStateLogo = null;
    target.mInfo1 = null;
    target.mInfo2 = null;
    target.mStateTv = null;
    target.mPicImg = null;
    target.mDashView = null;
  }
}
