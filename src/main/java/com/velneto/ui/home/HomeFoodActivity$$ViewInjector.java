/*
 * Binds the views of HomeFoodActivity's layout to its fields, wires its two clickable controls,
 * and later clears those fields again. inject looks up each view by id through the ButterKnife
 * Finder, casts it to the field's declared type and stores it on the target. reset nulls every
 * field that inject assigned. Both click handlers forward to the target's single onClick, which
 * branches on the view id. Because every lookup searches the source, inject only succeeds once the
 * target's content view is in place.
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

/**
 * Bound to HomeFoodActivity or a subclass through T. The fields it writes must stay non-private in
 * that class, or these direct assignments would not compile.
 */
public class HomeFoodActivity$$ViewInjector<T extends HomeFoodActivity> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView throws if the id is absent from the source, and the string argument
     * names the field in that failure. So one id missing from the layout stops binding of every
     * later field.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup. It holds the raw View between each find and its cast.
        View view;
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        // id_today is both a field and a click target. The found view is stored in mToday and also
        // gets a listener here.
        view = finder.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
        target.mToday = finder.castView(view, R.id.id_today, "field 'mToday'");
        // DebouncingOnClickListener ignores a click that follows too closely after another, so a
        // rapid double tap does not run onClick twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // Passes the clicked view on, so onClick can tell id_today from id_leftLay
                        // with getId.
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.calendar, "field 'mCalendar'");
        target.mCalendar = finder.castView(view, R.id.calendar, "field 'mCalendar'");
        view = finder.findRequiredView(source, R.id.id_course_lin, "field 'mCourseLin'");
        target.mCourseLin = finder.castView(view, R.id.id_course_lin, "field 'mCourseLin'");
        view = finder.findRequiredView(source, R.id.id_breakfast, "field 'mBreakfastFl'");
        target.mBreakfastFl = finder.castView(view, R.id.id_breakfast, "field 'mBreakfastFl'");
        view = finder.findRequiredView(source, R.id.id_morning_meal, "field 'mMorningMealFl'");
        target.mMorningMealFl = finder.castView(view, R.id.id_morning_meal, "field 'mMorningMealFl'");
        view = finder.findRequiredView(source, R.id.id_lunch, "field 'mLunchFl'");
        target.mLunchFl = finder.castView(view, R.id.id_lunch, "field 'mLunchFl'");
        view = finder.findRequiredView(source, R.id.id_lunch_meal, "field 'mLunchMealFl'");
        target.mLunchMealFl = finder.castView(view, R.id.id_lunch_meal, "field 'mLunchMealFl'");
        view = finder.findRequiredView(source, R.id.id_dinner, "field 'mDinnerFl'");
        target.mDinnerFl = finder.castView(view, R.id.id_dinner, "field 'mDinnerFl'");
        view = finder.findRequiredView(source, R.id.id_breakfast_content_tv, "field 'mBreakFasttv'");
        target.mBreakFasttv = finder.castView(view, R.id.id_breakfast_content_tv, "field 'mBreakFasttv'");
        view = finder.findRequiredView(source, R.id.id_morning_meal_content_tv, "field 'mMorningMealtv'");
        target.mMorningMealtv = finder.castView(view, R.id.id_morning_meal_content_tv, "field 'mMorningMealtv'");
        view = finder.findRequiredView(source, R.id.id_lunch_content_tv, "field 'mLunchtv'");
        target.mLunchtv = finder.castView(view, R.id.id_lunch_content_tv, "field 'mLunchtv'");
        view = finder.findRequiredView(source, R.id.id_lunch_meal_content_tv, "field 'mLunchMealtv'");
        target.mLunchMealtv = finder.castView(view, R.id.id_lunch_meal_content_tv, "field 'mLunchMealtv'");
        view = finder.findRequiredView(source, R.id.id_dinner_content_tv, "field 'mDinnertv'");
        target.mDinnertv = finder.castView(view, R.id.id_dinner_content_tv, "field 'mDinnertv'");
        view = finder.findRequiredView(source, R.id.id_week_food_lin, "field 'mWeekFoodLin'");
        target.mWeekFoodLin = finder.castView(view, R.id.id_week_food_lin, "field 'mWeekFoodLin'");
        view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
        target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
        view = finder.findRequiredView(source, R.id.id_week_content, "field 'mWeekContent'");
        target.mWeekContent = finder.castView(view, R.id.id_week_content, "field 'mWeekContent'");
        view = finder.findRequiredView(source, R.id.id_no_data_lin, "field 'mNodataLin'");
        target.mNodataLin = finder.castView(view, R.id.id_no_data_lin, "field 'mNodataLin'");
        view = finder.findRequiredView(source, R.id.id_scroll, "field 'mScroll'");
        target.mScroll = finder.castView(view, R.id.id_scroll, "field 'mScroll'");
        // view1 to view4 are assigned without castView because their fields are declared as plain
        // View.
        view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view1 = view;
        view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view2 = view;
        view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
        target.view3 = view;
        view = finder.findRequiredView(source, R.id.view4, "field 'view4'");
        target.view4 = view;
        // id_leftLay has no field. Only its click is bound, and it is again routed to onClick.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Nulls the same fields inject set, in the same order, dropping the target's view references.
     * The click listeners stay attached to their views.
     */
    @Override
    public void reset(T target) {
        target.mTitle = null;
        target.mRightLay = null;
        target.mToday = null;
        target.mCalendar = null;
        target.mCourseLin = null;
        target.mBreakfastFl = null;
        target.mMorningMealFl = null;
        target.mLunchFl = null;
        target.mLunchMealFl = null;
        target.mDinnerFl = null;
        target.mBreakFasttv = null;
        target.mMorningMealtv = null;
        target.mLunchtv = null;
        target.mLunchMealtv = null;
        target.mDinnertv = null;
        target.mWeekFoodLin = null;
        target.mImgsRecy = null;
        target.mWeekContent = null;
        target.mNodataLin = null;
        target.mScroll = null;
        target.view1 = null;
        target.view2 = null;
        target.view3 = null;
        target.view4 = null;
    }
}
