/*
 * Binds the password-reset screen's widgets to their activity fields by resource id and routes
 * clicks from three views to the activity's single click handler. inject looks up each required
 * view, casts it to the field's type and stores it on the target. reset clears the stored fields
 * afterwards. The id of the clicked view is what later tells the handler which action to take.
 */
package com.velneto.ui.index;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class ForgetPswActivity$$ViewInjector<T extends ForgetPswActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so each
    // field is non-null once inject returns.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.id_accounts_et, "field 'mAccountsEt'");
    target.mAccountsEt = finder.castView(view, R.id.id_accounts_et, "field 'mAccountsEt'");
    view = finder.findRequiredView(source, R.id.id_pwd_et, "field 'mPwdEt'");
    target.mPwdEt = finder.castView(view, R.id.id_pwd_et, "field 'mPwdEt'");
    view = finder.findRequiredView(source, R.id.id_checkcode_et, "field 'mCheckcodeEt'");
    target.mCheckcodeEt = finder.castView(view, R.id.id_checkcode_et, "field 'mCheckcodeEt'");
    view = finder.findRequiredView(source, R.id.id_getcode_tv, "field 'mGetcodeTv' and method 'click'");
    target.mGetcodeTv = finder.castView(view, R.id.id_getcode_tv, "field 'mGetcodeTv'");
    // The code-request label is both stored and clickable, so it gets a field and a listener from
    // the same lookup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // Debouncing drops repeated taps that arrive before the previous click has been handled.
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_pwd_confirm, "field 'mPwdConfirm'");
    target.mPwdConfirm = finder.castView(view, R.id.id_pwd_confirm, "field 'mPwdConfirm'");
    // The back area and submit button are only clickable and have no fields.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_submit_tv, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Only fields are cleared here; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightImage = null;
    target.mAccountsEt = null;
    target.mPwdEt = null;
    target.mCheckcodeEt = null;
    target.mGetcodeTv = null;
    target.mPwdConfirm = null;
  }
}
