package com.velneto.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

/**
 * Binds MainActivity's annotated views and tab clicks by writing the fields directly, so those
 * fields cannot be private.
 */
public class MainActivity$$ViewInjector<T extends com.velneto.ui.main.MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, so every bound id
    // must exist in main_activity_layout.
    view = (View) finder.findRequiredView(source, R.id.content_lay, "field 'mContentLay'");
    target.mContentLay = (FrameLayout) finder.castView(view, R.id.content_lay, "field 'mContentLay'");
    view = (View) finder.findRequiredView(source, R.id.id_home_img, "field 'mHomeImg'");
    target.mHomeImg = (ImageView) finder.castView(view, R.id.id_home_img, "field 'mHomeImg'");
    view = (View) finder.findRequiredView(source, R.id.id_home_tv, "field 'mHomeTv'");
    target.mHomeTv = (TextView) finder.castView(view, R.id.id_home_tv, "field 'mHomeTv'");
    view = (View) finder.findRequiredView(source, R.id.id_message_img, "field 'mMessageImg'");
    target.mMessageImg = (ImageView) finder.castView(view, R.id.id_message_img, "field 'mMessageImg'");
    view = (View) finder.findRequiredView(source, R.id.id_message_tv, "field 'mMessageTv'");
    target.mMessageTv = (TextView) finder.castView(view, R.id.id_message_tv, "field 'mMessageTv'");
    view = (View) finder.findRequiredView(source, R.id.id_grow_img, "field 'mGrowImg'");
    target.mGrowImg = (ImageView) finder.castView(view, R.id.id_grow_img, "field 'mGrowImg'");
    view = (View) finder.findRequiredView(source, R.id.id_grow_tv, "field 'mGrowTv'");
    target.mGrowTv = (TextView) finder.castView(view, R.id.id_grow_tv, "field 'mGrowTv'");
    view = (View) finder.findRequiredView(source, R.id.id_more_img, "field 'mMoreImg'");
    target.mMoreImg = (ImageView) finder.castView(view, R.id.id_more_img, "field 'mMoreImg'");
    view = (View) finder.findRequiredView(source, R.id.id_more_tv, "field 'mMoreTv'");
    target.mMoreTv = (TextView) finder.castView(view, R.id.id_more_tv, "field 'mMoreTv'");
    view = (View) finder.findRequiredView(source, R.id.unread_msg_number, "field 'mUnreadMsgNumber'");
    target.mUnreadMsgNumber = (TextView) finder.castView(view, R.id.unread_msg_number, "field 'mUnreadMsgNumber'");
    view = (View) finder.findRequiredView(source, R.id.id_home_lin, "method 'click'");
    // A debouncing listener drops rapid repeat taps, so one tap triggers click once. All four tabs
    // route to the same click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_message_lin, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_grow_lin, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_more_lin, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears only the view fields. Click listeners stay attached to the views.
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
