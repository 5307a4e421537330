/*
 * Second step of password recovery: it receives the phone number and an already derived password
 * as intent extras, shows the number, and lets the user submit the SMS code. submit accepts only
 * codes of six characters that pass RegexUtil.checkNumber, then posts phone, password and code
 * together. On result "0" it stores the phone and password in the Cache with remember set, saves
 * the Cache, and brings the login screen forward. The extras are read in onCreate before any
 * submit, and submit depends on the fields they fill.
 */
package com.jaltaria.pwd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.jaltaria.R;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.MyAsyncTaskSubmit;
import com.jaltaria.util.RegexUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** 找回密码页面(手机验证码验证)
 *
 */
public class ForgetPwdOkActivity extends Activity {

	final Activity context = this;
	  ProgressDialog dialog;
	EditText txt_code;
	
	/**
	 * Empty defaults keep the info text and the post parameters non-null when the extras are
	 * missing.
	 */
	private String tel="", pwd="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reg_2_activity);
		
	    dialog = new ProgressDialog(this.context);
		
		Bundle bundle = new Bundle();
		bundle = this.getIntent().getExtras();		
		// Both keys are required because the final submission sends them; when either is absent
		// the activity backs out.
		if( bundle == null || !bundle.containsKey("tel") || !bundle.containsKey("pwd"))
		{
			BasicUtilClass.toast(this, "获取数据失败！");
			this.onBackPressed();
			context.finish();
		}
		else
		{
			
			this.tel = bundle.getString("tel");
			this.pwd = bundle.getString("pwd");
		}
		
		TextView txt_info = (TextView) this.findViewById(R.id.txt_info);
		txt_info.setText("我们向您"+this.tel+" 的手机发送了验证码短信");
		
		this.txt_code = (EditText) this.findViewById(R.id.txt_code);
		
		Button btn_back = (Button) this.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				context.finish();
			}
		});
		
		Button btn_getcode = (Button) this.findViewById(R.id.btn_getcode);
		btn_getcode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				submit();
			}
		});
	}
	
	
	private void submit()
	{
		String code= this.txt_code.getText().toString();
		BasicUtilClass buc = new BasicUtilClass(context);
		// Length is tested first, so for example "12345" fails here and "12a456" fails the
		// RegexUtil.checkNumber test; both show the same message.
		if( code.length() != 6)
		{
			buc.toast("您的验证码格式不正确");
		}
		else if(! RegexUtil.checkNumber(code, "+") )
		{
			buc.toast("您的验证码格式不正确");
		}
		else
		{
			String url = this.getString(R.string.server_url) + "user/forget_pwd_ok.php";
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("txt_tel", this.tel));
			// pwd already holds the MD5.MD5Pwd value built by ForgetPwdActivity, so it is sent
			// unchanged.
			postParams.add(new BasicNameValuePair("txt_pwd", this.pwd));
			postParams.add(new BasicNameValuePair("txt_code", code));
			
			MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(context, url,postParams);
			task.setM_Dialog_Title("提交中..");
			task.setM_Dialog_Message("正在为你提交，请稍后");
			task.setSuccess_tip("恭喜您，提交成功");
			task.setFailure_tip("对不起，提交失败，请稍后重试");
			
			task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {
				@Override
				public void onResult(String result) {
					if("-1".equals(result)){
						BasicUtilClass.toast(getApplicationContext(),"服务获取数据失败");
					} 
					else if("-2".equals(result))
					{
						BasicUtilClass.toast(getApplicationContext(),"验证码不正确");
					}
					else if("-3".equals(result))
					{
						BasicUtilClass.toast(getApplicationContext(),"修改密码失败");
					}
					else if("0".equals(result))
					{
						BasicUtilClass.toast(getApplicationContext(),"修改密码成功");
						
						// The cached password is the derived value, not the typed one, and the
						// remember flag is set before the Cache is saved to preferences.
						Cache c = Cache.getInstance();
						c.setLoginName(tel);
						c.setLoginPwd(pwd);
						c.setIsRemember(true);
						c.saveToSharedPreferences(context);
						
						Intent intent = new Intent(context, com.jaltaria.LoginActivity.class);
						// CLEAR_TOP closes any activities above an existing LoginActivity in the
						// task instead of stacking a new one on top.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);

					}
				}
			});
			task.execute();
		}
	}
	
	
}
