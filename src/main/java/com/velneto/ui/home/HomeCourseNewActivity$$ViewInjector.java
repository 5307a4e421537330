/*
 * Connects the activity's view fields and its click handling to an inflated layout. inject looks
 * each id up in source through the finder, casts the view to the field's declared type and stores
 * it on target, and reset nulls again every field that inject assigned. Clicks on the today icon
 * and on the left layout both go to target.onClick, so the activity has to tell them apart by view
 * id.
 */
package com.velneto.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;
import com.velneto.ui.widget.CollapseCalendarView;

public class HomeCourseNewActivity$$ViewInjector<T extends HomeCourseNewActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails injection,
   * and the quoted description goes into the error text. The one local view is reused for each id
   * before its cast result is stored.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // id_today is both a field and a click source, so the single view found here is cast for the
    // field and also given the listener.
    view = finder.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = finder.castView(view, R.id.id_today, "field 'mToday'");
    // The debouncing listener collapses rapid repeated taps before they reach target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.calendar, "field 'mCalendar'");
    target.mCalendar = finder.castView(view, R.id.calendar, "field 'mCalendar'");
    view = finder.findRequiredView(source, R.id.id_course_lin, "field 'mCourseLin'");
    target.mCourseLin = finder.castView(view, R.id.id_course_lin, "field 'mCourseLin'");
    view = finder.findRequiredView(source, R.id.id_morning, "field 'mMorningFl'");
    target.mMorningFl = finder.castView(view, R.id.id_morning, "field 'mMorningFl'");
    view = finder.findRequiredView(source, R.id.id_afternoon, "field 'mAfternoonFl'");
    target.mAfternoonFl = finder.castView(view, R.id.id_afternoon, "field 'mAfternoonFl'");
    view = finder.findRequiredView(source, R.id.id_morning_content_lin, "field 'mMorningContentLin'");
    target.mMorningContentLin = finder.castView(view, R.id.id_morning_content_lin, "field 'mMorningContentLin'");
    view = finder.findRequiredView(source, R.id.id_morning_content_tv, "field 'mMorningContent'");
    target.mMorningContent = finder.castView(view, R.id.id_morning_content_tv, "field 'mMorningContent'");
    view = finder.findRequiredView(source, R.id.id_afternoon_content_tv, "field 'mAfternoonContent'");
    target.mAfternoonContent = finder.castView(view, R.id.id_afternoon_content_tv, "field 'mAfternoonContent'");
    view = finder.findRequiredView(source, R.id.id_week_course_lin, "field 'mWeekCourseLin'");
    target.mWeekCourseLin = finder.castView(view, R.id.id_week_course_lin, "field 'mWeekCourseLin'");
    view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
    target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
    view = finder.findRequiredView(source, R.id.id_imgs_lin, "field 'mImgsLin'");
    target.mImgsLin = finder.castView(view, R.id.id_imgs_lin, "field 'mImgsLin'");
    view = finder.findRequiredView(source, R.id.id_week_content, "field 'mWeekContent'");
    target.mWeekContent = finder.castView(view, R.id.id_week_content, "field 'mWeekContent'");
    view = finder.findRequiredView(source, R.id.id_no_data_lin, "field 'mNodataLin'");
    target.mNodataLin = finder.castView(view, R.id.id_no_data_lin, "field 'mNodataLin'");
    view = finder.findRequiredView(source, R.id.id_scroll, "field 'mScroll'");
    target.mScroll = finder.castView(view, R.id.id_scroll, "field 'mScroll'");
    // view1 is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    // The left layout has only a click binding and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the same seventeen fields that inject assigns, so the activity stops holding the views.
   * The click listeners set in inject are not removed here.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mToday = null;
    target.mCalendar = null;
    target.mCourseLin = null;
    target.mMorningFl = null;
    target.mAfternoonFl = null;
    target.mMorningContentLin = null;
    target.mMorningContent = null;
    target.mAfternoonContent = null;
    target.mWeekCourseLin = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
    target.mWeekContent = null;
    target.mNodataLin = null;
    target.mScroll = null;
    target.view1 = null;
  }
}
