/*
 * Binds the welcome screen's views and clicks to the activity. inject looks up each required view
 * by id and casts it into the matching field on the target. For the skip label and the welcome
 * button, it also attaches a listener that forwards to the target's onClick. reset nulls the same
 * four fields so the activity stops holding the views.
 */
package com.velneto.ui.index;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class WelcomeActivity$$ViewInjector<T extends com.velneto.ui.index.WelcomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_loading_img, "field 'mLoadingImg'");
    target.mLoadingImg = finder.castView(view, R.id.id_loading_img, "field 'mLoadingImg'");
    view = finder.findRequiredView(source, R.id.id_view_paper, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_view_paper, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.id_to_mian, "field 'mToMain' and method 'onClick'");
    target.mToMain = finder.castView(view, R.id.id_to_mian, "field 'mToMain'");
    // A debouncing listener lets a rapid burst of taps reach onClick once instead of starting
    // ToMain several times.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.id_welcome_btn, "field 'welcomeBtn' and method 'onClick'");
    target.welcomeBtn = finder.castView(view, R.id.id_welcome_btn, "field 'welcomeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  @Override public void reset(T target) {
    target.mLoadingImg = null;
    target.mViewPager = null;
    target.mToMain = null;
    target.welcomeBtn = null;
  }
}
