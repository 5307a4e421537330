/*
 * Binds the empty-list placeholder's message view into a BlackPageView: inject looks up
 * id_nodata_tv in the source view and stores it in mNodataTv, and reset clears that reference
 * again.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignSteadAdapter$BlackPageView$$ViewInjector<T extends HomeSignSteadAdapter.BlackPageView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
        target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
    }

    @Override public void reset(T target) {
        target.mNodataTv = null;
    }
}
