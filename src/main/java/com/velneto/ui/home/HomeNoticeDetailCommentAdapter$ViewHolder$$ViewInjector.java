/*
 * Binds the avatar, name, time and text views of one comment row into a ViewHolder: each is looked
 * up by id in source and cast to its field's type. reset clears those four fields, and inject runs
 * from the ViewHolder constructor through ButterKnife.inject.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeNoticeDetailCommentAdapter$ViewHolder$$ViewInjector<T extends HomeNoticeDetailCommentAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * A missing id or a view of the wrong type stops injection with an error that names the field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.id_user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.id_add_name, "field 'mAddName'");
    target.mAddName = finder.castView(view, R.id.id_add_name, "field 'mAddName'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_comment_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.id_comment_content, "field 'mContent'");
  }

  @Override public void reset(T target) {
    target.mUserIcon = null;
    target.mAddName = null;
    target.mTimeTv = null;
    target.mContent = null;
  }
}
