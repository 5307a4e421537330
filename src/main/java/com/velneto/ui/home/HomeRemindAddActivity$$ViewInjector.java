/*
 * Binds HomeRemindAddActivity's views to its fields and routes clicks on four views to its click
 * method. inject looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it on target; the quoted strings only label the field or method in the
 * finder's error if an id is missing. reset clears the six view fields and leaves the click
 * listeners on the views.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeRemindAddActivity$$ViewInjector<T extends HomeRemindAddActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so every field
        // assigned here is non-null once inject returns.
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        // DebouncingOnClickListener ignores further clicks until the previous one has been handled
        // on the main thread, so a quick double tap on the submit area reaches click only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(View p0) {
                target.click(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        view = finder.findRequiredView(source, R.id.id_content_et, "field 'mContentEt'");
        target.mContentEt = finder.castView(view, R.id.id_content_et, "field 'mContentEt'");
        view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.id_teacher_tv, "field 'mTeacherTv'");
        target.mTeacherTv = finder.castView(view, R.id.id_teacher_tv, "field 'mTeacherTv'");
        // The back, time and teacher rows are looked up only to attach a listener; no field keeps
        // them, so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(View p0) {
                target.click(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.id_time_lin, "method 'click'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(View p0) {
                target.click(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.id_teacher_lin, "method 'click'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(View p0) {
                target.click(p0);
              }
            });
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mContentEt = null;
    target.mTimeTv = null;
    target.mTeacherTv = null;
  }
}
