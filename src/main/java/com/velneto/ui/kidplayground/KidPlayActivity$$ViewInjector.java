/*
 * Wires KidPlayActivity for ButterKnife. inject looks up each required view by id, casts it into
 * the matching activity field, and gives each of the four clickable ids a listener that forwards
 * to target.onClick. reset nulls the eight view fields but leaves the click listeners attached.
 */
package com.velneto.ui.kidplayground;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class KidPlayActivity$$ViewInjector<T extends KidPlayActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is not in source. The description string names the
		// field in that failure message.
		view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
		// castView converts to the field's declared type, such as TextView or FrameLayout, and
		// fails with the same description if the types differ.
		target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
		view = finder.findRequiredView(source, R.id.content_lay, "field 'mContentLay'");
		target.mContentLay = finder.castView(view, R.id.content_lay, "field 'mContentLay'");
		view = finder.findRequiredView(source, R.id.id_text_tv, "field 'mTextTv'");
		target.mTextTv = finder.castView(view, R.id.id_text_tv, "field 'mTextTv'");
		view = finder.findRequiredView(source, R.id.id_sound_tv, "field 'mSoundTv'");
		target.mSoundTv = finder.castView(view, R.id.id_sound_tv, "field 'mSoundTv'");
		view = finder.findRequiredView(source, R.id.id_video_tv, "field 'mVideoTv'");
		target.mVideoTv = finder.castView(view, R.id.id_video_tv, "field 'mVideoTv'");
		view = finder.findRequiredView(source, R.id.id_text_img, "field 'mTextImg'");
		target.mTextImg = finder.castView(view, R.id.id_text_img, "field 'mTextImg'");
		view = finder.findRequiredView(source, R.id.id_sound_img, "field 'mSoundImg'");
		target.mSoundImg = finder.castView(view, R.id.id_sound_img, "field 'mSoundImg'");
		view = finder.findRequiredView(source, R.id.id_video_img, "field 'mVideoImg'");
		target.mVideoImg = finder.castView(view, R.id.id_video_img, "field 'mVideoImg'");
		// The back area has no field; it is looked up only to receive the click listener.
		view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
		// DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the
		// tapped view to the activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		// All three tab rows share the same onClick, which tells them apart by view id.
		view = finder.findRequiredView(source, R.id.id_text_lin, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.id_sound_lin, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.id_video_lin, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Clears only the injected fields so the activity stops referencing its views. It must be
	 * called after inject.
	 */
	@Override public void reset(T target) {
		target.mTitle = null;
		target.mContentLay = null;
		target.mTextTv = null;
		target.mSoundTv = null;
		target.mVideoTv = null;
		target.mTextImg = null;
		target.mSoundImg = null;
		target.mVideoImg = null;
	}
}
