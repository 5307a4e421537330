/*
 * Shows the notices screen: the shared kindergarten feature layout with its title set, plus a back
 * handler.
 */
package com.jaltaria.kindergarten;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaltaria.R;

/**
 * 通知
 */
public class TzActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kindergarten_feature_activity);
		((TextView) findViewById(R.id.tv_title)).setText("通知");
	}

	/**
	 * Takes a View so it fits the click-handler signature, and simply acts like the back key.
	 */
	public void returnBack(View view) {
		onBackPressed();
	}
}
