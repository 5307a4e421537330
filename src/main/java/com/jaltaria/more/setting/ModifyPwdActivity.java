/*
 * Lets a logged-in user change their password: the OK button runs submit, which checks the three
 * fields in order and shows the first rule that fails as a toast. Only when every check passes
 * does it build values from the cached login name and each password with MD5.MD5Pwd and post them
 * through MyAsyncTaskSubmit. The result code from the server picks the message. On "0" it clears
 * the cached password and remember flag, saves the Cache, opens the login screen and finishes this
 * activity. initView must run before initEvents, because the listener is set on the button that
 * initView looks up.
 */
package com.jaltaria.more.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ej.tool.Cache;
import com.jaltaria.R;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.MD5;
import com.jaltaria.util.MyAsyncTaskSubmit;
import com.jaltaria.util.RegexUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ModifyPwdActivity extends Activity {
	
	private String TAG = "ModifyPwdActivity";
	/**
	 * Held so the anonymous listener and the result callback can pass this activity as their
	 * context.
	 */
	private Activity context = this;
	private EditText et_oldpwd, et_newpwd, et_newpwd2;
	private Button btn_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_setting_modifypwd_activity);
		
		initView();
		initEvents();
	}
	
	private void initView(){
		et_oldpwd	= (EditText) findViewById(R.id.et_oldpwd);
		et_newpwd	= (EditText) findViewById(R.id.et_newpwd);
		et_newpwd2	= (EditText) findViewById(R.id.et_newpwd2);
		btn_ok		= (Button) findViewById(R.id.btn_ok);
	}
	
	private void initEvents(){
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				submit();
			}
		});
	}
	
	
	/**
	 * Checks run in a fixed order: old password, then new, then confirmation, each first for empty
	 * and then for a length of 6 to 16. Only the first failure is reported; for example, a
	 * 5-character old password stops at its length check even when the new fields are empty.
	 */
	protected void submit() {
		RegexUtil regUtil = new RegexUtil();
		BasicUtilClass buc = new BasicUtilClass(context);
		String oldpwd = this.et_oldpwd.getText().toString();
		String newpwd = this.et_newpwd.getText().toString();
		String newpwd2= this.et_newpwd2.getText().toString();
		if( regUtil.checkNull(oldpwd))
		{
			buc.toast("旧密码不能为空");
		}
		else if(! regUtil.checkLength(oldpwd, 6, 16))
		{
			buc.toast("旧密码只能是6-16位");
		}
		else if( regUtil.checkNull(newpwd))
		{
			buc.toast("新密码不能为空");
		}
		else if(!	regUtil.checkLength(newpwd, 6, 16))
		{
			buc.toast("新密码只能是6-16位");
		}
		else if( regUtil.checkNull(newpwd2))
		{
			buc.toast("新密码确认不能为空");
		}
		else if(! regUtil.checkLength(newpwd2, 6, 16))
		{
			buc.toast("新密码确认只能是6-16位");
		}
		else if(!newpwd2.equals(newpwd) )
		{
			buc.toast("密码确认不一致");
		}
		else 
		{
			Cache c = Cache.getInstance();
			String username = c.getLoginName();
			
			// Both values take the cached login name as their first argument, so they depend on
			// which user is logged in.
			String md5oldpwd = MD5.MD5Pwd(username, oldpwd);
			String md5newpwd = MD5.MD5Pwd(username, newpwd);
			
			Log.i(TAG,"username : "+username);
			
			String url = getString(R.string.server_url) + "more/setting/modify_pwd.php";
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("username", username));
			postParams.add(new BasicNameValuePair("oldpwd", md5oldpwd));
			postParams.add(new BasicNameValuePair("newpwd", md5newpwd));
			
			MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(context, url,postParams);
			task.setM_Dialog_Title("提交中..");
			task.setM_Dialog_Message("正在为你提交，请稍后");
			task.setSuccess_tip("恭喜您，修改成功");
			task.setFailure_tip("对不起，修改失败，请稍后重试");
			
			task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {
				@Override
				public void onResult(String result) {
					// Codes other than -1, -2, -3 and 0 match no branch here and show no toast.
					if("-1".equals(result)){
						BasicUtilClass.toast(getApplicationContext(),"服务获取数据失败");
					} 
					else if("-2".equals(result))
					{
						BasicUtilClass.toast(getApplicationContext(),"密码错误失败");
					}
					else if("-3".equals(result))
					{
						BasicUtilClass.toast(getApplicationContext(),"修改失败");
					}
					else if("0".equals(result))
					{
						BasicUtilClass.toast(getApplicationContext(),"修改成功");
						
						// Remember is turned off and the password set to null before saving, so
						// the state written to preferences carries neither.
						Cache c = Cache.getInstance();
						c.setIsRemember(false);
						c.setLoginPwd(null);
						c.saveToSharedPreferences(context);
						
						Intent intent = new Intent().setClass(context, com.jaltaria.LoginActivity.class);
						// CLEAR_TOP closes activities above an existing LoginActivity instead of
						// stacking a new one. Finishing this activity keeps it off the back stack.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						
						context.finish();
					}
				}
			});
			task.execute();
		}
	}
	
	/**
	 * Public with a View parameter so a layout can bind it as a click handler.
	 */
	public void returnBack(View view){
		this.onBackPressed();
	}
}
