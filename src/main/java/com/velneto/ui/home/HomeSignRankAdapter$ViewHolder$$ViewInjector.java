/*
 * Binds the rank number, avatar, name, sign-in count and own-entry marker of an ordinary ranking
 * row into a ViewHolder. findRequiredView reports the missing field by name when the row layout
 * lacks an id, and reset sets all five fields back to null.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignRankAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.home.HomeSignRankAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_rank_tv, "field 'mRankTv'");
    target.mRankTv = finder.castView(view, R.id.id_rank_tv, "field 'mRankTv'");
    view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg'");
    target.mUserpicImg = finder.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_times_tv, "field 'mTimesTv'");
    target.mTimesTv = finder.castView(view, R.id.id_times_tv, "field 'mTimesTv'");
    view = finder.findRequiredView(source, R.id.id_mykid_lin, "field 'mMykidLin'");
    // The same marker id is cast here to a LinearLayout, matching the type this holder declares,
    // while the header holder declares it as a TextView.
    target.mMykidLin = finder.castView(view, R.id.id_mykid_lin, "field 'mMykidLin'");
  }

  @Override public void reset(T target) {
    target.mRankTv = null;
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mTimesTv = null;
    target.mMykidLin = null;
  }
}
