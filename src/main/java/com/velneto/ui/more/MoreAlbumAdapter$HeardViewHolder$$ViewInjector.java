/*
 * Binds the three header-row fields of MoreAlbumAdapter.HeardViewHolder. inject looks up each view
 * by id in source and casts it to the field's type, and reset clears them.
 */
package com.velneto.ui.more;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class MoreAlbumAdapter$HeardViewHolder$$ViewInjector<T extends MoreAlbumAdapter.HeardViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_logo_icon, "field 'mAdvview'");
    target.mAdvview = finder.castView(view, R.id.id_logo_icon, "field 'mAdvview'");
    view = finder.findRequiredView(source, R.id.id_nickname_tv, "field 'mNicknameTv'");
    target.mNicknameTv = finder.castView(view, R.id.id_nickname_tv, "field 'mNicknameTv'");
    view = finder.findRequiredView(source, R.id.id_userpic_icon, "field 'mUserpicIcon'");
    target.mUserpicIcon = finder.castView(view, R.id.id_userpic_icon, "field 'mUserpicIcon'");
  }

  /**
   * Nulling the fields lets the holder drop its references to the header layout's views.
   */
  @Override public void reset(T target) {
    target.mAdvview = null;
    target.mNicknameTv = null;
    target.mUserpicIcon = null;
  }
}
