/*
 * Binds the feedback detail screen's views to its fields and hooks its click handling. inject
 * looks up each required view by id in source through the ButterKnife finder, casts it to the
 * field's type and stores it on the target. The back layout and the reply button also get a
 * debouncing listener that forwards to target.onClick. reset later clears every bound field, so
 * inject must run before the screen touches any of these fields.
 */
package com.velneto.ui.more;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class MoreFeedbackDetailActivity$$ViewInjector<T extends com.velneto.ui.more.MoreFeedbackDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call is given a description naming the field and, where one applies, the
   * method; the finder can use it to report which binding failed.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    // DebouncingOnClickListener only calls doClick for a click it does not debounce, and
    // target.onClick then switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
    target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
    view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.id_emoji_view, "field 'mEmojiView'");
    target.mEmojiView = finder.castView(view, R.id.id_emoji_view, "field 'mEmojiView'");
    view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et'");
    target.mComment_et = finder.castView(view, R.id.id_comment_et, "field 'mComment_et'");
    // The reply button takes the same forwarding listener as the back layout, so both go through
    // one onClick.
    view = finder.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcommentTv' and method 'onClick'");
    target.mAddcommentTv = finder.castView(view, R.id.id_addcomment_tv, "field 'mAddcommentTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'mCommentLin'");
    target.mCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'mCommentLin'");
    view = finder.findRequiredView(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
    target.emojiconMenuContainer = finder.castView(view, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
  }

  /**
   * Nulls the same ten fields that inject sets, so the views are no longer held through the
   * target.
   */
  @Override public void reset(T target) {
    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightLay = null;
    target.mNodataTv = null;
    target.mXListView = null;
    target.mEmojiView = null;
    target.mComment_et = null;
    target.mAddcommentTv = null;
    target.mCommentLin = null;
    target.emojiconMenuContainer = null;
  }
}
