/*
 * Shows the help page: the shared web layout with its title set, and WebViewHelper loading the
 * help_html string resource against base_url into the WebView.
 */
package com.jaltaria.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jaltaria.R;
import com.jaltaria.util.WebViewHelper;

/**
 * 帮助
 */
public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_web_activity);
		((TextView) findViewById(R.id.tv_title)).setText("帮助");
		new WebViewHelper(getString(R.string.base_url), getString(R.string.help_html), (WebView) findViewById(R.id.wv_content)).loadContent();
	}

	/**
	 * Takes a View so it fits the click-handler signature, and simply acts like the back key.
	 */
	public void returnBack(View view) {
		onBackPressed();
	}
}
