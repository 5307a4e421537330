package com.velneto.common;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.common.lib.utils.CacheUtils;
import com.velneto.model.common.HomeRemindModel;
import com.velneto.ui.util.LebaoDataBase;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;

import java.util.UUID;

import cn.jpush.android.api.JPushInterface;
import com.videogo.openapi.EZOpenSDK;

public class JaltariaApplication extends Application {

	private static final String TAG = "Jaltaria";

	public static final String SPNAME = "jaltaria";

	/**
	 * 广告列表（AdvModel）的缓存 key
	 */
	public static final String ADV_LIST = "advList";

	private static JaltariaApplication instance;

	/**
	 * 首页各入口的提醒数，启动时从 MainActivity 存下的缓存读回
	 */
	private static HomeRemindModel homeRemindModel = new HomeRemindModel();

	private static String growlId = "";

	public static JaltariaApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		Log.i(TAG, "[JaltariaApplication] onCreate");
		super.onCreate();
		instance = this;
		CacheUtils.init(this);
		// 提醒数按账号缓存：读上次登录账号的
		Object account = CacheUtils.getInstance().loadCache(StaticDataUtils.USER_ACCOUNT);
		if (account != null) {
			CacheUtils.getInstance().setUserpath((String) account);
		}
		Object remind = CacheUtils.getInstance().loadCache(StaticDataUtils.HOMEREMINDNUM);
		homeRemindModel = remind instanceof HomeRemindModel ? (HomeRemindModel) remind : new HomeRemindModel();
		LebaoDataBase.getInstance(this).openDB();

		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
	}

	public static HomeRemindModel getHomeRemindModel() {
		return homeRemindModel;
	}

	/**
	 * 设备号：首次取得后保存，不会为空
	 */
	public static String getThisImei() {
		SharedPreferences sp = instance.getSharedPreferences(SPNAME, MODE_PRIVATE);
		String imei = sp.getString("imei", "");
		if (imei.isEmpty()) {
			imei = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("imei", imei).apply();
		}
		return imei;
	}

	/**
	 * 切换账号前调用。服务器地址只由 Api.getBaseUrl 的设置决定，这里没有要改的
	 */
	public static void setUserUrl() {
	}

	/**
	 * 成长圈列表下一页的起点："" 从头刷新，"0" 操作后重载，否则为上一页返回的 total
	 */
	public static String getGrowlId() {
		return growlId;
	}

	public static void setGrowlId(String id) {
		growlId = id;
	}

	/**
	 * 萤石云 SDK：与 EZOpenSDK.getInstance() 是同一个对象，播放器由它创建、由它释放
	 */
	public static EZOpenSDK getOpenSDK() {
		return EZOpenSDK.getInstance();
	}

	/**
	 * 喜马拉雅 SDK：内容请求及其数据库
	 */
	public void initXMLY() {
		CommonRequest.getInstanse().init(this, "YOUR_XIMALAYA_APP_SECRET");
	}
}
