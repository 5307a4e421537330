/*
 * Binds the five views of one sign-log row into a ViewHolder's fields. Each view is looked up by
 * id with findRequiredView and cast with castView to the field's declared type. A missing id fails
 * at once with the quoted field description. No click listeners are set here, because the adapter
 * attaches the picture click itself. reset sets all five fields back to null.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignLogAdapter$ViewHolder$$ViewInjector<T extends HomeSignLogAdapter.ViewHolder> implements ButterKnife.Injector<T>
{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.id_user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.id_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.id_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.id_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.id_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
    target.mPicImg = finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
    view = finder.findRequiredView(source, R.id.id_info, "field 'mInfo'");
    target.mInfo = finder.castView(view, R.id.id_info, "field 'mInfo'");
  }

  @Override public void reset(T target) {
    target.mUserIcon = null;
    target.mUserName = null;
    target.mTime = null;
    target.mPicImg = null;
    target.mInfo = null;
  }
}
