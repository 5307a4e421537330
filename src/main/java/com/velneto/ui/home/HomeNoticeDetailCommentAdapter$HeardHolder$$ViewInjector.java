/*
 * Binds the thirteen views of the notice header layout into a HeardHolder for ButterKnife. inject
 * looks up each view by its resource id in source, casts it to the field's declared type and
 * stores it. reset nulls the same fields so the holder stops referencing those views. inject runs
 * when the HeardHolder constructor calls ButterKnife.inject, and the holder's fields are only
 * usable after it returns.
 */
package com.velneto.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.ui.widget.HorizontalListView;

public class HomeNoticeDetailCommentAdapter$HeardHolder$$ViewInjector<T extends HomeNoticeDetailCommentAdapter.HeardHolder> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails when an id is absent from the inflated view, and castView fails when
   * the view is not of the field's type; the quoted field name goes into the error message. Every
   * id is searched in the same source, so all of them must be in one layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.id_user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.notice_logo, "field 'mNoticeLogo'");
    target.mNoticeLogo = finder.castView(view, R.id.notice_logo, "field 'mNoticeLogo'");
    view = finder.findRequiredView(source, R.id.id_add_name, "field 'mAddName'");
    target.mAddName = finder.castView(view, R.id.id_add_name, "field 'mAddName'");
    view = finder.findRequiredView(source, R.id.id_notice_status, "field 'mNoticeStatus'");
    target.mNoticeStatus = finder.castView(view, R.id.id_notice_status, "field 'mNoticeStatus'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_read_lin, "field 'mReadLin'");
    target.mReadLin = finder.castView(view, R.id.id_read_lin, "field 'mReadLin'");
    view = finder.findRequiredView(source, R.id.id_read_num, "field 'mReadNum'");
    target.mReadNum = finder.castView(view, R.id.id_read_num, "field 'mReadNum'");
    view = finder.findRequiredView(source, R.id.id_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.id_webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.id_publisher, "field 'mPublisher'");
    target.mPublisher = finder.castView(view, R.id.id_publisher, "field 'mPublisher'");
    view = finder.findRequiredView(source, R.id.id_confirm_tv, "field 'mConfirmTv'");
    target.mConfirmTv = finder.castView(view, R.id.id_confirm_tv, "field 'mConfirmTv'");
    // This id fills the field mConfirmIv, which is an ImageView, so the layout's confirm view must
    // be castable to ImageView.
    view = finder.findRequiredView(source, R.id.id_confirm_btn, "field 'mConfirmIv'");
    target.mConfirmIv = finder.castView(view, R.id.id_confirm_btn, "field 'mConfirmIv'");
    view = finder.findRequiredView(source, R.id.id_read_num_tv, "field 'mReadNumTv'");
    target.mReadNumTv = finder.castView(view, R.id.id_read_num_tv, "field 'mReadNumTv'");
    // The reader strip is cast to HorizontalListView, which initHeardView later gives an adapter.
    view = finder.findRequiredView(source, R.id.id_read_list, "field 'mReadList'");
    target.mReadList = finder.castView(view, R.id.id_read_list, "field 'mReadList'");
  }

  /**
   * Clears exactly the fields that inject assigns, so the two lists must change together when a
   * field is added.
   */
  @Override public void reset(T target) {
    target.mUserIcon = null;
    target.mNoticeLogo = null;
    target.mAddName = null;
    target.mNoticeStatus = null;
    target.mTimeTv = null;
    target.mReadLin = null;
    target.mReadNum = null;
    target.mWebView = null;
    target.mPublisher = null;
    target.mConfirmTv = null;
    target.mConfirmIv = null;
    target.mReadNumTv = null;
    target.mReadList = null;
  }
}
