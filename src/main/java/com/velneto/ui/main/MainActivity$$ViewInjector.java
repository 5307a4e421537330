/*
 * Binds MainActivity's bottom bar views and tab clicks. inject looks up each required view in the
 * given source through the Finder, casts it and stores it in the matching target field, then
 * attaches click listeners to the four tab rows, which all forward to target.click. reset nulls
 * the ten view fields again so the target stops holding them. The description strings passed with
 * each lookup name the field or method, so a failed lookup reports which binding was missing.
 */
package com.velneto.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class MainActivity$$ViewInjector<T extends com.velneto.ui.main.MainActivity> implements ButterKnife.Injector<T> {
  /**
   * Every field is filled before any listener is attached, so by the time a tab click reaches
   * target.click all view fields are already set.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, so each of these ids must exist in
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.content_lay, "field 'mContentLay'");
    target.mContentLay = finder.castView(view, R.id.content_lay, "field 'mContentLay'");
    view = finder.findRequiredView(source, R.id.id_home_img, "field 'mHomeImg'");
    target.mHomeImg = finder.castView(view, R.id.id_home_img, "field 'mHomeImg'");
    view = finder.findRequiredView(source, R.id.id_home_tv, "field 'mHomeTv'");
    target.mHomeTv = finder.castView(view, R.id.id_home_tv, "field 'mHomeTv'");
    view = finder.findRequiredView(source, R.id.id_message_img, "field 'mMessageImg'");
    target.mMessageImg = finder.castView(view, R.id.id_message_img, "field 'mMessageImg'");
    view = finder.findRequiredView(source, R.id.id_message_tv, "field 'mMessageTv'");
    target.mMessageTv = finder.castView(view, R.id.id_message_tv, "field 'mMessageTv'");
    view = finder.findRequiredView(source, R.id.id_grow_img, "field 'mGrowImg'");
    target.mGrowImg = finder.castView(view, R.id.id_grow_img, "field 'mGrowImg'");
    view = finder.findRequiredView(source, R.id.id_grow_tv, "field 'mGrowTv'");
    target.mGrowTv = finder.castView(view, R.id.id_grow_tv, "field 'mGrowTv'");
    view = finder.findRequiredView(source, R.id.id_more_img, "field 'mMoreImg'");
    target.mMoreImg = finder.castView(view, R.id.id_more_img, "field 'mMoreImg'");
    view = finder.findRequiredView(source, R.id.id_more_tv, "field 'mMoreTv'");
    target.mMoreTv = finder.castView(view, R.id.id_more_tv, "field 'mMoreTv'");
    view = finder.findRequiredView(source, R.id.unread_msg_number, "field 'mUnreadMsgNumber'");
    target.mUnreadMsgNumber = finder.castView(view, R.id.unread_msg_number, "field 'mUnreadMsgNumber'");
    // Each of the four tab rows gets its own DebouncingOnClickListener, which ignores further
    // clicks until the main thread re-enables it, so a fast double tap reaches click once.
    view = finder.findRequiredView(source, R.id.id_home_lin, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked row itself, so click can tell the tabs apart by its id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_message_lin, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_grow_lin, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_more_lin, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears only the ten view fields; the listeners set in inject stay on the views, and calling
   * reset before inject just writes nulls.
   */
  @Override public void reset(T target) {
    target.mContentLay = null;
    target.mHomeImg = null;
    target.mHomeTv = null;
    target.mMessageImg = null;
    target.mMessageTv = null;
    target.mGrowImg = null;
    target.mGrowTv = null;
    target.mMoreImg = null;
    target.mMoreTv = null;
    target.mUnreadMsgNumber = null;
  }
}
