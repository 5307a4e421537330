/*
 * Fills the four row views of a ViewHolder from one inflated item layout, and clears them again.
 * inject finds each required id in the source, casts it to the field's type and assigns it. Each
 * lookup carries the field name used in the error if the id is missing. reset nulls all four
 * fields, so the holder stops holding the row's views.
 */
package com.velneto.ui.kidplayground;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

// Generated code from Butter Knife. Do not modify!
public class KidPlaySoundSubFragment$MyAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.kidplayground.KidPlaySoundSubFragment.MyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast type comes from the field: ImageView here, and TextView for the three that follow.
    view = finder.findRequiredView(source, R.id.imageview, "field 'mImageview'");
    target.mImageview = finder.castView(view, R.id.imageview, "field 'mImageview'");
    view = finder.findRequiredView(source, R.id.album_name_tv, "field 'mAlbumNameTv'");
    target.mAlbumNameTv = finder.castView(view, R.id.album_name_tv, "field 'mAlbumNameTv'");
    view = finder.findRequiredView(source, R.id.album_content_tv, "field 'mAlbumContentTv'");
    target.mAlbumContentTv = finder.castView(view, R.id.album_content_tv, "field 'mAlbumContentTv'");
    view = finder.findRequiredView(source, R.id.id_num_tv, "field 'mNumTv'");
    target.mNumTv = finder.castView(view, R.id.id_num_tv, "field 'mNumTv'");
  }

  @Override public void reset(T target) {
    target.mImageview = null;
    target.mAlbumNameTv = null;
    target.mAlbumContentTv = null;
    target.mNumTv = null;
  }
}
