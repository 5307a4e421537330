/*
 * Binds the nine views of an entry row to MoreAlbumAdapter.ViewHolder, and is reached from that
 * holder's constructor through ButterKnife.inject. inject finds each view by id in source and
 * casts it to the field's declared type, in the order the fields are declared, and reset sets each
 * of those fields back to null.
 */
package com.velneto.ui.more;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class MoreAlbumAdapter$ViewHolder$$ViewInjector<T extends MoreAlbumAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is absent from the inflated
   * layout, so every id here must exist in the entry row layout; a view of the wrong type fails in
   * castView instead.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_day_tv, "field 'mDayTv'");
    target.mDayTv = finder.castView(view, R.id.id_day_tv, "field 'mDayTv'");
    view = finder.findRequiredView(source, R.id.id_time_vt, "field 'mTimeVt'");
    target.mTimeVt = finder.castView(view, R.id.id_time_vt, "field 'mTimeVt'");
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'mOneimgImg'");
    target.mOneimgImg = finder.castView(view, R.id.id_oneimg_img, "field 'mOneimgImg'");
    view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
    target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
    view = finder.findRequiredView(source, R.id.id_imgs_lin, "field 'mImgsLin'");
    target.mImgsLin = finder.castView(view, R.id.id_imgs_lin, "field 'mImgsLin'");
    view = finder.findRequiredView(source, R.id.id_videothumb_img, "field 'mVideothumbImg'");
    target.mVideothumbImg = finder.castView(view, R.id.id_videothumb_img, "field 'mVideothumbImg'");
    view = finder.findRequiredView(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'");
    target.mPlayvideoImg = finder.castView(view, R.id.id_playvideo_img, "field 'mPlayvideoImg'");
    view = finder.findRequiredView(source, R.id.id_video_lin, "field 'mVideoLin'");
    target.mVideoLin = finder.castView(view, R.id.id_video_lin, "field 'mVideoLin'");
  }

  /**
   * After reset the holder no longer references the row's views.
   */
  @Override public void reset(T target) {
    target.mDayTv = null;
    target.mTimeVt = null;
    target.mContentTv = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
    target.mVideothumbImg = null;
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
  }
}
