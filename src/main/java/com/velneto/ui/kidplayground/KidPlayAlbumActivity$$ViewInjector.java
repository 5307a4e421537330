/*
 * Binds the album activity's views into its fields after the layout is set, looking up each id in
 * the source view and casting it to the field's type. findRequiredView throws if an id is absent,
 * so every id listed here must exist in the layout passed to ButterKnife.inject. The two header
 * layouts get click listeners that forward to the activity's onClick. DebouncingOnClickListener
 * drops a second click that arrives while one is still being handled. reset clears only the nine
 * view fields; the listeners stay attached to the views.
 */
package com.velneto.ui.kidplayground;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;

public class KidPlayAlbumActivity$$ViewInjector<T extends com.velneto.ui.kidplayground.KidPlayAlbumActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.id_ablum_img, "field 'mAblumImg'");
    target.mAblumImg = finder.castView(view, R.id.id_ablum_img, "field 'mAblumImg'");
    view = finder.findRequiredView(source, R.id.album_name_tv, "field 'mAlbumNameTv'");
    target.mAlbumNameTv = finder.castView(view, R.id.album_name_tv, "field 'mAlbumNameTv'");
    view = finder.findRequiredView(source, R.id.id_anchor_tv, "field 'mAnchorTv'");
    target.mAnchorTv = finder.castView(view, R.id.id_anchor_tv, "field 'mAnchorTv'");
    view = finder.findRequiredView(source, R.id.id_play_count_tv, "field 'mPlayCountTv'");
    target.mPlayCountTv = finder.castView(view, R.id.id_play_count_tv, "field 'mPlayCountTv'");
    view = finder.findRequiredView(source, R.id.id_new_time_tv, "field 'mNewTimeTv'");
    target.mNewTimeTv = finder.castView(view, R.id.id_new_time_tv, "field 'mNewTimeTv'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    // The left header layout forwards its click to target.onClick, where a switch on the view id
    // picks the action.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightLay, "method 'onClick'");
    // The right header layout reaches the same onClick as the left one, so the view id is the only
    // way to tell them apart.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the view fields so a released target holds no references to its views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightImage = null;
    target.mAblumImg = null;
    target.mAlbumNameTv = null;
    target.mAnchorTv = null;
    target.mPlayCountTv = null;
    target.mNewTimeTv = null;
    target.mTabs = null;
    target.mPager = null;
  }
}
