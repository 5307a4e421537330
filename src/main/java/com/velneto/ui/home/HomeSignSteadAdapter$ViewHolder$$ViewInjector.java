/*
 * Wires every @InjectView field of the adapter's row holder from an inflated row: inject resolves
 * each id inside the source view, casts it to the field's declared type and assigns it, and reset
 * nulls the same thirteen fields. The holder's constructor calls ButterKnife.inject, which finds
 * this class by name, so every field is filled before getView touches it.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignSteadAdapter$ViewHolder$$ViewInjector<T extends HomeSignSteadAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, with the quoted field description in its message, when the row
        // layout lacks the id, so a layout edit that removes or renames a view fails when the row
        // is built instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserIcon'");
        target.mUserIcon = finder.castView(view, R.id.id_user_icon, "field 'mUserIcon'");
        view = finder.findRequiredView(source, R.id.id_user_name, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.id_user_name, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.id_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.id_time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.id_state_tv, "field 'mStateTv'");
        target.mStateTv = finder.castView(view, R.id.id_state_tv, "field 'mStateTv'");
        view = finder.findRequiredView(source, R.id.id_remark_tv, "field 'mRemarkTv'");
        target.mRemarkTv = finder.castView(view, R.id.id_remark_tv, "field 'mRemarkTv'");
        view = finder.findRequiredView(source, R.id.id_delete_btn, "field 'mDeleteBtn'");
        target.mDeleteBtn = finder.castView(view, R.id.id_delete_btn, "field 'mDeleteBtn'");
        view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
        target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
        view = finder.findRequiredView(source, R.id.id_confire_lin, "field 'mConfireLin'");
        target.mConfireLin = finder.castView(view, R.id.id_confire_lin, "field 'mConfireLin'");
        view = finder.findRequiredView(source, R.id.id_comfire_tv, "field 'mComfireTv'");
        target.mComfireTv = finder.castView(view, R.id.id_comfire_tv, "field 'mComfireTv'");
        view = finder.findRequiredView(source, R.id.id_stoptime_tv, "field 'mStoptimeTv'");
        target.mStoptimeTv = finder.castView(view, R.id.id_stoptime_tv, "field 'mStoptimeTv'");
        // mView is declared as a plain View, so it is assigned without castView; every other
        // lookup is cast to the field's widget type and fails if the layout's view is of another
        // class.
        view = finder.findRequiredView(source, R.id.id_view_1, "field 'mView'");
        target.mView = view;
        view = finder.findRequiredView(source, R.id.id_comfire_content_tv, "field 'mComfirmContent'");
        target.mComfirmContent = finder.castView(view, R.id.id_comfire_content_tv, "field 'mComfirmContent'");
        view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
        target.mPicImg = finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
    }

    /**
     * Drops the view references so the holder no longer keeps the row's widgets reachable;
     * listeners that getView set stay on the views themselves.
     */
    @Override public void reset(T target) {
        target.mUserIcon = null;
        target.mUserName = null;
        target.mTime = null;
        target.mStateTv = null;
        target.mRemarkTv = null;
        target.mDeleteBtn = null;
        target.mNameTv = null;
        target.mConfireLin = null;
        target.mComfireTv = null;
        target.mStoptimeTv = null;
        target.mView = null;
        target.mComfirmContent = null;
        target.mPicImg = null;
    }
}
