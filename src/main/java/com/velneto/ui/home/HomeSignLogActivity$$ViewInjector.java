/*
 * Binds the views of the sign-log screen's layout into the activity's fields and routes clicks to
 * its single onClick method. inject looks up each view by id with findRequiredView, which fails
 * with the quoted description if the id is absent, and then casts it to the field's type through
 * castView. Four views get a DebouncingOnClickListener that forwards to onClick, and only one of
 * them, mToday, is also kept in a field. reset clears the eight view fields but leaves the click
 * listeners attached to the views.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.common.lib.widget.flexibleCalendar.CalendarLayout;
import com.velneto.R;

public class HomeSignLogActivity$$ViewInjector<T extends HomeSignLogActivity> implements ButterKnife.Injector<T>
{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.id_data_tv, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.id_data_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.id_sign_lv, "field 'mSignLv'");
    target.mSignLv = finder.castView(view, R.id.id_sign_lv, "field 'mSignLv'");
    // The description names both the field and the method, so a missing id_today reports that both
    // bindings failed.
    view = finder.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = finder.castView(view, R.id.id_today, "field 'mToday'");
    // Debouncing suppresses clicks that repeat in quick succession, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.calendarDateView, "field 'mCalendarDateView'");
    target.mCalendarDateView = finder.castView(view, R.id.calendarDateView, "field 'mCalendarDateView'");
    view = finder.findRequiredView(source, R.id.id_calendar, "field 'calendarLayout'");
    target.calendarLayout = finder.castView(view, R.id.id_calendar, "field 'calendarLayout'");
    // The back area and the two arrow images have no field. They are looked up only to attach the
    // click forwarder, which passes the clicked view so that onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mListView = null;
    target.mDateTv = null;
    target.mSignLv = null;
    target.mToday = null;
    target.mCalendarDateView = null;
    target.calendarLayout = null;
  }
}
