/*
 * Runs one HTTP request, POST or GET, off the UI thread behind a progress dialog, then reports the
 * trimmed response on the UI thread. Call initAsynHttpPost or initAsynHttpGet before execute to
 * choose the method and set the url. With a callback set, any non-empty reply is passed to it.
 * Without one, "0" shows success_tip and goes back, "noNetwork" and "noLogin" get their own
 * messages, and anything else shows failure_tip. A null or empty reply is only logged.
 */
package com.jaltaria.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.List;

import org.apache.http.NameValuePair;

public class MyAsyncTaskApacheHttpCilent extends
		AsyncTask<Void, Integer, String> {
	private Activity m_activity;
	
	private ProgressDialog m_Dialog;
	private String m_Dialog_Title = "处理中";
	private String m_Dialog_Message = "正在处理中，请稍后";
	private int myProgress = 0;
	
	String url = null;
	List<NameValuePair> postParams = null;
	
	/**
	 * Defaults to POST, so a task that is executed without either init call posts to url.
	 */
	private boolean isPost = true;

	private String success_tip = "恭喜您，提交成功";
	private String failure_tip = "对不起，提交失败，请稍后重试";

	private MyAsyncTaskSubmitCallback callBack = null;// 返回值回调

	public MyAsyncTaskApacheHttpCilent(Activity activity) {
		m_activity = activity;
	}

	public void initAsynHttpPost(String url, List<NameValuePair> params){
		this.url = url;
		this.postParams = params;
		this.isPost = true;
	}
	
	/**
	 * Leaves postParams as they were, and a GET never sends them.
	 */
	public void initAsynHttpGet(String url){
		this.url = url;
		this.isPost = false;
	}
	@Override
	protected void onPreExecute() {// 主线程执行，用来初始化进度条等
		
		// When offline, only a toast is shown and no dialog is created. AsyncTask still goes on to
		// doInBackground afterwards.
		boolean isNetworkAvailable = BasicApacheHttpClinet.isNetworkAvailable(m_activity);
		if(!isNetworkAvailable){
			new BasicUtilClass(m_activity).toast("网络不可用，请检查网络!");
		}else{
		m_Dialog = ProgressDialog.show(m_activity, m_Dialog_Title,m_Dialog_Message, true);
			super.onPreExecute();
		}
	}

	@Override
	protected String doInBackground(Void... v) {

		String ret = null;
		// Chooses between the two request helpers based on the last init call.
		if(isPost){
			ret = doHttpPost(url,postParams);
		}else{
			ret = doHttpGet(url);
		}
		return ret;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(String result) {
		
		// the dialog is not created when the network was unavailable
		if(m_Dialog != null && m_Dialog.isShowing()){
			m_Dialog.dismiss();
		}
		
		// A null or empty reply reaches neither the callback nor the default toasts.
		if(result != null && !"".equals(result)){
			result = result.trim();
			if(callBack != null){
				callBack.onResult(result);
			}else{
				BasicUtilClass buc = new BasicUtilClass(m_activity.getApplicationContext());
				// Default handling: "0" is the success code, and going back closes the screen that
				// made the request.
				if("0".equals(result)){
					buc.toast(success_tip);
					m_activity.onBackPressed();
				}else if("noNetwork".equals(result)){
					buc.toast("网络不可用，请检查网络!");
				}else if("noLogin".equals(result)){
					buc.toast("您还未登录，请现登录。");
				}else{
					buc.toast(failure_tip);
				}
			}
			super.onPostExecute(result);
		}else{
			BasicUtilClass.MyLog("result = " + result, MyAsyncTaskApacheHttpCilent.class.getSimpleName());
		}
	}

	private String doHttpPost(String url, List<NameValuePair> postParams) {
		String ret = BasicApacheHttpClinet.httpPost(url, postParams);
		if (ret != null) {
			ret.trim();
		}
		return ret;
	}
	
	private String doHttpGet(String url) {
		String ret = BasicApacheHttpClinet.httpGet(url);
		if (ret != null) {
			ret.trim();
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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

	public MyAsyncTaskSubmitCallback getCallBack() {
		return callBack;
	}

	public void setCallBack(MyAsyncTaskSubmitCallback callBack) {
		this.callBack = callBack;
	}

	/**
	 * Receives the reply after trimming, and only when it is non-empty.
	 */
	public static interface MyAsyncTaskSubmitCallback {
		public void onResult(String result);
	}
}
