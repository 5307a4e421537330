package com.velneto.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeSignLeaveaddActivity$$ViewInjector<T extends HomeSignLeaveaddActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in the message, if the layout lacks this id. Every
    // field bound here must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = (ImageView) finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = (View) finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = (TextView) finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = (View) finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = (LinearLayout) finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // The debouncing listener drops a second click that arrives before clicks are re-enabled. A
    // fast double tap therefore reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_content_et, "field 'mContentEt'");
    target.mContentEt = (EditText) finder.castView(view, R.id.id_content_et, "field 'mContentEt'");
    view = (View) finder.findRequiredView(source, R.id.id_starttime_tv, "field 'mStarttimeTv'");
    target.mStarttimeTv = (TextView) finder.castView(view, R.id.id_starttime_tv, "field 'mStarttimeTv'");
    view = (View) finder.findRequiredView(source, R.id.id_endtime_tv, "field 'mEndtimeTv'");
    target.mEndtimeTv = (TextView) finder.castView(view, R.id.id_endtime_tv, "field 'mEndtimeTv'");
    view = (View) finder.findRequiredView(source, R.id.id_leavetime_tv, "field 'mLeaveTimeTv'");
    target.mLeaveTimeTv = (TextView) finder.castView(view, R.id.id_leavetime_tv, "field 'mLeaveTimeTv'");
    view = (View) finder.findRequiredView(source, R.id.id_print_textlength, "field 'mPrintTextLength'");
    target.mPrintTextLength = (TextView) finder.castView(view, R.id.id_print_textlength, "field 'mPrintTextLength'");
    view = (View) finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
    target.mImgsRecy = (RecyclerView) finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
    view = (View) finder.findRequiredView(source, R.id.id_teacher_tv, "field 'mTeacherTv'");
    target.mTeacherTv = (TextView) finder.castView(view, R.id.id_teacher_tv, "field 'mTeacherTv'");
    // These ids only get click handlers. They have no matching field in the activity.
    view = (View) finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_starttime_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_endtime_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_submit_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_teacher_lin, "method 'onClick'");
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
   * Nulls only the view fields. Click listeners stay attached to the views.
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
