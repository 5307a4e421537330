/*
 * Binds the start screen's ScrollAdvView to its activity field by id and clears it in reset.
 * Lookup fails with the quoted description when the layout lacks that view.
 */
package com.velneto.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.common.lib.widget.advview.ScrollAdvView;
import com.velneto.R;

public class IndexActivity$$ViewInjector<T extends IndexActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_index_view, "field 'mIndexView'");
    target.mIndexView = finder.castView(view, R.id.id_index_view, "field 'mIndexView'");
  }

  @Override public void reset(T target) {
    target.mIndexView = null;
  }
}
