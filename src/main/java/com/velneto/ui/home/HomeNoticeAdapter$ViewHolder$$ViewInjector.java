/*
 * Binds each view field of a HomeNoticeAdapter.ViewHolder to the child view with the matching
 * resource id inside a source object, and clears those fields again. inject looks up every id
 * through the ButterKnife Finder as a required view, then casts the result to the field's declared
 * type before storing it on the target. reset nulls exactly the same 21 fields, so a holder can
 * drop its view references once its row is discarded.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * The type bound ties this injector to the adapter's ViewHolder, whose package-visible fields it
 * writes directly.
 */
public class HomeNoticeAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.home.HomeNoticeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each of the 21 fields takes two steps: findRequiredView fails with a message quoting the field
   * description if the id is absent from source, and castView then converts the found View to the
   * field's type, also quoting the description on a mismatch. The fields are filled in declaration
   * order, so a failure leaves earlier fields set and later ones untouched.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch storage for every lookup; only the typed fields on target keep the
    // results.
    View view;
    view = finder.findRequiredView(source, R.id.id_to_top, "field 'mToTop'");
    target.mToTop = finder.castView(view, R.id.id_to_top, "field 'mToTop'");
    view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.id_user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.id_add_name, "field 'mAddName'");
    target.mAddName = finder.castView(view, R.id.id_add_name, "field 'mAddName'");
    view = finder.findRequiredView(source, R.id.id_notice_status, "field 'mNoticeStatus'");
    target.mNoticeStatus = finder.castView(view, R.id.id_notice_status, "field 'mNoticeStatus'");
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.id_link_view_lin, "field 'mLinkViewLin'");
    target.mLinkViewLin = finder.castView(view, R.id.id_link_view_lin, "field 'mLinkViewLin'");
    view = finder.findRequiredView(source, R.id.id_link_img, "field 'mLinkImg'");
    target.mLinkImg = finder.castView(view, R.id.id_link_img, "field 'mLinkImg'");
    view = finder.findRequiredView(source, R.id.id_link_title, "field 'mLinkTitle'");
    target.mLinkTitle = finder.castView(view, R.id.id_link_title, "field 'mLinkTitle'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_read_num, "field 'mReadNum'");
    target.mReadNum = finder.castView(view, R.id.id_read_num, "field 'mReadNum'");
    view = finder.findRequiredView(source, R.id.id_answer, "field 'mAnswer'");
    target.mAnswer = finder.castView(view, R.id.id_answer, "field 'mAnswer'");
    view = finder.findRequiredView(source, R.id.id_comment_num, "field 'mCommentNum'");
    target.mCommentNum = finder.castView(view, R.id.id_comment_num, "field 'mCommentNum'");
    view = finder.findRequiredView(source, R.id.id_confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.id_confirm, "field 'mConfirm'");
    view = finder.findRequiredView(source, R.id.id_praise, "field 'mPraise'");
    target.mPraise = finder.castView(view, R.id.id_praise, "field 'mPraise'");
    view = finder.findRequiredView(source, R.id.id_praise_iv, "field 'mPraiseIv'");
    target.mPraiseIv = finder.castView(view, R.id.id_praise_iv, "field 'mPraiseIv'");
    view = finder.findRequiredView(source, R.id.id_praise_num, "field 'mPraiseNum'");
    target.mPraiseNum = finder.castView(view, R.id.id_praise_num, "field 'mPraiseNum'");
    view = finder.findRequiredView(source, R.id.id_share, "field 'mShare'");
    target.mShare = finder.castView(view, R.id.id_share, "field 'mShare'");
    view = finder.findRequiredView(source, R.id.id_screen_select, "field 'mScreenSelect'");
    target.mScreenSelect = finder.castView(view, R.id.id_screen_select, "field 'mScreenSelect'");
    view = finder.findRequiredView(source, R.id.id_select_btn, "field 'mSelectBtn'");
    target.mSelectBtn = finder.castView(view, R.id.id_select_btn, "field 'mSelectBtn'");
    // The last binding uses the notice_logo id rather than an id_ name, so both the layout and
    // ViewHolder must declare that exact id.
    view = finder.findRequiredView(source, R.id.notice_logo, "field 'mNoticeLogo'");
    target.mNoticeLogo = finder.castView(view, R.id.notice_logo, "field 'mNoticeLogo'");
  }

  /**
   * Nulls the same set of fields that inject fills, in the same order, so the holder stops
   * referencing the row's views.
   */
  @Override public void reset(T target) {
    target.mToTop = null;
    target.mUserIcon = null;
    target.mAddName = null;
    target.mNoticeStatus = null;
    target.mTitle = null;
    target.mContentTv = null;
    target.mLinkViewLin = null;
    target.mLinkImg = null;
    target.mLinkTitle = null;
    target.mTimeTv = null;
    target.mReadNum = null;
    target.mAnswer = null;
    target.mCommentNum = null;
    target.mConfirm = null;
    target.mPraise = null;
    target.mPraiseIv = null;
    target.mPraiseNum = null;
    target.mShare = null;
    target.mScreenSelect = null;
    target.mSelectBtn = null;
    target.mNoticeLogo = null;
  }
}
