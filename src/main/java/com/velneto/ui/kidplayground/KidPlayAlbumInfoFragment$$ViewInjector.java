/*
 * Binds the info fragment's intro text, announcer image and announcer name from its inflated view
 * into the fragment's fields. findRequiredView throws if any of the three ids is missing from that
 * view. reset nulls the same three fields; the fragment calls it from onDestroyView.
 */
package com.velneto.ui.kidplayground;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class KidPlayAlbumInfoFragment$$ViewInjector<T extends com.velneto.ui.kidplayground.KidPlayAlbumInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.id_announcer_img, "field 'mAnnouncerImg'");
    target.mAnnouncerImg = finder.castView(view, R.id.id_announcer_img, "field 'mAnnouncerImg'");
    view = finder.findRequiredView(source, R.id.id_announcer_name_tv, "field 'mAnnouncerNameTv'");
    target.mAnnouncerNameTv = finder.castView(view, R.id.id_announcer_name_tv, "field 'mAnnouncerNameTv'");
  }

  @Override public void reset(T target) {
    target.mContentTv = null;
    target.mAnnouncerImg = null;
    target.mAnnouncerNameTv = null;
  }
}
