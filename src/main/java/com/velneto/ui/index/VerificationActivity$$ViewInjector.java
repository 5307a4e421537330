/*
 * Binds VerificationActivity's three view fields to views found in the source by resource id, and
 * sends clicks on three views to target.onClick through debouncing listeners. inject must run
 * before the activity reads those fields; reset only nulls them.
 */
package com.velneto.ui.index;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class VerificationActivity$$ViewInjector<T extends VerificationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method being bound, so a view missing from the
    // layout can be identified in the failure message.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_edit_verifican, "field 'mEditVerifican'");
    target.mEditVerifican = finder.castView(view, R.id.id_edit_verifican, "field 'mEditVerifican'");
    // This one view is both stored in mGetVerifican and given a click listener, so its description
    // names both bindings.
    view = finder.findRequiredView(source, R.id.id_get_verifican, "field 'mGetVerifican' and method 'onClick'");
    target.mGetVerifican = finder.castView(view, R.id.id_get_verifican, "field 'mGetVerifican'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_submit_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the three fields are cleared; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mEditVerifican = null;
    target.mGetVerifican = null;
  }
}
