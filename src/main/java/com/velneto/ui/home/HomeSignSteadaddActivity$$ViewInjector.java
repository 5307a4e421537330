/*
 * Binds HomeSignSteadaddActivity's views and click handling: inject fills the nine @InjectView
 * fields from the activity's layout and attaches click listeners to four views that all forward to
 * the activity's single onClick, which branches on the view id. reset nulls the fields but leaves
 * the listeners on the views. The activity calls ButterKnife.inject(this) after setContentView, so
 * the layout must already be set when this runs.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeSignSteadaddActivity$$ViewInjector<T extends HomeSignSteadaddActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        // id_rightLay serves both as a field and as a click source, so its description names both
        // and one lookup feeds the cast and the listener.
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        // DebouncingOnClickListener drops a further click that arrives before the main thread has
        // handled the previous one, which keeps a quick double tap from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_content_et, "field 'mContentEt'");
        target.mContentEt = finder.castView(view, R.id.id_content_et, "field 'mContentEt'");
        view = finder.findRequiredView(source, R.id.id_name_et, "field 'mNameEt'");
        target.mNameEt = finder.castView(view, R.id.id_name_et, "field 'mNameEt'");
        view = finder.findRequiredView(source, R.id.id_phone_et, "field 'mPhoneEt'");
        target.mPhoneEt = finder.castView(view, R.id.id_phone_et, "field 'mPhoneEt'");
        view = finder.findRequiredView(source, R.id.id_confirm_view, "field 'mConfirmView'");
        // mConfirmView is a plain View, so it is stored without castView; its selected state is
        // what the activity toggles to show the confirm choice.
        target.mConfirmView = view;
        view = finder.findRequiredView(source, R.id.id_print_textlength, "field 'mPrintTextLength'");
        target.mPrintTextLength = finder.castView(view, R.id.id_print_textlength, "field 'mPrintTextLength'");
        // id_leftLay, id_confirm_lin and id_submit_tv get listeners but no fields, so
        // findRequiredView still demands they exist in the layout while reset has nothing to clear
        // for them.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_confirm_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_submit_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override public void reset(T target) {
        target.mTitle = null;
        target.mRightImage = null;
        target.mRightText = null;
        target.mRightLay = null;
        target.mContentEt = null;
        target.mNameEt = null;
        target.mPhoneEt = null;
        target.mConfirmView = null;
        target.mPrintTextLength = null;
    }
}
