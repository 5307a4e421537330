/*
 * First registration step. It checks the phone number and a 6 to 16 character password locally,
 * then posts only the phone number to the reg endpoint, which answers with a short status code. On
 * "0" it stores three things in Reg_cache: the phone, the MD5Pwd digest of phone and password, and
 * this activity. It then opens Reg_2, which sends them with the SMS code and finishes this screen
 * on success.
 */
package com.jaltaria.reg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ej.tool.Reg_cache;
import com.jaltaria.R;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.MD5;
import com.jaltaria.util.MyAsyncTaskSubmit;
import com.jaltaria.util.RegexUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 注册第一步：手机号和密码，服务器发验证码短信后进入第二步
 */
public class Reg_1 extends Activity {
	private EditText txt_tel, txt_pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_pwd_activity);
		txt_tel = (EditText) findViewById(R.id.txt_tel);
		txt_pwd = (EditText) findViewById(R.id.txt_pwd);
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

	@Override
	protected void onDestroy() {
		// The shared reference is cleared only if it still points to this instance, so a newer
		// Reg_1 stored there is not lost.
		if (Reg_cache.reg_1 == this) {
			Reg_cache.reg_1 = null;
		}
		super.onDestroy();
	}

	private void submit() {
		final String tel = txt_tel.getText().toString();
		final String pwd = txt_pwd.getText().toString();
		if (!RegexUtil.checkMobile(tel)) {
			BasicUtilClass.toast(this, "您的手机号码格式不正确");
			return;
		}
		// Length is counted in Java chars, so a 5-character password fails and a 16-character one
		// passes.
		if (pwd.length() < 6 || pwd.length() > 16) {
			BasicUtilClass.toast(this, "密码只能是6-16位");
			return;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txt_tel", tel));
		MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(this, getString(R.string.server_url) + "user/reg.php", params);
		task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {
			public void onResult(String result) {
				if ("-2".equals(result)) {
					BasicUtilClass.toast(Reg_1.this, "该手机号码已注册");
				} else if ("-3".equals(result)) {
					BasicUtilClass.toast(Reg_1.this, "30秒后才能再次获取验证码");
				} else if ("0".equals(result)) {
					Reg_cache.tel = tel;
					// Only the digest goes into Reg_cache; the plain password is not stored there.
					Reg_cache.pwd = MD5.MD5Pwd(tel, pwd);
					Reg_cache.reg_1 = Reg_1.this;
					startActivity(new Intent(Reg_1.this, Reg_2.class));
				} else {
					BasicUtilClass.toast(Reg_1.this, "服务获取数据失败");
				}
			}
		});
		task.execute();
	}
}
