/*
 * Posts form parameters to postUrl off the UI thread behind a progress dialog, then reports the
 * trimmed reply on the UI thread. The constructor sets the url and params. Any callback, tip text
 * or context setters must run before execute. In the background, submit checks the network first
 * and, when offline, returns "noNetwork" without sending anything. onPostExecute treats that value
 * like a server reply: it goes to the callback if one is set, otherwise "0" means success and go
 * back, "noNetwork" and "noLogin" get messages, and other text gets failure_tip.
 */
package com.jaltaria.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import org.apache.http.NameValuePair;

public class MyAsyncTaskSubmit extends AsyncTask<Void, Integer, String> {
	private Activity m_activity;
	/**
	 * Used only for the network check. If nothing was set, the application context of m_activity
	 * is filled in on the first run.
	 */
	private Context m_context;
	private ProgressDialog m_Dialog;
	private String m_Dialog_Title = "处理中";
	private String m_Dialog_Message = "正在处理中，请稍后";
	private int myProgress = 0;

	String postUrl = null;
	List<NameValuePair> postParams = null;
	private String success_tip = "恭喜您，提交成功";
	private String failure_tip = "对不起，提交失败，请稍后重试";
	private Boolean checkLogin = true;// 是否进行登陆验证
	private MyAsyncTaskSubmitCallback callBack = null;// 返回值回调

	public MyAsyncTaskSubmit(Activity activity, String url,
			List<NameValuePair> postParams) {
		m_activity = activity;
		postUrl = url;
		this.postParams = postParams;
	}

	@Override
	protected void onPreExecute() {// 主线程执行，用来初始化进度条等
		// Created here on the UI thread, so onPostExecute can dismiss it without a null check.
		m_Dialog = ProgressDialog.show(m_activity, m_Dialog_Title,
				m_Dialog_Message, true);
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... v) {
		if (m_context == null) {
			m_context = m_activity.getApplicationContext();
		}
		return submit(m_context, postUrl, postParams);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(String result) {
		if (m_Dialog.isShowing()) {
			m_Dialog.dismiss();
		}
		// A null reply, meaning the POST returned nothing, skips both the callback and the default
		// toasts and is only logged.
		if (result != null && !"".equals(result)) {
			result = result.trim();
			BasicUtilClass.MyLog("result = " + result, MyAsyncTaskSubmit.class.getSimpleName());
			if (callBack != null) {
				callBack.onResult(result);
			} else {
				BasicUtilClass buc = new BasicUtilClass(
						m_activity.getApplicationContext());
				// "0" is the success code. Going back closes the screen that made the request.
				if ("0".equals(result)) {
					buc.toast(success_tip);
					m_activity.onBackPressed();
				} else if ("noNetwork".equals(result)) {
					buc.toast("网络不可用，请检查网络!");
				} else if ("noLogin".equals(result)) {
					buc.toast("您还未登录，请现登录。");
				} else {
					buc.toast(failure_tip);
				}
			}
			super.onPostExecute(result);
		} else {
			BasicUtilClass.MyLog("result 是空值。 ", MyAsyncTaskSubmit.class.getSimpleName());
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	/**
	 * Returns "noNetwork" when offline, otherwise the trimmed response body, or null when the POST
	 * gives no result.
	 */
	private String submit(Context context, String url,
			List<NameValuePair> params) {
		String ret = null;
		boolean networkAvailable = BasicApacheHttpClinet
				.isNetworkAvailable(context);
		if (!networkAvailable) {
			ret = "noNetwork";
		} else {
			ret = BasicApacheHttpClinet.httpPost(url, params);
			BasicUtilClass.MyLog("ret = " + ret, MyAsyncTaskSubmit.class.getSimpleName());
			if (ret != null) {
				ret = ret.trim();
			}
		}
		return ret;
	}

	public Activity getM_activity() {
		return m_activity;
	}

	public void setM_activity(Activity m_activity) {
		this.m_activity = m_activity;
	}

	public ProgressDialog getM_Dialog() {
		return m_Dialog;
	}

	public void setM_Dialog(ProgressDialog m_Dialog) {
		this.m_Dialog = m_Dialog;
	}

	public String getM_Dialog_Title() {
		return m_Dialog_Title;
	}

	public void setM_Dialog_Title(String m_Dialog_Title) {
		this.m_Dialog_Title = m_Dialog_Title;
	}

	public String getM_Dialog_Message() {
		return m_Dialog_Message;
	}

	public void setM_Dialog_Message(String m_Dialog_Message) {
		this.m_Dialog_Message = m_Dialog_Message;
	}

	public int getMyProgress() {
		return myProgress;
	}

	public void setMyProgress(int myProgress) {
		this.myProgress = myProgress;
	}

	public String getPostUrl() {
		return postUrl;
	}

	public void setPostUrl(String postUrl) {
		this.postUrl = postUrl;
	}

	public List<NameValuePair> getPostParams() {
		return postParams;
	}

	public void setPostParams(List<NameValuePair> postParams) {
		this.postParams = postParams;
	}

	public String getSuccess_tip() {
		return success_tip;
	}

	public void setSuccess_tip(String success_tip) {
		this.success_tip = success_tip;
	}

	public String getFailure_tip() {
		return failure_tip;
	}

	public void setFailure_tip(String failure_tip) {
		this.failure_tip = failure_tip;
	}

	public Boolean getCheckLogin() {
		return checkLogin;
	}

	public void setCheckLogin(Boolean checkLogin) {
		this.checkLogin = checkLogin;
	}

	public MyAsyncTaskSubmitCallback getCallBack() {
		return callBack;
	}

	public void setCallBack(MyAsyncTaskSubmitCallback callBack) {
		this.callBack = callBack;
	}

	public Context getM_context() {
		return m_context;
	}

	public void setM_context(Context m_context) {
		this.m_context = m_context;
	}

	/**
	 * Has the same shape as the callback in MyAsyncTaskApacheHttpCilent but is a separate type, so
	 * an implementation of one cannot be passed to the other.
	 */
	public static interface MyAsyncTaskSubmitCallback {
		public void onResult(String result);
	}
}
