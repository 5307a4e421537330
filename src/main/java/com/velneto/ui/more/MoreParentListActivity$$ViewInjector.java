/*
 * Binds the parent list activity's back layout, title and list view onto the target, and nulls the
 * same three fields in reset. Each view is looked up by id with findRequiredView and cast to its
 * field type, failing with the quoted description if the view is absent.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class MoreParentListActivity$$ViewInjector<T extends MoreParentListActivity> extends Object implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
		target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
		// Back clicks reach the activity's onClick through a debouncing listener.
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
		view = finder.findRequiredView(source, R.id.id_parent_lv, "field 'mParentLv'");
		target.mParentLv = finder.castView(view, R.id.id_parent_lv, "field 'mParentLv'");
	}

	@Override public void reset(T target) {
		target.mLeftLay = null;
		target.mTitle = null;
		target.mParentLv = null;
	}
}
