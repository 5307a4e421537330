/*
 * Lets the signed-in user change their password. onCreate binds the views, loads the stored user
 * info and creates a presenter that reports back through onLoadComplete. Tapping the right header
 * area runs checkData, which validates the three inputs locally and, if all pass, changePsw sends
 * the new and old passwords, each combined with the account by MD5Pwd, along with the stored
 * token. The trimmed inputs live in fields, so changePsw and the later success callback read the
 * values of the last validated submit.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.MoreChangepswModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.model.user.UserModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.ChangePswPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

/**
 * 更多 - 修改密码
 */
public class MoreChangepswActivity extends AppCompatActivity implements ILoadPVListener {

    private Context mContext;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_oldpsw_et)
    EditText mOldpswEt;
    @InjectView(R.id.id_newpsw_et)
    EditText mNewpswEt;
    @InjectView(R.id.id_newpsw2_et)
    EditText mNewpsw2Et;

    /**
     * Trimmed inputs captured by checkData; newpswStr1 is read again in onLoadComplete when the
     * server answer arrives.
     */
    String oldpswStr, newpswStr1, newpswStr2;

    private UserInfoModel user; // 用户信息

    /**
     * Created on the first submit and reused afterwards; it stays null until then, hence the null
     * checks in both callbacks.
     */
    private MaterialDialog waitDialog;
    private ChangePswPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_changepsw_activity_layout);
        // Must run before init, which writes to the bound header views.
        ButterKnife.inject(this);
        mContext = this;
        // Loaded once here; checkData compares the old password against this copy, and a
        // successful change updates it in place.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        // The activity is the presenter's listener, so request results come back through
        // onLoadComplete.
        mPresenter = new ChangePswPresenter(this);
        init();
    }

    private void init() {
        // The right header slot shows text instead of an icon and acts as the submit button.
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("提交");
        mTitle.setText("修改密码");
    }

    /**
     * 修改密码
     */
    private void changePsw() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }

        // Each password is passed to MD5Pwd together with the account; the presenter receives the
        // new value before the old one.
        String newpsw = MD5.MD5Pwd(user.getData().getAccount(), newpswStr1);
        String oldpsw = MD5.MD5Pwd(user.getData().getAccount(), oldpswStr);
        mPresenter.changePsw(mContext, user.getData().getToken(), newpsw, oldpsw);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View view) {
        Utils.closeInputPad(this);
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                checkData();
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows its message and stops; e.g. old "abc", new
     * "abc", confirm " abc " trim to equal values, pass the match check, then stop at the
     * same-as-old check.
     */
    private void checkData() {
        oldpswStr = mOldpswEt.getText().toString().trim();
        newpswStr1 = mNewpswEt.getText().toString().trim();
        newpswStr2 = mNewpsw2Et.getText().toString().trim();
        if (TextUtils.isEmpty(oldpswStr)) {
            Snackbar.make(mTitle, "请输入旧密码", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(newpswStr1)) {
            Snackbar.make(mTitle, "请输入新密码", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(newpswStr2)) {
            Snackbar.make(mTitle, "请确认新密码", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (!newpswStr1.equals(newpswStr2)) {
            Snackbar.make(mTitle, "两次新密码不一样", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // newpswStr2 equals newpswStr1 here because the previous check passed.
        if (oldpswStr.equals(newpswStr2)) {
            Snackbar.make(mTitle, "新旧密码一样", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // The old password is checked against the locally stored copy, so a mismatch never reaches
        // the server.
        if (!oldpswStr.equals(user.getData().getPassword())) {
            Snackbar.make(mTitle, "旧密码错误", Snackbar.LENGTH_SHORT).show();
            return;
        }
        changePsw();
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof MoreChangepswModel) {
            // Storing the typed new password keeps the local old-password check correct for the
            // next change on this device.
            user.getData().setPassword(newpswStr1);
            LebaoDataBase.getInstance(JaltariaApplication.getInstance()).saveUserInfo(user);
            // The account list keeps what an account switch logs in with: the new password's hash.
            LebaoDataBase.getInstance(JaltariaApplication.getInstance()).saveAccountData(new UserModel(user.getData().getId(), user.getData().getNickname(),
                    user.getData().getAccount(), MD5.MD5Pwd(user.getData().getAccount(), newpswStr1), user.getData().getHeaderpic(), user.getData().getSex()));
            Snackbar.make(mTitle, "密码修改成功", Snackbar.LENGTH_SHORT).show();
            // The one-second pause lets the success message be seen before finish; if the sleep is
            // interrupted the screen stays open.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class aClass) {
        // The two-argument callback only closes the wait dialog; no result is shown to the user.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
