/*
 * Binds every view field of HomeHomeworkAdapter.ViewHolder to its widget in a row layout, and
 * clears those fields again. ButterKnife.inject on the holder calls inject, which looks up each
 * resource id under the given source view and casts the result to the field's declared type. reset
 * sets the same fields back to null so the holder stops referring to the row's widgets. The
 * id-to-field pairs here must match the @InjectView annotations in ViewHolder, because the
 * holder's code reads these fields directly.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * Typed on any ViewHolder subtype so one injector serves the holder class and its subclasses
 * through ButterKnife's Injector interface.
 */
public class HomeHomeworkAdapter$ViewHolder$$ViewInjector<T extends HomeHomeworkAdapter.ViewHolder> implements ButterKnife.Injector<T> {
   /**
    * Each field takes two steps: findRequiredView looks up the id under source, and the
    * description string names the field when the view is missing; castView then converts the found
    * View to the field's type. A missing id or a widget of the wrong type fails here, not later in
    * getView.
    */
   @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field in the holder is required, so the row layout must contain all of these ids,
    // including the reply, audio and comment widgets that getView may hide.
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_work_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.id_work_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserPic'");
    target.mUserPic = finder.castView(view, R.id.id_userpic_img, "field 'mUserPic'");
    view = finder.findRequiredView(source, R.id.id_add_type, "field 'mAddType'");
    target.mAddType = finder.castView(view, R.id.id_add_type, "field 'mAddType'");
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mTeacherTv'");
    target.mTeacherTv = finder.castView(view, R.id.id_name_tv, "field 'mTeacherTv'");
    view = finder.findRequiredView(source, R.id.id_oper_tv, "field 'mOperTv'");
    target.mOperTv = finder.castView(view, R.id.id_oper_tv, "field 'mOperTv'");
    view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'mOneimgImg'");
    target.mOneimgImg = finder.castView(view, R.id.id_oneimg_img, "field 'mOneimgImg'");
    view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
    target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
    view = finder.findRequiredView(source, R.id.id_imgs_lin, "field 'mImgsLin'");
    target.mImgsLin = finder.castView(view, R.id.id_imgs_lin, "field 'mImgsLin'");
    view = finder.findRequiredView(source, R.id.id_reply_lin, "field 'mReplyLin'");
    target.mReplyLin = finder.castView(view, R.id.id_reply_lin, "field 'mReplyLin'");
    view = finder.findRequiredView(source, R.id.id_finsh_time, "field 'mFinshTime'");
    target.mFinshTime = finder.castView(view, R.id.id_finsh_time, "field 'mFinshTime'");
    view = finder.findRequiredView(source, R.id.id_delete_btn, "field 'mDeleteBtn'");
    target.mDeleteBtn = finder.castView(view, R.id.id_delete_btn, "field 'mDeleteBtn'");
    view = finder.findRequiredView(source, R.id.id_reply_content_tv, "field 'mReplyContentTv'");
    target.mReplyContentTv = finder.castView(view, R.id.id_reply_content_tv, "field 'mReplyContentTv'");
    view = finder.findRequiredView(source, R.id.id_oneimg_work_img, "field 'mOneimgWorkImg'");
    target.mOneimgWorkImg = finder.castView(view, R.id.id_oneimg_work_img, "field 'mOneimgWorkImg'");
    view = finder.findRequiredView(source, R.id.id_imgs_work_recy, "field 'mImgsWorkRecy'");
    target.mImgsWorkRecy = finder.castView(view, R.id.id_imgs_work_recy, "field 'mImgsWorkRecy'");
    view = finder.findRequiredView(source, R.id.id_imgs_work_lin, "field 'mImgsWorkLin'");
    target.mImgsWorkLin = finder.castView(view, R.id.id_imgs_work_lin, "field 'mImgsWorkLin'");
    view = finder.findRequiredView(source, R.id.id_videothumb_img, "field 'mVideothumbImg'");
    target.mVideothumbImg = finder.castView(view, R.id.id_videothumb_img, "field 'mVideothumbImg'");
    view = finder.findRequiredView(source, R.id.id_video_lin, "field 'mVideoLin'");
    target.mVideoLin = finder.castView(view, R.id.id_video_lin, "field 'mVideoLin'");
    // mAudioLin is bound to id_audio_play. playAudio attaches its click listener to this frame, so
    // changing this id changes which widget starts playback.
    view = finder.findRequiredView(source, R.id.id_audio_play, "field 'mAudioLin'");
    target.mAudioLin = finder.castView(view, R.id.id_audio_play, "field 'mAudioLin'");
    view = finder.findRequiredView(source, R.id.id_audio_long, "field 'mAudioLong'");
    target.mAudioLong = finder.castView(view, R.id.id_audio_long, "field 'mAudioLong'");
    view = finder.findRequiredView(source, R.id.id_audio_play_am, "field 'mAudioPlayAm'");
    target.mAudioPlayAm = finder.castView(view, R.id.id_audio_play_am, "field 'mAudioPlayAm'");
    view = finder.findRequiredView(source, R.id.id_seekbar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.id_seekbar, "field 'mSeekBar'");
    view = finder.findRequiredView(source, R.id.id_score_lin, "field 'mScoreLin'");
    target.mScoreLin = finder.castView(view, R.id.id_score_lin, "field 'mScoreLin'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.id_teacher_comment, "field 'mTeacherComment'");
    target.mTeacherComment = finder.castView(view, R.id.id_teacher_comment, "field 'mTeacherComment'");
    view = finder.findRequiredView(source, R.id.id_teacher_comment_tv, "field 'mTeacherCommentTv'");
    target.mTeacherCommentTv = finder.castView(view, R.id.id_teacher_comment_tv, "field 'mTeacherCommentTv'");
    view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'mCommentLin'");
    target.mCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'mCommentLin'");
    view = finder.findRequiredView(source, R.id.id_commentlist_lin, "field 'mCommentlistLin'");
    target.mCommentlistLin = finder.castView(view, R.id.id_commentlist_lin, "field 'mCommentlistLin'");
    view = finder.findRequiredView(source, R.id.commentList, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.commentList, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.id_work_time_lin, "field 'mWorkTimeLin'");
    target.mWorkTimeLin = finder.castView(view, R.id.id_work_time_lin, "field 'mWorkTimeLin'");
    view = finder.findRequiredView(source, R.id.id_work_time, "field 'mWorkTime'");
    target.mWorkTime = finder.castView(view, R.id.id_work_time, "field 'mWorkTime'");
  }

  /**
   * Nulls each field that inject assigned, in the same order. After this call any access through
   * the holder fails until inject runs again.
   */
  @Override public void reset(T target) {
    target.mTimeTv = null;
    target.mTitleTv = null;
    target.mUserPic = null;
    target.mAddType = null;
    target.mContentTv = null;
    target.mTeacherTv = null;
    target.mOperTv = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
    target.mReplyLin = null;
    target.mFinshTime = null;
    target.mDeleteBtn = null;
    target.mReplyContentTv = null;
    target.mOneimgWorkImg = null;
    target.mImgsWorkRecy = null;
    target.mImgsWorkLin = null;
    target.mVideothumbImg = null;
    target.mVideoLin = null;
    target.mAudioLin = null;
    target.mAudioLong = null;
    target.mAudioPlayAm = null;
    target.mSeekBar = null;
    target.mScoreLin = null;
    target.ratingBar = null;
    target.mTeacherComment = null;
    target.mTeacherCommentTv = null;
    target.mCommentLin = null;
    target.mCommentlistLin = null;
    target.commentList = null;
    target.mWorkTimeLin = null;
    target.mWorkTime = null;
  }
}
