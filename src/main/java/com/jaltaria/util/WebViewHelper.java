/*
 * Shows an HTML string in a WebView, using a base URL to resolve relative links, and keeps clicked
 * links inside that same WebView.
 */
package com.jaltaria.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 
 * 
 * webView 幫助类
 * 
 */
public class WebViewHelper {

	String m_baseUrl;
	String m_date;
	WebView m_content;

	public WebViewHelper(String url, String date, WebView wv_content) {
		m_baseUrl = url;
		m_content = wv_content;
		m_date = date;
	}

	public void loadContent() {
		m_content.requestFocus();
		m_content.loadDataWithBaseURL(m_baseUrl, m_date, "text/html", "utf-8", null);
		m_content.setWebViewClient(new MyWebViewClient());
	}

	private class MyWebViewClient extends WebViewClient {
		// 重写 shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器器打开。
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true marks the URL as handled, so the WebView does not pass it to another
			// app.
			view.loadUrl(url);
			return true;
		}
	}
}
