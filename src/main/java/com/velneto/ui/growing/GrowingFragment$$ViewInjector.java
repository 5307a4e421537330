/*
 * Binds the fragment's layout views to its fields by resource id and routes clicks on the
 * right-hand header layout to the fragment's onClick. inject must run before any of these fields
 * is read. Each lookup goes through the Finder, which resolves the id in the source and casts the
 * view to the field's type. reset clears the same fields again, so after it every bound field is
 * null until the next inject.
 */
package com.velneto.ui.growing;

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

public class GrowingFragment$$ViewInjector<T extends com.velneto.ui.growing.GrowingFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup; each findRequiredView result is cast and
        // stored before the next lookup overwrites it.
        View view;
        // The description string names the field, and the method too when one is bound, so a
        // failure for a missing id says what needed it.
        view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay'");
        target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        // Only id_rightLay gets a listener. The debouncing listener drops rapid repeated clicks
        // before it forwards one to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
        target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
        view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        view = finder.findRequiredView(source, R.id.id_emoji_view, "field 'idEmojiView'");
        target.idEmojiView = finder.castView(view, R.id.id_emoji_view, "field 'idEmojiView'");
        view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et'");
        target.mComment_et = finder.castView(view, R.id.id_comment_et, "field 'mComment_et'");
        view = finder.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
        target.mAddcomment_tv = finder.castView(view, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
        view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'idCommentLin'");
        target.idCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'idCommentLin'");
        view = finder.findRequiredView(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
        target.emojiconMenuContainer = finder.castView(view, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
    }

    @Override
    public void reset(T target) {
        target.mLeftLay = null;
        target.mTitle = null;
        target.mRightLay = null;
        target.mXListView = null;
        target.mRightImage = null;
        target.mRightText = null;
        target.idEmojiView = null;
        target.mComment_et = null;
        target.mAddcomment_tv = null;
        target.idCommentLin = null;
        target.emojiconMenuContainer = null;
    }
}
