/*
 * Binds the detail header's views into a HeardViewHolder: inject looks up each layout id in
 * source, requires it to exist and casts it to the type of the matching field, and reset sets the
 * same fields back to null. ButterKnife picks this class by its name when HeardViewHolder's
 * constructor calls ButterKnife.inject, so its field names must match the holder's fields exactly.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeComDetailAdapter$HeardViewHolder$$ViewInjector<T extends HomeComDetailAdapter.HeardViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each pair of calls works the same way: findRequiredView throws if the id is not in source,
     * and the quoted field name goes into that error message, then castView converts the found
     * view to the field's declared type. One layout missing any of these ids makes the whole
     * injection fail rather than leaving that field null.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_userpic_img, "field \'mUserpicImg\'");
        target.mUserpicImg = finder.castView(view, R.id.id_userpic_img, "field \'mUserpicImg\'");
        view = finder.findRequiredView(source, R.id.id_name_tv, "field \'mNameTv\'");
        target.mNameTv = finder.castView(view, R.id.id_name_tv, "field \'mNameTv\'");
        view = finder.findRequiredView(source, R.id.id_community_sign, "field \'mCommunitySign\'");
        target.mCommunitySign = finder.castView(view, R.id.id_community_sign, "field \'mCommunitySign\'");
        view = finder.findRequiredView(source, R.id.id_time_tv, "field \'mTimeTv\'");
        target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field \'mTimeTv\'");
        // The favortListTv id fills mPirse_list_tv, the text view that the adapter fills with the
        // names of users who praised the post.
        view = finder.findRequiredView(source, R.id.favortListTv, "field \'mPirse_list_tv\'");
        target.mPirse_list_tv = finder.castView(view, R.id.favortListTv, "field \'mPirse_list_tv\'");
        view = finder.findRequiredView(source, R.id.id_content_tv, "field \'mContentTv\'");
        target.mContentTv = finder.castView(view, R.id.id_content_tv, "field \'mContentTv\'");
        view = finder.findRequiredView(source, R.id.id_oneimg_img, "field \'mOneimgImg\'");
        target.mOneimgImg = finder.castView(view, R.id.id_oneimg_img, "field \'mOneimgImg\'");
        view = finder.findRequiredView(source, R.id.id_imgs_recy, "field \'mImgsRecy\'");
        target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field \'mImgsRecy\'");
        view = finder.findRequiredView(source, R.id.id_imgs_lin, "field \'mImgsLin\'");
        target.mImgsLin = finder.castView(view, R.id.id_imgs_lin, "field \'mImgsLin\'");
        // The digCommentBody id fills mParse_list_lin, the container whose visibility the adapter
        // switches depending on whether the praise list is empty.
        view = finder.findRequiredView(source, R.id.digCommentBody, "field \'mParse_list_lin\'");
        target.mParse_list_lin = finder.castView(view, R.id.digCommentBody, "field \'mParse_list_lin\'");
        view = finder.findRequiredView(source, R.id.id_videothumb_img, "field \'mVideothumbImg\'");
        target.mVideothumbImg = finder.castView(view, R.id.id_videothumb_img, "field \'mVideothumbImg\'");
        view = finder.findRequiredView(source, R.id.id_video_lin, "field \'mVideoLin\'");
        target.mVideoLin = finder.castView(view, R.id.id_video_lin, "field \'mVideoLin\'");
        view = finder.findRequiredView(source, R.id.id_bg_music_lin, "field \'mBgMusicLin\'");
        target.mBgMusicLin = finder.castView(view, R.id.id_bg_music_lin, "field \'mBgMusicLin\'");
        view = finder.findRequiredView(source, R.id.id_bg_music_status, "field \'mBgMusicStatus\'");
        target.mBgMusicStatus = finder.castView(view, R.id.id_bg_music_status, "field \'mBgMusicStatus\'");
        view = finder.findRequiredView(source, R.id.id_bg_music_name, "field \'mBgMusicName\'");
        target.mBgMusicName = finder.castView(view, R.id.id_bg_music_name, "field \'mBgMusicName\'");
        view = finder.findRequiredView(source, R.id.id_seekbar, "field \'mSeekbar\'");
        target.mSeekbar = finder.castView(view, R.id.id_seekbar, "field \'mSeekbar\'");
        view = finder.findRequiredView(source, R.id.id_comment_tv, "field \'mCommentTv\'");
        target.mCommentTv = finder.castView(view, R.id.id_comment_tv, "field \'mCommentTv\'");
        view = finder.findRequiredView(source, R.id.id_comment_lin, "field \'mCommentLin\'");
        target.mCommentLin = finder.castView(view, R.id.id_comment_lin, "field \'mCommentLin\'");
        view = finder.findRequiredView(source, R.id.id_up_tv, "field \'mUpTv\'");
        target.mUpTv = finder.castView(view, R.id.id_up_tv, "field \'mUpTv\'");
        view = finder.findRequiredView(source, R.id.id_up_lin, "field \'mUpLin\'");
        target.mUpLin = finder.castView(view, R.id.id_up_lin, "field \'mUpLin\'");
        view = finder.findRequiredView(source, R.id.id_collect_lin, "field \'mCollectLin\'");
        target.mCollectLin = finder.castView(view, R.id.id_collect_lin, "field \'mCollectLin\'");
        // mUpView is declared as a plain View, so the found view is stored directly with no
        // castView step.
        view = finder.findRequiredView(source, R.id.id_up_view, "field \'mUpView\'");
        target.mUpView = view;
    }

    /**
     * Clears every field that inject set, in the same order, so the holder no longer keeps
     * references to the inflated views.
     */
    public void reset(T target) {
        target.mUserpicImg = null;
        target.mNameTv = null;
        target.mCommunitySign = null;
        target.mTimeTv = null;
        target.mPirse_list_tv = null;
        target.mContentTv = null;
        target.mOneimgImg = null;
        target.mImgsRecy = null;
        target.mImgsLin = null;
        target.mParse_list_lin = null;
        target.mVideothumbImg = null;
        target.mVideoLin = null;
        target.mBgMusicLin = null;
        target.mBgMusicStatus = null;
        target.mBgMusicName = null;
        target.mSeekbar = null;
        target.mCommentTv = null;
        target.mCommentLin = null;
        target.mUpTv = null;
        target.mUpLin = null;
        target.mCollectLin = null;
        target.mUpView = null;
    }
}
