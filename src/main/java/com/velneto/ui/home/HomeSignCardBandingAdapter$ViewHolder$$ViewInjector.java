/*
 * Finds the four views of one card row inside source, casts them to the holder's field types and
 * stores them; the finder fails with the quoted label if an id is missing from the row layout.
 * reset nulls the same four fields, and the holder's constructor triggers this binding for each
 * row it wraps.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignCardBandingAdapter$ViewHolder$$ViewInjector<T extends HomeSignCardBandingAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_card_img, "field 'mCardImg'");
        target.mCardImg = finder.castView(view, R.id.id_card_img, "field 'mCardImg'");
        view = finder.findRequiredView(source, R.id.id_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.id_name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.id_card_no, "field 'mCardNo'");
        target.mCardNo = finder.castView(view, R.id.id_card_no, "field 'mCardNo'");
        view = finder.findRequiredView(source, R.id.id_del_banding, "field 'mDelBanding'");
        target.mDelBanding = finder.castView(view, R.id.id_del_banding, "field 'mDelBanding'");
    }

    @Override public void reset(T target) {
        target.mCardImg = null;
        target.mName = null;
        target.mCardNo = null;
        target.mDelBanding = null;
    }
}
