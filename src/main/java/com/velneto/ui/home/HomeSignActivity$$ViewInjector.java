/*
 * Binds the views of HomeSignActivity's layout to its fields and routes clicks on five views to
 * the activity's single onClick method. inject looks up each id in the source through the finder,
 * casts the view to the field's declared type and assigns it. For views that also carry a click
 * binding, it attaches a debouncing listener that passes the clicked view on to target.onClick.
 * reset undoes only the field side by nulling the fourteen fields again; it is meant to follow a
 * successful inject.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeSignActivity$$ViewInjector<T extends HomeSignActivity> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call fails with an exception when the id is absent from source, and
     * the description string names the field and/or method for that error. A missing view
     * therefore aborts injection part way through.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_hint_pop, "field 'mHintPop'");
        target.mHintPop = finder.castView(view, R.id.id_hint_pop, "field 'mHintPop'");
        view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        // mRightLay is bound both as a field and as a click source, so it uses one lookup for both
        // purposes.
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        // mBlackView is declared as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.id_black_view, "field 'mBlackView'");
        target.mBlackView = view;
        view = finder.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
        target.mToday = finder.castView(view, R.id.id_today, "field 'mToday'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_month_tv, "field 'mMonthTv'");
        target.mMonthTv = finder.castView(view, R.id.id_month_tv, "field 'mMonthTv'");
        view = finder.findRequiredView(source, R.id.calendarDateView, "field 'mCalendarDateView'");
        target.mCalendarDateView = finder.castView(view, R.id.calendarDateView, "field 'mCalendarDateView'");
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'mCommentLin'");
        target.mCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'mCommentLin'");
        view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et'");
        target.mComment_et = finder.castView(view, R.id.id_comment_et, "field 'mComment_et'");
        view = finder.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
        target.mAddcomment_tv = finder.castView(view, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
        view = finder.findRequiredView(source, R.id.id_calendar, "field 'calendarLayout'");
        target.calendarLayout = finder.castView(view, R.id.id_calendar, "field 'calendarLayout'");
        // The back, previous-month and next-month views have no field, only a click listener. They
        // are still required, so a missing id fails injection.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared. Listeners already set on the views stay attached to those
     * views.
     */
    @Override public void reset(T target) {
        target.mTitle = null;
        target.mHintPop = null;
        target.mRightImage = null;
        target.mRightText = null;
        target.mRightLay = null;
        target.mBlackView = null;
        target.mToday = null;
        target.mMonthTv = null;
        target.mCalendarDateView = null;
        target.mListView = null;
        target.mCommentLin = null;
        target.mComment_et = null;
        target.mAddcomment_tv = null;
        target.calendarLayout = null;
    }
}
