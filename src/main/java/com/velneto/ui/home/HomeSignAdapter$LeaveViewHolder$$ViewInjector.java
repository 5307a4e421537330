/*
 * Binds the fourteen views of a leave sub-item to a HomeSignAdapter.LeaveViewHolder and clears
 * them in reset. ButterKnife.inject in the holder's constructor calls inject with the inflated
 * view as source. The Finder looks up each id and requires it to exist, and castView converts the
 * view to the declared field type. The fields cover the status, time and remark texts, the leave
 * range and length, the attachment area, the reply button, the comment list and the approval
 * badge.
 */
package com.velneto.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.ui.widget.DashView;

public class HomeSignAdapter$LeaveViewHolder$$ViewInjector<T extends HomeSignAdapter.LeaveViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_state_tv, "field 'mStateTv'");
    target.mStateTv = finder.castView(view, R.id.id_state_tv, "field 'mStateTv'");

    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");

    view = finder.findRequiredView(source, R.id.id_remark_tv, "field 'mRemarkTv'");
    target.mRemarkTv = finder.castView(view, R.id.id_remark_tv, "field 'mRemarkTv'");

    view = finder.findRequiredView(source, R.id.id_starttoend_time, "field 'mStartToEndTime'");
    target.mStartToEndTime = finder.castView(view, R.id.id_starttoend_time, "field 'mStartToEndTime'");

    view = finder.findRequiredView(source, R.id.id_leave_time, "field 'mLeaveTime'");
    target.mLeaveTime = finder.castView(view, R.id.id_leave_time, "field 'mLeaveTime'");

    // The next three fields form the attachment area. The adapter shows mOneimgImg for one
    // attachment and mImgsRecy for several, and hides mImgsLin when there are none.
    view = finder.findRequiredView(source, R.id.id_imgs_lin, "field 'mImgsLin'");
    target.mImgsLin = finder.castView(view, R.id.id_imgs_lin, "field 'mImgsLin'");

    view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'mOneimgImg'");
    target.mOneimgImg = finder.castView(view, R.id.id_oneimg_img, "field 'mOneimgImg'");

    // mImgsRecy must be a support-library RecyclerView, because the adapter sets an
    // AlbumImgsAdapter on it.
    view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
    target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");

    view = finder.findRequiredView(source, R.id.id_reply_btn, "field 'mReplyBtn'");
    target.mReplyBtn = finder.castView(view, R.id.id_reply_btn, "field 'mReplyBtn'");

    // comment_lin is the only id here without the id_ prefix, so the layout must keep this exact
    // name.
    view = finder.findRequiredView(source, R.id.comment_lin, "field 'mCommentLin'");
    target.mCommentLin = finder.castView(view, R.id.comment_lin, "field 'mCommentLin'");

    // mStateLin, mStateImg and mState form the approval badge shown for states "-1" and "2";
    // mStateTv is shown on its own for state "1".
    view = finder.findRequiredView(source, R.id.id_state_lin, "field 'mStateLin'");
    target.mStateLin = finder.castView(view, R.id.id_state_lin, "field 'mStateLin'");

    view = finder.findRequiredView(source, R.id.id_state_img, "field 'mStateImg'");
    target.mStateImg = finder.castView(view, R.id.id_state_img, "field 'mStateImg'");

    view = finder.findRequiredView(source, R.id.id_state, "field 'mState'");
    target.mState = finder.castView(view, R.id.id_state, "field 'mState'");

    view = finder.findRequiredView(source, R.id.id_dashview, "field 'mDashView'");
    target.mDashView = finder.castView(view, R.id.id_dashview, "field 'mDashView'");
  }

  @Override public void reset(T target) {
    target.mStateTv = null;
    target.mTimeTv = null;
    target.mRemarkTv = null;
    target.mStartToEndTime = null;
    target.mLeaveTime = null;
    target.mImgsLin = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mReplyBtn = null;
    target.mCommentLin = null;
    target.mStateLin = null;
    target.mStateImg = null;
    target.mState = null;
    target.mDashView = null;
  }
}
