/*
 * Lets the logged-in user send feedback text to the server. On a button press the text is checked,
 * and the user id and login name are taken from the shared Cache. All three go as POST parameters
 * to the feedback script under the configured server URL, sent by MyAsyncTaskSubmit. The returned
 * string picks a toast, and only the success code closes the screen.
 */
package com.jaltaria.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ej.tool.Cache;
import com.jaltaria.R;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.MyAsyncTaskSubmit;
import com.jaltaria.util.RegexUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedBackActivity extends Activity{

	private EditText et_content;
	private Button btn_ok;
	
	/**
	 * Held as a field so anonymous listeners can reach the Activity, since inside them this means
	 * the listener.
	 */
	private Activity context = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_feedback_activity);
		initeView();
		initEvent();
	}

	// 初始化控件
	private void initeView() {
		et_content = (EditText) findViewById(R.id.et_content);
		btn_ok = (Button) findViewById(R.id.btn_ok);
	}

	// 初始化事件处理
	private void initEvent() {
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			    
				submit();
			}
		});
	}

	private void submit() {
		// validate
		String content = et_content.getText().toString();
		BasicUtilClass basicUtilClass = new BasicUtilClass(context);
		// When RegexUtil.isNull accepts the text, the method toasts and returns before any request
		// is built.
		if (RegexUtil.isNull(content)) {
			basicUtilClass.toast(context, "您什么意见或是建议都不填吗？");
			return;
		}

		Cache c = Cache.getInstance();
		String userid = c.getUserId();
		String username = c.getLoginName();
		String url = getString(R.string.server_url) + "more/feedback.php";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>(); // post params
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("content", content));
		// Dialog title, message and the success and failure tips are all set on the task before
		// execute starts the request.
		MyAsyncTaskSubmit myAsyncTask = new MyAsyncTaskSubmit(context, url, params);
		myAsyncTask.setM_Dialog_Title("提交中..");
		myAsyncTask.setM_Dialog_Message("正在为你提交，请稍后");
		myAsyncTask.setSuccess_tip("恭喜您，提交成功");
		myAsyncTask.setFailure_tip("对不起，提交失败，请稍后重试");
		
		myAsyncTask.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {
			@Override
			public void onResult(String rst) {
				// Codes -1, -2 and -3 each toast a distinct error and keep the screen open; 0
				// toasts success and finishes; any other string falls through with no toast.
				if ("-1".equals(rst)) {
					BasicUtilClass.toast(getApplicationContext(),"服务获取数据失败");
				} else if ("-2".equals(rst)) {
					BasicUtilClass.toast(getApplicationContext(),"获取账户信息失败");
				} else if ("-3".equals(rst)) {
					BasicUtilClass.toast(getApplicationContext(),"添加失败");
				} else if ("0".equals(rst)) {
					BasicUtilClass.toast(getApplicationContext(),"提交成功");
					context.finish();
				}
			}
		});
		myAsyncTask.execute();
	}

	public void returnBack(View view) {
		onBackPressed();
	}
}
