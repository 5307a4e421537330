/*
 * Shows the signed-in user's friends in a list, and each row opens a detail screen. onCreate binds
 * views, loads the stored user and attaches an adapter to the empty mData list. It then asks the
 * presenter for the friend list with the user's token while a wait dialog shows. The presenter
 * answers through onLoadComplete, which dismisses the dialog and either shows an error snackbar or
 * appends the returned entries to mData and refreshes the adapter. The adapter reads mData
 * directly, so the list and the adapter share that one list.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.UserFriendModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.MoreKidPresenter;
import com.velneto.ui.util.LebaoDataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲友列表
 */
public class MoreFriendListActivity extends AppCompatActivity implements ILoadPVListener {
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_parent_lv)
    ListView mParentLv;

    private MyAdapter adapter;
    /**
     * Backing list for the adapter. Only onLoadComplete adds to it, and it starts empty, so the
     * list shows nothing until the first response arrives.
     */
    private List<UserFriendModel.DataBean> mData = new ArrayList<>();
    private UserInfoModel user;
    private Context mContext=this;
    /**
     * Created with this activity as its listener, so results come back through onLoadComplete.
     */
    private MoreKidPresenter mMoreKidPresenter=new MoreKidPresenter(this);
    private MaterialDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_parent_list_layout);
        // Must run after setContentView so the ids can be found, and before initView, which uses
        // mTitle and mParentLv.
        ButterKnife.inject(this);
        // setData reads the token from this user, so the user has to be loaded before setData
        // runs.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        initView();
        setData();
    }

    private void setData() {
        // The dialog is built once and reused on later calls.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mMoreKidPresenter.getKidFriendList(mContext,user.getData().getToken());

    }

    private void initView() {
        mTitle.setText("亲友列表");

        adapter = new MyAdapter();
        mParentLv.setAdapter(adapter);
    }

    @OnClick(R.id.id_leftLay)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {

        // Dismissed first, so it closes on both the error path and the success path.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            if (errorModel != null) {
                // Errors whose state is "404" are dropped silently; any other error message is
                // shown in a snackbar anchored on the title.
                if (!errorModel.getState().equals("404")) {
                    Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
                }
            }
        } else if (object instanceof UserFriendModel) {
            UserFriendModel info = (UserFriendModel) object;


            // Entries are appended rather than replacing what is there, so each successful
            // response adds its rows after the existing ones.
            mData.addAll(info.getData());

            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }


    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            // Rows are recycled: a new row is inflated and given a holder only when convertView is
            // null; otherwise the holder stored in its tag is reused.
            if(convertView==null){
                convertView = View.inflate(mContext,R.layout.more_friend_item_layout,null);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }

                final UserFriendModel.DataBean bean=mData.get(position);

                /*设置头像*/
                Glide.with(mContext)
                        .load(Api.getUrl(bean.getHeaderpic()))
                        .placeholder(R.drawable.user_default_icon)
                        .error(R.drawable.user_default_icon)
                        .transform(new GlideRoundTransform(mContext,6))
                        .into(holder.mTeacherpicImg);

                holder.mTeacherNameTv.setText(bean.getNickname());
                // A new listener is set on every bind, so a recycled row opens the entry it now
                // shows, passed as the "parentInfo" extra.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, MoreFriendInfoActivity.class).putExtra("parentInfo", bean));
                    }
                });

                return  convertView;
        }

        class ViewHolder {
            @InjectView(R.id.id_teacherpic_img)
            ImageView mTeacherpicImg;
            @InjectView(R.id.id_teacherName_tv)
            TextView mTeacherNameTv;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
