/*
 * Runs the phone-and-password login screen. onCreate loads the last stored user, binds views and
 * calls init, which prefills the account and, when the remember flag is on, the stored password,
 * then wires focus and text listeners. A tap on the login view goes through onClick to checkData,
 * which validates the input and calls UserPresenter with the value from MD5.MD5Pwd, the device id
 * and the OS version. The presenter answers through onLoadComplete, which either shows the error
 * or stores the user, sets the push alias and leaves the screen. isLogin blocks further login taps
 * once a request is sent and is set back to true only on an error result.
 */
package com.velneto.ui.index;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.jpush.TagAliasOperatorHelper;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

import java.text.SimpleDateFormat;

public class LoginActivity extends AppCompatActivity implements
		ILoadPVListener {
	@InjectView(R.id.id_accounts_et)
	EditText mAccountsEt;
	@InjectView(R.id.id_pwd_et)
	EditText mPwdEt;
	@InjectView(R.id.id_remenber_pwd_img)
	ImageView mRemenberPwdImg;
	@InjectView(R.id.id_remenber_pwd_lin)
	LinearLayout mRemenberPwdLin;
	@InjectView(R.id.id_forget_pwd_tv)
	TextView mForgetPwdTv;
	@InjectView(R.id.id_login_tv)
	TextView mLoginTv;
	@InjectView(R.id.id_accounts_lin)
	LinearLayout mAccountsLin;
	@InjectView(R.id.id_pwd_lin)
	LinearLayout mPwdLin;
	@InjectView(R.id.id_delete_btn)
	View mDeleteBtn;
	/**
	 * Mirrors the remember-password preference. It is read in init and toggled by the remember
	 * row.
	 */
	private boolean isRemenberPwd = false;
	private Boolean isLogin = true;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * phone, pwd, imei and version hold the last attempt's values, so onLoadComplete can pass them
	 * to the verification screen and store pwd on success.
	 */
	private String phone = "";
	private String pwd = "";
	private String imei = "";
	private String version = "";
	private SharedPreferences mSP;
	private Context mContext;
	private UserPresenter mPresenter;
	private MaterialDialog waitDialog;
	/**
	 * The record that the account field matches. It is replaced each time an 11-character account
	 * is typed.
	 */
	private UserInfoModel user;
	/**
	 * Created on the main thread in field initialisation, so it posts to the main looper; used to
	 * delay leaving after a successful login.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_layout);
		ButterKnife.inject(this);
		// Loaded before init, because init prefills the fields from this record.
		user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
		mPresenter = new UserPresenter(this);
		mContext = this;
		verifyStoragePermissions(this);
		init();
	}

	private void init() {
		mSP = getSharedPreferences(JaltariaApplication.SPNAME, MODE_PRIVATE);
		isRemenberPwd = mSP.getBoolean("isRemeberPwd", false);
		mRemenberPwdImg.setSelected(isRemenberPwd);
		if (user != null) {
			// The account is always restored; the stored password is filled in only when the
			// remember flag is set.
			mAccountsEt.setText(user.getData().getAccount());
			if (isRemenberPwd) {
				mPwdEt.setText(user.getData().getPassword());
			}
		}
		version = getVersion();
		// The text watcher is attached only below, after the prefill, so the delete button's
		// initial visibility has to be set here by hand.
		if (mAccountsEt.getText().toString().trim().length() > 0) {
			mDeleteBtn.setVisibility(View.VISIBLE);
		} else {
			mDeleteBtn.setVisibility(View.GONE);
		}
		// The focus listeners mark the surrounding row as selected while its field has focus, so
		// the row's selected state can change its look.
		mAccountsEt
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							mAccountsLin.setSelected(true);
						} else {
							mAccountsLin.setSelected(false);
						}
					}
				});
		mPwdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mPwdLin.setSelected(true);
				} else {
					mPwdLin.setSelected(false);
				}
			}
		});
		mAccountsEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i,
										  int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence s, int i, int i1, int i2) {
				// Any edit to the account clears the password, so a password is never left paired
				// with a different account.
				mPwdEt.setText(null);
				// The database is queried only when the text is exactly 11 characters long, which
				// is the length checkData requires. For example, typing the 11th digit loads that
				// account's record and, if remembering is on, refills the password cleared just
				// above.
				if (s.length() == 11) {
					String acc = s.toString().trim();
					JaltariaApplication.setUserUrl();
					user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo(acc);
					if (isRemenberPwd && user != null) {
						mPwdEt.setText(user.getData().getPassword());
					}
				}
				if (s.length() > 0) {
					mDeleteBtn.setVisibility(View.VISIBLE);
				} else {
					mDeleteBtn.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	/**
	 * The checks run in order and stop at the first failure, each showing a Snackbar: empty
	 * account, empty password, account length not 11, then password length outside 6–16. For
	 * example, a 5-character password passes the empty check but fails the last one.
	 */
	private void checkData() {
		phone = mAccountsEt.getText().toString().trim();// 手机号
		pwd = mPwdEt.getText().toString().trim();// 密码
		imei = getIMEI();// 设备号
		if (TextUtils.isEmpty(phone)) {
			Snackbar.make(mAccountsEt, "请输入先输入账号再登录哦~", Snackbar.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(pwd)) {
			Snackbar.make(mAccountsEt, "请输入先输入密码再登录哦~", Snackbar.LENGTH_SHORT).show();
			return;
		}
		if (phone.length()!=11){
            Snackbar.make(mAccountsEt, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
            return;
        }
		if (pwd.length() < 6 || pwd.length() > 16) {
			Snackbar.make(mAccountsEt, "密码必须是6-16位字符串", Snackbar.LENGTH_SHORT).show();
			return;
		}
		// The login view becomes unclickable and isLogin is cleared, so a second tap can't start
		// another request. onLoadComplete makes the view clickable again.
		mLoginTv.setClickable(false);
		// The presenter receives the MD5.MD5Pwd value; the field pwd keeps the trimmed text as
		// typed.
		login(phone, MD5.MD5Pwd(phone, pwd), imei, version);
		isLogin = false;
	}

	private void login(String phone, String pwd, String imei, String version) {
		// The wait dialog is built on first use and reused on later attempts.
		if (waitDialog == null) {
			waitDialog = MaterialDialogUtils.createWaitDialog(this,
					R.string.common_please_wait);
		}
		waitDialog.show();
		mPresenter.login(this, phone, pwd, imei, version);
	}

	// 获取设备号
	private String getIMEI() {
		return JaltariaApplication.getThisImei();
	}

	// 获取设备系统版本
	private String getVersion() {
		String version = Build.VERSION.RELEASE;
		// An empty release string falls back to "5.0", so the version sent is never empty.
		if (TextUtils.isEmpty(version)) {
			version = "5.0";
		}
		return version;
	}

	/**
	 * Always dismisses the wait dialog and re-enables the login view first. It then branches on
	 * the result type: HttpErrorModel or UserInfoModel.
	 */
	@Override
	public void onLoadComplete(Object object) {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		mLoginTv.setClickable(true);
		if (object instanceof HttpErrorModel) {
			HttpErrorModel errorModel = (HttpErrorModel) object;
			Snackbar.make(mAccountsEt, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
			// 手机没有验证
			if (errorModel.getState().equals("40031")) {
				startActivity(new Intent(mContext, VerificationActivity.class)
						.putExtra("phone", phone).putExtra("pwd", pwd)
						.putExtra("imei", imei).putExtra("version", version));
			}
			isLogin = true;
		} else if (object instanceof UserInfoModel) {
			user = (UserInfoModel) object;
			// The stored record keeps the password as typed (trimmed, not hashed). init and the
			// text watcher later put it back into the field.
			user.getData().setPassword(pwd);
			LebaoDataBase.getInstance(JaltariaApplication.getInstance()).saveUserInfo(user);
			SharedPreferences mSp = getSharedPreferences(JaltariaApplication.SPNAME, MODE_PRIVATE);
			SharedPreferences.Editor editor = mSp.edit();
			// Records a logged-in flag in the same preferences file that init reads.
			editor.putBoolean("isLogin", true);
			editor.apply();
			CacheUtils.getInstance().saveCache(StaticDataUtils.USER_ACCOUNT, user.getData().getAccount());
			LebaoDataBase.getInstance(mContext).setCurAccount(user.getData().getAccount());

			// Registers the user's jpush id as the push alias, using sequence 1.
			TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
			tagAliasBean.setAlias(user.getData().getJpush_id());
			tagAliasBean.setAction(TagAliasOperatorHelper.ACTION_SET);
			tagAliasBean.setAliasAction(true);
			TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 1, tagAliasBean);
			Snackbar.make(mPwdEt, "登录成功", Snackbar.LENGTH_SHORT).show();
			// The screen is left after a 200 ms delay, giving the success message time to appear.
			// If the starting intent carries a "code" extra, the caller gets RESULT_OK instead of
			// MainActivity being started.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						// 账号管理添加账号时（带 code）登录后回到它
						if (getIntent().getStringExtra("code") != null) {
							setResult(RESULT_OK);
						} else {
							startActivity(new Intent(LoginActivity.this,
									MainActivity.class));
						}
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 200);
		}
	}

	/**
	 * Does nothing on this screen.
	 */
	@Override
	public void onLoadComplete(Object object, Class itemClass) {

	}

	@OnClick({R.id.id_forget_pwd_tv, R.id.id_login_tv, R.id.id_remenber_pwd_lin, R.id.id_delete_btn, R.id.id_root_lin})
	public void onClick(View view) {
		// The soft keyboard is closed before any of the bound clicks is handled.
		Utils.closeInputPad(this);
		switch (view.getId()) {
			case R.id.id_forget_pwd_tv:
				startActivity(new Intent(mContext, ForgetPswActivity.class));
				break;
            case R.id.id_login_tv:
                // The login view stays unclickable and isLogin stays false while a request is
                // pending, so repeat taps are ignored.
                if (isLogin == true) {
                    checkData();
                }
                break;
            case R.id.id_remenber_pwd_lin:
                // The toggle is saved right away, so the choice persists even if login is never
                // completed.
                isRemenberPwd = !isRemenberPwd;
                mRemenberPwdImg.setSelected(isRemenberPwd);
                SharedPreferences.Editor editor = mSP.edit();
                editor.putBoolean(StaticDataUtils.ISREMEBERPWD, isRemenberPwd);
                editor.apply();
                break;
            case R.id.id_delete_btn:
                // Clearing the account fires the text watcher, which also hides the delete button.
                mAccountsEt.setText("");
                mPwdEt.setText("");
                break;
            case R.id.id_root_lin:
                mAccountsEt.clearFocus();
                mPwdEt.clearFocus();
                break;
        }

    }

    /**
     * Only a first back press (repeat count 0) is intercepted. It dismisses any wait dialog, asks
     * whether to quit, and consumes the event; choosing yes calls the application's exit. Key
     * repeats and other keys go to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title(getResources().getString(R.string.prompt_title))
                    .content("你确定退出乐宝微视吗？")
                    .positiveText(getResources().getString(R.string.prompt_yes))
                    .negativeText(getResources().getString(R.string.prompt_no))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                            JaltariaApplication.getInstance().exit();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();

                        }
                    }).build();
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This request code and array are used only on the pre-6.0 path below.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 100;
    private static final String[] PERMISSION_EXTERNAL_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };


    /**
     * On Android 6.0 and above, it always requests the camera, storage, phone-state, overlay and
     * location permissions with request code 5, whether or not they are already granted. Below
     * 6.0, it requests the three-entry array only when write-storage is not granted.
     */
    public void verifyStoragePermissions(Activity activity) {

        int permissionWrite = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            requestPermissions(new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            },5);
        }
        else if (permissionWrite != PackageManager.PERMISSION_GRANTED) {      //有权限没有通过，需要申请
            ActivityCompat.requestPermissions(activity, PERMISSION_EXTERNAL_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }

    }
}
