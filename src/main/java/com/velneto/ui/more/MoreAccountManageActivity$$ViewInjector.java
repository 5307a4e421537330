/*
 * Butter Knife binding for the account-management screen: inject stores the title TextView and the
 * account list on the activity, and routes clicks on the back area and the add-account row to the
 * activity's onClick through debouncing listeners. reset nulls only the two fields; the click
 * listeners stay on the views.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.ui.widget.MyListView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MoreAccountManageActivity$$ViewInjector<T extends MoreAccountManageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.id_listview, "field 'mListview'");
    // findRequiredView fails when the id is absent, so both clickable views must exist in the
    // layout.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_add_account_lin, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mListview = null;
  }
}
