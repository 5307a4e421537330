/*
 * Binds a HomeCarListAdapter.ViewHolder to its row layout. inject finds the select-mark and
 * car-name views by id through the ButterKnife finder and stores them in the holder, and reset
 * clears both fields.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeCarListAdapter$ViewHolder$$ViewInjector<T extends HomeCarListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the row has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.id_select_mark, "field 'mSelectMark'");
    target.mSelectMark = view;
    view = finder.findRequiredView(source, R.id.id_car_name, "field 'mCarName'");
    target.mCarName = finder.castView(view, R.id.id_car_name, "field 'mCarName'");
  }

  public void reset(T target) {
    target.mSelectMark = null;
    target.mCarName = null;
  }
}
