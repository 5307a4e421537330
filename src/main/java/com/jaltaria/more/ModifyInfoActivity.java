/*
 * Edits the user's nickname. The field starts out with the cached Account's nickname. submit
 * validates the input and posts userid and nickname to the modify_info endpoint. If the reply is a
 * JSON object, it replaces the cached Account with one built from that reply. After success the
 * activity sets result code 4 and finishes, so the caller can refresh its user display.
 */
package com.jaltaria.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ej.tool.Cache;
import com.ej.tool.JSONTool;
import com.jaltaria.R;
import com.jaltaria.model.Account;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.MyAsyncTaskSubmit;
import com.jaltaria.util.RegexUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 修改昵称；保存后以结果码 4 返回，更多页重新显示用户
 */
public class ModifyInfoActivity extends Activity {
	private EditText et_nickname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_modifyinfo_activity);
		et_nickname = (EditText) findViewById(R.id.et_nickname);
		Account user = Cache.getInstance().getUser();
		if (user != null) {
			et_nickname.setText(user.getNickname());
		}
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				submit();
			}
		});
	}

	private void submit() {
		String nickname = et_nickname.getText().toString();
		// Blank input and the literal string "null" are both rejected here, before any request is
		// sent.
		if (RegexUtil.isNull(nickname)) {
			BasicUtilClass.toast(this, "昵称不能为空");
			return;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", Cache.getInstance().getUserId()));
		params.add(new BasicNameValuePair("nickname", nickname));
		MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(this, getString(R.string.server_url) + "user/modify_info.php", params);
		task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {
			public void onResult(String result) {
				// Any reply that does not parse as a JSON object counts as failure. The screen
				// stays open, so the user can edit the nickname and submit again.
				JSONObject user = JSONTool.initJson(result);
				if (user == null) {
					BasicUtilClass.toast(ModifyInfoActivity.this, "修改失败");
				} else {
					Cache.getInstance().setUser(new Account(user));
					BasicUtilClass.toast(ModifyInfoActivity.this, "修改成功");
					setResult(4);
					finish();
				}
			}
		});
		task.execute();
	}

	public void returnBack(View view) {
		onBackPressed();
	}
}
