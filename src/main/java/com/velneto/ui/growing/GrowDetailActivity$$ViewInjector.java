/*
 * Binds the detail screen's views to the activity's fields and wires its click handlers, then
 * clears those bindings again. inject looks up each view by resource id in source through the
 * Finder, casts it to the field's declared type and stores it on target. Five of the ids also get
 * a debouncing click listener, and every one of those calls the same target.onClick, which tells
 * the views apart by id. reset clears only the ten stored fields; the click listeners set by
 * inject stay on the views.
 */
package com.velneto.ui.growing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class GrowDetailActivity$$ViewInjector<T extends com.velneto.ui.growing.GrowDetailActivity> implements ButterKnife.Injector<T> {

    /**
     * findRequiredView fails when an id is missing from the layout, so the activity's layout must
     * contain every id looked up here, including the two that are only used for clicks. The
     * description string names the field or method, so such a failure says which binding could not
     * be made.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        // DebouncingOnClickListener passes a click on to doClick and ignores further clicks until
        // the main thread has handled the current one, so a quick double tap runs onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override public void doClick(
                            View clicked) {target.onClick(
                            clicked);}
                });
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
        view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
        target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
        view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
        target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
        view = finder.findRequiredView(source, R.id.id_emoji_view, "field 'idEmojiView' and method 'onClick'");
        // idEmojiView is declared as a plain View, so it is stored as found, without castView.
        target.idEmojiView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override public void doClick(
                            View clicked) {target.onClick(
                            clicked);}
                });
        view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et' and method 'onClick'");
        target.mComment_et = finder.castView(view, R.id.id_comment_et, "field 'mComment_et'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override public void doClick(
                            View clicked) {target.onClick(
                            clicked);}
                });
        view = finder.findRequiredView(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
        target.emojiconMenuContainer = finder.castView(view, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
        view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'idCommentLin'");
        target.idCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'idCommentLin'");
        // id_leftLay and id_addcomment_tv have no field; each view is looked up only to attach its
        // click listener.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override public void doClick(
                            View clicked) {target.onClick(
                            clicked);}
                });
        view = finder.findRequiredView(source, R.id.id_addcomment_tv, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override public void doClick(
                            View clicked) {target.onClick(
                            clicked);}
                });
    }

    /**
     * Only the injected fields are nulled, so the activity stops referencing the views; listeners
     * attached in inject are not removed.
     */
    @Override public void reset(final T target) {
        target.mTitle = null;
        target.mRightLay = null;
        target.mRightText = null;
        target.mRightImage = null;
        target.mNodataTv = null;
        target.mXListView = null;
        target.idEmojiView = null;
        target.mComment_et = null;
        target.emojiconMenuContainer = null;
        target.idCommentLin = null;
    }
}
