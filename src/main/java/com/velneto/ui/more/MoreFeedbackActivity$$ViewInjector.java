/*
 * Binds the feedback list screen's views to the activity's fields and sends clicks on the left
 * header area and the add area to its onClick; reset clears those fields again.
 */
package com.velneto.ui.more;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

/** Generated class from Butter Knife. Do not modify! */
public class MoreFeedbackActivity$$ViewInjector<T extends com.velneto.ui.more.MoreFeedbackActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted description if the id is missing from the layout, and
        // each cast fails if the view has another type.
        view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
        target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
        view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
        target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        // Here the right header area is only stored, not made clickable; the activity hides it.
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        // Debouncing drops a click arriving before the previous click's re-enable step has run, so
        // a fast double tap on back or add is handled once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The add area has no field, only a listener, so reset leaves it alone.
        view = finder.findRequiredView(source, R.id.id_add_lin, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    @Override public void reset(T target) {
        target.mNodataTv = null;
        target.mXListView = null;
        target.mTitle = null;
        target.mRightImage = null;
        target.mRightText = null;
        target.mRightLay = null;
    }
}
