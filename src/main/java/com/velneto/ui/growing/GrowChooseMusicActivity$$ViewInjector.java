/*
 * Binds the views of the background-music screen to the activity's fields and sends their clicks
 * to the activity's click method. inject looks up each view by resource id through the finder and
 * casts it into the matching target field. For the back, save and no-music views, it also attaches
 * a listener that passes the tapped view to target.click. reset clears the six fields so the
 * activity stops holding the views. ButterKnife.inject in the activity's onCreate drives inject,
 * so no field may be read before that call.
 */
package com.velneto.ui.growing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class GrowChooseMusicActivity$$ViewInjector<T extends com.velneto.ui.growing.GrowChooseMusicActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the error raised when the layout has no view with
        // this id, so a missing view fails here rather than later as a null field.
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap on save does not call click twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.id_no_bgm_lin, "field 'mNoBgmLin' and method 'click'");
        target.mNoBgmLin = finder.castView(view, R.id.id_no_bgm_lin, "field 'mNoBgmLin'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.id_select_btn, "field 'mSelectBtn'");
        target.mSelectBtn = finder.castView(view, R.id.id_select_btn, "field 'mSelectBtn'");
        view = finder.findRequiredView(source, R.id.id_music_list, "field 'mMusicList'");
        target.mMusicList = finder.castView(view, R.id.id_music_list, "field 'mMusicList'");
        // The back view is wired only to click and has no field, so reset has nothing of it to
        // clear.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
    }

    /**
     * Only the fields are nulled; the click listeners stay attached to the views.
     */
    @Override public void reset(T target) {
        target.mTitle = null;
        target.mRightText = null;
        target.mRightLay = null;
        target.mNoBgmLin = null;
        target.mSelectBtn = null;
        target.mMusicList = null;
    }
}
