/*
 * Uploads form fields and files off the UI thread while an indeterminate progress dialog covers
 * the activity, then reports the server's reply. onPreExecute shows the dialog, doInBackground
 * runs submit, and onPostExecute dismisses the dialog before handling the trimmed reply. The reply
 * goes either to a callback set with setCallBack or to built-in handling that maps it to a toast.
 * Dialog title, message and tip setters only take effect when called before execute, because each
 * is read at run time from its field.
 */
package com.jaltaria.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.Map;

/**
 * 
 * 
 * 带有文件上传的提交异步表单方法
 * 
 */
public class MyAsyncTaskSubmitWithFiles extends AsyncTask<Void, Integer, String> {
	private Activity m_activity;
	private ProgressDialog m_Dialog;
	private String m_Dialog_Title = "处理中";
	private String m_Dialog_Message = "正在处理中，请稍后";
	private int myProgress = 0;

	String postUrl = null;
	Map<String, String> postParams = null;
	FormFile[] files = null;

	private String success_tip = "恭喜您，提交成功";
	private String failure_tip = "对不起，提交失败，请稍后重试";

	private MyAsyncTaskSubmitWithFilesCallback callBack = null;

	public MyAsyncTaskSubmitWithFiles(Activity activity, String url, Map<String, String> params, FormFile[] files) {
		m_activity = activity;
		postUrl = url;
		postParams = params;
		this.files = files;
	}

	@Override
	protected void onPreExecute() {
		// Title and message are read from the fields here, so setM_Dialog_Title and
		// setM_Dialog_Message must be called before execute. The dialog needs the activity, not
		// the application context, to attach a window.
		m_Dialog = ProgressDialog.show(m_activity, m_Dialog_Title, m_Dialog_Message, true);
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {

		// The application context serves only the network check inside submit.
		return submit(m_activity.getApplicationContext(), postUrl, postParams, files);
	}

	@Override
	protected void onPostExecute(String result) {
		if (m_Dialog.isShowing())
			m_Dialog.dismiss();

		// Trimming here lets a reply such as "0\n" still match the "0" case below.
		result = result.trim();
		BasicUtilClass.MyLog("result = " + result, MyAsyncTaskSubmitWithFiles.class.getSimpleName());

		// A callback replaces all built-in handling: no toast and no back navigation happen.
		if (callBack != null) {
			callBack.onResult(result);
		} else {
			BasicUtilClass buc = new BasicUtilClass(m_activity.getApplicationContext());
			// "0" is the success reply; onBackPressed then leaves the screen that started the
			// upload.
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
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	private String submit(Context context, String url, Map<String, String> params, FormFile[] files) {
		String ret = "";
		// "noNetwork" is the marker matched in onPostExecute.
		if (!BasicApacheHttpClinet.isNetworkAvailable(context)) {
			ret = "noNetwork";
		} else {

			// If the upload throws, ret stays "", which the built-in handling reports with
			// failure_tip.
			try {
				ret = HttpRequestUtil.uploadFiles(url, params, files);
			} catch (Exception e) {
				e.printStackTrace();
			}
			ret.trim();
		}

		return ret;
	}

	/**
	 * Receives the trimmed reply, including the "noNetwork" marker.
	 */
	public interface MyAsyncTaskSubmitWithFilesCallback {
		public void onResult(String ret);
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

	public Map<String, String> getPostParams() {
		return postParams;
	}

	public void setPostParams(Map<String, String> postParams) {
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

	public MyAsyncTaskSubmitWithFilesCallback getCallBack() {
		return callBack;
	}

	public void setCallBack(MyAsyncTaskSubmitWithFilesCallback callBack) {
		this.callBack = callBack;
	}
}
