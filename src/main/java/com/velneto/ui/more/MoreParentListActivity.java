/*
 * Lists, by name, the parents returned for the signed-in user's token, and opens a parent's detail
 * screen on tap. onCreate binds views, loads the stored user and sets an adapter over the empty
 * mData list. It then requests the parent list behind a wait dialog. onLoadComplete dismisses the
 * dialog, then shows a snackbar for errors or appends the returned entries to mData and refreshes
 * the list.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.MoreParentModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.MoreKidPresenter;
import com.velneto.ui.util.LebaoDataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长列表
 */
public class MoreParentListActivity extends AppCompatActivity implements ILoadPVListener {
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_parent_lv)
    ListView mParentLv;

    private MyAdapter adapter;
    /**
     * Shared by the adapter and onLoadComplete; the adapter reads it by position on each bind.
     */
    private List<MoreParentModel.DataBean> mData = new ArrayList<>();
    private UserInfoModel user;
    private Context mContext=this;
    private MoreKidPresenter mMoreKidPresenter=new MoreKidPresenter(this);
    private MaterialDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the friend list screen, so the same three ids are bound.
        setContentView(R.layout.more_parent_list_layout);
        ButterKnife.inject(this);
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        initView();
        setData();
    }

    private void setData() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        // The token comes from the user loaded in onCreate, so the user must be set before this
        // call.
        mMoreKidPresenter.getKidParentList(mContext,user.getData().getToken());

    }

    private void initView() {
        mTitle.setText("家长列表");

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

        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            if (errorModel != null) {
                // Errors whose state is "401" are suppressed; any other error message is shown.
                if (!errorModel.getState().equals("401")) {
                    Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
                }
            }
        } else if (object instanceof MoreParentModel) {
            MoreParentModel info = (MoreParentModel) object;


            // Appends, so a second successful response would add its rows after the first ones.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycling: only a null convertView is inflated and given a holder, with its text
            // view looked up once; later binds reuse the holder from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.more_sign_items_layout, null);
                viewHolder.mPatentTv = (TextView) convertView.findViewById(R.id.lv_item_sign_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The listener reads mData at the captured position when clicked and passes that
            // entry's id as the "parentId" extra, which the detail screen needs before it will
            // load anything.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext,MoreParentInfoActivity.class)
                            .putExtra("parentId",mData.get(position).getId()));
                }
            });

            viewHolder.mPatentTv.setText(mData.get(position).getName());

            return convertView;
        }

        /**
         * Holds the row's text view so findViewById runs only when a row is inflated.
         */
        class ViewHolder {
            public TextView mPatentTv;
        }
    }
}
