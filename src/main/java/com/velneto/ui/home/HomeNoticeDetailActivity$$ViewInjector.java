/*
 * Binds the views of HomeNoticeDetailActivity's layout to its fields and wires its click handling,
 * the work that ButterKnife.inject(this) triggers in that activity's onCreate. inject looks up
 * each view by id in source, casts it to the field's type and stores it on the target. Four of
 * those views also get a debouncing listener that forwards the tapped view to target.click. reset
 * sets the eleven view fields back to null.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeNoticeDetailActivity$$ViewInjector<T extends HomeNoticeDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Views are bound in a fixed order, reusing one local variable. findRequiredView fails when an
   * id is absent from source, and the quoted description names the field or method that needed the
   * view so the failure message points at it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // The listener goes on the found view rather than the cast field. A tap on id_rightLay reaches
    // click(View) with that view, and the activity switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.id_comment_list, "field 'mCommentList'");
    target.mCommentList = finder.castView(view, R.id.id_comment_list, "field 'mCommentList'");
    view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mCommentEt'");
    target.mCommentEt = finder.castView(view, R.id.id_comment_et, "field 'mCommentEt'");
    view = finder.findRequiredView(source, R.id.id_right_layout, "field 'mBottomRight'");
    target.mBottomRight = finder.castView(view, R.id.id_right_layout, "field 'mBottomRight'");
    view = finder.findRequiredView(source, R.id.id_submit_comment, "field 'mSubmitComment' and method 'click'");
    target.mSubmitComment = finder.castView(view, R.id.id_submit_comment, "field 'mSubmitComment'");
    // Submitting a comment goes through the same click(View) entry; the debouncing base class
    // drops a click that follows another too quickly.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_comment_num, "field 'mCommentNum'");
    target.mCommentNum = finder.castView(view, R.id.id_comment_num, "field 'mCommentNum'");
    view = finder.findRequiredView(source, R.id.id_praise_icon, "field 'mPraiseIcon' and method 'click'");
    target.mPraiseIcon = finder.castView(view, R.id.id_praise_icon, "field 'mPraiseIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_praise_num, "field 'mPraiseNum'");
    target.mPraiseNum = finder.castView(view, R.id.id_praise_num, "field 'mPraiseNum'");
    view = finder.findRequiredView(source, R.id.id_bottom_lin, "field 'mBottomLin'");
    target.mBottomLin = finder.castView(view, R.id.id_bottom_lin, "field 'mBottomLin'");
    // id_leftLay is bound only for its click listener and has no field, so reset has nothing to
    // clear for it.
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
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mCommentList = null;
    target.mCommentEt = null;
    target.mBottomRight = null;
    target.mSubmitComment = null;
    target.mCommentNum = null;
    target.mPraiseIcon = null;
    target.mPraiseNum = null;
    target.mBottomLin = null;
  }
}
