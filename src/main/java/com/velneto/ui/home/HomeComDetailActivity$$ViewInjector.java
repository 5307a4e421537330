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

public class HomeComDetailActivity$$ViewInjector<T extends HomeComDetailActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
		target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
		view = (View) finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
		target.mRightLay = (LinearLayout) finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
		// ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling
		// onClick.
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				});
		view = (View) finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
		target.mRightText = (TextView) finder.castView(view, R.id.id_rightText, "field 'mRightText'");
		view = (View) finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
		target.mRightImage = (ImageView) finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
		view = (View) finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
		target.mNodataTv = (TextView) finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
		view = (View) finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
		target.mXListView = (XListView) finder.castView(view, R.id.id_xListView, "field 'mXListView'");
		view = (View) finder.findRequiredView(source, R.id.id_emoji_view, "field 'idEmojiView' and method 'onClick'");
		target.idEmojiView = (ImageView) finder.castView(view, R.id.id_emoji_view, "field 'idEmojiView'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				});
		view = (View) finder.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et' and method 'onClick'");
		target.mComment_et = (EditText) finder.castView(view, R.id.id_comment_et, "field 'mComment_et'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				});
		view = (View) finder.findRequiredView(source, R.id.id_comment_lin, "field 'mCommentLin'");
		target.mCommentLin = (LinearLayout) finder.castView(view, R.id.id_comment_lin, "field 'mCommentLin'");
		view = (View) finder.findRequiredView(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
		target.emojiconMenuContainer = (FrameLayout) finder.castView(view, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
		// id_leftLay and id_addcomment_tv have no field and only get the click listener.
		view = (View) finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				});
		view = (View) finder.findRequiredView(source, R.id.id_addcomment_tv, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				});
	}

	/**
	 * Called through ButterKnife.reset in onDestroy. It nulls only the view fields; the click
	 * listeners stay on the views.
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
