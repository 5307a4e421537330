/*
 * Connects the friend-info screen's fourteen views to the fields of a MoreFriendInfoActivity and
 * routes taps on four of them to its onClick. Each view is found by id in the source, failing with
 * the quoted description if missing, then cast to the field's type. The four clickable views are
 * the back area, avatar, user-info row and switch icon. Each gets a DebouncingOnClickListener that
 * ignores a tap arriving before the re-enable it posts after an earlier tap. It forwards the
 * tapped view, so onClick can switch on its id.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class MoreFriendInfoActivity$$ViewInjector<T extends MoreFriendInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous listeners capture it and call its onClick later, after
   * inject has returned.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, because this one view fills idLeftLay
    // and also triggers onClick.
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'idLeftLay' and method 'onClick'");
    target.idLeftLay = finder.castView(view, R.id.id_leftLay, "field 'idLeftLay'");
    // The listener is attached to the view just found, so it must be set before the view variable
    // is reassigned on the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    // The avatar also forwards taps to onClick.
    view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg' and method 'onClick'");
    target.mUserpicImg = finder.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_accounts_tv, "field 'mAccountsTv'");
    target.mAccountsTv = finder.castView(view, R.id.id_accounts_tv, "field 'mAccountsTv'");
    // The user-info row also forwards taps to onClick.
    view = finder.findRequiredView(source, R.id.id_userinfo_lin, "field 'mUserinfoLin' and method 'onClick'");
    target.mUserinfoLin = finder.castView(view, R.id.id_userinfo_lin, "field 'mUserinfoLin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_item1_tv, "field 'imItem1Tv'");
    target.imItem1Tv = finder.castView(view, R.id.id_item1_tv, "field 'imItem1Tv'");
    view = finder.findRequiredView(source, R.id.id_childname_tv, "field 'mChildnameTv'");
    target.mChildnameTv = finder.castView(view, R.id.id_childname_tv, "field 'mChildnameTv'");
    view = finder.findRequiredView(source, R.id.id_item2_tv, "field 'mItem2Tv'");
    target.mItem2Tv = finder.castView(view, R.id.id_item2_tv, "field 'mItem2Tv'");
    view = finder.findRequiredView(source, R.id.id_ship_tv, "field 'mShipTv'");
    target.mShipTv = finder.castView(view, R.id.id_ship_tv, "field 'mShipTv'");
    // The switch icon is the last clickable view; the views after it are bound as fields only.
    view = finder.findRequiredView(source, R.id.id_switch_img, "field 'mSwitchImg' and method 'onClick'");
    target.mSwitchImg = finder.castView(view, R.id.id_switch_img, "field 'mSwitchImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_sendmessage_tv, "field 'mSendmessageTv'");
    target.mSendmessageTv = finder.castView(view, R.id.id_sendmessage_tv, "field 'mSendmessageTv'");
    view = finder.findRequiredView(source, R.id.id_del_tv, "field 'mDelTv'");
    target.mDelTv = finder.castView(view, R.id.id_del_tv, "field 'mDelTv'");
    view = finder.findRequiredView(source, R.id.id_add_tv, "field 'mAddTv'");
    target.mAddTv = finder.castView(view, R.id.id_add_tv, "field 'mAddTv'");
  }

  /**
   * Only the field references are cleared; the click listeners added in inject stay attached to
   * the views.
   */
  @Override
  public void reset(T target) {
    target.idLeftLay = null;
    target.mTitle = null;
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mAccountsTv = null;
    target.mUserinfoLin = null;
    target.imItem1Tv = null;
    target.mChildnameTv = null;
    target.mItem2Tv = null;
    target.mShipTv = null;
    target.mSwitchImg = null;
    target.mSendmessageTv = null;
    target.mDelTv = null;
    target.mAddTv = null;
  }
}
