/*
 * Binds each view field of the adapter's row holder to its view in an inflated row layout, and
 * clears the fields again. ButterKnife.inject, called from the holder's constructor, finds this
 * class by its name and runs inject. inject resolves each layout id through the finder and assigns
 * the view straight to the matching holder field, so those fields cannot be private. reset sets
 * each of the same fields back to null. The ids and field names here must match the @InjectView
 * annotations on the holder; the two lists match in content and order.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * T is bounded by the holder type so that the direct field assignments compile; a subclass of the
 * holder is accepted as well.
 */
public class HomeCommunityNewAdapter$ViewHolder$$ViewInjector<T extends HomeCommunityNewAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the row view passed to ButterKnife.inject. findRequiredView throws when an id is
   * missing from the layout, and its message names the field from the quoted description. castView
   * then converts the view to the field's declared type, so a layout element of another class
   * fails here, when the row is built, rather than later in getView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg'");
    target.mUserpicImg = finder.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_community_sign, "field 'mCommunitySign'");
    target.mCommunitySign = finder.castView(view, R.id.id_community_sign, "field 'mCommunitySign'");
    view = finder.findRequiredView(source, R.id.community_logo, "field 'mCommunityLogo'");
    target.mCommunityLogo = finder.castView(view, R.id.community_logo, "field 'mCommunityLogo'");
    view = finder.findRequiredView(source, R.id.id_more_btn, "field 'mMoreBtn'");
    target.mMoreBtn = finder.castView(view, R.id.id_more_btn, "field 'mMoreBtn'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'mOneimgImg'");
    target.mOneimgImg = finder.castView(view, R.id.id_oneimg_img, "field 'mOneimgImg'");
    view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
    target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
    view = finder.findRequiredView(source, R.id.id_videothumb_img, "field 'mVideothumbImg'");
    target.mVideothumbImg = finder.castView(view, R.id.id_videothumb_img, "field 'mVideothumbImg'");
    view = finder.findRequiredView(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'");
    target.mPlayvideoImg = finder.castView(view, R.id.id_playvideo_img, "field 'mPlayvideoImg'");
    view = finder.findRequiredView(source, R.id.id_video_lin, "field 'mVideoLin'");
    target.mVideoLin = finder.castView(view, R.id.id_video_lin, "field 'mVideoLin'");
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
    view = finder.findRequiredView(source, R.id.id_collect_lin, "field 'mCollectLin'");
    target.mCollectLin = finder.castView(view, R.id.id_collect_lin, "field 'mCollectLin'");
    // mUpView is declared as a plain View, so the found view is assigned without castView; lin_dig
    // below is handled the same way.
    view = finder.findRequiredView(source, R.id.id_up_view, "field 'mUpView'");
    target.mUpView = view;
    view = finder.findRequiredView(source, R.id.digCommentBody, "field 'digCommentBody'");
    target.digCommentBody = finder.castView(view, R.id.digCommentBody, "field 'digCommentBody'");
    view = finder.findRequiredView(source, R.id.lin_dig, "field 'lin_dig'");
    target.lin_dig = view;
    // commentList has to be filled here, because the holder constructor calls setAdapter on it
    // right after inject returns.
    view = finder.findRequiredView(source, R.id.commentList, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.commentList, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.favortListTv, "field 'favortListTv'");
    target.favortListTv = finder.castView(view, R.id.favortListTv, "field 'favortListTv'");
  }

  /**
   * Drops each reference that inject set and leaves the holder with null fields; the views
   * themselves are not touched.
   */
  @Override public void reset(T target) {
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mCommunitySign = null;
    target.mCommunityLogo = null;
    target.mMoreBtn = null;
    target.mTimeTv = null;
    target.mContentTv = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mVideothumbImg = null;
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
    target.mBgMusicLin = null;
    target.mBgMusicName = null;
    target.mCommentTv = null;
    target.mCommentLin = null;
    target.mUpTv = null;
    target.mUpLin = null;
    target.mCollectLin = null;
    target.mUpView = null;
    target.digCommentBody = null;
    target.lin_dig = null;
    target.commentList = null;
    target.favortListTv = null;
  }
}
