/*
 * Binds the layout views of a HomeSignLeaveActivity to its fields and routes its clickable
 * controls to the activity's single onClick handler. inject runs against a view source, resolving
 * each required id through the Finder, casting it to the field's declared type and assigning it.
 * Four of the views (the left area, the previous and next arrows and the today icon) also get a
 * debounced listener that passes the clicked view to target.onClick, which branches on the view
 * id. reset nulls the assigned fields, and it leaves the click listeners in place.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.common.lib.widget.flexibleCalendar.CalendarLayout;
import com.velneto.R;

/**
 * The generic bound lets the same injector serve any subclass of the activity, since it only
 * touches fields and the onClick method found on HomeSignLeaveActivity.
 */
public class HomeSignLeaveActivity$$ViewInjector<T extends HomeSignLeaveActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each lookup result is consumed by
        // the cast or the listener call straight after it.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source, and
        // the quoted description names the field in that failure, so a layout missing any of these
        // ids breaks injection at once.
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        view = finder.findRequiredView(source, R.id.id_leave_lv, "field 'mLeaveLv'");
        target.mLeaveLv = finder.castView(view, R.id.id_leave_lv, "field 'mLeaveLv'");
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
        view = finder.findRequiredView(source, R.id.id_data_tv, "field 'mDateTv'");
        target.mDateTv = finder.castView(view, R.id.id_data_tv, "field 'mDateTv'");
        // This id is both stored in mToday and wired for clicks, which is why its description
        // names both roles.
        view = finder.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
        target.mToday = finder.castView(view, R.id.id_today, "field 'mToday'");
        // The debouncing listener suppresses rapid repeat clicks before doClick runs, and the
        // clicked view is handed on so onClick can switch on its id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.calendarDateView, "field 'mCalendarDateView'");
        target.mCalendarDateView = finder.castView(view, R.id.calendarDateView, "field 'mCalendarDateView'");
        view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'mCommentLin'");
        target.mCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'mCommentLin'");
        view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et'");
        target.mComment_et = finder.castView(view, R.id.id_comment_et, "field 'mComment_et'");
        view = finder.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
        target.mAddcomment_tv = finder.castView(view, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
        view = finder.findRequiredView(source, R.id.id_calendar, "field 'calendarLayout'");
        target.calendarLayout = finder.castView(view, R.id.id_calendar, "field 'calendarLayout'");
        // The remaining three ids are needed only for clicks and are never stored in a field, so
        // reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.mTitle = null;
        target.mRightLay = null;
        target.mLeaveLv = null;
        target.mListView = null;
        target.mRightImage = null;
        target.mDateTv = null;
        target.mToday = null;
        target.mCalendarDateView = null;
        target.mCommentLin = null;
        target.mComment_et = null;
        target.mAddcomment_tv = null;
        target.calendarLayout = null;
    }
}
