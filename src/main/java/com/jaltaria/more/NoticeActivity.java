/*
 * Shows the school notice for the current kid. It posts kid_id to the kindergarten notice
 * endpoint. When the reply is a JSON object, its title goes into the header and its content is
 * rendered in the WebView through WebViewHelper.
 */
package com.jaltaria.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.ej.tool.JSONTool;
import com.jaltaria.R;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.MyAsyncTaskSubmit;
import com.jaltaria.util.WebViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 乐宝视公告：当前孩子所在学校的公告全文
 */
public class NoticeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_web_activity);
		// Declared final so the asynchronous callback can still set the title once the reply
		// arrives.
		final TextView tv_title = (TextView) findViewById(R.id.tv_title);
		// With no current kid no request is sent, and only the no-notice title is shown.
		if (Cache.getInstance().getCurKid() == null) {
			tv_title.setText("暂无公告");
			return;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("kid_id", Cache.getInstance().getCurKid().getId()));
		MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(this, getString(R.string.server_url) + "kindergarten/gonggao.php", params);
		task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {
			public void onResult(String result) {
				JSONObject notice = JSONTool.initJson(result);
				if (notice == null) {
					BasicUtilClass.toast(NoticeActivity.this, "获取公告信息失败。");
					tv_title.setText("暂无公告");
				} else {
					tv_title.setText(JSONTool.get(notice, "title"));
					// Here the reply's content is passed where the help and about screens pass a
					// string resource, against the same base_url.
					new WebViewHelper(getString(R.string.base_url), JSONTool.get(notice, "content"),
							(WebView) findViewById(R.id.wv_content)).loadContent();
				}
			}
		});
		task.execute();
	}

	public void returnBack(View view) {
		onBackPressed();
	}
}
