/*
 * Binds the header row's ten views onto the fields of a MoreFeedbackDetailAdapter.HeardViewHolder,
 * finding each one by resource id in the source view, and clears those fields again. inject must
 * run before any holder field is read, and reset drops every reference so the views can be
 * released. Each lookup is required, so a header layout that lacks any of these ids fails inside
 * inject instead of leaving a null field.
 */
package com.velneto.ui.more;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class MoreFeedbackDetailAdapter$HeardViewHolder$$ViewInjector<T extends MoreFeedbackDetailAdapter.HeardViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, and castView
   * converts the found view to the field's declared type. A single view variable is reused for
   * every pair, so each lookup must stay directly before its cast.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg'");
    target.mUserpicImg = finder.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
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
  }

  /**
   * Nulls the same ten fields that inject sets, so a field added to inject needs a matching line
   * here.
   */
  @Override
  public void reset(T target) {
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
    target.mVideothumbImg = null;
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
  }
}
