/*
 * Runs the reset-password flow: the user enters a phone number, requests an SMS code, then submits
 * a new password with the code. Both requests go through ForgetPswPresenter, which reports back to
 * onLoadComplete with this activity as listener. The type field records which request is pending,
 * so that one callback can tell a code result from a reset result. A wait dialog is shown before
 * each request and dismissed on any result. After a code is sent, a self-reposting runnable counts
 * down on the request label and blocks new requests until it ends.
 */
package com.velneto.ui.index;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.ForgetPswPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

/**
 * 找回登录密码
 */

public class ForgetPswActivity extends AppCompatActivity implements ILoadPVListener{
    private Context mContext = this;
    @InjectView(R.id.id_title)TextView mTitle;
    @InjectView(R.id.id_rightImage)ImageView mRightImage;
    @InjectView(R.id.id_accounts_et)EditText mAccountsEt;//登录账号
    @InjectView(R.id.id_pwd_et)EditText mPwdEt;//登录密码
    @InjectView(R.id.id_checkcode_et)EditText mCheckcodeEt;//验证码
    @InjectView(R.id.id_getcode_tv)TextView mGetcodeTv;//获取验证码
    @InjectView(R.id.id_pwd_confirm)EditText mPwdConfirm;//密码确认

    /**
     * False only while the resend countdown runs; it is cleared after a successful code request
     * and set again when the countdown ends.
     */
    private boolean countDownClickable = true;
    /**
     * Milliseconds left in the countdown, shown divided by 1000 as whole seconds.
     */
    private long countDownTime = 60 * 1000;//获取验证码倒计时
    private ForgetPswPresenter mUserPresenter = new ForgetPswPresenter(this);
    private MaterialDialog waitDialog;
    private UserInfoModel user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_forgetpsw__activity_layout);
        ButterKnife.inject(this);
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();

        if(null == waitDialog){
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        // Back closes the wait dialog, but nothing here cancels the pending request, so its result
        // still reaches onLoadComplete.
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                    dialog.dismiss();
                }
                return false;
            }
        });
        initView();
    }

    private void initView() {
        mRightImage.setVisibility(View.GONE);
        mTitle.setText("找回登录密码");
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so the runnable stops touching mGetcodeTv after the
        // activity is gone.
        countDownHandler.removeCallbacks(countDownRunnable);
        super.onDestroy();
    }

    @OnClick({R.id.id_leftLay, R.id.id_submit_tv, R.id.id_getcode_tv})
    void click(View view){
        Utils.closeInputPad(this);
        switch (view.getId()){
            case R.id.id_getcode_tv://获取验证码
                // Taps during the countdown are ignored.
                if(countDownClickable){
                    getCheckCode();
                }
                break;
            case R.id.id_submit_tv:
                nextStep();
                break;
            case R.id.id_leftLay:
                finish();
                break;
        }

    }

    private Handler countDownHandler = new Handler();
    /**
     * Runs on the Handler's thread, which is the one that built the activity. Trace: 60000 shows
     * "60秒后重发" and reposts. It goes on down to 0, which shows "0秒后重发" and leaves -1000. The next
     * tick resets the time, the label and the flag, so 61 ticks pass before a resend is allowed.
     */
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if(countDownTime >= 0){
                mGetcodeTv.setText(String.valueOf((countDownTime/1000)) + "秒后重发");
                countDownTime -= 1000;
                countDownHandler.postDelayed(this,1000);
            }else{
                countDownClickable = true;
                countDownTime = 60 * 1000;
                mGetcodeTv.setText("获取验证码");
            }
        }
    };

    @Override
    public void onLoadComplete(Object data) {
        // The dialog may already have been closed with back, hence the isShowing check.
        if(null != waitDialog && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
        if(data instanceof HttpErrorModel){
            HttpErrorModel errorModel = (HttpErrorModel) data;
            Snackbar.make(mTitle,errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        }else if(data instanceof HttpSuccessModel){
            HttpSuccessModel successModel = (HttpSuccessModel) data;
            String tip = successModel.getMsg();
            // run() is called directly so the first tick shows at once instead of after one
            // second. Later ticks are posted.
            if(0 == type){
                countDownRunnable.run();
                countDownClickable = false;
                // The server's message is replaced by a fixed tip. For any type other than 0 or 1
                // the server message is shown as it is.
                tip = "验证码已发送，请注意查收！";
            }else if(1== type){
                tip = "密码修改成功！";
                /**修改成功后延迟1s关闭页面*/
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(1000);
                            finish();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

            }
            Snackbar.make(mTitle, tip, Snackbar.LENGTH_SHORT).show();
        }
        // Every result clears the pending type, errors included, so a later result with no request
        // pending only shows its message.
        type = -1;
    }

    /**
     * This overload only closes the dialog and leaves type unchanged.
     */
    @Override
    public void onLoadComplete(Object data, Class cls) {
        if(null != waitDialog && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
    }

    /**
     * Pending request: 0 means a code was requested, 1 means a reset was submitted, and -1 means
     * neither.
     */
    int type = -1;
    public void getCheckCode(){
        String phone = mAccountsEt.getText().toString().trim();
        // Only numbers that are too short are rejected here. A 12-digit entry gets a code, but
        // nextStep then refuses it because it needs exactly 11.
        if(phone.length() < 11){
            countDownClickable = true;
            Snackbar.make(mTitle, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
        }else {
            if(null == waitDialog){
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
            mUserPresenter.sentMessage(mContext, phone);
            type = 0;
        }
    }

    private void nextStep() {
        String phone =  mAccountsEt.getText().toString().trim();
        String msgCode = mCheckcodeEt.getText().toString().trim();
        String password = mPwdEt.getText().toString().trim();
        String pwdConfirm = mPwdConfirm.getText().toString().trim();

        // Checks run in this order and stop at the first one that fails, so only one message
        // shows. Values are trimmed, so spaces around a password are dropped before the comparison
        // and the hash.
        if(phone.length() != 11){
            Snackbar.make(mTitle, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
            return;
        }else if(TextUtils.isEmpty(password)){
            Snackbar.make(mTitle, "请输入密码", Snackbar.LENGTH_SHORT).show();
            return;
        }else if(TextUtils.isEmpty(msgCode)){
            Snackbar.make(mTitle, "请输入验证码", Snackbar.LENGTH_SHORT).show();
            return;
        }else if(TextUtils.isEmpty(pwdConfirm)){
            Snackbar.make(mTitle, "请确认密码", Snackbar.LENGTH_SHORT).show();
            return;
        }else if(!password.equals(pwdConfirm)){
            Snackbar.make(mTitle, "两次输入的密码不一致", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Only the value from MD5.MD5Pwd, built from both phone and password, is passed to the
        // presenter.
        password = MD5.MD5Pwd(phone, password);

        if(null == waitDialog){
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mUserPresenter.forgetPSW(mContext, phone, password, msgCode);
        type = 1;
    }

}
