/*
 * Binds the five views of a day row (the container, avatar, name, date and sub-item container) to
 * a HomeSignAdapter.ViewHolder, and nulls them in reset. Each id must be present in the row layout
 * and match the field's type.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignAdapter$ViewHolder$$ViewInjector<T extends HomeSignAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_view, "field 'MainView'");
    target.MainView = finder.castView(view, R.id.main_view, "field 'MainView'");

    view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.id_user_icon, "field 'mUserIcon'");

    view = finder.findRequiredView(source, R.id.id_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.id_user_name, "field 'mUserName'");

    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");

    // mSubLin receives the sub-item views that HomeSignAdapter.addSubView adds after clearing it.
    view = finder.findRequiredView(source, R.id.id_sub_lin, "field 'mSubLin'");
    target.mSubLin = finder.castView(view, R.id.id_sub_lin, "field 'mSubLin'");
  }

  @Override public void reset(T target) {
    target.MainView = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mTimeTv = null;
    target.mSubLin = null;
  }
}
