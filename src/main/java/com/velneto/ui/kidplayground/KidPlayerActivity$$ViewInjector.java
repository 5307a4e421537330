/*
 * Binds the player activity's eight view fields from the inflated layout by resource id and routes
 * clicks on the play, previous and next images to the activity's single onClick handler. inject
 * must run after the layout is set. reset undoes only the field assignments.
 */
package com.velneto.ui.kidplayground;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class KidPlayerActivity$$ViewInjector<T extends KidPlayerActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up in the source by id, then cast to the field's declared type and
   * assigned. The description string names the field or method the view is required for, and
   * ButterKnife puts it in the error it raises when a required view is missing.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.id_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.id_img_show, "field 'mImgShow'");
    target.mImgShow = finder.castView(view, R.id.id_img_show, "field 'mImgShow'");
    view = finder.findRequiredView(source, R.id.id_bg_show, "field 'mBgShow'");
    target.mBgShow = finder.castView(view, R.id.id_bg_show, "field 'mBgShow'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.seek_bar, "field 'mSeekBar'");
    view = finder.findRequiredView(source, R.id.id_start_tv, "field 'mStartTv'");
    target.mStartTv = finder.castView(view, R.id.id_start_tv, "field 'mStartTv'");
    view = finder.findRequiredView(source, R.id.id_end_tv, "field 'mEndTv'");
    target.mEndTv = finder.castView(view, R.id.id_end_tv, "field 'mEndTv'");
    view = finder.findRequiredView(source, R.id.id_track_name_tv, "field 'mTrackNameTv'");
    target.mTrackNameTv = finder.castView(view, R.id.id_track_name_tv, "field 'mTrackNameTv'");
    // The play image is both a bound field and a click target, so its lookup description names
    // both roles.
    view = finder.findRequiredView(source, R.id.id_play_img, "field 'mPlayImg' and method 'onClick'");
    target.mPlayImg = finder.castView(view, R.id.id_play_img, "field 'mPlayImg'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap on a control yields one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Previous and next only get click listeners and no field; all three listeners call the same
    // target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.id_prev_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_next_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the eight view fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mTitleTv = null;
    target.mImgShow = null;
    target.mBgShow = null;
    target.mSeekBar = null;
    target.mStartTv = null;
    target.mEndTv = null;
    target.mTrackNameTv = null;
    target.mPlayImg = null;
  }
}
