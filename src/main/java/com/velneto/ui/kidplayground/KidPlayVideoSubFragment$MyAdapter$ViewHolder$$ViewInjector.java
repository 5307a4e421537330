/*
 * Fills a video row holder's thumbnail, play icon, title and time fields from its inflated row
 * when the ViewHolder constructor injects it. All four views are required, so the row layout must
 * contain each id.
 */
package com.velneto.ui.kidplayground;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class KidPlayVideoSubFragment$MyAdapter$ViewHolder$$ViewInjector<T extends KidPlayVideoSubFragment.MyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
    target.mPicImg = finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
    view = finder.findRequiredView(source, R.id.id_play_img, "field 'mPlayImg'");
    target.mPlayImg = finder.castView(view, R.id.id_play_img, "field 'mPlayImg'");
    view = finder.findRequiredView(source, R.id.id_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.id_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
  }

  /**
   * reset drops all four view references, so the holder no longer keeps the row's views.
   */
  @Override public void reset(T target) {
    target.mPicImg = null;
    target.mPlayImg = null;
    target.mTitleTv = null;
    target.mTimeTv = null;
  }
}
