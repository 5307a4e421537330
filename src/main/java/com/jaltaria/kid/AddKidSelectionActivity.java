/*
 * Lets the user choose between adding a new kid and following an existing one, and passes the
 * FROM_ACTIVITY_NAME origin on to whichever screen opens next. When the origin is
 * MainFrameworkActivity, the back button is hidden and pressing back ends the whole process
 * instead of returning.
 */
package com.jaltaria.kid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jaltaria.R;

/**
 * 孩子添加选择
 * 
 * @formatter:off
 * 
 */
public class AddKidSelectionActivity extends Activity {
	/**
	 * Holds the origin read from the intent extras. It stays null when the extra is absent, and
	 * then back behaves normally.
	 */
	private String from;
	private Button btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kid_addselection_activity);
		btn_back = (Button) findViewById(R.id.btn_back);

		Bundle bundle = new Bundle();
		bundle = getIntent().getExtras();
		// 接收预处理数据
		if (bundle != null) {
			if (bundle.containsKey("FROM_ACTIVITY_NAME")) {
				from = bundle.getString("FROM_ACTIVITY_NAME");
				// 来自引导界面
				if ("MainFrameworkActivity".equals(from)) {
					btn_back.setVisibility(View.GONE);
				}
				// 来自首页主界面
				if ("LeftMenuFragment".equals(from)) {
				}
			}
		}
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void returnBack(View view) {
		onBackPressed();
	}

	/**
	 * 添加宝贝
	 * 
	 * @param view
	 */
	public void addChild(View view) {
		Intent intent = new Intent(this, AddKidActivity.class);
		intent.putExtra("FROM_ACTIVITY_NAME", from);
		startActivity(intent);
	}

	/**
	 * 关注宝贝
	 * 
	 * @param view
	 */
	public void attentionChild(View view) {
		Intent intent = new Intent(this, AttentionKidActivity.class);
		intent.putExtra("FROM_ACTIVITY_NAME", from);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {

		// Only an origin of MainFrameworkActivity ends the process; any other or missing origin
		// uses the default back behaviour.
		if ("MainFrameworkActivity".equals(from)) {
			finish();
			System.exit(0);
		} else {
			super.onBackPressed();
		}
	}

}
