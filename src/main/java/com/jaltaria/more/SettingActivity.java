/*
 * Settings menu where each row is a clickable layout routed through one onClick switch on the view
 * id. Four rows open sub-screens with an explicit Intent, and two rows show a toast. The logout
 * button asks for confirmation before clearing the stored credentials in Cache and returning to
 * LoginActivity.
 */
package com.jaltaria.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ej.tool.Cache;
import com.jaltaria.LoginActivity;
import com.jaltaria.R;
import com.jaltaria.more.setting.AboutUsActivity;
import com.jaltaria.more.setting.ModifyPwdActivity;
import com.jaltaria.more.setting.NewMsgSettingActivity;
import com.jaltaria.more.setting.QuestionActivity;
import com.jaltaria.util.BasicUtilClass;

public class SettingActivity extends Activity implements View.OnClickListener{

	LinearLayout ll_newmsg;
	LinearLayout ll_modifypwd;
	LinearLayout ll_question;
	LinearLayout ll_cleancache;
	LinearLayout ll_aboutus;
	LinearLayout ll_version;
	Button btn_logout;
	
	/**
	 * Final field so the dialog listener can use the Activity for saving and navigation, where
	 * this would mean the listener.
	 */
	final Activity context = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_setting_activity);
		
		ll_newmsg = (LinearLayout)findViewById(R.id.ll_newmsg);
		ll_newmsg.setOnClickListener(this);
		ll_modifypwd = (LinearLayout)findViewById(R.id.ll_modifypwd);
		ll_modifypwd.setOnClickListener(this);
		ll_question = (LinearLayout)findViewById(R.id.ll_question);
		ll_question.setOnClickListener(this);
		ll_cleancache = (LinearLayout)findViewById(R.id.ll_cleancache);
		ll_cleancache.setOnClickListener(this);
		ll_aboutus = (LinearLayout)findViewById(R.id.ll_aboutus);
		ll_aboutus.setOnClickListener(this);
		ll_version = (LinearLayout)findViewById(R.id.ll_version);
		ll_version.setOnClickListener(this);
		btn_logout = (Button)findViewById(R.id.btn_logout);
		btn_logout.setOnClickListener(this);
	}
	
	public void returnBack(View view){
		onBackPressed();
	}

	@Override
	public void onClick(View v) {
		
		// One Intent is shared by the navigation branches; each sets its own target class before
		// startActivity.
		Intent intent = new Intent();
		
		// Ids not listed here fall through with no action.
		switch ( v.getId() ) {
		
		case R.id.ll_newmsg:
			intent.setClass(getApplicationContext(), NewMsgSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_modifypwd:
			intent.setClass(getApplicationContext(), ModifyPwdActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_question:
			intent.setClass(getApplicationContext(), QuestionActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_cleancache:
			BasicUtilClass.toast(getApplicationContext(), "清除缓存完毕");
			break;
		case R.id.ll_aboutus:
			intent.setClass(getApplicationContext(), AboutUsActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_version:
			BasicUtilClass.toast(getApplicationContext(), "当前就是最新版本");
			break;
		case R.id.btn_logout:
					// Nothing is cleared until the positive button is pressed; the negative
					// listener is empty, and the dialog dismisses itself on either button.
					new AlertDialog.Builder(this)
					.setTitle("确认退出登录吗？")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									// 注销后的逻辑
									Cache c = Cache.getInstance();
									// Clears the remember flag, user, user id and password in
									// memory while leaving the login name; saveToSharedPreferences
									// is called afterwards so the stored copy reflects the cleared
									// fields.
									c.setIsRemember(false);
									c.setUser(null);
									c.setUserId(null);
									c.setLoginPwd(null);
									c.saveToSharedPreferences(context);
									Intent intent = new Intent().setClass(context, LoginActivity.class);
									// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an
									// existing LoginActivity in the task; finish() then drops this
									// settings screen as well.
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									context.finish();
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
					break;
		}
	}
	
}
