/*
 * Binds the media player screen's views into a MediaPlayerActivity instance. inject looks up each
 * required view by id in the source, casts it to the field's type and stores it. It also attaches
 * click handlers for the back area and the save button. reset clears the same eight fields so the
 * views can be released. inject must run after the layout is set, because each lookup needs the
 * view to exist.
 */
package com.velneto.ui.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.sectorprogressview.SectorProgressView;
import com.velneto.R;

public class MediaPlayerActivity$$ViewInjector<T extends com.velneto.ui.common.MediaPlayerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, so a missing view is reported against
    // them; every lookup in this method is required.
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    // The debouncing listener drops rapid repeat taps and forwards the rest to the activity's
    // single onClick, which tells the two views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.id_videothumb_img, "field 'mVideothumbImg'");
    target.mVideothumbImg = finder.castView(view, R.id.id_videothumb_img, "field 'mVideothumbImg'");
    view = finder.findRequiredView(source, R.id.id_sector_pv, "field 'mSectorPv'");
    target.mSectorPv = finder.castView(view, R.id.id_sector_pv, "field 'mSectorPv'");
    // The save button goes through the same onClick entry point as the back area.
    view = finder.findRequiredView(source, R.id.save_video, "field 'saveVideo' and method 'onClick'");
    target.saveVideo = finder.castView(view, R.id.save_video, "field 'saveVideo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_videoload_lin, "field 'mVideoloadLin'");
    target.mVideoloadLin = finder.castView(view, R.id.id_videoload_lin, "field 'mVideoloadLin'");
    view = finder.findRequiredView(source, R.id.id_player_video, "field 'mPlayerVideo'");
    target.mPlayerVideo = finder.castView(view, R.id.id_player_video, "field 'mPlayerVideo'");
  }

  /**
   * Fields are nulled in the same set that inject fills, so after reset none of them points at a
   * view.
   */
  @Override public void reset(T target) {
    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightLay = null;
    target.mVideothumbImg = null;
    target.mSectorPv = null;
    target.saveVideo = null;
    target.mVideoloadLin = null;
    target.mPlayerVideo = null;
  }
}
