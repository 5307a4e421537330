/*
 * Fills the thirteen view fields of a HomeOnlineAdapter.ViewHolderList from one inflated list row,
 * and clears them again. inject runs one findRequiredView and one castView per field in a fixed
 * order, passing the field description for the Finder's messages. A required id that is absent
 * from the row stops injection at that point. The ViewHolderList constructor reaches this class
 * through ButterKnife.inject, so each row getView inflates passes through it once.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeOnlineAdapter$ViewHolderList$$ViewInjector<T extends HomeOnlineAdapter.ViewHolderList> implements ButterKnife.Injector<T> {
  /**
   * The row and header layouts both use an id named id_state_tv; here the lookup runs inside the
   * row view passed as source, so it finds the row's own status text.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_className_tv, "field 'mClassNameTv'");
    target.mClassNameTv = finder.castView(view, R.id.id_className_tv, "field 'mClassNameTv'");
    view = finder.findRequiredView(source, R.id.id_cameraName_tv, "field 'mCameraNameTv'");
    target.mCameraNameTv = finder.castView(view, R.id.id_cameraName_tv, "field 'mCameraNameTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_state_tv, "field 'mStateTv'");
    target.mStateTv = finder.castView(view, R.id.id_state_tv, "field 'mStateTv'");
    view = finder.findRequiredView(source, R.id.id_state_img, "field 'mStateImg'");
    target.mStateImg = finder.castView(view, R.id.id_state_img, "field 'mStateImg'");
    view = finder.findRequiredView(source, R.id.id_item_lin, "field 'mItemLin'");
    target.mItemLin = finder.castView(view, R.id.id_item_lin, "field 'mItemLin'");
    view = finder.findRequiredView(source, R.id.id_playing_lin, "field 'mPlaying_lin'");
    target.mPlaying_lin = finder.castView(view, R.id.id_playing_lin, "field 'mPlaying_lin'");
    view = finder.findRequiredView(source, R.id.id_state_lin, "field 'mStateLin'");
    target.mStateLin = finder.castView(view, R.id.id_state_lin, "field 'mStateLin'");
    view = finder.findRequiredView(source, R.id.id_desc_btn, "field 'mDescBtn'");
    target.mDescBtn = finder.castView(view, R.id.id_desc_btn, "field 'mDescBtn'");
    view = finder.findRequiredView(source, R.id.id_desc_tv, "field 'mDescTv'");
    target.mDescTv = finder.castView(view, R.id.id_desc_tv, "field 'mDescTv'");
    view = finder.findRequiredView(source, R.id.id_click_more, "field 'mClickMore'");
    target.mClickMore = finder.castView(view, R.id.id_click_more, "field 'mClickMore'");
    view = finder.findRequiredView(source, R.id.id_detail_lin, "field 'mDetailLin'");
    target.mDetailLin = finder.castView(view, R.id.id_detail_lin, "field 'mDetailLin'");
    view = finder.findRequiredView(source, R.id.id_click_more_iv, "field 'mClickMoreIv'");
    target.mClickMoreIv = finder.castView(view, R.id.id_click_more_iv, "field 'mClickMoreIv'");
  }

  /**
   * Clears all thirteen fields in the same order inject filled them.
   */
  @Override public void reset(T target) {
    target.mClassNameTv = null;
    target.mCameraNameTv = null;
    target.mTimeTv = null;
    target.mStateTv = null;
    target.mStateImg = null;
    target.mItemLin = null;
    target.mPlaying_lin = null;
    target.mStateLin = null;
    target.mDescBtn = null;
    target.mDescTv = null;
    target.mClickMore = null;
    target.mDetailLin = null;
    target.mClickMoreIv = null;
  }
}
