/*
 * Binds the password-change screen's views to the activity's fields and routes clicks on the left
 * and right header areas to its onClick. inject looks up each required view in the source, casts
 * it into the matching field and attaches the click listeners, and reset clears the same fields
 * again.
 */
package com.velneto.ui.more;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

/** Generated class from Butter Knife. Do not modify! */
public class MoreChangepswActivity$$ViewInjector<T extends com.velneto.ui.more.MoreChangepswActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, and castView fails the same way when the view is not of the field's type, so a
        // layout without these ids stops binding at once.
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        // The right header area is both stored in a field and made clickable; the local view
        // variable is reused for every lookup, so its listener must be set before the next lookup
        // overwrites it.
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
        // step has run on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.id_oldpsw_et, "field 'mOldpswEt'");
        target.mOldpswEt = finder.castView(view, R.id.id_oldpsw_et, "field 'mOldpswEt'");
        view = finder.findRequiredView(source, R.id.id_newpsw_et, "field 'mNewpswEt'");
        target.mNewpswEt = finder.castView(view, R.id.id_newpsw_et, "field 'mNewpswEt'");
        view = finder.findRequiredView(source, R.id.id_newpsw2_et, "field 'mNewpsw2Et'");
        target.mNewpsw2Et = finder.castView(view, R.id.id_newpsw2_et, "field 'mNewpsw2Et'");
        // The left header area has no field, only a listener, so reset has nothing to clear for
        // it.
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
     * Only the view fields are nulled; the click listeners stay attached to the views.
     */
    @Override public void reset(T target) {
        target.mTitle = null;
        target.mRightImage = null;
        target.mRightText = null;
        target.mRightLay = null;
        target.mOldpswEt = null;
        target.mNewpswEt = null;
        target.mNewpsw2Et = null;
    }
}
