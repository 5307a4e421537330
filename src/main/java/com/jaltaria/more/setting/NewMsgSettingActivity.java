/*
 * Shows the new-message notification settings layout and offers only a back action; returnBack is
 * public with a View argument so the layout can bind it as a click handler.
 */
package com.jaltaria.more.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jaltaria.R;

/**
 * 新消息提醒设置
 */
public class NewMsgSettingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_setting_newmsg_activity);
	}
	
	public void returnBack(View view){
		this.onBackPressed();
	}

}
