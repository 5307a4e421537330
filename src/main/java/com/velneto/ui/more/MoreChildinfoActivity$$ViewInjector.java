/*
 * Binds the activity's layout views into its fields and routes clicks on nine views to the
 * activity's single onClick handler, which tells them apart by view id. inject looks up each id in
 * source, casts it to the field's type and stores it; where an id backs both a field and a click
 * handler, the same found view receives the listener. reset nulls the fourteen view fields again,
 * while the listeners stay attached to the views themselves.
 */
package com.velneto.ui.more;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

/**
 * The type bound lets one injector serve MoreChildinfoActivity and any subclass of it, since it
 * only touches fields and onClick declared there.
 */
public class MoreChildinfoActivity$$ViewInjector<T extends com.velneto.ui.more.MoreChildinfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each description string names the field or method that needs the id, so a missing view
   * produces an error that points at the right member.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when source has no view with this id, so
    // every field below is non-null once inject returns.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg'");
    target.mUserpicImg = finder.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_sex_tv, "field 'mSexTv'");
    target.mSexTv = finder.castView(view, R.id.id_sex_tv, "field 'mSexTv'");
    view = finder.findRequiredView(source, R.id.id_borthday_tv, "field 'mBorthdayTv'");
    target.mBorthdayTv = finder.castView(view, R.id.id_borthday_tv, "field 'mBorthdayTv'");
    view = finder.findRequiredView(source, R.id.id_ship_tv, "field 'mShipTv'");
    target.mShipTv = finder.castView(view, R.id.id_ship_tv, "field 'mShipTv'");
    view = finder.findRequiredView(source, R.id.id_relative_num_tv, "field 'mRelativeNumTv'");
    target.mRelativeNumTv = finder.castView(view, R.id.id_relative_num_tv, "field 'mRelativeNumTv'");
    view = finder.findRequiredView(source, R.id.id_parent_num_tv, "field 'mParentNumTv'");
    target.mParentNumTv = finder.castView(view, R.id.id_parent_num_tv, "field 'mParentNumTv'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.id_parent_num_lin, "field 'mParentNumLin' and method 'onClick'");
    target.mParentNumLin = finder.castView(view, R.id.id_parent_num_lin, "field 'mParentNumLin'");
    // The debouncing listener drops a second tap that arrives before the first one's click has
    // been released, so a quick double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.id_relative_num_lin, "field 'mRelativeNumLin' and method 'onClick'");
    target.mRelativeNumLin = finder.castView(view, R.id.id_relative_num_lin, "field 'mRelativeNumLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.id_schoolname_tv, "field 'mSchoolnameTv'");
    target.mSchoolnameTv = finder.castView(view, R.id.id_schoolname_tv, "field 'mSchoolnameTv'");
    view = finder.findRequiredView(source, R.id.id_classname_tv, "field 'mClassnameTv'");
    target.mClassnameTv = finder.castView(view, R.id.id_classname_tv, "field 'mClassnameTv'");
    // This and the following ids are bound only to onClick, so the found view is used for the
    // listener and is never stored in a field.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.id_mychild_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.id_name_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.id_sex_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.id_borthday_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.id_ship_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Clears only the fields; the listeners set in inject still hold target until their views are
   * discarded.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mSexTv = null;
    target.mBorthdayTv = null;
    target.mShipTv = null;
    target.mRelativeNumTv = null;
    target.mParentNumTv = null;
    target.mParentNumLin = null;
    target.mRelativeNumLin = null;
    target.mSchoolnameTv = null;
    target.mClassnameTv = null;
  }
}
