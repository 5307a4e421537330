/*
 * Binds the views of HomeHomeworkActivity's layout into its fields, wires three of them to its
 * onClick, and clears those fields on reset. inject looks up each id in source through the
 * ButterKnife finder, casts the view to the field's type and stores it on the target. reset undoes
 * only the field assignments. inject has to run after the target's layout is in place, as the
 * activity does by calling ButterKnife.inject right after setContentView.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeHomeworkActivity$$ViewInjector<T extends HomeHomeworkActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is required: a missing id makes findRequiredView throw, with the quoted text naming
   * the field in that error, and castView reports a view whose type does not match the field. The
   * single local view is reused for every lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_leftBtnImg, "field 'mLeftBtnImg'");
    target.mLeftBtnImg = finder.castView(view, R.id.id_leftBtnImg, "field 'mLeftBtnImg'");
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_black_view, "field 'mBlackView'");
    // mBlackView, mNoReadView and mReadView are declared as plain View, so they are stored without
    // castView.
    target.mBlackView = view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_today, "field 'mToday'");
    target.mToday = finder.castView(view, R.id.id_today, "field 'mToday'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.id_head_lin, "field 'mHeadLin'");
    target.mHeadLin = finder.castView(view, R.id.id_head_lin, "field 'mHeadLin'");
    view = finder.findRequiredView(source, R.id.id_no_read_text, "field 'mNoReadText'");
    target.mNoReadText = finder.castView(view, R.id.id_no_read_text, "field 'mNoReadText'");
    view = finder.findRequiredView(source, R.id.id_no_read_num, "field 'mNoReadNum'");
    target.mNoReadNum = finder.castView(view, R.id.id_no_read_num, "field 'mNoReadNum'");
    view = finder.findRequiredView(source, R.id.id_no_read_view, "field 'mNoReadView'");
    target.mNoReadView = view;
    view = finder.findRequiredView(source, R.id.id_no_read_lin, "field 'mNoReadLin' and method 'onClick'");
    target.mNoReadLin = finder.castView(view, R.id.id_no_read_lin, "field 'mNoReadLin'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_read_text, "field 'mReadText'");
    target.mReadText = finder.castView(view, R.id.id_read_text, "field 'mReadText'");
    view = finder.findRequiredView(source, R.id.id_read_view, "field 'mReadView'");
    target.mReadView = view;
    view = finder.findRequiredView(source, R.id.id_read_lin, "field 'mReadLin' and method 'onClick'");
    target.mReadLin = finder.castView(view, R.id.id_read_lin, "field 'mReadLin'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'");
    target.mVpContent = finder.castView(view, R.id.vp_content, "field 'mVpContent'");
  }

  /**
   * Nulls all 17 bound fields so the target no longer holds its views; the click listeners set in
   * inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mLeftBtnImg = null;
    target.mLeftLay = null;
    target.mBlackView = null;
    target.mTitle = null;
    target.mToday = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mHeadLin = null;
    target.mNoReadText = null;
    target.mNoReadNum = null;
    target.mNoReadView = null;
    target.mNoReadLin = null;
    target.mReadText = null;
    target.mReadView = null;
    target.mReadLin = null;
    target.mVpContent = null;
  }
}
