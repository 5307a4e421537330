/*
 * Binds the row widgets of a leave-record list item to the fields of the adapter's ViewHolder, and
 * clears them again. inject looks up each view id in the inflated row and stores it in the
 * matching holder field, cast to that field's declared type. reset sets all thirteen of those
 * fields back to null.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignLeaveAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.home.HomeSignLeaveAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each pair of lines below first finds
        // the view, then casts it into its field.
        View view;
        // findRequiredView treats the view as mandatory: if the layout lacks this id, injection
        // stops with an error that carries the quoted field description. The layout and the holder
        // fields must therefore stay in step.
        view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserIcon'");
        // castView casts to the declared type of mUserIcon, so a widget of another class under
        // this id fails here instead of later, when the adapter uses it.
        target.mUserIcon = finder.castView(view, R.id.id_user_icon, "field 'mUserIcon'");
        view = finder.findRequiredView(source, R.id.id_user_name, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.id_user_name, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.id_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.id_time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.id_leave_time, "field 'mLeaveTime'");
        target.mLeaveTime = finder.castView(view, R.id.id_leave_time, "field 'mLeaveTime'");
        view = finder.findRequiredView(source, R.id.id_remark_tv, "field 'mRemarkTv'");
        target.mRemarkTv = finder.castView(view, R.id.id_remark_tv, "field 'mRemarkTv'");
        view = finder.findRequiredView(source, R.id.id_starttoend_time, "field 'mStartToEndTime'");
        target.mStartToEndTime = finder.castView(view, R.id.id_starttoend_time, "field 'mStartToEndTime'");
        view = finder.findRequiredView(source, R.id.id_imgs_lin, "field 'mImgsLin'");
        target.mImgsLin = finder.castView(view, R.id.id_imgs_lin, "field 'mImgsLin'");
        view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'mOneimgImg'");
        target.mOneimgImg = finder.castView(view, R.id.id_oneimg_img, "field 'mOneimgImg'");
        view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
        target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
        view = finder.findRequiredView(source, R.id.comment_lin, "field 'mCommentLin'");
        target.mCommentLin = finder.castView(view, R.id.comment_lin, "field 'mCommentLin'");
        view = finder.findRequiredView(source, R.id.id_reply_btn, "field 'mReplyBtn'");
        target.mReplyBtn = finder.castView(view, R.id.id_reply_btn, "field 'mReplyBtn'");
        view = finder.findRequiredView(source, R.id.id_state, "field 'mState'");
        target.mState = finder.castView(view, R.id.id_state, "field 'mState'");
        view = finder.findRequiredView(source, R.id.id_delete_btn, "field 'mDeleteBtn'");
        target.mDeleteBtn = finder.castView(view, R.id.id_delete_btn, "field 'mDeleteBtn'");
    }

    @Override
    public void reset(T target) {
        // Dropping the references lets the row's views be released; the holder has to be injected
        // again before it is used.
        target.mUserIcon = null;
        target.mUserName = null;
        target.mTime = null;
        target.mLeaveTime = null;
        target.mRemarkTv = null;
        target.mStartToEndTime = null;
        target.mImgsLin = null;
        target.mOneimgImg = null;
        target.mImgsRecy = null;
        target.mCommentLin = null;
        target.mReplyBtn = null;
        target.mState = null;
        target.mDeleteBtn = null;
    }
}
