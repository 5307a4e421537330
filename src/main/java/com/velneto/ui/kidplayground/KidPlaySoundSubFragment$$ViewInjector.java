/*
 * Binds the list view of KidPlaySoundSubFragment: inject finds the required id_listview view in
 * the source and stores it in mListview, and reset sets the field back to null.
 */
package com.velneto.ui.kidplayground;

import android.view.View;

import butterknife.ButterKnife;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

// Generated code from Butter Knife. Do not modify!
public class KidPlaySoundSubFragment$$ViewInjector<T extends com.velneto.ui.kidplayground.KidPlaySoundSubFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.id_listview, "field 'mListview'");
  }

  @Override public void reset(T target) {
    target.mListview = null;
  }
}
