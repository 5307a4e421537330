/*
 * Binds the three widgets of a picture cell (the image, its delete badge and the add button) to
 * the cell holder's fields. It fails if the layout lacks any of these ids, and reset clears all
 * three fields to null.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignLeaveAddAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.home.HomeSignLeaveAddAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
        target.mPicImg = finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
        view = finder.findRequiredView(source, R.id.id_delpic_img, "field 'mDelpicImg'");
        target.mDelpicImg = finder.castView(view, R.id.id_delpic_img, "field 'mDelpicImg'");
        view = finder.findRequiredView(source, R.id.id_addpic_img, "field 'mAddpicImg'");
        target.mAddpicImg = finder.castView(view, R.id.id_addpic_img, "field 'mAddpicImg'");
    }

    @Override
    public void reset(T target) {
        target.mPicImg = null;
        target.mDelpicImg = null;
        target.mAddpicImg = null;
    }
}
