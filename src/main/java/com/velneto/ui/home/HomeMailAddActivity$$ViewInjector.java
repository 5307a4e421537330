/*
 * Binds HomeMailAddActivity's title bar, text input and anonymous indicator fields, and wires its
 * three clickable areas to the activity's onClick. inject resolves each id under source and
 * assigns the field. For the right bar, left bar and anonymous row it installs a
 * DebouncingOnClickListener that passes the clicked view to target.onClick. reset only nulls the
 * six fields and leaves the listeners in place.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeMailAddActivity$$ViewInjector<T extends HomeMailAddActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
		view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
		target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
		// One lookup serves both the field and the click listener, so the description names both
		// for the failure message.
		view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
		target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.id_content_et, "field 'mContentEt'");
		target.mContentEt = finder.castView(view, R.id.id_content_et, "field 'mContentEt'");
		view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
		target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
		view = finder.findRequiredView(source, R.id.id_niming_view, "field 'mNimingView'");
		// mNimingView is declared as a plain View, so it is assigned without castView.
		target.mNimingView = view;
		view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.id_niming_lin, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void reset(T target) {
		target.mTitle = null;
		target.mRightText = null;
		target.mRightLay = null;
		target.mContentEt = null;
		target.mRightImage = null;
		target.mNimingView = null;
	}

}
