/*
 * Connects the activity's fields and click handling to its inflated layout. inject looks up each
 * view by resource id in source through the finder, casts it to the field's type and stores it on
 * target. It then attaches click listeners that all forward to the single target.onClick, which
 * tells the clicked view apart by its id. reset nulls the stored fields so the target no longer
 * holds those views. inject must run before any of the fields are read.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeSignLeaveaddActivity$$ViewInjector<T extends HomeSignLeaveaddActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the description string, such as "field
    // 'mTitle'", when the id is absent from the layout, so every id looked up here must exist in
    // the inflated view tree.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    // The right-hand layout is both stored as a field and given a click listener, so one lookup
    // serves both bindings.
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a double
    // tap yields one onClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_content_et, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.id_content_et, "field 'mContentEt'");
    view = finder.findRequiredView(source, R.id.id_starttime_tv, "field 'mStarttimeTv'");
    target.mStarttimeTv = finder.castView(view, R.id.id_starttime_tv, "field 'mStarttimeTv'");
    view = finder.findRequiredView(source, R.id.id_endtime_tv, "field 'mEndtimeTv'");
    target.mEndtimeTv = finder.castView(view, R.id.id_endtime_tv, "field 'mEndtimeTv'");
    view = finder.findRequiredView(source, R.id.id_leavetime_tv, "field 'mLeaveTimeTv'");
    target.mLeaveTimeTv = finder.castView(view, R.id.id_leavetime_tv, "field 'mLeaveTimeTv'");
    view = finder.findRequiredView(source, R.id.id_print_textlength, "field 'mPrintTextLength'");
    target.mPrintTextLength = finder.castView(view, R.id.id_print_textlength, "field 'mPrintTextLength'");
    view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
    target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
    view = finder.findRequiredView(source, R.id.id_teacher_tv, "field 'mTeacherTv'");
    target.mTeacherTv = finder.castView(view, R.id.id_teacher_tv, "field 'mTeacherTv'");
    // The left layout, the two time rows, submit and the teacher row are bound only to onClick and
    // get no field, which is why reset does not touch them.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_starttime_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_endtime_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_submit_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_teacher_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the fields set in inject; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mContentEt = null;
    target.mStarttimeTv = null;
    target.mEndtimeTv = null;
    target.mLeaveTimeTv = null;
    target.mPrintTextLength = null;
    target.mImgsRecy = null;
    target.mTeacherTv = null;
  }
}
