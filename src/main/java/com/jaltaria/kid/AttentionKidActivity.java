/*
 * Submits an invitation code typed by the user to the server so the current user follows that kid.
 * verify checks the field, builds a POST with the code and the cached user id, and hands it to
 * MyAsyncTaskSubmit. The task's callback turns the server's numeric result string into a toast. On
 * result "0" the screen returns to MainFrameworkActivity and finishes; the origin extra is read,
 * but every origin leads there.
 */
package com.jaltaria.kid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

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
 * 关注宝贝
 * 
 * @formatter:off
 * 
 */
public class AttentionKidActivity extends Activity {
	private static String TAG = "AttentionKidActivity"; // log
	private EditText et_sn; // 宝贝sn
	private Activity mActivity = this; // 获取当前环境
	/**
	 * Holds the value of FROM_ACTIVITY_NAME, or null when the intent has none.
	 */
	private String from; // 获取来自哪里
	String ser_url = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kid_attention_activity);
		// Base server address; verify appends the request path to it.
		ser_url = getString(R.string.server_url);

		Bundle bundle = new Bundle();
		// getExtras replaces the empty bundle and can return null, hence the check below.
		bundle = getIntent().getExtras();
		// 接收预处理数据
		if (bundle != null) {
			if (bundle.containsKey("FROM_ACTIVITY_NAME")) {
				from = bundle.getString("FROM_ACTIVITY_NAME");
			}
		}

		initView();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		et_sn = (EditText) findViewById(R.id.et_sn);
	}

	/**
	 * 验证并提交信息
	 * 
	 * @param view
	 */
	public void verify(View view) {
		// 获取信息
		String sn = et_sn.getText().toString();
		// 验证
		if (RegexUtil.isNull(sn)) {
			// 邀请码为空
			BasicUtilClass.toast(mActivity, "邀请码不能为空！");
		} else {

			// 用户id
			Cache c = Cache.getInstance();
			// The user id comes from the shared Cache singleton, not from this screen, and is sent
			// as userid alongside sn.
			String userid = c.getUserId();

			// 访问服务器
			String url = ser_url + "kid/kid_attention.php";
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("sn", sn));
			postParams.add(new BasicNameValuePair("userid", userid));

			// 异步
			MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(mActivity, url,
					postParams);
			// The dialog and tip texts are set on the task before execute is called.
			task.setM_Dialog_Title("提交中..");
			task.setM_Dialog_Message("正在为你提交请求，请稍后");
			task.setSuccess_tip("恭喜您，关注成功");
			task.setFailure_tip("对不起，关注失败，请稍后重试");

			// 返回值
			task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {
				// A result string other than -1 to -5 or 0 matches no branch, so this callback
				// shows nothing for it.
				@Override
				public void onResult(String result) {

					// -1服务获取数据失败 -2用户不存在 -3孩子不存在 -4：您已经是孩子的亲人 -5：关注失败 0关注成功
					if ("-1".equals(result)) {
						// 服务获取数据失败
						BasicUtilClass.toast(AttentionKidActivity.this
								.getApplicationContext(), "服务获取数据失败");
					} else if ("-2".equals(result)) {
						// 用户不存在
						BasicUtilClass.toast(AttentionKidActivity.this
								.getApplicationContext(), "用户不存在");
					} else if ("-3".equals(result)) {
						// 孩子不存在
						BasicUtilClass.toast(AttentionKidActivity.this
								.getApplicationContext(), "孩子不存在");
					} else if ("-4".equals(result)) {
						// 您已经是孩子的亲人
						BasicUtilClass.toast(AttentionKidActivity.this
								.getApplicationContext(), "您已经是孩子的亲人了！");
					} else if ("-5".equals(result)) {
						// 关注失败
						BasicUtilClass.toast(AttentionKidActivity.this
								.getApplicationContext(), "关注失败");
					} else if ("0".equals(result)) {
						// 关注成功
						BasicUtilClass.toast(AttentionKidActivity.this
								.getApplicationContext(), "关注成功");

						// 来自引导界面
						if ("MainFrameworkActivity".equals(from)) {
							// 回到首页
							Intent intent = new Intent(mActivity,
									MainFrameworkActivity.class);
							// With FLAG_ACTIVITY_CLEAR_TOP, if MainFrameworkActivity is already in
							// the task, the activities above it are closed rather than a new copy
							// being stacked on top.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							mActivity.finish();
						}

						// 来自宝贝列表界面
						if ("LeftMenuFragment".equals(from)) {
							// 回到首页
							Intent intent = new Intent(mActivity,
									MainFrameworkActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							mActivity.finish();
						}

						// Covers a null or unknown origin, so a success lands on
						// MainFrameworkActivity in every case.
						if (!"MainFrameworkActivity".equals(from)
								&& !"LeftMenuFragment".equals(from)) {
							// 回到首页
							Intent intent = new Intent(mActivity,
									MainFrameworkActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							mActivity.finish();
						}

					}
				}
			});
			// Reached only after a non-empty code has passed the isNull check.
			task.execute();
		}
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void returnBack(View view) {
		// Uses the default back handling, since this class does not override onBackPressed.
		onBackPressed();
	}

}
