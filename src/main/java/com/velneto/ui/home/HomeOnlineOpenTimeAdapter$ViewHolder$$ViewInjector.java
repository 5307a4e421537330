/*
 * Binds one row of the open-time adapter. inject finds the week label, the three period labels,
 * the background frame and the four images open_upper1, open_upper2, open_down1 and open_down2
 * inside the row, and casts them into the ViewHolder's fields. reset sets all nine back to null.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeOnlineOpenTimeAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.home.HomeOnlineOpenTimeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required, so the row layout must contain all nine ids; otherwise inject
    // throws on the first missing one and names its field.
    view = finder.findRequiredView(source, R.id.id_week_tv, "field 'mWeekTv'");
    target.mWeekTv = finder.castView(view, R.id.id_week_tv, "field 'mWeekTv'");
    view = finder.findRequiredView(source, R.id.id_time_one_tv, "field 'mTimeOneTv'");
    target.mTimeOneTv = finder.castView(view, R.id.id_time_one_tv, "field 'mTimeOneTv'");
    view = finder.findRequiredView(source, R.id.id_time_two_tv, "field 'mTimeTwoTv'");
    target.mTimeTwoTv = finder.castView(view, R.id.id_time_two_tv, "field 'mTimeTwoTv'");
    view = finder.findRequiredView(source, R.id.id_time_three_tv, "field 'mTimeThreeTv'");
    target.mTimeThreeTv = finder.castView(view, R.id.id_time_three_tv, "field 'mTimeThreeTv'");
    // castView assigns this view to the holder's FrameLayout field, so the id_bg view must be a
    // FrameLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.id_bg, "field 'mBg'");
    target.mBg = finder.castView(view, R.id.id_bg, "field 'mBg'");
    view = finder.findRequiredView(source, R.id.open_upper1, "field 'mOpenUpper1'");
    target.mOpenUpper1 = finder.castView(view, R.id.open_upper1, "field 'mOpenUpper1'");
    view = finder.findRequiredView(source, R.id.open_upper2, "field 'mOpenUpper2'");
    target.mOpenUpper2 = finder.castView(view, R.id.open_upper2, "field 'mOpenUpper2'");
    view = finder.findRequiredView(source, R.id.open_down1, "field 'mOpenDown1'");
    target.mOpenDown1 = finder.castView(view, R.id.open_down1, "field 'mOpenDown1'");
    view = finder.findRequiredView(source, R.id.open_down2, "field 'mOpenDown2'");
    target.mOpenDown2 = finder.castView(view, R.id.open_down2, "field 'mOpenDown2'");
  }

  @Override public void reset(T target) {
    target.mWeekTv = null;
    target.mTimeOneTv = null;
    target.mTimeTwoTv = null;
    target.mTimeThreeTv = null;
    target.mBg = null;
    target.mOpenUpper1 = null;
    target.mOpenUpper2 = null;
    target.mOpenDown1 = null;
    target.mOpenDown2 = null;
  }
}
