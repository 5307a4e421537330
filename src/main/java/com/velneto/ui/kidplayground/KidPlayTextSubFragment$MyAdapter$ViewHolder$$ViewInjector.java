/*
 * Fills a row holder's image, title and summary fields from its freshly inflated row when the
 * ViewHolder constructor injects it. Every one of these views is required, so the row layout must
 * contain all three ids.
 */
package com.velneto.ui.kidplayground;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class KidPlayTextSubFragment$MyAdapter$ViewHolder$$ViewInjector<T extends KidPlayTextSubFragment.MyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that is raised when the id is absent or the
    // view has another type.
    view = finder.findRequiredView(source, R.id.id_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.id_img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
  }

  @Override public void reset(T target) {
    target.mImg = null;
    target.mTitle = null;
    target.mContentTv = null;
  }
}
