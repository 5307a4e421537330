/*
 * Binds the first-place row's name, own-entry marker, avatar and sign-in count views into a
 * HeardViewHolder. Each findRequiredView fails with the field's name when the inflated row lacks
 * that id, and reset sets all four fields back to null.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignRankAdapter$HeardViewHolder$$ViewInjector<T extends com.velneto.ui.home.HomeSignRankAdapter.HeardViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_username_tv, "field 'mUsernameTv'");
    target.mUsernameTv = finder.castView(view, R.id.id_username_tv, "field 'mUsernameTv'");
    view = finder.findRequiredView(source, R.id.id_mykid_lin, "field 'mMyKidTv'");
    // The own-entry marker is cast here to the TextView type that this holder's field declares.
    target.mMyKidTv = finder.castView(view, R.id.id_mykid_lin, "field 'mMyKidTv'");
    view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg'");
    target.mUserpicImg = finder.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'");
    view = finder.findRequiredView(source, R.id.id_sign_times_tv, "field 'mSignTimesTv'");
    target.mSignTimesTv = finder.castView(view, R.id.id_sign_times_tv, "field 'mSignTimesTv'");
  }

  @Override public void reset(T target) {
    target.mUsernameTv = null;
    target.mMyKidTv = null;
    target.mUserpicImg = null;
    target.mSignTimesTv = null;
  }
}
