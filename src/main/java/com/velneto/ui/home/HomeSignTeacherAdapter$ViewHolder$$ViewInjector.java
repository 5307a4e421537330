/*
 * Binds the three views of a teacher list row to the holder's fields by resource id, failing with
 * a message naming the field if any view is absent. The reset method clears the same three fields.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignTeacherAdapter$ViewHolder$$ViewInjector<T extends HomeSignTeacherAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_teacher_lin, "field 'mTeacherLin'");
    target.mTeacherLin = finder.castView(view, R.id.id_teacher_lin, "field 'mTeacherLin'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_select_btn, "field 'mSelectBtn'");
    target.mSelectBtn = finder.castView(view, R.id.id_select_btn, "field 'mSelectBtn'");
  }

  /**
   * Clears exactly the fields that inject sets, so the holder no longer references the row's
   * views.
   */
  @Override public void reset(T target) {
    target.mTeacherLin = null;
    target.mNameTv = null;
    target.mSelectBtn = null;
  }
}
