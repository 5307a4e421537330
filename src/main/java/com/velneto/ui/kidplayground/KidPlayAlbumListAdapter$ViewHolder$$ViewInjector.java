/*
 * Binds the five views of one track row into a ViewHolder, throwing if any of the ids is missing
 * from the row layout. reset clears the same five fields.
 */
package com.velneto.ui.kidplayground;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class KidPlayAlbumListAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.kidplayground.KidPlayAlbumListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_num_tv, "field 'mNumTv'");
    target.mNumTv = finder.castView(view, R.id.id_num_tv, "field 'mNumTv'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_state_tv, "field 'mStateTv'");
    target.mStateTv = finder.castView(view, R.id.id_state_tv, "field 'mStateTv'");
    view = finder.findRequiredView(source, R.id.id_play_img, "field 'mPlayImg'");
    target.mPlayImg = finder.castView(view, R.id.id_play_img, "field 'mPlayImg'");
  }

  @Override public void reset(T target) {
    target.mNumTv = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mStateTv = null;
    target.mPlayImg = null;
  }
}
