/*
 * A form for adding one growth record for the current kid: three values, sg, tz and tw, plus a
 * date that defaults to today and can be changed with a date picker. saveSubmit needs at least one
 * value, posts the fields with the cached user and kid ids through MyAsyncTaskSubmit, and turns
 * the server's reply code into a toast. On code "0" it sets result 1 and closes.
 */
package com.jaltaria.dyna;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.jaltaria.R;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.MyAsyncTaskSubmit;
import com.jaltaria.util.RegexUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AddGrowthRecordActivity extends Activity implements OnClickListener {

	private String TAG = "AddGrowthRecordActivity";
	private LinearLayout ll_date;
	private EditText et_sg, et_tz, et_tw;
	private TextView tv_date;

	String ser_url = null;
	private Activity mActivity = this;
	
	/*
	 * 页面初始化事件 (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ser_url is read before anything else, since saveSubmit builds the post address from it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyna_add_grewthrecord_activity);
		ser_url = getString(R.string.server_url);
		initView();
		initEvent();
		initData();
	}

	private void initView(){
		ll_date = (LinearLayout) findViewById(R.id.ll_date);
		et_sg = (EditText) findViewById(R.id.et_sg);
		et_tz = (EditText) findViewById(R.id.et_tz);
		et_tw = (EditText) findViewById(R.id.et_tw);
		tv_date = (TextView) findViewById(R.id.tv_date);
	}
	
	private void initEvent(){
		ll_date.setOnClickListener(this);
	}
	
	private void initData(){
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
		// The date is stored as display text with the Chinese year, month and day marks. Month
		// gets +1 because Calendar.MONTH is zero-based, and nothing is zero-padded. This same text
		// is posted as doDate.
		String date = new StringBuilder().append(year).append("年").append((month + 1))
				.append("月").append((dayOfMonth)).append("日").toString();
		tv_date.setText(date);
	}

	/**
	 * Takes a View so it can serve as a click handler; finish is called after onBackPressed.
	 */
	public void returnBack(View view)
	{
		onBackPressed();
		finish();
	}
	
	//提交
	public void saveSubmit(View view){
		String sg = et_sg.getText().toString();
		String tz = et_tz.getText().toString();
		String tw = et_tw.getText().toString();
		String doDate = tv_date.getText().toString();
		// The request is sent only if at least one of the three fields is non-empty. Otherwise
		// focus moves to the first field.
		if(RegexUtil.isNull(sg) && RegexUtil.isNull(tz) && RegexUtil.isNull(tw)){
			BasicUtilClass.toast(mActivity, "什么都不填吗？");
			et_sg.requestFocus();
		}else{
			Cache c = Cache.getInstance();
			String user_id = c.getUserId();
			String kid_id = c.getCurKid().getId();
			String url = ser_url + "dyna/dyna_add_grewthrecord.php";
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("kid_id", kid_id));
			postParams.add(new BasicNameValuePair("user_id", user_id));
			postParams.add(new BasicNameValuePair("sg", sg));
			postParams.add(new BasicNameValuePair("tz", tz));
			postParams.add(new BasicNameValuePair("tw", tw));
			postParams.add(new BasicNameValuePair("doDate", doDate));
			// The task receives the URL and parameters, and the dialog and tip texts are set
			// before execute starts it.
			MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(mActivity, url,
					postParams);
			task.setM_Dialog_Title("提交中..");
			task.setM_Dialog_Message("正在为你提交请求，请稍后");
			task.setSuccess_tip("恭喜您，添加成功");
			task.setFailure_tip("对不起，添加失败，请稍后重试");
			task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {
				@Override
				public void onResult(String result) {
					// Only "0" counts as success and closes the screen with result 1. "-4" and
					// "-5" show the same message, and any other reply shows nothing.
					if("-1".equals(result)){
						BasicUtilClass.toast(getApplicationContext(), "服务获取数据失败");
					}else if("-2".equals(result)){
						BasicUtilClass.toast(getApplicationContext(), "用户不存在");
					}else if("-3".equals(result)){
						BasicUtilClass.toast(getApplicationContext(), "孩子不存在");
					}else if("-4".equals(result)){
						BasicUtilClass.toast(getApplicationContext(), "添加成长记录失败！");
					}else if("-5".equals(result)){
						BasicUtilClass.toast(getApplicationContext(), "添加成长记录失败！");
					}else if("0".equals(result)){		
						BasicUtilClass.toast(getApplicationContext(), "添加成功");
						mActivity.setResult(1);
						mActivity.finish();
					}
				}
			});
			task.execute();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_date: // 触发日期
				showDateChooseDialog();
				break;
		}
	}
	
	/**
	 * 显示时间选择会话框
	 */
	private void showDateChooseDialog(){
		Calendar c = Calendar.getInstance();
		DatePickerDialog dpd = new DatePickerDialog(
				this,
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker dp, int year,
							int mouth, int dayOfMonth) {
						// Uses the same year, month and day text layout as initData, so doDate
						// keeps one format whether or not the user picks a date.
						String date = new StringBuilder().append(year).append("年")
								.append((mouth + 1)).append("月")
								.append(dayOfMonth).append("日").toString();
						tv_date.setText(date);
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
						.get(Calendar.DATE));
		dpd.show();
	}
}
