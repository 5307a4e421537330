/*
 * Binds the five header-player views of HomeOnlineAdapter.ViewHolder. inject looks up each
 * required view by resource id inside the source through the ButterKnife Finder, casts it, and
 * stores it in the matching field, passing a short field description along with each lookup. reset
 * clears the same fields back to null.
 */
package com.velneto.ui.home;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeOnlineAdapter$ViewHolder$$ViewInjector<T extends HomeOnlineAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_ysplayer_sv, "field 'mYsplayerSv'");
    target.mYsplayerSv = finder.castView(view, R.id.id_ysplayer_sv, "field 'mYsplayerSv'");
    view = finder.findRequiredView(source, R.id.id_preview_lin, "field 'mPreviewLin'");
    target.mPreviewLin = finder.castView(view, R.id.id_preview_lin, "field 'mPreviewLin'");
    view = finder.findRequiredView(source, R.id.id_play_fr, "field 'mPlay_fr'");
    target.mPlay_fr = finder.castView(view, R.id.id_play_fr, "field 'mPlay_fr'");
    view = finder.findRequiredView(source, R.id.id_state_tv, "field 'mStateTv'");
    target.mStateTv = finder.castView(view, R.id.id_state_tv, "field 'mStateTv'");
    view = finder.findRequiredView(source, R.id.id_opentime_tv, "field 'mOpenTimeTv'");
    target.mOpenTimeTv = finder.castView(view, R.id.id_opentime_tv, "field 'mOpenTimeTv'");
  }

  /**
   * Nulls every field that inject set, so the holder no longer references views from the inflated
   * layout.
   */
  @Override public void reset(T target) {
    target.mYsplayerSv = null;
    target.mPreviewLin = null;
    target.mPlay_fr = null;
    target.mStateTv = null;
    target.mOpenTimeTv = null;
  }
}
