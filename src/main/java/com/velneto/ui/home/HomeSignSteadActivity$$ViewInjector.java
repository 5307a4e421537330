/*
 * Copies view references from an inflated layout into the activity's fields and attaches click
 * handlers that all forward to the activity's onClick. inject must run after the content view
 * exists, because each lookup searches the source for a fixed id. reset drops the field references
 * afterwards.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeSignSteadActivity$$ViewInjector<T extends HomeSignSteadActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when no view with this id exists in the source; the text argument
        // names the field in that failure message.
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        // This view fills a field and also gets a listener, so it is cast first and then given the
        // click handler.
        view = finder.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
        target.mToday = finder.castView(view, R.id.id_today, "field 'mToday'");
        // The debouncing listener ignores a second click that arrives before the first one has
        // been handled, so a quick double tap reaches target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_instead_lv, "field 'mInsteadLv'");
        target.mInsteadLv = finder.castView(view, R.id.id_instead_lv, "field 'mInsteadLv'");
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
        view = finder.findRequiredView(source, R.id.id_data_tv, "field 'mDateTv'");
        target.mDateTv = finder.castView(view, R.id.id_data_tv, "field 'mDateTv'");
        view = finder.findRequiredView(source, R.id.calendarDateView, "field 'mCalendarDateView'");
        target.mCalendarDateView = finder.castView(view, R.id.calendarDateView, "field 'mCalendarDateView'");
        view = finder.findRequiredView(source, R.id.id_calendar, "field 'calendarLayout'");
        target.calendarLayout = finder.castView(view, R.id.id_calendar, "field 'calendarLayout'");
        // This id has only a click binding and no field, so the view is never cast and only gets a
        // listener.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners stay attached to their views.
     */
    @Override public void reset(T target) {
        target.mTitle = null;
        target.mRightLay = null;
        target.mToday = null;
        target.mInsteadLv = null;
        target.mListView = null;
        target.mRightImage = null;
        target.mDateTv = null;
        target.mCalendarDateView = null;
        target.calendarLayout = null;
    }
}
