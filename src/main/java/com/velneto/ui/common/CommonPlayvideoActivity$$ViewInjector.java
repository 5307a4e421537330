/*
 * Binds the title bar layouts, title text, video view and progress bar of CommonPlayvideoActivity
 * by resource id, and routes clicks on the left layout to the activity's onClick.
 */
package com.velneto.ui.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class CommonPlayvideoActivity$$ViewInjector<T extends CommonPlayvideoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    // The debouncing listener drops further clicks that arrive before the first one has been
    // dispatched, so a quick double tap calls onClick once.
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
    view = finder.findRequiredView(source, R.id.id_playvideo_lin, "field 'mPlayvideoView'");
    target.mPlayvideoView = finder.castView(view, R.id.id_playvideo_lin, "field 'mPlayvideoView'");
    view = finder.findRequiredView(source, R.id.id_progressbar, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, R.id.id_progressbar, "field 'mProgressbar'");
  }

  /**
   * All five fields set in inject are nulled here; the click listener attached to the left layout
   * view stays on that view.
   */
  @Override public void reset(T target) {
    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightLay = null;
    target.mPlayvideoView = null;
    target.mProgressbar = null;
  }
}
