/*
 * Binds the message screen's list, title text and left header layout to MessageFragment's fields
 * by resource id. Each is looked up as a required view and cast to its field's type, and reset
 * sets all three back to null.
 */
package com.velneto.ui.message;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class MessageFragment$$ViewInjector<T extends MessageFragment> implements ButterKnife.Injector<T>{

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) { 
    View view;
    view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay'");
    target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
  }

  /**
   * Nulls the three fields inject filled so the fragment no longer holds the views.
   */
  @Override public void reset(T target) { 
    target.mXListView = null;
    target.mTitle = null;
    target.mLeftLay = null;
  }
	
}
