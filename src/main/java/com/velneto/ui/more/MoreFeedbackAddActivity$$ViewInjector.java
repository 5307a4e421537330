/*
 * Binds the add-feedback screen's title, right-hand layout, picture list and two input fields into
 * MoreFeedbackAddActivity. It also wires the back layout and the submit control to that activity's
 * onClick. Each view is required, so a layout lacking any of these ids fails during injection. The
 * content field is looked up under id_content_tv.
 */
package com.velneto.ui.more;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class MoreFeedbackAddActivity$$ViewInjector<T extends MoreFeedbackAddActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.id_recyView, "field 'mRecyView'");
    target.mRecyView = finder.castView(view, R.id.id_recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.id_content_tv, "field 'mContentEt'");
    view = finder.findRequiredView(source, R.id.id_phone_tv, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.id_phone_tv, "field 'mPhoneEt'");
    // Both listeners go through a debouncing wrapper, which drops a further tap that arrives
    // before the first has been handled. Each then passes the tapped view to target.onClick, which
    // switches on its id.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_checkout_tv, "method 'onClick'");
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
   * Clears only the five fields; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mRecyView = null;
    target.mContentEt = null;
    target.mPhoneEt = null;
  }
}
