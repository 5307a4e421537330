/*
 * Shows the signed-in user's avatar and nickname from the local database, and opens the profile,
 * account-management, password and feedback screens from four rows. The header is refreshed in
 * onResume, when the fragment is unhidden, and when account management returns RESULT_OK. Each of
 * these is a point where the stored user may differ from what this still-alive view shows.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.util.LebaoDataBase;

/**
 * 我的：当前账号的头像和昵称（进入个人资料），账号管理、修改密码、意见反馈
 */
public class MoreFragment extends Fragment implements View.OnClickListener {
    /**
     * Request code that ties the account-management result back to onActivityResult.
     */
    private static final int ACCOUNT_MANAGE = 1;
    private View mView;
    private ImageView mHeaderImg;
    private TextView mNicknameTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.more_fragment_layout, null, false);
        mHeaderImg = (ImageView) mView.findViewById(R.id.id_header_img);
        mNicknameTv = (TextView) mView.findViewById(R.id.id_nickname_tv);
        // Every row uses this fragment as its listener, and onClick routes by view id.
        int[] rows = {R.id.id_userinfo_lin, R.id.id_account_manage_lin, R.id.id_changepsw_lin, R.id.id_feedback_lin};
        for (int row : rows) {
            mView.findViewById(row).setOnClickListener(this);
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    /**
     * Show and hide transactions do not call onResume, so unhiding refreshes the header here as
     * well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        UserInfoModel user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        // With no stored user or no data, the views keep whatever they showed last.
        if (user == null || user.getData() == null) {
            return;
        }
        mNicknameTv.setText(user.getData().getNickname());
        // A sex value of "2" picks the woman default icon; any other value, including null, picks
        // the man icon. The chosen icon serves as both the placeholder and the error image.
        int img = "2".equals(user.getData().getSex()) ? R.drawable.user_default_woman_icon : R.drawable.user_default_man_icon;
        Glide.with(this)
                .load(Api.getUrl(user.getData().getHeaderpic()))
                .placeholder(img)
                .error(img)
                .transform(new GlideCircleTransform(getActivity()))
                .into(mHeaderImg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_userinfo_lin:
                startActivity(new Intent(getActivity(), MoreUserinfoActivity.class));
                break;
            case R.id.id_account_manage_lin:
                // Started for a result, so that returning with RESULT_OK refreshes the header.
                startActivityForResult(new Intent(getActivity(), MoreAccountManageActivity.class), ACCOUNT_MANAGE);
                break;
            case R.id.id_changepsw_lin:
                startActivity(new Intent(getActivity(), MoreChangepswActivity.class));
                break;
            case R.id.id_feedback_lin:
                startActivity(new Intent(getActivity(), MoreFeedbackActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACCOUNT_MANAGE && resultCode == Activity.RESULT_OK) {
            showUser();
        }
    }
}
