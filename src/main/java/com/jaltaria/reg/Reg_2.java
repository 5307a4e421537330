/*
 * Second registration step. It sends the phone and password digest that Reg_1 saved in Reg_cache,
 * together with the typed SMS code, to the reg_ok endpoint. On "0" it saves the phone and digest
 * as remembered login credentials, closes the stored Reg_1 and returns to LoginActivity. "-2"
 * means a wrong code, and any other reply counts as failure.
 */
package com.jaltaria.reg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.ej.tool.Reg_cache;
import com.jaltaria.LoginActivity;
import com.jaltaria.R;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.MyAsyncTaskSubmit;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 注册第二步：填短信验证码，注册成功后带着账号密码回到登录
 */
public class Reg_2 extends Activity {
	private EditText txt_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reg_2_activity);
		((TextView) findViewById(R.id.txt_info)).setText("我们向您" + Reg_cache.tel + " 的手机发送了验证码短信");
		txt_code = (EditText) findViewById(R.id.txt_code);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_getcode).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				submit();
			}
		});
	}

	private void submit() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txt_tel", Reg_cache.tel));
		params.add(new BasicNameValuePair("txt_pwd", Reg_cache.pwd));
		// The code is sent exactly as typed, with no local check, so even empty input reaches the
		// server.
		params.add(new BasicNameValuePair("txt_code", txt_code.getText().toString()));
		MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(this, getString(R.string.server_url) + "user/reg_ok.php", params);
		task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {
			public void onResult(String result) {
				if ("-2".equals(result)) {
					BasicUtilClass.toast(Reg_2.this, "验证码不正确");
				} else if ("0".equals(result)) {
					BasicUtilClass.toast(Reg_2.this, "注册成功");
					Cache c = Cache.getInstance();
					c.setLoginName(Reg_cache.tel);
					c.setLoginPwd(Reg_cache.pwd);
					c.setIsRemember(true);
					c.saveToSharedPreferences(Reg_2.this);
					// Reg_1 clears this field in its own onDestroy, so it is null if that screen
					// was already destroyed.
					if (Reg_cache.reg_1 != null) {
						Reg_cache.reg_1.finish();
					}
					// CLEAR_TOP reuses a LoginActivity already in the task and removes the screens
					// above it, instead of stacking a new login screen on top.
					startActivity(new Intent(Reg_2.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
					finish();
				} else {
					BasicUtilClass.toast(Reg_2.this, "注册失败");
				}
			}
		});
		task.execute();
	}
}
