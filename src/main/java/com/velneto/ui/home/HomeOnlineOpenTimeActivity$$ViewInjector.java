/*
 * Binds the views of HomeOnlineOpenTimeActivity: inject finds the title, right layout, camera name
 * and list views in the source and casts each into the target's fields, and reset sets them back
 * to null.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeOnlineOpenTimeActivity$$ViewInjector<T extends com.velneto.ui.home.HomeOnlineOpenTimeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the layout lacks this id, so inject fails at
    // once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.id_carm_name, "field 'mCarmName'");
    target.mCarmName = finder.castView(view, R.id.id_carm_name, "field 'mCarmName'");
    view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
    // The left layout gets no field; its clicks go through a debouncing listener to
    // target.onClick.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mCarmName = null;
    target.mXListView = null;
  }
}
