/*
 * Binds the comment row's content text view and its container layout into a
 * CommonCommentAdapter.ViewHolder by resource id, and clears both fields again on reset.
 */
package com.velneto.ui.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class CommonCommentAdapter$ViewHolder$$ViewInjector<T extends CommonCommentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up in source by id, and castView converts it to the field's declared type;
   * the quoted string names the field when a required view is missing.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'mCommentLin'");
    target.mCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'mCommentLin'");
  }

  @Override public void reset(T target) {
    target.mContentTv = null;
    target.mCommentLin = null;
  }
}
