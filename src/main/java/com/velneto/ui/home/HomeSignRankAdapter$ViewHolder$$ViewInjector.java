package com.velneto.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * Binds the numbered-row holder. All five ids must exist in the row layout, or findRequiredView
 * throws.
 */
public class HomeSignRankAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.home.HomeSignRankAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.id_rank_tv, "field 'mRankTv'");
    target.mRankTv = (TextView) finder.castView(view, R.id.id_rank_tv, "field 'mRankTv'");
    view = (View) finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg'");
    target.mUserpicImg = (ImageView) finder.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'");
    view = (View) finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = (TextView) finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = (View) finder.findRequiredView(source, R.id.id_times_tv, "field 'mTimesTv'");
    target.mTimesTv = (TextView) finder.castView(view, R.id.id_times_tv, "field 'mTimesTv'");
    // Same id the header binds as a TextView, but here the row layout's view must be a
    // LinearLayout or the cast fails.
    view = (View) finder.findRequiredView(source, R.id.id_mykid_lin, "field 'mMykidLin'");
    target.mMykidLin = (LinearLayout) finder.castView(view, R.id.id_mykid_lin, "field 'mMykidLin'");
  }

  /**
   * reset clears all five holder fields.
   */
  @Override public void reset(T target) {
    target.mRankTv = null;
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mTimesTv = null;
    target.mMykidLin = null;
  }
}
