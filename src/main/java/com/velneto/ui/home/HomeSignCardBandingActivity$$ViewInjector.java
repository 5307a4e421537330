/*
 * Binds the card-binding screen's title, card-number input and card list to the activity's fields,
 * and routes clicks on the back area and the submit button to its onClick. Each view is found by
 * id in source, cast to the field type and stored; a missing id makes the finder fail with the
 * quoted label. reset nulls only the three fields.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeSignCardBandingActivity$$ViewInjector<T extends HomeSignCardBandingActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_input_card, "field 'mCardNo'");
        target.mCardNo = finder.castView(view, R.id.id_input_card, "field 'mCardNo'");
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
        // The back and submit views only get a debounced listener; no field holds them.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(View p0) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.id_submit_btn, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(View p0) {
                target.onClick(p0);
              }
            });
    }

    @Override public void reset(T target) {
        target.mTitle = null;
        target.mCardNo = null;
        target.mListView = null;
    }
}
