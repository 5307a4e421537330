/*
 * Binds the device to a phone number by SMS code: the user requests a code, types it in and
 * submits it, and on success the screen logs in and opens MainActivity. The phone, password, IMEI
 * and version come from the launching Intent. Both presenters report back through onLoadComplete,
 * so the type field records which request is in flight and decides how a success reply is handled.
 * After a successful submit it starts a login, and the UserInfoModel reply is stored in the
 * database, SharedPreferences and the cache. A Handler-driven runnable blocks new code requests
 * for a 60-second countdown.
 */
package com.velneto.ui.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.ForgetPswPresenter;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

/**
 * 手机号验证（设备绑定）
 */
public class VerificationActivity extends Activity implements ILoadPVListener {
	@InjectView(R.id.id_title) TextView mTitle;
	@InjectView(R.id.id_edit_verifican) EditText mEditVerifican;
	@InjectView(R.id.id_get_verifican) TextView mGetVerifican;

	private UserPresenter mPresenter;//用户登录注册
	private ForgetPswPresenter forgetPswPresenter;//用户找回密码
	private Context mContext;
	private String code = "";//验证码
	private String phone = "";//手机号码
	private String pwd = "";//密码
	private String imei = "";//线上的IMEI号码 (唯一号)
	private String version = "";//版本号
	/**
	 * Reset to -1 at the end of every onLoadComplete call, whatever the reply was.
	 */
	private int type = -1; // 当前请求 0获取验证码 1提交验证码
	private UserInfoModel user;

	//1分钟后可以再次获取
	private boolean countDownClickable = true;
	/**
	 * Each tick shows countDownTime/1000 and then subtracts 1000, so the label runs from 60 down
	 * to 0 before the button is restored.
	 */
	private long countDownTime = 60 * 1000;// 60s
	private Handler countDownHandler = new Handler();

	private MaterialDialog waitDialog;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_verification_activity);
		ButterKnife.inject(this);
		user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
		mPresenter = new UserPresenter(this);
		this.forgetPswPresenter = new ForgetPswPresenter(this);//用户找回密码
		this.mContext = this;
		init();
	}

	private void init() {
		mTitle.setText("手机号验证");
		// getStringExtra returns null for a missing extra, which replaces the "" defaults.
		phone = getIntent().getStringExtra("phone");
		pwd = getIntent().getStringExtra("pwd");
		imei = getIntent().getStringExtra("imei");
		version = getIntent().getStringExtra("version");
		mEditVerifican.setInputType(InputType.TYPE_CLASS_PHONE);
	}

	@Override protected void onDestroy() {
		// Drops pending ticks so the runnable does not update views after the activity is gone.
		countDownHandler.removeCallbacks(countDownRunnable);
		super.onDestroy();
	}

	private void submitVerifican() {
		code = mEditVerifican.getText().toString().trim();
		// Trimming makes a whitespace-only entry count as empty, and in that case no request is
		// sent.
		if (code.equals("")) {
			Snackbar.make(mTitle, "请输入您获取到的验证码", Snackbar.LENGTH_SHORT).show();
		} else {
			mPresenter.submitVerifican(mContext, phone, code, imei);
		}
	}

	//登陆
	private void login(String phone, String pwd, String imei, String version) {
		if (waitDialog == null) {
			waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
		}
		waitDialog.show();
		// Only the parameter is hashed; the pwd field keeps the value from the Intent, and that
		// value is later stored with setPassword.
		pwd = MD5.MD5Pwd(phone, pwd);
		mPresenter.login(this, phone, pwd, imei, version);
	}

	//获取短信验证码
	public void getCheckCode() {
		forgetPswPresenter.sentMessage(this.mContext, this.phone);
	}

	@OnClick({ R.id.id_leftLay, R.id.id_get_verifican, R.id.id_submit_tv })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_leftLay:
				finish();
				break;
			case R.id.id_get_verifican:
				// 倒计时期间不能重复获取
				if (!countDownClickable) {
					break;
				}
				type = 0;
				getCheckCode();
				break;
			case R.id.id_submit_tv:
				// 等待验证码请求返回后再提交
				if (type == 0) {
					break;
				}
				type = 1;
				Utils.closeInputPad(this);
				submitVerifican();
				break;
		}
	}

	@Override public void onLoadComplete(Object obj, Class clazz) {

	}

	@Override public void onLoadComplete(Object msg) {
		// Only login shows this dialog, but it is dismissed on any reply.
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		if (msg instanceof HttpErrorModel) {
			HttpErrorModel errModel = (HttpErrorModel) msg;
			Snackbar.make(mTitle, errModel.getMsg(), Snackbar.LENGTH_SHORT).show();
		} else if (msg instanceof HttpSuccessModel) {
			HttpSuccessModel successModel = (HttpSuccessModel) msg;
			String mesStirng = successModel.getMsg();
			//获取验证码
			if (type == 0) {
				// run() shows 60 at once and schedules the next tick one second later; the false
				// flag blocks new requests until the runnable's final tick clears it.
				countDownRunnable.run();
				countDownClickable = false;
				mesStirng = "验证码已发送，请注意查收！";
				//提交验证码
			} else if (type == 1) {
				//登陆
				mesStirng = "设备绑定成功！";
				// The login reply comes back through this same method as a UserInfoModel, which is
				// handled without looking at type.
				login(phone, pwd, imei, version);
			}
			Snackbar.make(mTitle, mesStirng, Snackbar.LENGTH_SHORT).show();
		} else if (msg instanceof UserInfoModel) {//登陆成功
			user = (UserInfoModel) msg;
			user.getData().setPassword(pwd);
			LebaoDataBase.getInstance(JaltariaApplication.getInstance()).saveUserInfo(user);
			//将登陆状态保存到SP文件中
			SharedPreferences mSp = getSharedPreferences(JaltariaApplication.SPNAME, MODE_PRIVATE);
			SharedPreferences.Editor editor = mSp.edit();
			// Marks the account as logged in for later launches that read this preference file.
			editor.putBoolean("isLogin", true);//表示对应账号已登,参数为boolean
			editor.apply();//提交保存
			CacheUtils.getInstance().saveCache(StaticDataUtils.USER_ACCOUNT, user.getData().getAccount());
			//初始化（保存、恢复）当前用户ID
			LebaoDataBase.getInstance(mContext).setCurAccount(user.getData().getAccount());
			// Waits 200 ms on a background thread, then opens MainActivity and closes this screen.
			new Thread(new Runnable() {

				@Override public void run() {
					try {
						Thread.sleep(200);
						startActivity(new Intent(VerificationActivity.this, MainActivity.class));
						finish();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
		type = -1;
	}


	Runnable countDownRunnable = new Runnable() {

		@Override public void run() {
			// Example: at 60000 the label reads "60秒后重发" and the time drops to 59000; after the
			// tick that shows 0 the time is -1000, so the next call takes the else branch.
			if (countDownTime >= 0) {
				mGetVerifican.setText(String.valueOf(countDownTime / 1000) + "秒后重发");
				countDownTime -= 1000;
				countDownHandler.postDelayed(this, 1000);
			} else {
				countDownClickable = true;
				// Restores the full 60 seconds so the next code request gets a new countdown.
				countDownTime = 60 * 1000;// 60s
				mGetVerifican.setText("获取验证码");
			}
		}
	};

}
