/*
 * Fetches the kids the logged-in user created or follows, stores them in the shared Cache as Kid
 * objects, and then opens the kid management screen. The activity sets no layout of its own. It
 * runs one MyAsyncTaskSubmit request and finishes from inside the callback.
 */
package com.jaltaria.kid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ej.tool.Cache;
import com.ej.tool.JSONTool;
import com.jaltaria.R;
import com.jaltaria.model.Kid;
import com.jaltaria.more.ManageKidActivity;
import com.jaltaria.util.BasicApacheHttpClinet;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.MyAsyncTaskSubmit;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * 我的宝贝：取用户创建和关注的孩子放进缓存，再进入宝贝管理
 */
public class MyKidActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", Cache.getInstance().getUserId()));
		MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(this, getString(R.string.server_url) + "kid/user_kid_list.php", params);
		task.setM_Dialog_Title("数据获取中..");
		task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {
			public void onResult(String result) {
				JSONArray rows = JSONTool.initJsonlist(result);
				// The network-failure marker is tested after parsing, so rows goes unused on this
				// path. Returning early skips finish(), so this screen stays open.
				if ("noNetwork".equals(result)) {
					BasicApacheHttpClinet.checkhttp(MyKidActivity.this);
					return;
				} else if (rows == null) {
					BasicUtilClass.toast(MyKidActivity.this, "获取孩子数据失败");
				} else {
					ArrayList<Kid> kids = new ArrayList<Kid>();
					for (int i = 0; i < rows.length(); i++) {
						kids.add(new Kid(rows.optJSONObject(i)));
					}
					Cache.getInstance().setKidList(kids);
					startActivity(new Intent(MyKidActivity.this, ManageKidActivity.class));
				}
				// Reached both when parsing fails and on success, so the screen closes in either
				// case. On success ManageKidActivity has already been started.
				finish();
			}
		});
		task.execute();
	}
}
