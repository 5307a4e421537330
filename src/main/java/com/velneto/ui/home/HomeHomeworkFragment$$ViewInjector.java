/*
 * Binds the homework fragment's six views for ButterKnife. `inject` looks up each view by its id
 * in the source, casts it to the target field's type and stores it on the target. `reset` clears
 * the same six fields once the views are gone.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeHomeworkFragment$$ViewInjector<T extends com.velneto.ui.home.HomeHomeworkFragment> implements ButterKnife.Injector<T> {

  /**
   * `findRequiredView` fails with an exception that names the field if an id is missing from the
   * layout, so a layout change must keep all six ids.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.id_emoji_view, "field 'mEmojiView'");
    target.mEmojiView = finder.castView(view, R.id.id_emoji_view, "field 'mEmojiView'");
    view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mCommentEt'");
    target.mCommentEt = finder.castView(view, R.id.id_comment_et, "field 'mCommentEt'");
    view = finder.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcommentTv'");
    target.mAddcommentTv = finder.castView(view, R.id.id_addcomment_tv, "field 'mAddcommentTv'");
    view = finder.findRequiredView(source, R.id.emojiconMenuContainer, "field 'mEmojiconMenuContainer'");
    target.mEmojiconMenuContainer = finder.castView(view, R.id.emojiconMenuContainer, "field 'mEmojiconMenuContainer'");
    view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'mCommentLin'");
    target.mCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'mCommentLin'");
  }

  /**
   * Clearing these fields stops the fragment from holding on to destroyed views. Any code that
   * runs after `reset` must not touch them.
   */
  @Override public void reset(T target) {
    target.mXListView = null;
    target.mEmojiView = null;
    target.mCommentEt = null;
    target.mAddcommentTv = null;
    target.mEmojiconMenuContainer = null;
    target.mCommentLin = null;
  }
}
