/*
 * Binds the views and click handlers of MoreUserinfoActivity from a layout source, and clears
 * those bindings on reset. inject looks up each view by resource id, casts it into the matching
 * field of the target, and for clickable rows installs a listener that forwards to the target's
 * single onClick(View). reset nulls the same sixteen fields that inject assigned. The field names
 * here must match package-visible fields of the activity, because the injector writes them
 * directly rather than through setters.
 */
package com.velneto.ui.more;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

/**
 * Generic over T, so any subclass of MoreUserinfoActivity gets the same bindings. ButterKnife
 * finds this class by the activity's name plus the $$ViewInjector suffix, so renaming either side
 * breaks injection.
 */
public class MoreUserinfoActivity$$ViewInjector<T extends MoreUserinfoActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object views are searched in; with ButterKnife.inject(this) in onCreate it is
   * the activity itself. findRequiredView throws when an id is missing and uses the description
   * string in the message, so a layout lacking any of these ids fails here rather than later as a
   * null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    // castView does the cast to the field's declared type; a view of the wrong class fails at this
    // point, with the field named in the message.
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg'");
    target.mUserpicImg = finder.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'");
    view = finder.findRequiredView(source, R.id.id_nickname_tv, "field 'mNicknameTv'");
    target.mNicknameTv = finder.castView(view, R.id.id_nickname_tv, "field 'mNicknameTv'");
    view = finder.findRequiredView(source, R.id.id_addr_tv, "field 'mAddrTv'");
    target.mAddrTv = finder.castView(view, R.id.id_addr_tv, "field 'mAddrTv'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_sex_tv, "field 'mSexTv'");
    target.mSexTv = finder.castView(view, R.id.id_sex_tv, "field 'mSexTv'");
    view = finder.findRequiredView(source, R.id.id_borthday_tv, "field 'mBorthdayTv'");
    target.mBorthdayTv = finder.castView(view, R.id.id_borthday_tv, "field 'mBorthdayTv'");
    view = finder.findRequiredView(source, R.id.id_phone_tv, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.id_phone_tv, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.id_sign_tv, "field 'mSignTv'");
    target.mSignTv = finder.castView(view, R.id.id_sign_tv, "field 'mSignTv'");
    // PhoneLin is both stored in a field and made clickable, so its description names the field
    // and the method for any error message.
    view = finder.findRequiredView(source, R.id.id_phone_lin, "field 'PhoneLin' and method 'onClick'");
    target.PhoneLin = finder.castView(view, R.id.id_phone_lin, "field 'PhoneLin'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap on a row opens one dialog instead of two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_detailed_addr_tv, "field 'mDetailedAddrTv'");
    target.mDetailedAddrTv = finder.castView(view, R.id.id_detailed_addr_tv, "field 'mDetailedAddrTv'");
    view = finder.findRequiredView(source, R.id.id_borthday_lin, "field 'idBorthdayLin' and method 'onClick'");
    target.idBorthdayLin = finder.castView(view, R.id.id_borthday_lin, "field 'idBorthdayLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_sms_tel_tv, "field 'mSmsTelTv'");
    target.mSmsTelTv = finder.castView(view, R.id.id_sms_tel_tv, "field 'mSmsTelTv'");
    view = finder.findRequiredView(source, R.id.id_sms_tel_lin, "field 'mSmsTelLin' and method 'onClick'");
    target.mSmsTelLin = finder.castView(view, R.id.id_sms_tel_lin, "field 'mSmsTelLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // From here on the rows are bound for clicks only; they have no field in the activity, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_mychild_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_nickname_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_addr_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_name_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_sex_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_detailed_addr_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_sign_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the field references so the activity no longer holds the views; the listeners set
   * in inject stay attached to their views and still reference target.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mUserpicImg = null;
    target.mNicknameTv = null;
    target.mAddrTv = null;
    target.mNameTv = null;
    target.mSexTv = null;
    target.mBorthdayTv = null;
    target.mPhoneTv = null;
    target.mSignTv = null;
    target.PhoneLin = null;
    target.mDetailedAddrTv = null;
    target.idBorthdayLin = null;
    target.mSmsTelTv = null;
    target.mSmsTelLin = null;
  }
}
