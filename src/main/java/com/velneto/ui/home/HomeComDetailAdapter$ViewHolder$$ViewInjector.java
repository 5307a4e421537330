package com.velneto.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * Binds the four comment row fields by id. Their order differs from the declaration order, which
 * has no effect.
 */
public class HomeComDetailAdapter$ViewHolder$$ViewInjector<T extends HomeComDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.id_name_tv, "field \'mNameTv\'");
        target.mNameTv = (TextView)finder.castView(view, R.id.id_name_tv, "field \'mNameTv\'");
        view = (View)finder.findRequiredView(source, R.id.id_time_tv, "field \'mTimeTv\'");
        target.mTimeTv = (TextView)finder.castView(view, R.id.id_time_tv, "field \'mTimeTv\'");
        view = (View)finder.findRequiredView(source, R.id.id_content_tv, "field \'mContentTv\'");
        target.mContentTv = (TextView)finder.castView(view, R.id.id_content_tv, "field \'mContentTv\'");
        view = (View)finder.findRequiredView(source, R.id.id_pic_img, "field \'mPicImg\'");
        target.mPicImg = (ImageView)finder.castView(view, R.id.id_pic_img, "field \'mPicImg\'");
    }

    /**
     * Clears all four fields so the holder drops its row views.
     */
    public void reset(T target) {
        target.mNameTv = null;
        target.mTimeTv = null;
        target.mContentTv = null;
        target.mPicImg = null;
    }
}
