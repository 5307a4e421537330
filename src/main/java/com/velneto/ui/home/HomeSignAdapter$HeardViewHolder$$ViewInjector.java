/*
 * Binds the twelve header views of the sign list to the fields of a
 * HomeSignAdapter.HeardViewHolder, and clears them again in reset. ButterKnife.inject, called from
 * the holder's constructor, reaches inject with a Finder and the inflated header view as source.
 * Each field is then found by its layout id and cast to the field's declared type, one after
 * another. reset sets the same twelve fields back to null.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignAdapter$HeardViewHolder$$ViewInjector<T extends HomeSignAdapter.HeardViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so the header layout must contain every id bound here. id_user_icon is also bound by the
    // day-row ViewHolder, but in a different layout.
    view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserpicImg'");
    target.mUserpicImg = finder.castView(view, R.id.id_user_icon, "field 'mUserpicImg'");

    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");

    view = finder.findRequiredView(source, R.id.id_rank_tv, "field 'mRankTv'");
    target.mRankTv = finder.castView(view, R.id.id_rank_tv, "field 'mRankTv'");

    // mBindingBtn is declared as an ImageView, so the id_binding_btn view must be an ImageView or
    // castView stops the binding with the quoted description.
    view = finder.findRequiredView(source, R.id.id_binding_btn, "field 'mBindingBtn'");
    target.mBindingBtn = finder.castView(view, R.id.id_binding_btn, "field 'mBindingBtn'");

    view = finder.findRequiredView(source, R.id.id_sign_times, "field 'mSignTimes'");
    target.mSignTimes = finder.castView(view, R.id.id_sign_times, "field 'mSignTimes'");

    view = finder.findRequiredView(source, R.id.id_signout_times, "field 'mSignOutTimes'");
    target.mSignOutTimes = finder.castView(view, R.id.id_signout_times, "field 'mSignOutTimes'");

    view = finder.findRequiredView(source, R.id.id_late_times, "field 'mLateTimes'");
    target.mLateTimes = finder.castView(view, R.id.id_late_times, "field 'mLateTimes'");

    view = finder.findRequiredView(source, R.id.id_leave_early_times, "field 'mLeaveEarlyTimes'");
    target.mLeaveEarlyTimes = finder.castView(view, R.id.id_leave_early_times, "field 'mLeaveEarlyTimes'");

    view = finder.findRequiredView(source, R.id.id_nosign_times, "field 'mNosignTimes'");
    target.mNosignTimes = finder.castView(view, R.id.id_nosign_times, "field 'mNosignTimes'");

    view = finder.findRequiredView(source, R.id.id_leave_times, "field 'mLeaveTimes'");
    target.mLeaveTimes = finder.castView(view, R.id.id_leave_times, "field 'mLeaveTimes'");

    view = finder.findRequiredView(source, R.id.id_stead_times, "field 'mSteadTimes'");
    target.mSteadTimes = finder.castView(view, R.id.id_stead_times, "field 'mSteadTimes'");

    // mRule is a LinearLayout, and the adapter uses it only as a click target.
    view = finder.findRequiredView(source, R.id.id_rule, "field 'mRule'");
    target.mRule = finder.castView(view, R.id.id_rule, "field 'mRule'");
  }

  /**
   * Only the holder's fields are cleared; the views themselves and any listeners set on them are
   * left as they are.
   */
  @Override public void reset(T target) {
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mRankTv = null;
    target.mBindingBtn = null;
    target.mSignTimes = null;
    target.mSignOutTimes = null;
    target.mLateTimes = null;
    target.mLeaveEarlyTimes = null;
    target.mNosignTimes = null;
    target.mLeaveTimes = null;
    target.mSteadTimes = null;
    target.mRule = null;
  }
}
