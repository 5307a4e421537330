/*
 * Binds the empty-page text view into BlackPageView's mNodataTv, failing with the quoted
 * description if the inflated layout lacks id_nodata_tv. reset clears that field.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignLogAdapter$BlackPageView$$ViewInjector<T extends HomeSignLogAdapter.BlackPageView> implements ButterKnife.Injector<T>
{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
    target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
  }

  @Override public void reset(T target) {
    target.mNodataTv = null;
  }
}
