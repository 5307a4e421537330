/*
 * Shows a kindergarten tab. It reads the signed-in account and the current child from the shared
 * Cache and inflates its layout once. After the host activity is created, it binds six image
 * buttons and two text views, fetches a notice for the child, and wires the buttons to open other
 * screens. onAttach runs first, so mActivity is ready for toasts and for finishing the activity.
 * onActivityCreated then calls initView, initData and initEvent in that order, because the later
 * two use the views that initView looks up. The notice request runs as an async task whose
 * callback either fills the title and content views or, for most error codes, finishes the
 * activity.
 */
package com.jaltaria.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.ej.tool.JSONTool;
import com.jaltaria.R;
import com.jaltaria.kindergarten.GroupActivity;
import com.jaltaria.kindergarten.KcapActivity;
import com.jaltaria.kindergarten.QdActivity;
import com.jaltaria.kindergarten.TzActivity;
import com.jaltaria.kindergarten.YycpActivity;
import com.jaltaria.model.Account;
import com.jaltaria.model.Kid;
import com.jaltaria.util.BasicApacheHttpClinet;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.MyAsyncTaskSubmit;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class KindergartenFragment extends Fragment{
	/**
	 * Set in onAttach, which the framework calls before onCreateView, so the checks in
	 * onCreateView and the request callback can both use it.
	 */
	private Activity mActivity = null;
	
  	private ImageButton imgbtn_kindergarten_yycp = null;
	private ImageButton imgbtn_kindergarten_kcap = null;
	private ImageButton imgbtn_kindergarten_qd = null;
	private ImageButton imgbtn_kindergarten_tz = null;	
	
	private View rootView = null;
	private String TAG = "KindergartenFragment";

	/**
	 * Current child taken from the Cache. initData sends no request when it or its id is null, and
	 * the first button checks it before opening its screen.
	 */
	Kid kid = null;
	private TextView tv_lbsgg_title = null;
	private TextView tv_lbsgg_content = null;
	private ImageButton imgbtn_kindergarten_bjq = null;
	private ImageButton imgbtn_kindergarten_xyq = null;
  	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Cache c = Cache.getInstance();
		Account user = c.getUser();
		// A missing account or child shows a toast and finishes the host activity, but the method
		// still goes on to build and return the view.
		if(user==null){
			BasicUtilClass.toast(mActivity, "账户信息有误！");
			mActivity.finish();
		}
		
		/**
		 * 获取当前孩子信息
		 */
		kid = c.getCurKid();
		if(kid==null){
			BasicUtilClass.toast(mActivity, "没有孩子信息！");
			mActivity.finish();
		}
		
		// 视图只创建一次，重复使用前先从旧的父容器中移除
		if (rootView == null) {
			Log.i(TAG, "KindergartenFragment --onCreateView --- null ");
			rootView = inflater.inflate(R.layout.main_tab_kindergarten_fragment,
					container, false);
		}
		// A reused view may still be attached to the container it was returned to earlier.
		// Removing it first avoids the error a view with two parents raises when the framework
		// adds it again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up through the activity's hierarchy, which contains this fragment's
		// view by now, so this call belongs here and not in onCreateView.
		initView();

		initData();
		
		// Must follow initView, since it calls setOnClickListener on each field that initView
		// assigned.
		initEvent();
	}


	private void initView(){
		
		imgbtn_kindergarten_yycp = (ImageButton)getActivity().findViewById(R.id.imgbtn_kindergarten_yycp);
		imgbtn_kindergarten_kcap = (ImageButton)getActivity().findViewById(R.id.imgbtn_kindergarten_kcap);
		imgbtn_kindergarten_qd = (ImageButton)getActivity().findViewById(R.id.imgbtn_kindergarten_qd);
		imgbtn_kindergarten_tz = (ImageButton)getActivity().findViewById(R.id.imgbtn_kindergarten_tz);
		
		imgbtn_kindergarten_bjq = (ImageButton)getActivity().findViewById(R.id.imgbtn_kindergarten_bjq);
		imgbtn_kindergarten_xyq = (ImageButton)getActivity().findViewById(R.id.imgbtn_kindergarten_xyq);
		
		tv_lbsgg_title = (TextView)getActivity().findViewById(R.id.tv_lbsgg_title);
		tv_lbsgg_content = (TextView)getActivity().findViewById(R.id.tv_lbsgg_content);
		
	}
	
	private void initData(){
		// Posts kid_id to kindergarten/gonggao.php under the configured server URL. The callback
		// checks the result against fixed strings before treating it as JSON.
		if(kid!=null&&kid.getId()!=null){
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();
			//孩子ID
			postParams.add(new BasicNameValuePair("kid_id", kid.getId()));
			
			//-----------向web服务器提交数据------------------------
			String url = getString(R.string.server_url)+"kindergarten/gonggao.php";
			
			//第一个参数为url，第二个参数为post参数值列表
			MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(mActivity,url,postParams);

			//设置任务名称
			task.setM_Dialog_Title("数据获取中..");
			task.setM_Dialog_Message("正在努力为您拉取数据，请稍后");
			task.setCheckLogin(false);
			//设置任务完成后回调函数
			task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback(){
				@Override
				public void onResult(String result){
					Log.i(TAG, "result : gonggao :  "+result);
					// Each listed code is matched exactly. Only "-3" keeps the screen open and
					// sets a placeholder title, while every other listed code finishes the
					// activity after a toast.
					if("noNetwork".equals(result)){
						BasicApacheHttpClinet.checkhttp(mActivity);
					}else if("-999999999".equals(result)){
						BasicUtilClass.toast(mActivity, "网络错误！获取数据失败！");
						mActivity.finish();
					}else if("-2".equals(result)){
						BasicUtilClass.toast(mActivity, "获取小孩信息失败。");
						mActivity.finish();
					}else if("-3".equals(result)){
						BasicUtilClass.toast(mActivity, "获取公告信息失败。");
						tv_lbsgg_title.setText("暂无公告");
					}else if("-4".equals(result)){
						BasicUtilClass.toast(mActivity, "获取对应学校信息失败。");
						mActivity.finish();
					}else if("-1".equals(result)){
						BasicUtilClass.toast(mActivity, "获取数据失败。");
						mActivity.finish();
					}else{
						//显示结果
						JSONObject jone = JSONTool.initJson(result);
						// Any result that matches none of the fixed strings is parsed as a JSON
						// object holding title and content.
						String content = JSONTool.get(jone, "content");
						String title = JSONTool.get(jone,"title");
						tv_lbsgg_title.setText(title);
						// The content is interpreted as HTML, with a fixed whitespace prefix
						// placed before it.
						tv_lbsgg_content.setText(Html.fromHtml("\t  \t\t"+content));
					}
				}
			});
			task.execute(); //执行
		}
	}

	private void initEvent(){
		imgbtn_kindergarten_yycp.setOnClickListener(new ImageButtonClickListener());
		imgbtn_kindergarten_kcap.setOnClickListener(new ImageButtonClickListener());
		imgbtn_kindergarten_qd.setOnClickListener(new ImageButtonClickListener());
		imgbtn_kindergarten_tz.setOnClickListener(new ImageButtonClickListener());
		imgbtn_kindergarten_bjq.setOnClickListener(new ImageButtonClickListener());
		imgbtn_kindergarten_xyq.setOnClickListener(new ImageButtonClickListener());
	}
	
	/**
	 * One listener class handles all six buttons by switching on the clicked view id. A new
	 * instance is made for each button, but none of them holds state.
	 */
	private class ImageButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			// Only this button checks for a bound child. The others open their screens regardless.
			case R.id.imgbtn_kindergarten_yycp:
				//判断是否已经绑定学生
				if(kid==null){
					BasicUtilClass.toast(getActivity(), "没有绑定学生信息");
				}else{
					Intent intent = new Intent(getActivity(),YycpActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.imgbtn_kindergarten_kcap:
				Intent intent = new Intent(getActivity(),KcapActivity.class);
				startActivity(intent);
				break;
			case R.id.imgbtn_kindergarten_qd:
				Intent intent_qd = new Intent(getActivity(),QdActivity.class);
				startActivity(intent_qd);
				break;
			case R.id.imgbtn_kindergarten_tz:
				Intent intent_tz = new Intent(getActivity(),TzActivity.class);
				startActivity(intent_tz);
				break;
			// Both group buttons open the same activity and differ only in the "f" extra, "bjq" or
			// "xyq".
			case R.id.imgbtn_kindergarten_bjq:
				Intent intent_bjq = new Intent(getActivity(),GroupActivity.class);
				intent_bjq.putExtra("f", "bjq");
				startActivity(intent_bjq);
				
				break;
			case R.id.imgbtn_kindergarten_xyq:
				Intent intent_xyq = new Intent(getActivity(),GroupActivity.class);
				intent_xyq.putExtra("f", "xyq");
				startActivity(intent_xyq);
				
				break;
			default:
			}
		}
		
	}
}
