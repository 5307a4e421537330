/*
 * Logs a user in and then loads the kid bound to the account. onCreate restores saved credentials
 * from the Cache singleton and logs in at once when remember is set; otherwise the button starts
 * the login. subform posts the name and password hash on a background thread and hands the reply
 * to a Handler on the main thread. That handler maps error codes to toasts or, on success, stores
 * the account in Cache and calls loadKidInfo. loadKidInfo fetches the kid record, registers a push
 * alias and opens the main screen.
 */
package com.jaltaria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ej.tool.Cache;
import com.ej.tool.JSONTool;
import com.jaltaria.main.MainFrameworkActivity;
import com.jaltaria.model.Account;
import com.jaltaria.model.Kid;
import com.jaltaria.pwd.ForgetPwdActivity;
import com.jaltaria.reg.Reg_1;
import com.jaltaria.util.BasicApacheHttpClinet;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.MD5;
import com.jaltaria.util.MyAsyncTaskSubmit;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LoginActivity extends Activity {
	ProgressDialog dialog;
	private String TAG = "LoginActivity";
	EditText txt_uid;
	EditText txt_pwd;
	final Activity mActivity = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		dialog = new ProgressDialog(mActivity);
		txt_uid = (EditText) findViewById(R.id.txt_uid);
		txt_pwd = (EditText) findViewById(R.id.txt_pwd);

		CheckBox ckbox = (CheckBox) mActivity.findViewById(R.id.ck_remeber);
		// 自动读取保存的密码
		Cache c = Cache.getInstance();
		c.loadFromSharedPreferences(mActivity);

		// getIsRemember returns a Boolean that can be null, so the null checks must come before it
		// is unboxed in the last condition.
		if (c.getIsRemember() != null && c.getLoginName() != null
				&& c.getLoginPwd() != null && c.getIsRemember()) {
			String uid = c.getLoginName();
			String md5pwd = c.getLoginPwd();
			txt_uid.setText(uid);
			// The password field is filled with the stored hash, not a typed password; the button
			// handler below relies on this.
			txt_pwd.setText(md5pwd);
			ckbox.setChecked(true);
			subform(uid, md5pwd);
		} else if (c.getLoginName() != null) {
			String uid = c.getLoginName();
			// When only the name is saved, the box is still ticked but the user must type the
			// password.
			ckbox.setChecked(true);
			txt_uid.setText(uid);
		}

		Button btn_sub = (Button) findViewById(R.id.btn_sub);
		btn_sub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String uid = txt_uid.getText().toString();
				String pwd = txt_pwd.getText().toString();
				if (uid.trim().equals(""))
					Toast.makeText(mActivity, "请输入账号", 2000).show();
				else if (pwd.trim().equals(""))
					Toast.makeText(mActivity, "请输入密码", 2000).show();
				else {
					// If both fields still equal the cached name and hash, the text is already the
					// hash and is sent as is. Otherwise the typed password is hashed together with
					// uid. Without this check an auto-filled hash would be hashed a second time.
					String md5pwd = (uid.equals(Cache.getInstance().getLoginName()) && pwd
							.equals(Cache.getInstance().getLoginPwd())) ? pwd : MD5.MD5Pwd(uid, pwd);
					subform(uid, md5pwd);
				}
			}

		});
		TextView tv_reg = (TextView) findViewById(R.id.tv_reg);
		tv_reg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent().setClass(mActivity, Reg_1.class);
				startActivity(intent);
			}
		});

		TextView tv_forgetpwd = (TextView) findViewById(R.id.tv_forgetpwd);
		tv_forgetpwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent().setClass(mActivity,
						ForgetPwdActivity.class);
				startActivity(intent);
			}
		});
	}

	public void subform(String uid, String md5pwd) {
		dialog.setMessage("请稍候...");
		dialog.setTitle("正在为您登录");
		dialog.setIndeterminate(false);
		dialog.show();
		final String _uid = uid;
		final String _md5pwd = md5pwd;
		// Created inside subform on the main thread, so handleMessage runs there. Each message's
		// obj is either an error code string or the response body.
		final Handler hd = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				dialog.dismiss();
				// String.valueOf turns a null obj into "null". That matches no code below, so it
				// goes to the success branch, where a parse failure falls into the catch.
				String res = String.valueOf(msg.obj);
				try {
					// "-10" is produced locally by the thread below, for no network or any
					// exception. The other negative codes come from the server, and any other
					// reply is treated as account JSON.
					if (res.equals("-10")) {
						Toast.makeText(mActivity, "网络异常，登陆失败！", 2000).show();
					} else if (res.equals("-2")) {
						Toast.makeText(mActivity, "账号或者密码错误！", 2000).show();
					} else if (res.equals("-4")) {
						Toast.makeText(mActivity, "账号授权已过期", 2000).show();
					} else if (res.equals("-1")) {
						Toast.makeText(mActivity, "参数异常", 2000).show();
					} else if (res.equals("-3")) {
						Toast.makeText(mActivity, "该账号已被冻结", 2000).show();
					} else {
						CheckBox ck = (CheckBox) mActivity
								.findViewById(R.id.ck_remeber);// 获得复选框对象

						JSONObject jone = JSONTool.initJson(res);
						Account loginUser = new Account(jone);
						// 获取用户信息
						Cache c = Cache.getInstance();
						c.setUser(loginUser);
						c.setUserId(loginUser.getId());

						// The name and hash are stored whether or not the box is ticked. Only the
						// remember flag decides whether the next launch logs in automatically.
						c.setLoginName(_uid);
						c.setLoginPwd(_md5pwd);
						c.setIsFirst(false);
						if (ck.isChecked()) {
							c.setIsRemember(true);
						} else {
							c.setIsRemember(false);
						}
						// Saved before loadKidInfo, so the session is kept even if the kid lookup
						// fails.
						c.saveToSharedPreferences(mActivity);

						// loadKidInfo reads the user id set just above, so it must come after
						// setUserId.
						loadKidInfo();

					}
				} catch (Exception ex) {
					ex.printStackTrace();
					if (dialog != null && dialog.isShowing())
						dialog.dismiss();
					Toast.makeText(mActivity, "操作异常", 2000).show();
				}
			};
		};
		// The request runs off the main thread. Both the result and any exception go back only
		// through hd, so the dialog is always dismissed there.
		new Thread(new Runnable() {
			public void run() {
				try {
					BasicApacheHttpClinet net = new BasicApacheHttpClinet();
					Context context = mActivity.getApplicationContext();
					// When there is no connection, the post is never attempted and the handler
					// receives "-10".
					if (net.haveInternet(context)) {
						com.ej.tool.BasicApacheHttpClinet hp = new com.ej.tool.BasicApacheHttpClinet();
						ArrayList<NameValuePair> pp = new ArrayList<NameValuePair>();
						pp.add(new BasicNameValuePair("txt_username", _uid));
						pp.add(new BasicNameValuePair("txt_pwd", _md5pwd));
						String res = hp.httpPost(getString(R.string.login_url),
								pp);
						Message msg = new Message();
						msg.obj = res;
						hd.sendMessage(msg);
					} else {
						// 提示没网
						Message msg = new Message();
						msg.obj = "-10";
						hd.sendMessage(msg);
					}

				} catch (Exception e) {
					Message msg = new Message();
					msg.obj = "-10";
					hd.sendMessage(msg);
				}

			}
		}).start();
	}

	private void loadKidInfo() {
		Cache c = Cache.getInstance();
		Log.i(TAG, "result : userid :  " + c.getUserId());
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();

		postParams.add(new BasicNameValuePair("userid", c.getUserId()));

		String url = getString(R.string.server_url) + "kid/user_kid.php";
		Log.i(TAG, "url : " + url);
		MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(mActivity, url,
				postParams);

		task.setM_Dialog_Title("数据获取中..");
		task.setM_Dialog_Message("正在努力为您拉取数据，请稍后");
		task.setCheckLogin(false);
		task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {

			@Override
			public void onResult(String result) {

				Log.i(TAG, "result : loadKidInfo :  " + result);
				// "0" or "1" means no kid is bound, and the user stays on this screen. "-1" closes
				// the activity. Any other result is parsed as the kid JSON.
				if ("noNetwork".equals(result))
					BasicApacheHttpClinet.checkhttp(mActivity);
				else if ("0".equals(result) || "1".equals(result)) {
					BasicUtilClass.toast(mActivity, "没有绑定小孩信息。");
				} else if ("-999999999".equals(result)) {
					BasicUtilClass.toast(mActivity, "网络错误！获取数据失败！");
				} else if ("-1".equals(result)) {
					BasicUtilClass.toast(mActivity, "获取数据失败。");
					mActivity.finish();
				} else {
					BasicUtilClass.toast(mActivity.getApplicationContext(),
							"登录成功！欢迎来到乐宝视！");
					JSONObject jone = JSONTool.initJson(result);
					Kid kid = new Kid(jone);
					Cache c = Cache.getInstance();
					c.setCurKid(kid);

					// The push alias is the user id, so it is registered before leaving this
					// screen.
					setJPushAlias();

					Intent intent = new Intent().setClass(mActivity,
							MainFrameworkActivity.class);
					// CLEAR_TOP removes activities stacked above an existing
					// MainFrameworkActivity; finish() then closes this login screen.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					mActivity.finish();
				}

			}
		});

		task.execute();
	}

	private void setJPushAlias() {
		Cache c = Cache.getInstance();

		JPushInterface.setAliasAndTags(mActivity, c.getUserId(), null,
				new TagAliasCallback() {

					@Override
					public void gotResult(int code, String alias,
							Set<String> tags) {
						String logs;
						// Results are only logged. Even the timeout code 6002 is not retried here.
						switch (code) {
						case 0:
							logs = "Set tag and alias success";
							Log.i(TAG, logs);
							break;

						case 6002:
							logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
							Log.i(TAG, logs);
							break;

						default:
							logs = "Failed with errorCode = " + code;
							Log.e(TAG, logs);
						}

					}
				});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {

		// Dismissing a still-showing dialog before the activity is destroyed avoids a leaked
		// window.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		super.onDestroy();
	}
}
