/*
 * Lists the accounts stored in LebaoDataBase, marks the current one, and lets the user switch to,
 * add or delete accounts. Tapping another row stores its password in pwd and logs in through
 * UserPresenter behind a wait dialog. The presenter answers through onLoadComplete, which makes
 * the returned account current, sets the isLogin preference, sets the push alias and records that
 * the account changed. Adding an account opens LoginActivity for a result and reloads the list
 * from the database on success. After a switch, leaving the screen restarts MainActivity in a
 * cleared task instead of just finishing.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.velneto.model.user.UserInfoModel;
import com.velneto.model.user.UserModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.index.LoginActivity;
import com.velneto.ui.jpush.TagAliasOperatorHelper;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号管理
 */
public class MoreAccountManageActivity extends AppCompatActivity implements ILoadPVListener {
    private Context mContext = this;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_listview)
    MyListView mListview;
    private MyAdapter adapter;

    /**
     * The signed-in user. getView compares each row's id with user.getData().getId(), so user must
     * be non-null and have data before the list draws.
     */
    private UserInfoModel user;
    /**
     * Rows of the list. Each reload replaces the whole list, and the null checks keep it non-null
     * so getCount works.
     */
    private List<UserModel> userModels;

    private UserPresenter mPresenter = new UserPresenter(this);
    private MaterialDialog waitDialog;
    /**
     * Set only after a successful login response; it decides whether leaving restarts
     * MainActivity.
     */
    private boolean hasChangeAccount = false;//是否切换了账号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_account_manage_layout);
        ButterKnife.inject(this);
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();//获取当前账号
        userModels =  LebaoDataBase.getInstance(JaltariaApplication.getInstance()).selectAccountByAll();
        if(userModels == null){
            userModels = new ArrayList<>();
        }
        setView();
    }

    private void setView(){
        mTitle.setText("账号管理");
        adapter = new MyAdapter();
        mListview.setAdapter(adapter);
    }

    @OnClick({R.id.id_leftLay,R.id.id_add_account_lin})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.id_leftLay:
                if(hasChangeAccount){
                    quitToMain();
                }else{
                    finish();
                }
                break;
            case R.id.id_add_account_lin:
                // Request code 1 with the extra code "406". onActivityResult acts on RESULT_OK
                // whatever the request code.
                startActivityForResult(new Intent(mContext,LoginActivity.class).putExtra("code","406"),1);
                break;
        }
    }

    /**
     * Password of the account being switched to. The row click sets it before login,
     * onLoadComplete copies it into the returned user and then clears it. The local pwd in
     * checkData shadows it, and that local value is the one sent to login.
     */
    private String pwd= "";
    /**
     * Falls back to version "5.0" only when the OS release string is empty.
     */
    private void checkData(UserModel userModel){
        String imei = getIMEI();
        String version = getVersion();
        String phone = userModel.getAccount();
        String pwd = userModel.getPassword();
        if (TextUtils.isEmpty(version)) {
            version = "5.0";
        }
        login(phone, pwd, imei, version);
    }

    private String getIMEI() {
        return JaltariaApplication.getThisImei();
    }

    private String getVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The wait dialog is created once and reused; onLoadComplete dismisses it whether the response
     * is an error or a user.
     */
    private void login(String phone, String pwd, String imei, String version) {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this,R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.login(this,phone,pwd,imei,version);
    }

    /**
     * Any RESULT_OK result reloads both the current user and the account list from the database,
     * so new rows appear and the marker follows the current account. RESULT_OK is then passed on
     * to this screen's caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();//获取当前账号
            userModels =  LebaoDataBase.getInstance(JaltariaApplication.getInstance()).selectAccountByAll();
            if(userModels == null){
                userModels = new ArrayList<>();
            }
            adapter.notifyDataSetChanged();
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // An error only shows a Snackbar: the account is not switched and hasChangeAccount keeps
        // its value. A response of any other type is ignored once the dialog is closed.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof UserInfoModel) {
            user = (UserInfoModel) object;
            // Copies in the password held since the row click; this has to come before pwd is
            // cleared a few steps below.
            user.getData().setPassword(pwd);
            LebaoDataBase
                    .getInstance(mContext)
                    .setCurAccount(user.getData().getAccount());
            SharedPreferences mSp = getSharedPreferences(JaltariaApplication.SPNAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = mSp.edit();
            editor.putBoolean("isLogin", true);
            editor.apply();
            setResult(RESULT_OK);
            pwd = "";
            // Redraws the rows so the marker moves to the account now held in user.
            adapter.notifyDataSetChanged();
            //设置极光推送的别名
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.setAlias(user.getData().getJpush_id());
            tagAliasBean.setAction(TagAliasOperatorHelper.ACTION_SET);
            tagAliasBean.setAliasAction(true);
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 1, tagAliasBean);
            hasChangeAccount = true;
        }
    }

    /**
     * This screen does not use the two-argument callback.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    /**
     * Any message it receives refreshes the list; the message content is ignored.
     */
    public Handler mSkipMainHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Runs the default back handling first. Then it either finishes or, after a switch, restarts
     * MainActivity through quitToMain.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(hasChangeAccount){
            quitToMain();
        }else{
            finish();
        }
    }

    private void quitToMain(){
        // MainActivity is singleTask: a fresh one in a cleared task, or clearAll would finish the one brought back
        startActivity(new Intent(this,MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        JaltariaApplication.getInstance().clearAll();
    }

    /**
     * Reads the activity's userModels field on every call, so replacing that field and calling
     * notifyDataSetChanged is enough to show a new list. Item ids are simply the positions.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return userModels.size();
        }

        @Override
        public Object getItem(int i) {
            return userModels.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the holder stored as the row's tag when a recycled view is passed in.
            ViewHolder viewHolder = null;
            if(view == null){
                view = View.inflate(mContext,R.layout.more_accountmanage_item_layout,null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder)view.getTag();
            }
            final UserModel userModel = userModels.get(i);
            // A row is the current account when its non-empty id equals the signed-in user's id.
            // The marker visibility set here is what both click handlers later test.
            if(!TextUtils.isEmpty(userModel.getId()) && userModel.getId().equals(user.getData().getId())){
                viewHolder.mStateimg.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mStateimg.setVisibility(View.GONE);
            }
            int img;
            // Sex "2" picks the woman placeholder; any other value, including empty, picks the man
            // placeholder.
            if (!TextUtils.isEmpty(userModel.getSex()) && userModel.getSex().equals("2")) {
                img = R.drawable.user_default_woman_icon;
            } else {
                img = R.drawable.user_default_man_icon;
            }
            Glide.with(mContext)
                    .load(Api.getUrl(userModel.getHeaderpic()))
                    .placeholder(img)
                    .transform(new GlideRoundTransform(mContext, 6)).into(viewHolder.mImg);
            // A missing name or account shows "未知".
            viewHolder.mAccountNameTv.setText(TextUtils.isEmpty(userModel.getUser_name()) ? "未知" : userModel.getUser_name());
            viewHolder.mAccountTv.setText(TextUtils.isEmpty(userModel.getAccount()) ? "未知" : userModel.getAccount());

            // Both listeners are set again on every bind, so a recycled view always acts for the
            // row it now shows.
            final ViewHolder finalViewHolder = viewHolder;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(finalViewHolder.mStateimg.getVisibility() == View.GONE){//不是当前账号
                        // pwd must be set before checkData, because onLoadComplete copies it into
                        // the returned user.
                        pwd = userModel.getPassword();
                        checkData(userModel);
                    }
                }
            });


            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The current account cannot be deleted: its long press shows no dialog, but
                    // the press is still consumed.
                    if(finalViewHolder.mStateimg.getVisibility() == View.GONE){//不是当前账号

                        new MaterialDialog.Builder(mContext)
                                .title(getResources().getString(R.string.prompt_title))
                                .content("你确定删除这个账号吗？")
                                .positiveText(getResources().getString(R.string.prompt_yes))
                                .negativeText(getResources().getString(R.string.prompt_no))
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        super.onPositive(dialog);
                                        dialog.dismiss();
                                        //删除数据库中账号数据
                                        if(LebaoDataBase.getInstance(JaltariaApplication.getInstance()).delAccount(userModel.getId()) == 1){
                                            userModels =  LebaoDataBase.getInstance(JaltariaApplication.getInstance()).selectAccountByAll();
                                            if(userModels == null){
                                                userModels = new ArrayList<>();
                                            }
                                            notifyDataSetChanged();
                                        }else{
                                            Toast.makeText(mContext,"删除失败！",Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onNegative(MaterialDialog dialog) {
                                        super.onNegative(dialog);
                                        dialog.dismiss();
                                    }
                                })
                                .build().show();
                    }
                    // Returning true consumes the long press, so the click listener does not run
                    // when the finger lifts.
                    return true;
                }
            });
            return view;
        }

        /**
         * These fields are filled by the generated Butter Knife injector for the row layout.
         */
        class ViewHolder{
            @InjectView(R.id.id_img)
            ImageView mImg;
            @InjectView(R.id.id_account_name_tv)
            TextView  mAccountNameTv;
            @InjectView(R.id.id_account_tv)
            TextView  mAccountTv;
            @InjectView(R.id.id_state_img)
            ImageView mStateimg;

            ViewHolder(View view){
                ButterKnife.inject(this,view);
            }
        }
    }
}
