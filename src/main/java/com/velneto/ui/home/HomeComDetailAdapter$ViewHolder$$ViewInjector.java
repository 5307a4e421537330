/*
 * Binds a comment row's four views (avatar, name, time, content) into a ViewHolder: inject finds
 * each required id in source, throwing if it is absent, and casts it to the field's type, while
 * reset nulls the same four fields; ButterKnife picks this class by name when ViewHolder's
 * constructor calls ButterKnife.inject.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeComDetailAdapter$ViewHolder$$ViewInjector<T extends HomeComDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_name_tv, "field \'mNameTv\'");
        target.mNameTv = finder.castView(view, R.id.id_name_tv, "field \'mNameTv\'");
        view = finder.findRequiredView(source, R.id.id_time_tv, "field \'mTimeTv\'");
        target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field \'mTimeTv\'");
        view = finder.findRequiredView(source, R.id.id_content_tv, "field \'mContentTv\'");
        target.mContentTv = finder.castView(view, R.id.id_content_tv, "field \'mContentTv\'");
        view = finder.findRequiredView(source, R.id.id_pic_img, "field \'mPicImg\'");
        target.mPicImg = finder.castView(view, R.id.id_pic_img, "field \'mPicImg\'");
    }

    public void reset(T target) {
        target.mNameTv = null;
        target.mTimeTv = null;
        target.mContentTv = null;
        target.mPicImg = null;
    }
}
