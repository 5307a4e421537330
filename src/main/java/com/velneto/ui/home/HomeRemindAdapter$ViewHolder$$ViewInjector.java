/*
 * Binds one list row's views into a HomeRemindAdapter.ViewHolder. inject looks up each required id
 * in the row view and stores it in the holder's field. Typed widgets are cast to their field
 * types, while the two plain View fields take the view as is. reset clears every one of those
 * fields. All ten ids must be present in the inflated row layout, because ButterKnife's
 * findRequiredView throws on a missing id.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeRemindAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.home.HomeRemindAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_data_tv, "field 'mDataTv'");
    target.mDataTv = finder.castView(view, R.id.id_data_tv, "field 'mDataTv'");
    view = finder.findRequiredView(source, R.id.id_state_tv, "field 'mStateTv'");
    target.mStateTv = finder.castView(view, R.id.id_state_tv, "field 'mStateTv'");
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.id_remind_lin, "field 'mRemindLin'");
    target.mRemindLin = finder.castView(view, R.id.id_remind_lin, "field 'mRemindLin'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_time_view, "field 'mTimeView'");
    // mTimeView is a plain View, so the found view is assigned directly without a cast.
    target.mTimeView = view;
    view = finder.findRequiredView(source, R.id.id_teacher_tv, "field 'mTeacher_tv'");
    target.mTeacher_tv = finder.castView(view, R.id.id_teacher_tv, "field 'mTeacher_tv'");
    view = finder.findRequiredView(source, R.id.id_ok_view, "field 'm0k_view'");
    // m0k_view is also a plain View; the adapter only switches its visibility.
    target.m0k_view = view;
    view = finder.findRequiredView(source, R.id.id_notice_person, "field 'mNoticePerSon'");
    target.mNoticePerSon = finder.castView(view, R.id.id_notice_person, "field 'mNoticePerSon'");
    view = finder.findRequiredView(source, R.id.id_delete_btn, "field 'mDelLin'");
    target.mDelLin = finder.castView(view, R.id.id_delete_btn, "field 'mDelLin'");
  }

  /**
   * Nulls each field that inject set, leaving the row views themselves unchanged.
   */
  @Override public void reset(T target) {
    target.mDataTv = null;
    target.mStateTv = null;
    target.mContentTv = null;
    target.mRemindLin = null;
    target.mTimeTv = null;
    target.mTimeView = null;
    target.mTeacher_tv = null;
    target.m0k_view = null;
    target.mNoticePerSon = null;
    target.mDelLin = null;
  }
}
