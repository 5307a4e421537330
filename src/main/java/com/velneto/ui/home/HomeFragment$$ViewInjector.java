/*
 * Binds HomeFragment's view fields and click handlers to a root view found through a ButterKnife
 * finder, and clears them again. inject looks up each id, casts the view to the field's type and
 * stores it. The head image, the kindergarten text and the to-school button also forward clicks to
 * the fragment's single onClick, which dispatches by view id. reset nulls every stored field.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is absent from the source, the finder throws, and the
    // quoted description names the field or method in its message.
    view = finder.findRequiredView(source, R.id.main_view, "field 'mMainView'");
    target.mMainView = finder.castView(view, R.id.main_view, "field 'mMainView'");
    view = finder.findRequiredView(source, R.id.id_my_gridview, "field 'mMyGridview'");
    target.mMyGridview = finder.castView(view, R.id.id_my_gridview, "field 'mMyGridview'");
    view = finder.findRequiredView(source, R.id.id_head_img, "field 'mHeadImg' and method 'onClick'");
    target.mHeadImg = finder.castView(view, R.id.id_head_img, "field 'mHeadImg'");
    // A debouncing listener wraps each click, so rapid repeated taps do not each reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_class_tv, "field 'mClassTv'");
    target.mClassTv = finder.castView(view, R.id.id_class_tv, "field 'mClassTv'");
    view = finder.findRequiredView(source, R.id.id_kindergarten, "field 'mKindergareten' and method 'onClick'");
    target.mKindergareten = finder.castView(view, R.id.id_kindergarten, "field 'mKindergareten'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_line_img, "field 'mLineImg'");
    // Stored as a plain View, so no cast is needed.
    target.mLineImg = view;
    // Only a listener is attached here; the button has no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.to_school_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mMainView = null;
    target.mMyGridview = null;
    target.mHeadImg = null;
    target.mNameTv = null;
    target.mClassTv = null;
    target.mKindergareten = null;
    target.mLineImg = null;
  }
}
