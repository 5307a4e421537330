/*
 * Copies views found in `source` into the activity's fields and wires three of them to the
 * activity's `click` method. The activity calls `inject` once its layout is set and before it
 * touches any field. `reset` later clears the same fields. A layout that lacks any listed id makes
 * `findRequiredView` fail with the quoted description, so `inject` stops partway rather than
 * leaving a field silently null.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

/**
 * Each `findRequiredView`/`castView` pair looks a view up by id and casts it to the field's
 * declared type, reporting the field name if either step fails.
 */
public class HomeCommunityNewActivity$$ViewInjector<T extends HomeCommunityNewActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
        target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
        // This view is both stored in a field and made clickable, so one lookup serves both and
        // the description names both uses.
        view = finder.findRequiredView(source, R.id.id_emoji_view, "field 'idEmojiView' and method 'click'");
        target.idEmojiView = finder.castView(view, R.id.id_emoji_view, "field 'idEmojiView'");
        // `DebouncingOnClickListener` ignores taps that arrive until it re-enables itself after a
        // click, so a fast double tap calls `click` only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et' and method 'click'");
        target.mComment_et = finder.castView(view, R.id.id_comment_et, "field 'mComment_et'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
        target.mAddcomment_tv = finder.castView(view, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
        view = finder.findRequiredView(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
        target.emojiconMenuContainer = finder.castView(view, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
        view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'idCommentLin'");
        target.idCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'idCommentLin'");
        // The back area has no field; it is looked up only to attach the click handler, which is
        // why `reset` has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.click(p0);
            }
        });
    }

    /**
     * Only the fields set in `inject` are cleared; click listeners stay on the views, which are
     * discarded with the layout.
     */
    @Override
    public void reset(T target) {
        target.mTitle = null;
        target.mRightLay = null;
        target.mRightImage = null;
        target.mRightText = null;
        target.mXListView = null;
        target.idEmojiView = null;
        target.mComment_et = null;
        target.mAddcomment_tv = null;
        target.emojiconMenuContainer = null;
        target.idCommentLin = null;
    }
}
