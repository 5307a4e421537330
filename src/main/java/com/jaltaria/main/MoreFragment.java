/*
 * Shows the "more" page: the logged-in user's nickname and picture from the Cache, plus rows that
 * open other screens, share the app or start a paid subscription. The view is inflated once and
 * reused, being detached from any earlier parent whenever onCreateView runs. Once the activity
 * exists, initView finds the rows through the activity's view tree and attaches click listeners,
 * and initData fills in the profile. The subscription flow posts the cached login name to the
 * order_url resource and turns the reply code into a message, and a profile result code of 4
 * reloads the profile.
 */
package com.jaltaria.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ej.tool.Cache;
import com.jaltaria.R;
import com.jaltaria.kid.MyKidActivity;
import com.jaltaria.model.Account;
import com.jaltaria.more.FeedBackActivity;
import com.jaltaria.more.HelpActivity;
import com.jaltaria.more.ModifyInfoActivity;
import com.jaltaria.more.NoticeActivity;
import com.jaltaria.more.OrderCustomDialog;
import com.jaltaria.more.SettingActivity;
import com.ej.tool.AsyncImageLoader;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.MyAsyncTaskApacheHttpCilent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MoreFragment extends Fragment {
	private String TAG = "MoreFragment";
	private View rootView;
	/**
	 * Set in onAttach and used by the share and order dialogs, which only open while the fragment
	 * is attached.
	 */
	private Activity mActivity;
	private LinearLayout ll_modifyInfo;
	private ImageView iv_pic;
	private TextView tv_name;
	private LinearLayout ll_manageKid;
	private LinearLayout ll_lbsgg;
	private LinearLayout ll_share;
	private LinearLayout ll_feedback;
	private LinearLayout ll_help;
	private LinearLayout ll_setting;
	private LinearLayout ll_jifei;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls; if it still sits in an earlier
		// container it is removed first, because a view cannot be added to a second parent.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.main_tab_more_fragment,
					container, false);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Done here rather than in onCreateView because initView looks views up through
		// getActivity(), which requires the fragment's view to already be inside the activity's
		// hierarchy.
		initView();
		initData();
	}

	@Override
	public void onAttach(Activity act) {
		mActivity = act;
		super.onAttach(act);
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		ll_modifyInfo = (LinearLayout) getActivity().findViewById(
				R.id.ll_modifyInfo);
		iv_pic = (ImageView) getActivity().findViewById(R.id.iv_pic);
		tv_name = (TextView) getActivity().findViewById(R.id.tv_name);
		ll_manageKid = (LinearLayout) getActivity().findViewById(
				R.id.ll_manageKid);
		ll_lbsgg = (LinearLayout) getActivity().findViewById(R.id.ll_lbsgg);
		ll_share = (LinearLayout) getActivity().findViewById(R.id.ll_share);
		ll_feedback = (LinearLayout) getActivity().findViewById(
				R.id.ll_feedback);
		ll_help = (LinearLayout) getActivity().findViewById(R.id.ll_help);
		ll_setting = (LinearLayout) getActivity().findViewById(R.id.ll_setting);
		ll_jifei = (LinearLayout) getActivity().findViewById(R.id.ll_jifei);
		// 初始化点击事件
		ll_modifyInfo.setOnClickListener(new LinearLayoutClickListener());
		ll_manageKid.setOnClickListener(new LinearLayoutClickListener());
		ll_lbsgg.setOnClickListener(new LinearLayoutClickListener());
		ll_share.setOnClickListener(new LinearLayoutClickListener());
		ll_feedback.setOnClickListener(new LinearLayoutClickListener());
		ll_help.setOnClickListener(new LinearLayoutClickListener());
		ll_setting.setOnClickListener(new LinearLayoutClickListener());
		ll_jifei.setOnClickListener(new LinearLayoutClickListener());
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Cache c = Cache.getInstance();
		Account u = c.getUser();
		// With no cached user only a toast is shown, and the name and picture keep their layout
		// defaults.
		if (u == null) {
			BasicUtilClass.toast(getActivity(), "获取用户数据失败！");
		} else {
			tv_name.setText(u.getNickname());
			// A null or empty picture path skips loading. Otherwise the path is appended to the
			// img_base_url resource. A drawable returned directly by loadDrawable is shown at
			// once, and the callback sets one delivered later; a null drawable is ignored on both
			// paths.
			if (u.getPic() != null && !"".equals(u.getPic())) {
				String imageUrl = getString(R.string.img_base_url)
						+ u.getPic();
				AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
				Drawable imageDrawable = asyncImageLoader.loadDrawable(
						imageUrl, new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								if (imageDrawable != null) {
									iv_pic.setImageDrawable(imageDrawable);
								}
							}
						});
				if (imageDrawable != null) {
					iv_pic.setImageDrawable(imageDrawable);
				}
			}
		}
	}

	/**
	 * 分享好友
	 */
	private void showShare() {
		// The share SDK is initialised with the host activity before each OnekeyShare is built;
		// the values set below fill the share dialog shown at the end.
		ShareSDK.initSDK(mActivity);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(getString(R.string.share));
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://www.appsite.example/down.php");
		// text是分享文本
		oks.setText("我正在使用乐宝视，可以看到孩子实时在干嘛偶，推荐给你!");
		// imageUrl是图片的网络路径
		oks.setImageUrl("http://m.imagehost.example/up/ios_img/ad_head.jpg");
		// url是分享内容的链接
		oks.setUrl("http://www.appsite.example/down.php");
		// comment是对这条分享的评论
		oks.setComment("我正在使用乐宝视，可以看到孩子实时在干嘛偶，推荐给你!");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.appsite.example/down.php");
		// 启动分享GUI
		oks.show(mActivity);
	}

	/**
	 * 缴费
	 */
	private void jifei() {
		Cache c = Cache.getInstance();
		// The cached login name is the billed number, shown in the prompt and inserted into the
		// request payload.
		final String tel = c.getLoginName();
		OrderCustomDialog.Builder builder = new OrderCustomDialog.Builder(
				mActivity);
		builder.setMessage("点击【确定】开通幼教云乐宝视业务（由中国移动代收费，计费号码为"
				+ tel + "），开通后每月赠送100M省内2G/3G/4G流量。");

		builder.setTitle("提示");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The payload is a single-quoted object literal built by concatenation,
						// with the login name inserted as is; it is sent as one form field named
						// p.
						String p = "{p:'" + tel
								+ "',t:'1',acc:'ACCOUNT_PLACEHOLDER',pwd:'PASSWORD_PLACEHOLDER'}";
						String url = getString(R.string.order_url);
						MyAsyncTaskApacheHttpCilent http = new MyAsyncTaskApacheHttpCilent(
								mActivity);
						http.setCallBack(new MyAsyncTaskApacheHttpCilent.MyAsyncTaskSubmitCallback() {

							@Override
							public void onResult(String result) {
								Log.i(TAG, "result : " + result);
								String msg = "对不起，发起订购申请失败，请您使用江西移动号码编辑短信“lbs”到“10658207”完成订购。";
								// The reply is compared as a whole string: "0", "32" and "9"
								// select specific messages, and anything else, including null,
								// keeps the failure message.
								if ("0".equals(result)) {
									msg = "已经帮您发起订购申请，收到10086开头短信后回复“是“，即可完成订购。";
								} else if ("32".equals(result)) {
									msg = "您已经开通本业务，无须重复开通。";
								} else if ("9".equals(result)) {
									msg = "您的号码有误，请您使用江西移动号码编辑短信“lbs”到“10658207”完成订购。";
								}
								OrderCustomDialog.Builder builder = new OrderCustomDialog.Builder(
										mActivity);
								builder.setMessage(msg);
								builder.setTitle("提示");
								builder.setPositiveButton(
										"确定",
										new android.content.DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										});
								builder.create().show();
							}
						});
						Log.i(TAG, "url : " + url);
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("p", p));
						// The callback is registered and the POST target and form field are set
						// before execute() starts the task.
						http.initAsynHttpPost(url, params);
						http.execute();
					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * 点击监听
	 */
	private class LinearLayoutClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_modifyInfo:
				// Started through the activity rather than the fragment, so the result with
				// request code 4 goes to MainFrameworkActivity.onActivityResult, which passes it
				// back here.
				Intent intent = new Intent(getActivity(),
						ModifyInfoActivity.class);
				getActivity().startActivityForResult(intent, 4);
				break;
			case R.id.ll_manageKid:
				Intent intent_ = new Intent(getActivity(), MyKidActivity.class);
				startActivity(intent_);
				break;
			case R.id.ll_lbsgg:
				Intent intent_lbsgg = new Intent(getActivity(),
						NoticeActivity.class);
				startActivity(intent_lbsgg);
				break;
			case R.id.ll_share:
				showShare();
				break;
			case R.id.ll_feedback:
				Intent intent_fb = new Intent(getActivity(),
						FeedBackActivity.class);
				startActivity(intent_fb);
				break;
			case R.id.ll_help:
				Intent intent_help = new Intent(getActivity(),
						HelpActivity.class);
				startActivity(intent_help);
				break;
			case R.id.ll_setting:
				Intent intent_setting = new Intent(getActivity(),
						SettingActivity.class);
				startActivity(intent_setting);
				break;
			case R.id.ll_jifei:
				jifei();
				break;
			default:
				break;
			}

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "resultCode : " + resultCode);
		// The profile is reloaded only when the result code is 4, whatever the request code;
		// initData re-reads the Cache and fetches the picture again.
		if (4 == resultCode) {
			initData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
