/*
 * Validates the name and birthday, collects them with the sex radio button, the relationship
 * spinner and the cached user id as form fields, and posts them in the background to the
 * kid-creation script under the server_url resource. The reply string picks a toast and, on
 * success, brings the main screen back and closes this one.
 */
package com.jaltaria.kid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.ej.tool.Cache;
import com.jaltaria.R;
import com.jaltaria.main.MainFrameworkActivity;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.MyAsyncTaskSubmit;
import com.jaltaria.util.RegexUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 创建宝贝：姓名、性别、生日和与孩子的关系；成功后回到首页
 */
public class AddKidActivity extends Activity {
	private EditText et_name, et_birth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kid_add_activity);
		et_name = (EditText) findViewById(R.id.et_name);
		et_birth = (EditText) findViewById(R.id.et_birth);
	}

	public void returnBack(View view) {
		onBackPressed();
	}

	public void saveChild(View view) {
		String name = et_name.getText().toString();
		String birth = et_birth.getText().toString();
		if (RegexUtil.isNull(name)) {
			BasicUtilClass.toast(this, "宝贝姓名不能为空");
			return;
		}
		// Four digits, then two groups of one or two digits, each after a dash: "2012-5-1" passes,
		// "2012/05/01" is refused.
		if (!birth.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
			BasicUtilClass.toast(this, "生日格式为 2012-05-01");
			return;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", Cache.getInstance().getUserId()));
		params.add(new BasicNameValuePair("name", name));
		// When the boy button is not checked, the female value is sent.
		params.add(new BasicNameValuePair("sex", ((RadioButton) findViewById(R.id.rb_boy)).isChecked() ? "男" : "女"));
		params.add(new BasicNameValuePair("birth", birth));
		params.add(new BasicNameValuePair("relationship",
				((Spinner) findViewById(R.id.sp_relationship)).getSelectedItem().toString()));
		// The address is the server_url string resource followed by the script path.
		MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(this, getString(R.string.server_url) + "kid/kid_add.php", params);
		task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {
			public void onResult(String result) {
				// "-2" means the user is missing and "0" success; any other reply, including null,
				// gets the failure toast.
				if ("-2".equals(result)) {
					BasicUtilClass.toast(AddKidActivity.this, "用户不存在");
				} else if ("0".equals(result)) {
					BasicUtilClass.toast(AddKidActivity.this, "创建成功");
					// CLEAR_TOP returns to a main screen already in the task by removing the
					// activities above it; this one is then finished.
					startActivity(new Intent(AddKidActivity.this, MainFrameworkActivity.class)
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
					finish();
				} else {
					BasicUtilClass.toast(AddKidActivity.this, "创建失败");
				}
			}
		});
		// Runs in the background; saveChild returns at once and the result arrives in the
		// callback.
		task.execute();
	}
}
