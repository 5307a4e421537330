/*
 * Binds the growth-post activity's layout views to its fields and routes five of those views'
 * clicks to its click method. inject looks up each required view by id through the Finder, casts
 * it to the field's type where needed and assigns it to the target. Views that are also click
 * targets get a DebouncingOnClickListener that forwards the tapped view to target.click, so one
 * click method serves them all and tells them apart by id. reset runs after inject and clears only
 * the view fields.
 */
package com.velneto.ui.growing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

/**
 * T is bounded to GrowAddActivity so inject and reset can read and write that activity's
 * package-visible view fields and call its click method directly.
 */
public class GrowAddActivity$$ViewInjector<T extends com.velneto.ui.growing.GrowAddActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source layout, and the description
    // string names the field in that failure message; every lookup here is required, so a layout
    // missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    // One lookup serves both the field and the click binding: the same view is cast into mRightLay
    // and then given the listener below.
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // The debouncing listener filters rapid repeat clicks before forwarding to click, which itself
    // switches on the view id to decide the action.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // The layout id says text view but the field is an EditText; castView performs the cast to
    // whatever type the field declares.
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.id_content_tv, "field 'mContentEt'");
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
    view = finder.findRequiredView(source, R.id.id_add_music_lin, "field 'mMusicLin' and method 'click'");
    target.mMusicLin = finder.castView(view, R.id.id_add_music_lin, "field 'mMusicLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_music_name, "field 'mMusicName'");
    target.mMusicName = finder.castView(view, R.id.id_music_name, "field 'mMusicName'");
    view = finder.findRequiredView(source, R.id.id_more_unselect_view, "field 'mMoreUnselectView'");
    // Fields declared as plain View need no cast, so the looked-up view is assigned as is.
    target.mMoreUnselectView = view;
    view = finder.findRequiredView(source, R.id.id_more_selected_view, "field 'mMoreSelectedView'");
    target.mMoreSelectedView = view;
    view = finder.findRequiredView(source, R.id.id_height_tv, "field 'mHeightTv'");
    target.mHeightTv = finder.castView(view, R.id.id_height_tv, "field 'mHeightTv'");
    view = finder.findRequiredView(source, R.id.id_weight_tv, "field 'mWeightTv'");
    target.mWeightTv = finder.castView(view, R.id.id_weight_tv, "field 'mWeightTv'");
    view = finder.findRequiredView(source, R.id.id_more_lay, "field 'mMoreLay'");
    target.mMoreLay = finder.castView(view, R.id.id_more_lay, "field 'mMoreLay'");
    view = finder.findRequiredView(source, R.id.id_grow_sync_view, "field 'mGrowSyncView'");
    target.mGrowSyncView = view;
    view = finder.findRequiredView(source, R.id.id_notice, "field 'mNotice'");
    target.mNotice = finder.castView(view, R.id.id_notice, "field 'mNotice'");
    // id_leftLay, id_more_lin and id_grow_sync_lin are bound for clicks only, with no field, so
    // reset leaves nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_more_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_grow_sync_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls all 19 view fields that inject set but leaves the click listeners attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mContentEt = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
    target.mVideothumbImg = null;
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
    target.mMusicLin = null;
    target.mMusicName = null;
    target.mMoreUnselectView = null;
    target.mMoreSelectedView = null;
    target.mHeightTv = null;
    target.mWeightTv = null;
    target.mMoreLay = null;
    target.mGrowSyncView = null;
    target.mNotice = null;
  }
}
