/*
 * Shows one parent's name, phone, relationship and card count, and lets the user open a card
 * binding screen for that parent. onCreate binds views and loads the stored user. initView reads
 * the "parentId" extra and, only when it is present, asks the presenter for that parent's details
 * while a wait dialog shows. onLoadComplete fills the text views from the reply and keeps the
 * model in info, which the card row click passes on. When the binding screen returns OK with "bl"
 * set, onActivityResult updates the card count text.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.MoreParentInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.MoreKidPresenter;
import com.velneto.ui.home.HomeSignCardBandingActivity;
import com.velneto.ui.util.LebaoDataBase;

/**
 * 家长资料
 * */
public class MoreParentInfoActivity extends ActionBarActivity implements ILoadPVListener {
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_name_tv)
    TextView mNameTv;
    @InjectView(R.id.id_phone_tv)
    TextView mPhoneTv;
    @InjectView(R.id.id_relation_tv)
    TextView mRelationTv;
    @InjectView(R.id.id_sign_tv)
    TextView mSignTv;
    @InjectView(R.id.id_sign_lin)
    LinearLayout mSignLin;

    private UserInfoModel user;
    private MaterialDialog waitDialog;
    private MoreKidPresenter mMoreKidPresenter=new MoreKidPresenter(this);
    /**
     * Replaced by the intent extra in initView; if the extra is absent this becomes null and no
     * request is made.
     */
    private String parentId="";
    private Context mContext=this;
    /**
     * Starts as an empty model, so tapping the card row before the reply arrives sends that empty
     * model.
     */
    private MoreParentInfoModel info=new MoreParentInfoModel();
    /**
     * Request code sent with the binding screen request and checked again in onActivityResult.
     */
    int  requsetCode=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_parent_info_layout);
        ButterKnife.inject(this);
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        initView();
    }

    private void initView() {
        mTitle.setText("家长资料");

        parentId=getIntent().getStringExtra("parentId");
         // Without a parent id, no wait dialog appears and the detail views are never filled.
         if(parentId!=null){
            setData();
        }
    }

    private void setData() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mMoreKidPresenter.getKidParentInfo(mContext,user.getData().getToken(),parentId);
    }

    @OnClick({R.id.id_leftLay,R.id.id_sign_lin})
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.id_leftLay:
                finish();
                break;
            case R.id.id_sign_lin:

                startActivityForResult(new Intent(this, HomeSignCardBandingActivity.class)
                        .putExtra("parentInfo",info),requsetCode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only results that carry data and match the request code are read.
            if(data!=null&&requsetCode==requestCode){
                boolean bl =data.getBooleanExtra("bl",false);
                UserInfoModel.DataBean dataBeans=(UserInfoModel.DataBean)data.getSerializableExtra("card");

                if(bl){
                    if(dataBeans!=null){

                        // A non-empty card list shows its count, so two cards give "2张"; an empty
                        // list clears the text.
                        if(dataBeans.getCard_no().size()>0){
                            mSignTv.setText(dataBeans.getCard_no().size()+"张");
                        }else{
                            mSignTv.setText("");
                        }


                    }
                }
            }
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
                // Errors with state "401" are not shown; any other error appears in a snackbar
                // anchored on the title.
                if (!errorModel.getState().equals("401")) {
                    Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
                }
            }
        } else if(object instanceof MoreParentInfoModel)
        {

            info=(MoreParentInfoModel)object;

            // Each text is set only when its value is non-empty, so an empty field keeps whatever
            // text the view already had.
            if(!TextUtils.isEmpty(info.getData().getName())){
                mNameTv.setText(info.getData().getName());
            }
            if(!TextUtils.isEmpty(info.getData().getTel())){
                mPhoneTv.setText(info.getData().getTel());
            }
            if(!TextUtils.isEmpty(info.getData().getRelationship())){
                mRelationTv.setText(info.getData().getRelationship());
            }
            // A null card list counts as zero, so the count text is always set, for example to
            // "0张".
            int count=0;
            if(info.getData().getCard_no()!=null) {
                count=info.getData().getCard_no().size();
            }
                mSignTv.setText(count+"张");


        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }
}
