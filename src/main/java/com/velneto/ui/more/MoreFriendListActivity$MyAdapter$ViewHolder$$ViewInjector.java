/*
 * Binds a friend row's avatar image and name text from the row view onto its holder, failing with
 * the quoted field description if either id is missing or has the wrong type; reset nulls both
 * fields.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class MoreFriendListActivity$MyAdapter$ViewHolder$$ViewInjector<T extends MoreFriendListActivity.MyAdapter.ViewHolder> extends Object implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.id_teacherpic_img, "field 'mTeacherpicImg'");
		target.mTeacherpicImg = finder.castView(view, R.id.id_teacherpic_img, "field 'mTeacherpicImg'");
		view = finder.findRequiredView(source, R.id.id_teacherName_tv, "field 'mTeacherNameTv'");
		target.mTeacherNameTv = finder.castView(view, R.id.id_teacherName_tv, "field 'mTeacherNameTv'");
	}

	@Override public void reset(T target) {
		target.mTeacherpicImg = null;
		target.mTeacherNameTv = null;
	}
}
