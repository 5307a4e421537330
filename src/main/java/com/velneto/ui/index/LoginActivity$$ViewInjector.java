/*
 * Binds the login screen's views into a LoginActivity and sends their clicks back to it. inject
 * looks up each view by resource id through the Finder, stores it in the matching target field,
 * and gives five of the views a DebouncingOnClickListener that forwards to target.onClick.
 * findRequiredView throws if a view is absent from the layout, so the layout must contain every id
 * used here. reset nulls each of the nine fields that inject assigned, but leaves the click
 * listeners on the views.
 */
package com.velneto.ui.index;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  /**
   * The description string passed with each lookup names the field and/or method being bound, so a
   * failure message points at the binding that could not be satisfied.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_accounts_et, "field 'mAccountsEt'");
    target.mAccountsEt = finder.castView(view, R.id.id_accounts_et, "field 'mAccountsEt'");
    view = finder.findRequiredView(source, R.id.id_pwd_et, "field 'mPwdEt'");
    target.mPwdEt = finder.castView(view, R.id.id_pwd_et, "field 'mPwdEt'");
    view = finder.findRequiredView(source, R.id.id_remenber_pwd_img, "field 'mRemenberPwdImg'");
    target.mRemenberPwdImg = finder.castView(view, R.id.id_remenber_pwd_img, "field 'mRemenberPwdImg'");
    view = finder.findRequiredView(source, R.id.id_remenber_pwd_lin, "field 'mRemenberPwdLin' and method 'onClick'");
    target.mRemenberPwdLin = finder.castView(view, R.id.id_remenber_pwd_lin, "field 'mRemenberPwdLin'");
    // The same view object serves both the field and the click binding. DebouncingOnClickListener
    // suppresses repeat clicks that arrive in quick succession, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_forget_pwd_tv, "field 'mForgetPwdTv' and method 'onClick'");
    target.mForgetPwdTv = finder.castView(view, R.id.id_forget_pwd_tv, "field 'mForgetPwdTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_login_tv, "field 'mLoginTv' and method 'onClick'");
    target.mLoginTv = finder.castView(view, R.id.id_login_tv, "field 'mLoginTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_accounts_lin, "field 'mAccountsLin'");
    target.mAccountsLin = finder.castView(view, R.id.id_accounts_lin, "field 'mAccountsLin'");
    view = finder.findRequiredView(source, R.id.id_pwd_lin, "field 'mPwdLin'");
    target.mPwdLin = finder.castView(view, R.id.id_pwd_lin, "field 'mPwdLin'");
    view = finder.findRequiredView(source, R.id.id_delete_btn, "field 'mDeleteBtn' and method 'onClick'");
    // mDeleteBtn is declared as a plain View, so the found view is assigned without a cast.
    target.mDeleteBtn = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The root layout gets only a click binding and no field. LoginActivity.onClick uses that
    // click to clear focus from both inputs.
    view = finder.findRequiredView(source, R.id.id_root_lin, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that inject set. inject must run again before the activity touches
   * these views.
   */
  @Override public void reset(T target) {
    target.mAccountsEt = null;
    target.mPwdEt = null;
    target.mRemenberPwdImg = null;
    target.mRemenberPwdLin = null;
    target.mForgetPwdTv = null;
    target.mLoginTv = null;
    target.mAccountsLin = null;
    target.mPwdLin = null;
    target.mDeleteBtn = null;
  }
}
