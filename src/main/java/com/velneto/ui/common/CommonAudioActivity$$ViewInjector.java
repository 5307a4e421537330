/*
 * Connects CommonAudioActivity's chronometer, record button, delete and save buttons and notice
 * label to their ids in the content view. The delete and save buttons also get listeners that
 * forward to the activity's click(View), which tells them apart by view id. reset nulls the five
 * fields but leaves the listeners on the views.
 */
package com.velneto.ui.common;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class CommonAudioActivity$$ViewInjector<T extends CommonAudioActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_audio_time, "field 'mAudioTime'");
    target.mAudioTime = finder.castView(view, R.id.id_audio_time, "field 'mAudioTime'");
    view = finder.findRequiredView(source, R.id.id_start_btn, "field 'mStartBtn'");
    target.mStartBtn = finder.castView(view, R.id.id_start_btn, "field 'mStartBtn'");
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = finder.findRequiredView(source, R.id.id_delete_btn, "field 'mDeleteBtn' and method 'click'");
    target.mDeleteBtn = finder.castView(view, R.id.id_delete_btn, "field 'mDeleteBtn'");
    // ButterKnife's debouncing listener ignores further clicks until a posted reset runs on the
    // main thread, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_save_btn, "field 'mSaveBtn' and method 'click'");
    target.mSaveBtn = finder.castView(view, R.id.id_save_btn, "field 'mSaveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_notice_string, "field 'mNoticeString'");
    target.mNoticeString = finder.castView(view, R.id.id_notice_string, "field 'mNoticeString'");
  }

  @Override public void reset(T target) {
    target.mAudioTime = null;
    target.mStartBtn = null;
    target.mDeleteBtn = null;
    target.mSaveBtn = null;
    target.mNoticeString = null;
  }
}
