/*
 * Binds the views of HomeOnlineActivity's layout into its fields, wires two click handlers, and
 * clears those fields again on reset. inject looks up each id through the Finder as a required
 * view, casts it to the field's type and stores it on the target. The quoted description names the
 * field or method, so a missing view can be reported by name. The right and left title areas get
 * debouncing click listeners that forward to target.onClick, which dispatches by view id. reset
 * nulls the same fifteen fields that inject sets.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeOnlineActivity$$ViewInjector<T extends com.velneto.ui.home.HomeOnlineActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds a view and then stores it
    // cast to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    // This view is both a field and a click target, so its description names both; the listener
    // below is attached to the same view just stored in idRightLay.
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'idRightLay' and method 'onClick'");
    target.idRightLay = finder.castView(view, R.id.id_rightLay, "field 'idRightLay'");
    // The debouncing listener ignores a second tap that arrives before the first is handled, so
    // onClick does not run twice for one quick double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_title_lin, "field 'mTitleLin'");
    target.mTitleLin = finder.castView(view, R.id.id_title_lin, "field 'mTitleLin'");
    view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXlistview'");
    target.mXlistview = finder.castView(view, R.id.id_xListView, "field 'mXlistview'");
    view = finder.findRequiredView(source, R.id.id_play_lin, "field 'mPlayLin'");
    target.mPlayLin = finder.castView(view, R.id.id_play_lin, "field 'mPlayLin'");
    view = finder.findRequiredView(source, R.id.id_leftBtnImg1, "field 'mLeftBtnImg1'");
    target.mLeftBtnImg1 = finder.castView(view, R.id.id_leftBtnImg1, "field 'mLeftBtnImg1'");
    view = finder.findRequiredView(source, R.id.id_leftLay1, "field 'mLeftLay1'");
    target.mLeftLay1 = finder.castView(view, R.id.id_leftLay1, "field 'mLeftLay1'");
    view = finder.findRequiredView(source, R.id.id_title1, "field 'mTitle1'");
    target.mTitle1 = finder.castView(view, R.id.id_title1, "field 'mTitle1'");
    view = finder.findRequiredView(source, R.id.id_rightLay1, "field 'mRightLay1'");
    target.mRightLay1 = finder.castView(view, R.id.id_rightLay1, "field 'mRightLay1'");
    view = finder.findRequiredView(source, R.id.id_title_lin1, "field 'mTitleLin1'");
    target.mTitleLin1 = finder.castView(view, R.id.id_title_lin1, "field 'mTitleLin1'");
    view = finder.findRequiredView(source, R.id.id_nodata_lay, "field 'mNodataLay'");
    target.mNodataLay = finder.castView(view, R.id.id_nodata_lay, "field 'mNodataLay'");
    view = finder.findRequiredView(source, R.id.id_nodata_iv, "field 'mNodataIv'");
    target.mNodataIv = finder.castView(view, R.id.id_nodata_iv, "field 'mNodataIv'");
    view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
    target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
    view = finder.findRequiredView(source, R.id.id_play, "field 'mPlay'");
    target.mPlay = finder.castView(view, R.id.id_play, "field 'mPlay'");
    // The left title area has no field; only its click is bound, and onClick treats it as the back
    // or leave-fullscreen button.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay attached to
   * their views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightImage = null;
    target.idRightLay = null;
    target.mTitleLin = null;
    target.mXlistview = null;
    target.mPlayLin = null;
    target.mLeftBtnImg1 = null;
    target.mLeftLay1 = null;
    target.mTitle1 = null;
    target.mRightLay1 = null;
    target.mTitleLin1 = null;
    target.mNodataLay = null;
    target.mNodataIv = null;
    target.mNodataTv = null;
    target.mPlay = null;
  }
}
