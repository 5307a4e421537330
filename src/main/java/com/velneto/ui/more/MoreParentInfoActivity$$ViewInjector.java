/*
 * Binds the parent detail screen's seven views onto the activity: the back layout, the title, the
 * name, phone, relation and card-count texts, and the card row. Each id is fetched with
 * findRequiredView and cast to its field type, failing with the quoted description if the view is
 * absent or of the wrong type.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class MoreParentInfoActivity$$ViewInjector<T extends MoreParentInfoActivity> extends Object implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
		target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
		// Back layout clicks are routed through a debouncing listener to the activity's onClick,
		// which finishes the screen.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
		view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
		target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
		view = finder.findRequiredView(source, R.id.id_phone_tv, "field 'mPhoneTv'");
		target.mPhoneTv = finder.castView(view, R.id.id_phone_tv, "field 'mPhoneTv'");
		view = finder.findRequiredView(source, R.id.id_relation_tv, "field 'mRelationTv'");
		target.mRelationTv = finder.castView(view, R.id.id_relation_tv, "field 'mRelationTv'");
		view = finder.findRequiredView(source, R.id.id_sign_tv, "field 'mSignTv'");
		target.mSignTv = finder.castView(view, R.id.id_sign_tv, "field 'mSignTv'");
		view = finder.findRequiredView(source, R.id.id_sign_lin, "field 'mSignLin' and method 'onClick'");
		target.mSignLin = finder.castView(view, R.id.id_sign_lin, "field 'mSignLin'");
		// The card row shares the same onClick; on this id the activity opens the card binding
		// screen for a result.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
	}

	/**
	 * Nulls all seven fields so the target no longer holds the views.
	 */
	@Override public void reset(T target) {
		target.mLeftLay = null;
		target.mTitle = null;
		target.mNameTv = null;
		target.mPhoneTv = null;
		target.mRelationTv = null;
		target.mSignTv = null;
		target.mSignLin = null;
	}
}
