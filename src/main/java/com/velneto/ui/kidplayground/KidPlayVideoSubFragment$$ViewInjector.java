/*
 * Binds the sub page's list field to the view with id id_listview when onCreateView injects, and
 * nulls it in reset, which onDestroyView calls. A layout without that id fails on injection.
 */
package com.velneto.ui.kidplayground;

import android.view.View;

import butterknife.ButterKnife;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class KidPlayVideoSubFragment$$ViewInjector<T extends KidPlayVideoSubFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.id_listview, "field 'mListview'");
  }

  @Override public void reset(T target) {
    target.mListview = null;
  }
}
