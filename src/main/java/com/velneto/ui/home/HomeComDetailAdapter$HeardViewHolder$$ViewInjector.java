package com.velneto.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * Binds each header holder field to the view with the matching id inside the inflated header.
 * findRequiredView fails if the id is missing from the layout, and castView fails if the view does
 * not match the field's type.
 */
public class HomeComDetailAdapter$HeardViewHolder$$ViewInjector<T extends HomeComDetailAdapter.HeardViewHolder> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.id_userpic_img, "field \'mUserpicImg\'");
        target.mUserpicImg = (ImageView)finder.castView(view, R.id.id_userpic_img, "field \'mUserpicImg\'");
        // The same id is used in the comment row layout too. Lookups are scoped to the source
        // view, so the two never clash.
        view = (View)finder.findRequiredView(source, R.id.id_name_tv, "field \'mNameTv\'");
        target.mNameTv = (TextView)finder.castView(view, R.id.id_name_tv, "field \'mNameTv\'");
        view = (View)finder.findRequiredView(source, R.id.id_community_sign, "field \'mCommunitySign\'");
        target.mCommunitySign = (ImageView)finder.castView(view, R.id.id_community_sign, "field \'mCommunitySign\'");
        view = (View)finder.findRequiredView(source, R.id.id_time_tv, "field \'mTimeTv\'");
        target.mTimeTv = (TextView)finder.castView(view, R.id.id_time_tv, "field \'mTimeTv\'");
        // Both the id and the field name here differ from the praise naming elsewhere. Renaming
        // either one must keep the layout id and the holder annotation in step.
        view = (View)finder.findRequiredView(source, R.id.favortListTv, "field \'mPirse_list_tv\'");
        target.mPirse_list_tv = (TextView)finder.castView(view, R.id.favortListTv, "field \'mPirse_list_tv\'");
        view = (View)finder.findRequiredView(source, R.id.id_content_tv, "field \'mContentTv\'");
        target.mContentTv = (TextView)finder.castView(view, R.id.id_content_tv, "field \'mContentTv\'");
        view = (View)finder.findRequiredView(source, R.id.id_oneimg_img, "field \'mOneimgImg\'");
        target.mOneimgImg = (ImageView)finder.castView(view, R.id.id_oneimg_img, "field \'mOneimgImg\'");
        view = (View)finder.findRequiredView(source, R.id.id_imgs_recy, "field \'mImgsRecy\'");
        target.mImgsRecy = (RecyclerView)finder.castView(view, R.id.id_imgs_recy, "field \'mImgsRecy\'");
        view = (View)finder.findRequiredView(source, R.id.id_imgs_lin, "field \'mImgsLin\'");
        target.mImgsLin = (LinearLayout)finder.castView(view, R.id.id_imgs_lin, "field \'mImgsLin\'");
        view = (View)finder.findRequiredView(source, R.id.digCommentBody, "field \'mParse_list_lin\'");
        target.mParse_list_lin = (LinearLayout)finder.castView(view, R.id.digCommentBody, "field \'mParse_list_lin\'");
        view = (View)finder.findRequiredView(source, R.id.id_videothumb_img, "field \'mVideothumbImg\'");
        target.mVideothumbImg = (ImageView)finder.castView(view, R.id.id_videothumb_img, "field \'mVideothumbImg\'");
        view = (View)finder.findRequiredView(source, R.id.id_video_lin, "field \'mVideoLin\'");
        target.mVideoLin = (FrameLayout)finder.castView(view, R.id.id_video_lin, "field \'mVideoLin\'");
        view = (View)finder.findRequiredView(source, R.id.id_bg_music_lin, "field \'mBgMusicLin\'");
        target.mBgMusicLin = (LinearLayout)finder.castView(view, R.id.id_bg_music_lin, "field \'mBgMusicLin\'");
        view = (View)finder.findRequiredView(source, R.id.id_bg_music_status, "field \'mBgMusicStatus\'");
        target.mBgMusicStatus = (ImageView)finder.castView(view, R.id.id_bg_music_status, "field \'mBgMusicStatus\'");
        view = (View)finder.findRequiredView(source, R.id.id_bg_music_name, "field \'mBgMusicName\'");
        target.mBgMusicName = (TextView)finder.castView(view, R.id.id_bg_music_name, "field \'mBgMusicName\'");
        view = (View)finder.findRequiredView(source, R.id.id_seekbar, "field \'mSeekbar\'");
        target.mSeekbar = (SeekBar)finder.castView(view, R.id.id_seekbar, "field \'mSeekbar\'");
        view = (View)finder.findRequiredView(source, R.id.id_comment_tv, "field \'mCommentTv\'");
        target.mCommentTv = (TextView)finder.castView(view, R.id.id_comment_tv, "field \'mCommentTv\'");
        view = (View)finder.findRequiredView(source, R.id.id_comment_lin, "field \'mCommentLin\'");
        target.mCommentLin = (LinearLayout)finder.castView(view, R.id.id_comment_lin, "field \'mCommentLin\'");
        view = (View)finder.findRequiredView(source, R.id.id_up_tv, "field \'mUpTv\'");
        target.mUpTv = (TextView)finder.castView(view, R.id.id_up_tv, "field \'mUpTv\'");
        view = (View)finder.findRequiredView(source, R.id.id_up_lin, "field \'mUpLin\'");
        target.mUpLin = (LinearLayout)finder.castView(view, R.id.id_up_lin, "field \'mUpLin\'");
        view = (View)finder.findRequiredView(source, R.id.id_collect_lin, "field \'mCollectLin\'");
        target.mCollectLin = (LinearLayout)finder.castView(view, R.id.id_collect_lin, "field \'mCollectLin\'");
        // mUpView is declared as a plain View, so the lookup needs no cast and any view type
        // works.
        view = (View)finder.findRequiredView(source, R.id.id_up_view, "field \'mUpView\'");
        target.mUpView = view;
    }

    /**
     * Clears every field so the holder stops referencing the view tree. Any field added to the
     * holder must be cleared here as well.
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
