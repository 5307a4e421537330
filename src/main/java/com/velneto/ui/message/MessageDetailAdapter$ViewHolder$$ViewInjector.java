/*
 * Binds the six views of a notice list row to the matching ViewHolder fields, and clears them
 * again. inject looks up each view by its resource id through the Finder, which fails with the
 * given field description if the id is missing. It then casts the view to the field's type. reset
 * nulls every field so the holder stops referencing the row's views.
 */
package com.velneto.ui.message;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class MessageDetailAdapter$ViewHolder$$ViewInjector<T extends MessageDetailAdapter.ViewHolder> implements ButterKnife.Injector<T>{

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) { 
    View view;
    // mNoticeNoRead is declared as a plain View, so it is assigned straight from findRequiredView
    // with no castView step.
    view = finder.findRequiredView(source, R.id.id_notice_no_read, "field 'mNoticeNoRead'");
    target.mNoticeNoRead = view;
    view = finder.findRequiredView(source, R.id.id_notice_type_text, "field 'mNoticeTypeText'");
    target.mNoticeTypeText = finder.castView(view, R.id.id_notice_type_text, "field 'mNoticeTypeText'");
    view = finder.findRequiredView(source, R.id.id_notice_content, "field 'mNoticeContent'");
    target.mNoticeContent = finder.castView(view, R.id.id_notice_content, "field 'mNoticeContent'");
    view = finder.findRequiredView(source, R.id.id_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.id_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.id_notice_img, "field 'mNoticeImg'");
    target.mNoticeImg = finder.castView(view, R.id.id_notice_img, "field 'mNoticeImg'");
    view = finder.findRequiredView(source, R.id.id_delete_btn, "field 'mDeleteBtn'");
    target.mDeleteBtn = finder.castView(view, R.id.id_delete_btn, "field 'mDeleteBtn'");
  }

  /**
   * Clears all six fields that inject filled, leaving the holder with no view references.
   */
  @Override public void reset(T target) { 
    target.mNoticeNoRead = null;
    target.mNoticeTypeText = null;
    target.mNoticeContent = null;
    target.mTime = null;
    target.mNoticeImg = null;
    target.mDeleteBtn = null;
  }
	
}
