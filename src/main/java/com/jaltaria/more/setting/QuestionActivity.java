/*
 * Shows the common-questions page: the shared web layout with its title set, and WebViewHelper
 * loading the question_html string resource against base_url into the WebView.
 */
package com.jaltaria.more.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jaltaria.R;
import com.jaltaria.util.WebViewHelper;

/**
 * 常见问题
 */
public class QuestionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_web_activity);
		((TextView) findViewById(R.id.tv_title)).setText("常见问题");
		new WebViewHelper(getString(R.string.base_url), getString(R.string.question_html), (WebView) findViewById(R.id.wv_content)).loadContent();
	}

	/**
	 * Takes a View so it fits the click-handler signature, and simply acts like the back key.
	 */
	public void returnBack(View view) {
		onBackPressed();
	}
}
