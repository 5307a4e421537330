/*
 * Binds the activity's layout views to its fields and connects three clickable views to its
 * onClick method. inject is given a finder and a source, which is the activity here through
 * ButterKnife.inject in onCreate. For each id it looks up the view, casts it to the field's
 * declared type and stores it on the target. reset nulls the same thirteen fields so the views can
 * be released. The fields are only filled once inject has run, so it must run after setContentView
 * and before the activity's init code reads any of them.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

/**
 * Typed on the activity so each assignment can write its package-private view fields directly from
 * the same package.
 */
public class HomeHomeworkOldActivity$$ViewInjector<T extends com.velneto.ui.home.HomeHomeworkOldActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is not found in the
		// layout, so every id listed here must exist in home_homework_activity; the description
		// string only feeds that error message.
		view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
		view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
		target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
		view = finder.findRequiredView(source, R.id.id_no_read_text, "field 'mNoReadText'");
		target.mNoReadText = finder.castView(view, R.id.id_no_read_text, "field 'mNoReadText'");
		view = finder.findRequiredView(source, R.id.id_read_text, "field 'mReadText'");
		target.mReadText = finder.castView(view, R.id.id_read_text, "field 'mReadText'");
		view = finder.findRequiredView(source, R.id.id_no_read_num, "field 'mNoReadNum'");
		target.mNoReadNum = finder.castView(view, R.id.id_no_read_num, "field 'mNoReadNum'");
		view = finder.findRequiredView(source, R.id.id_no_read_view, "field 'mNoReadView'");
		// mNoReadView and mReadView are declared as plain View, so the found view is stored
		// without a cast.
		target.mNoReadView = view;
		view = finder.findRequiredView(source, R.id.id_read_view, "field 'mReadView'");
		target.mReadView = view;
		view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et'");
		target.mComment_et = finder.castView(view, R.id.id_comment_et, "field 'mComment_et'");
		view = finder.findRequiredView(source, R.id.id_emoji_view, "field 'idEmojiView'");
		target.idEmojiView = finder.castView(view, R.id.id_emoji_view, "field 'idEmojiView'");
		view = finder.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
		target.mAddcomment_tv = finder.castView(view, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
		view = finder.findRequiredView(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
		target.emojiconMenuContainer = finder.castView(view, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
		view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'idCommentLin'");
		target.idCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'idCommentLin'");
		view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
		target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
		// The back, unread-tab and evaluated-tab views all route to the same target.onClick, which
		// switches on the view id; DebouncingOnClickListener drops extra clicks that arrive before
		// it re-enables itself after a click.
		view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.id_no_read_lin, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.id_read_lin, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				});
	}

	@Override
	public void reset(T target) {
		target.mTitle = null;
		target.mRightLay = null;
		target.mNoReadText = null;
		target.mReadText = null;
		target.mNoReadNum = null;
		target.mNoReadView = null;
		target.mReadView = null;
		target.mComment_et = null;
		target.idEmojiView = null;
		target.mAddcomment_tv = null;
		target.emojiconMenuContainer = null;
		target.idCommentLin = null;
		target.mXListView = null;
	}
}
