/*
 * Binds the rule screen's title and the two containers for sign-in and sign-out rule rows into the
 * activity's fields, and sends clicks on the left header area to its onClick. A missing id makes
 * findRequiredView fail with the field's name, and reset sets the three fields back to null.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeSignRuleActivity$$ViewInjector<T extends com.velneto.ui.home.HomeSignRuleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_sign_in_lin, "field 'mSignInLin'");
    target.mSignInLin = finder.castView(view, R.id.id_sign_in_lin, "field 'mSignInLin'");
    view = finder.findRequiredView(source, R.id.id_sign_out_lin, "field 'mSignOutLin'");
    target.mSignOutLin = finder.castView(view, R.id.id_sign_out_lin, "field 'mSignOutLin'");
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    // Debounced, so a second tap right after the first is ignored and finish is not called twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mSignInLin = null;
    target.mSignOutLin = null;
  }
}
