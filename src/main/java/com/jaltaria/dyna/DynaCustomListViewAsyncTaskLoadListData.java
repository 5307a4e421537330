/*
 * Runs one HTTP POST off the main thread while a progress dialog is shown, then passes the trimmed
 * response text to a callback. onPreExecute shows the dialog using the title and message fields.
 * doInBackground resolves a context and calls submit. onPostExecute dismisses the dialog and
 * forwards only non-empty results. The fields are read while the task runs, so setters take effect
 * only if called before execute.
 */
package com.jaltaria.dyna;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.jaltaria.util.BasicApacheHttpClinet;

import java.util.List;

import org.apache.http.NameValuePair;

public class DynaCustomListViewAsyncTaskLoadListData extends AsyncTask<Void, Integer, String>{
private String TAG = "DynaCustomListViewAsyncTaskLoadListData";
	
	/**
	 * Hosts the progress dialog and supplies the application context when none was set.
	 */
	private Activity m_activity = null;			//当前的activity
	/**
	 * Stays null until setM_context or doInBackground fills it.
	 */
	private Context m_context = null;
	private ProgressDialog m_Dialog = null;		//转圈圈
	private String m_Dialog_Title = "加载中";
	private String m_Dialog_Message = "正在为您加载中，请稍后";
	private int myProgress= 0;					//转圈圈的进度
	
	String postUrl = null;						//提交的url
	List<NameValuePair> postParams = null;		//提交的参数
	
	private Boolean checkLogin = true;			//是否需要登录

	private DynaCustomListViewAsyncTaskLoadListDataCallback callBack = null;

	
	/**
	 * Leaves m_context null; doInBackground fills it in.
	 */
	public DynaCustomListViewAsyncTaskLoadListData(Activity activity, String url, List<NameValuePair> params, DynaCustomListViewAsyncTaskLoadListDataCallback callback){
		this.m_activity = activity;
		this.postUrl = url;
		this.postParams = params;
		this.callBack = callback;
	}

	@Override
	protected void onPreExecute() {
		// The final true makes the dialog indeterminate, so myProgress is not shown.
		m_Dialog = ProgressDialog.show(m_activity, m_Dialog_Title, m_Dialog_Message,true);
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		//调用接口
		if(m_context == null) m_context = m_activity.getApplicationContext();
		// Uses the activity's application context unless one was supplied through setM_context.
		return submit(m_context, postUrl, postParams);
	}

	@Override
	protected void onPostExecute(String result) {
		// Dismissed before the result is checked, so the dialog closes even when the result is
		// dropped.
		if(m_Dialog.isShowing()) m_Dialog.dismiss();
		// A null or empty result is only logged and never reaches the callback; "noNetwork" is
		// non-empty and does reach it.
		if(result != null && !"".equals(result)){
			result = result.trim();
			Log.i(TAG, "result = " + result);
			if(callBack != null)callBack.onResult(result);
			super.onPostExecute(result);
		}
		else{
			Log.i(TAG, "result 是空值。 ");
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}
	
	//提交，获取返回值
	private String submit(Context m_context, String postUrl, List<NameValuePair> postParams){
		// Starts empty, so every path returns either a sentinel, a response, or null from
		// httpPost.
		String ret = "";
		//网络问题
		if(!BasicApacheHttpClinet.isNetworkAvailable(m_context)){
			// Returned without any request being made when the network check fails.
			ret = "noNetwork";
		}
		else{
			ret = BasicApacheHttpClinet.httpPost(postUrl, postParams);
			Log.i(TAG, "ret = " + ret);
			// A null response stays null, and onPostExecute then drops it.
			if(ret != null) ret = ret.trim();
		}
		
		return ret;
	}
	

	/*************************************************************************************
		Set && Get
	 ***********************************************************************************/
	public Activity getM_activity() {
		return m_activity;
	}

	/**
	 * onPreExecute needs a non-null activity to show the dialog.
	 */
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

	/**
	 * Read in onPreExecute, so it must be set before execute.
	 */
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

	public Boolean getCheckLogin() {
		return checkLogin;
	}

	public void setCheckLogin(Boolean checkLogin) {
		this.checkLogin = checkLogin;
	}
	public DynaCustomListViewAsyncTaskLoadListDataCallback getCallBack() {
		return callBack;
	}
	public void setCallBack(DynaCustomListViewAsyncTaskLoadListDataCallback callBack) {
		this.callBack = callBack;
	}
	
	public Context getM_context() {
		return m_context;
	}

	/**
	 * A context set here is used as is, and getApplicationContext is skipped.
	 */
	public void setM_context(Context m_context) {
		this.m_context = m_context;
	}

	/*************************************************************************************
		DynaCustomListViewAsyncTaskLoadListDataCallback
	 ***********************************************************************************/
	public interface DynaCustomListViewAsyncTaskLoadListDataCallback {
		/**
		 * Receives the trimmed, non-empty response body or the "noNetwork" sentinel, on the main
		 * thread.
		 */
		void onResult(String json_ret);
	}
}
