/*
 * Fills every view field of a GrowListAdapter row holder from a row view, and clears those fields
 * again. inject walks the fields in a fixed order. It finds each view by its resource id through
 * the Finder and, for typed fields, casts it to the field's type before storing it on the target.
 * reset sets the same twenty-four fields back to null. The holder's constructor reaches inject
 * through ButterKnife.inject(this, view) and uses commentList only afterwards, so every field here
 * is set before the holder is first read.
 */
package com.velneto.ui.growing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.ui.widget.CommentListView;

/**
 * Typed on the holder class, so any subclass of GrowListAdapter.ViewHolder can be filled by the
 * same code.
 */
public class GrowListAdapter$ViewHolder$$ViewInjector<T extends GrowListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the inflated row view, and finder decides how a view is looked up in it. Every
   * lookup is a required one, so a layout lacking any listed id stops the injection at that field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the intended field, so a failed lookup or cast reports which field it
    // was meant for, not just the bare id.
    view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg'");
    // castView takes its type from the assignment target, so mUserpicImg receives the found view
    // as an ImageView.
    target.mUserpicImg = finder.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_more_btn, "field 'mMoreBtn'");
    target.mMoreBtn = finder.castView(view, R.id.id_more_btn, "field 'mMoreBtn'");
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
    view = finder.findRequiredView(source, R.id.id_height, "field 'mHeight'");
    target.mHeight = finder.castView(view, R.id.id_height, "field 'mHeight'");
    view = finder.findRequiredView(source, R.id.id_wight, "field 'mWight'");
    target.mWight = finder.castView(view, R.id.id_wight, "field 'mWight'");
    view = finder.findRequiredView(source, R.id.id_bg_music_lin, "field 'mBgMusicLin'");
    target.mBgMusicLin = finder.castView(view, R.id.id_bg_music_lin, "field 'mBgMusicLin'");
    view = finder.findRequiredView(source, R.id.id_bg_music_name, "field 'mBgMusicName'");
    target.mBgMusicName = finder.castView(view, R.id.id_bg_music_name, "field 'mBgMusicName'");
    view = finder.findRequiredView(source, R.id.id_comment_tv, "field 'mCommentTv'");
    target.mCommentTv = finder.castView(view, R.id.id_comment_tv, "field 'mCommentTv'");
    view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'mCommentLin'");
    target.mCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'mCommentLin'");
    view = finder.findRequiredView(source, R.id.id_up_tv, "field 'mUpTv'");
    target.mUpTv = finder.castView(view, R.id.id_up_tv, "field 'mUpTv'");
    view = finder.findRequiredView(source, R.id.id_up_lin, "field 'mUpLin'");
    target.mUpLin = finder.castView(view, R.id.id_up_lin, "field 'mUpLin'");
    // mUpView is declared as a plain View, so the found view is stored directly with no cast;
    // lin_dig below is handled the same way.
    view = finder.findRequiredView(source, R.id.id_up_view, "field 'mUpView'");
    target.mUpView = view;
    view = finder.findRequiredView(source, R.id.digCommentBody, "field 'digCommentBody'");
    target.digCommentBody = finder.castView(view, R.id.digCommentBody, "field 'digCommentBody'");
    view = finder.findRequiredView(source, R.id.lin_dig, "field 'lin_dig'");
    target.lin_dig = view;
    // commentList has to be set here because the holder constructor calls setAdapter on it right
    // after injection returns.
    view = finder.findRequiredView(source, R.id.commentList, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.commentList, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.favortListTv, "field 'favortListTv'");
    target.favortListTv = finder.castView(view, R.id.favortListTv, "field 'favortListTv'");
  }

  /**
   * Only the bound view fields are cleared; the holder's commentAdapter is not touched and keeps
   * its adapter.
   */
  @Override public void reset(T target) {
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mMoreBtn = null;
    target.mContentTv = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
    target.mVideothumbImg = null;
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
    target.mHeight = null;
    target.mWight = null;
    target.mBgMusicLin = null;
    target.mBgMusicName = null;
    target.mCommentTv = null;
    target.mCommentLin = null;
    target.mUpTv = null;
    target.mUpLin = null;
    target.mUpView = null;
    target.digCommentBody = null;
    target.lin_dig = null;
    target.commentList = null;
    target.favortListTv = null;
  }
}
