/*
 * First step of password recovery: the user enters a phone number and a new password, and the code
 * button runs submit. submit checks that the number is non-empty, has 11 characters and passes
 * RegexUtil.checkMobile, and that the password has 6 to 16 characters. It then posts only the
 * phone number to request a verification code. On result "0" the callback rereads both fields and
 * derives the password value with MD5.MD5Pwd keyed by the phone number. It passes the phone and
 * the derived value as the extras "tel" and "pwd" to ForgetPwdOkActivity, which requires both
 * keys.
 */
package com.jaltaria.pwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jaltaria.R;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.MD5;
import com.jaltaria.util.MyAsyncTaskSubmit;
import com.jaltaria.util.RegexUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** 找回密码页面
 */
public class ForgetPwdActivity extends Activity{

	final Activity context = this;
	
	EditText txt_tel, txt_pwd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_pwd_activity);
		
		this.initView();
		this.initEvent();
	}
	
	private void initView(){
		this.txt_tel = (EditText) this.findViewById(R.id.txt_tel);
		this.txt_pwd = (EditText) this.findViewById(R.id.txt_pwd);
	}
	
	private void initEvent(){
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
		BasicUtilClass buc = new BasicUtilClass(context);
		String uid= this.txt_tel.getText().toString();
		String pwd = this.txt_pwd.getText().toString();
		MD5.MD5Pwd(uid, pwd);
		
		if(uid.equals(""))
		{
			buc.toast("请输入您的手机号码");
		}
		else if(uid.length() != 11)
		{
			buc.toast("您的手机号码格式不正确");
		}
		else if(! RegexUtil.checkMobile(uid))
		{
			buc.toast("您的手机号码格式不正确");
		}
		else if(pwd.length() < 6 || pwd.length() > 16)
		{
			buc.toast("密码只能是6-16位");
		}
		else
		{
			String url = this.getString(R.string.server_url) + "user/forget_pwd.php";
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();
			// Only the phone number is sent at this step; the password stays on the device until
			// the next screen submits it.
			postParams.add(new BasicNameValuePair("txt_tel", uid));
			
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
						BasicUtilClass.toast(getApplicationContext(),"该手机号码不存在");
					}
					else if("-3".equals(result))
					{
						BasicUtilClass.toast(getApplicationContext(),"30秒后才能再次获取验证码");
					}
					else if("-4".equals(result))
					{
						BasicUtilClass.toast(getApplicationContext(),"今天获取的验证码过多");
					}
					else if("-5".equals(result))
					{
						BasicUtilClass.toast(getApplicationContext(),"参数异常");
					}
					else if("0".equals(result))
					{
						BasicUtilClass.toast(getApplicationContext(),"提交成功");
						buc.toast("请等待验证码短信");
						
						// Fields are read again when the result arrives, so edits made while the
						// request was in flight end up in the extras.
						String tel = txt_tel.getText().toString();
						String pwd = txt_pwd.getText().toString();
						String pwd_md5 = MD5.MD5Pwd(tel, pwd);
						Intent intent = new Intent().setClass(context, com.jaltaria.pwd.ForgetPwdOkActivity.class);
						intent.putExtra("tel", tel);
						intent.putExtra("pwd", pwd_md5);
						startActivity(intent);
					}
				}
			});
			task.execute();
		}
	}
	
}
