/*
 * Shows a friend's details. After the layout is set and the views injected, initView titles the
 * screen and fills the name and rounded avatar from a friend record. That record comes from the
 * launching Intent under the key parentInfo. Of the four views wired to onClick, only the back
 * area acts, by finishing the activity.
 */
package com.velneto.ui.more;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.more.UserFriendModel;

public class MoreFriendInfoActivity extends ActionBarActivity {


    @InjectView(R.id.id_switch_img)
    ImageView mSwitchImg;
    @InjectView(R.id.id_sendmessage_tv)
    TextView mSendmessageTv;
    @InjectView(R.id.id_item1_tv)
    TextView imItem1Tv;
    @InjectView(R.id.id_childname_tv)
    TextView mChildnameTv;
    @InjectView(R.id.id_item2_tv)
    TextView mItem2Tv;
    @InjectView(R.id.id_ship_tv)
    TextView mShipTv;
    @InjectView(R.id.id_userinfo_lin)
    LinearLayout mUserinfoLin;
    @InjectView(R.id.id_userpic_img)
    ImageView mUserpicImg;
    @InjectView(R.id.id_name_tv)
    TextView mNameTv;
    @InjectView(R.id.id_accounts_tv)
    TextView mAccountsTv;

    @InjectView(R.id.id_del_tv)
    TextView mDelTv;
    @InjectView(R.id.id_add_tv)
    TextView mAddTv;
    @InjectView(R.id.id_leftLay)
    LinearLayout idLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;


    /**
     * initView replaces this empty record with the Intent extra, which is null when the extra is
     * absent.
     */
    private UserFriendModel.DataBean mFriendInfo=new UserFriendModel.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_friend_info_layout);
        // Injection must follow setContentView, because the views are looked up in the content
        // just set, and must come before initView reads them.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitle.setText("详细资料");
        mFriendInfo = (UserFriendModel.DataBean) getIntent().getSerializableExtra("parentInfo");
        // When no record was passed, the name and avatar keep their layout defaults, while the
        // title is still set.
        if(mFriendInfo!=null){
            mNameTv.setText(mFriendInfo.getNickname());
            // The avatar shows the default icon while loading and on failure, with corners rounded
            // by 6.
            Glide.with(this).load(Api.getUrl(mFriendInfo.getHeaderpic())).placeholder(R.drawable.user_default_icon)
                    .error(R.drawable.user_default_icon).transform(new GlideRoundTransform(this, 6)).into(mUserpicImg);
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_userpic_img, R.id.id_userinfo_lin, R.id.id_switch_img})
    public void onClick(View view) {
        // Taps on the avatar, info row or switch icon reach here but match no case, so they do
        // nothing.
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
        }
    }
}
