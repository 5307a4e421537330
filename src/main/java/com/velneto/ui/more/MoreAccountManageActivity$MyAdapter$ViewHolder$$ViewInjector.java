/*
 * Butter Knife binding for one row of the account list: inject finds the avatar, name, account and
 * current-account marker views in the row and assigns them to the holder, and reset nulls all
 * four. The adapter reads the marker's visibility to decide whether a row is the active account,
 * so that field must be bound before any click.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MoreAccountManageActivity$MyAdapter$ViewHolder$$ViewInjector<T extends MoreAccountManageActivity.MyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.id_img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.id_account_name_tv, "field 'mAccountNameTv'");
    target.mAccountNameTv = finder.castView(view, R.id.id_account_name_tv, "field 'mAccountNameTv'");
    view = finder.findRequiredView(source, R.id.id_account_tv, "field 'mAccountTv'");
    target.mAccountTv = finder.castView(view, R.id.id_account_tv, "field 'mAccountTv'");
    view = finder.findRequiredView(source, R.id.id_state_img, "field 'mStateimg'");
    target.mStateimg = finder.castView(view, R.id.id_state_img, "field 'mStateimg'");
  }

  @Override public void reset(T target) {
    target.mImg = null;
    target.mAccountNameTv = null;
    target.mAccountTv = null;
    target.mStateimg = null;
  }
}
