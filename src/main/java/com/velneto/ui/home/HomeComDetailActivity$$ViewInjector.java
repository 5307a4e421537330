/*
 * Binds the detail screen's views and clicks to a HomeComDetailActivity. inject looks up each
 * required view by resource id in the source and casts it into the matching target field. For
 * clickable views, it also installs a listener that forwards to target.onClick. reset sets those
 * fields back to null. inject must run before the target reads any of these fields.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeComDetailActivity$$ViewInjector<T extends HomeComDetailActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup. Each view is stored in its field, and given its
		// listener if it is clickable, before the next lookup overwrites the local.
		View view;
		// findRequiredView fails when the id is absent from the source, so a layout missing any of
		// these views stops injection at that point. The quoted text names the field or method in
		// that error.
		view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
		view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
		target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
		// The debouncing wrapper ignores repeat taps that arrive in quick succession, so a double
		// tap reaches onClick once.
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
		target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
		view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
		target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
		view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
		target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
		view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
		target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
		view = finder.findRequiredView(source, R.id.id_emoji_view, "field 'idEmojiView' and method 'onClick'");
		target.idEmojiView = finder.castView(view, R.id.id_emoji_view, "field 'idEmojiView'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et' and method 'onClick'");
		target.mComment_et = finder.castView(view, R.id.id_comment_et, "field 'mComment_et'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'mCommentLin'");
		target.mCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'mCommentLin'");
		view = finder.findRequiredView(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
		target.emojiconMenuContainer = finder.castView(view, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
		// The back and send views are bound only for clicks and have no field in the target, so
		// reset has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.id_addcomment_tv, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				});
	}

	/**
	 * Clears the ten fields that inject sets. Listeners already attached to the views are left in
	 * place.
	 */
	@Override public void reset(T target) {
		target.mTitle = null;
		target.mRightLay = null;
		target.mRightText = null;
		target.mRightImage = null;
		target.mNodataTv = null;
		target.mXListView = null;
		target.idEmojiView = null;
		target.mComment_et = null;
		target.mCommentLin = null;
		target.emojiconMenuContainer = null;
	}
}
