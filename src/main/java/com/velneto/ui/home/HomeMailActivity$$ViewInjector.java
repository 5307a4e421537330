/*
 * Binds the activity's view fields by id and sends clicks on five views to the activity's single
 * onClick method. inject must run after the layout is set, because each lookup is required. reset
 * clears the eleven view fields again, but the click listeners stay on the views.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeMailActivity$$ViewInjector<T extends com.velneto.ui.home.HomeMailActivity>
    implements ButterKnife.Injector<T> {

  /**
   * finder supplies the views and source is the object it searches. Each description string only
   * labels the error raised when an id is absent or the cast fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused, and each lookup overwrites it, so any listener must be set before
    // the next lookup.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    // This view fills a field and also gets a click handler, so the same found view is cast first
    // and then given a listener.
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage' and method 'onClick'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    // The debouncing listener drops a click that comes too soon after another one. Otherwise it
    // passes the view to onClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et' and method 'onClick'");
    target.mComment_et = finder.castView(view, R.id.id_comment_et, "field 'mComment_et'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
    target.mAddcomment_tv = finder.castView(view, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
    view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'idCommentLin'");
    target.idCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'idCommentLin'");
    view = finder.findRequiredView(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
    target.emojiconMenuContainer = finder.castView(view, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
    view = finder.findRequiredView(source, R.id.id_emoji_view, "field 'idEmojiView' and method 'onClick'");
    target.idEmojiView = finder.castView(view, R.id.id_emoji_view, "field 'idEmojiView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The left and time rows have no field; they are looked up only to attach the shared click
    // handler.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_time_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every bound field so the activity no longer holds the views; the listeners set in inject
   * remain attached.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mXListView = null;
    target.mRightText = null;
    target.mRightImage = null;
    target.mTimeTv = null;
    target.mComment_et = null;
    target.mAddcomment_tv = null;
    target.idCommentLin = null;
    target.emojiconMenuContainer = null;
    target.idEmojiView = null;
  }
}
