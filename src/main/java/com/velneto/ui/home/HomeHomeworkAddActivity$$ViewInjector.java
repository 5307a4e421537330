/*
 * Binds each of the activity's annotated view fields to the layout view with the same id, and
 * routes clicks on six of those views to the activity's single click(View) method. inject expects
 * the content view to exist already; the activity calls ButterKnife.inject(this) right after
 * setContentView, with the activity itself as the source. Each lookup goes through
 * findRequiredView, so an id absent from the layout fails at once with the quoted description
 * instead of leaving a null field. reset undoes only the field assignments.
 */
package com.velneto.ui.home;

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
 * Typed on T extending the activity so it can assign the activity's package-visible fields
 * directly; this works because both classes sit in the same package.
 */
public class HomeHomeworkAddActivity$$ViewInjector<T extends HomeHomeworkAddActivity> implements ButterKnife.Injector<T> {
  /**
   * finder hides how views are found in source, and castView converts each found View to the
   * field's declared type; the description strings name the field or method so a failed lookup or
   * cast points at it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each setOnClickListener call relies on it still
    // holding the view found just above it.
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    // This id backs both a field and a click target, which is why its description names both.
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap on submit reaches click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener forwards to the same click(View), which switches on the view's id, so
          // the clicked view itself must be passed through.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserImg'");
    target.mUserImg = finder.castView(view, R.id.id_userpic_img, "field 'mUserImg'");
    view = finder.findRequiredView(source, R.id.id_add_type, "field 'mAddType'");
    target.mAddType = finder.castView(view, R.id.id_add_type, "field 'mAddType'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.id_name_tv, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_work_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.id_work_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.id_print_textlength, "field 'mPrintTextLength'");
    target.mPrintTextLength = finder.castView(view, R.id.id_print_textlength, "field 'mPrintTextLength'");
    view = finder.findRequiredView(source, R.id.id_imgs_lin, "field 'mImgsLin'");
    target.mImgsLin = finder.castView(view, R.id.id_imgs_lin, "field 'mImgsLin'");
    view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'mOneImgImg'");
    target.mOneImgImg = finder.castView(view, R.id.id_oneimg_img, "field 'mOneImgImg'");
    view = finder.findRequiredView(source, R.id.id_imgs_work_recy, "field 'mImgsWorkRecy'");
    target.mImgsWorkRecy = finder.castView(view, R.id.id_imgs_work_recy, "field 'mImgsWorkRecy'");
    view = finder.findRequiredView(source, R.id.id_content_ed, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.id_content_ed, "field 'mContentEt'");
    view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
    target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
    // The audio button is a field and also a click target, since the activity both toggles its
    // visibility and handles its taps.
    view = finder.findRequiredView(source, R.id.id_add_audio, "field 'mAddAudio' and method 'click'");
    target.mAddAudio = finder.castView(view, R.id.id_add_audio, "field 'mAddAudio'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // Same pattern for the picture button, which opens the image picker through click.
    view = finder.findRequiredView(source, R.id.id_add_pic, "field 'mAddPic' and method 'click'");
    target.mAddPic = finder.castView(view, R.id.id_add_pic, "field 'mAddPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The video button both changes visibility and starts video capture through click.
    view = finder.findRequiredView(source, R.id.id_add_video, "field 'mAddVideo' and method 'click'");
    target.mAddVideo = finder.castView(view, R.id.id_add_video, "field 'mAddVideo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_res_fr, "field 'mResFr'");
    target.mResFr = finder.castView(view, R.id.id_res_fr, "field 'mResFr'");
    view = finder.findRequiredView(source, R.id.id_res_img, "field 'mResImg'");
    target.mResImg = finder.castView(view, R.id.id_res_img, "field 'mResImg'");
    // The delete icon is bound as a field for its visibility and as a click target that clears the
    // attached resource.
    view = finder.findRequiredView(source, R.id.id_delpic_img, "field 'mDelpicImg' and method 'click'");
    target.mDelpicImg = finder.castView(view, R.id.id_delpic_img, "field 'mDelpicImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The left layout gets no field, only a click listener, yet it is still looked up as required,
    // so the layout must contain it.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls every field set in inject so the activity stops holding its views; the click listeners
   * attached in inject are not removed here.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mUserImg = null;
    target.mAddType = null;
    target.mUserName = null;
    target.mTimeTv = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mPrintTextLength = null;
    target.mImgsLin = null;
    target.mOneImgImg = null;
    target.mImgsWorkRecy = null;
    target.mContentEt = null;
    target.mImgsRecy = null;
    target.mAddAudio = null;
    target.mAddPic = null;
    target.mAddVideo = null;
    target.mResFr = null;
    target.mResImg = null;
    target.mDelpicImg = null;
  }
}
