/*
 * Fills the ten view fields of a HomeSignAdapter.InsteadViewHolder from an inflated sub-item view,
 * and nulls them in reset. Each step pairs findRequiredView, which requires the id to be present
 * in source, with castView, which converts the found View to the field's declared type. A missing
 * id or a view of the wrong class therefore stops the binding, with the quoted field name in the
 * message.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.ui.widget.DashView;

public class HomeSignAdapter$InsteadViewHolder$$ViewInjector<T extends HomeSignAdapter.InsteadViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_state_tv, "field 'mStateTv'");
    target.mStateTv = finder.castView(view, R.id.id_state_tv, "field 'mStateTv'");

    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");

    view = finder.findRequiredView(source, R.id.id_remark_tv, "field 'mRemarkTv'");
    target.mRemarkTv = finder.castView(view, R.id.id_remark_tv, "field 'mRemarkTv'");

    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");

    view = finder.findRequiredView(source, R.id.id_stoptime_tv, "field 'mStoptimeTv'");
    target.mStoptimeTv = finder.castView(view, R.id.id_stoptime_tv, "field 'mStoptimeTv'");

    // The next four views carry the confirmation details. The adapter writes them only when the
    // entry state is "2" and a confirm time exists.
    view = finder.findRequiredView(source, R.id.id_comfire_tv, "field 'mComfireTv'");
    target.mComfireTv = finder.castView(view, R.id.id_comfire_tv, "field 'mComfireTv'");

    view = finder.findRequiredView(source, R.id.id_comfire_content_tv, "field 'mComfirmContent'");
    target.mComfirmContent = finder.castView(view, R.id.id_comfire_content_tv, "field 'mComfirmContent'");

    view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
    target.mPicImg = finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");

    view = finder.findRequiredView(source, R.id.id_comfire_lin, "field 'mComfireLin'");
    target.mComfireLin = finder.castView(view, R.id.id_comfire_lin, "field 'mComfireLin'");

    // mDashView is typed as the app's DashView, so the id_dashview view in this layout must be of
    // that class.
    view = finder.findRequiredView(source, R.id.id_dashview, "field 'mDashView'");
    target.mDashView = finder.castView(view, R.id.id_dashview, "field 'mDashView'");
  }

  @Override public void reset(T target) {
    target.mStateTv = null;
    target.mTimeTv = null;
    target.mRemarkTv = null;
    target.mNameTv = null;
    target.mStoptimeTv = null;
    target.mComfireTv = null;
    target.mComfirmContent = null;
    target.mPicImg = null;
    target.mComfireLin = null;
    target.mDashView = null;
  }
}
