/*
 * Sets up process-wide state at launch and exposes helpers to the rest of the app through a static
 * instance. onCreate restores the cache user path and the home reminder counts, opens the local
 * database and starts push. It also registers lifecycle callbacks that track live activities,
 * which clearAll and exit finish. Other helpers post work to the main thread, open the main screen
 * from places that have no activity, and keep a device id and a paging cursor.
 */
package com.velneto.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.common.lib.utils.CacheUtils;
import com.velneto.model.common.HomeRemindModel;
import com.velneto.ui.util.LebaoDataBase;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;

import java.util.ArrayList;
import java.util.List;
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

	/**
	 * Assigned in onCreate. getInstance returns null before then, and getThisImei would throw.
	 */
	private static JaltariaApplication instance;

	/**
	 * 首页各入口的提醒数，启动时从 MainActivity 存下的缓存读回
	 */
	private static HomeRemindModel homeRemindModel = new HomeRemindModel();

	private static String growlId = "";

	/**
	 * 当前打开的界面，exit/clearAll 用它们结束
	 */
	private final List<Activity> activities = new ArrayList<>();

	private final Handler handler = new Handler(Looper.getMainLooper());

	public static JaltariaApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		Log.i(TAG, "[JaltariaApplication] onCreate");
		super.onCreate();
		// Set first, so anything started later in onCreate can already reach getInstance.
		instance = this;
		CacheUtils.init(this);
		// 提醒数按账号缓存：读上次登录账号的
		Object account = CacheUtils.getInstance().loadCache(StaticDataUtils.USER_ACCOUNT);
		// Order matters: the account's path is set before the reminder counts are loaded, so they
		// are read from that account's cache.
		if (account != null) {
			CacheUtils.getInstance().setUserpath((String) account);
		}
		Object remind = CacheUtils.getInstance().loadCache(StaticDataUtils.HOMEREMINDNUM);
		// A missing or differently typed cache entry falls back to an empty model, so
		// getHomeRemindModel never returns null.
		homeRemindModel = remind instanceof HomeRemindModel ? (HomeRemindModel) remind : new HomeRemindModel();
		LebaoDataBase.getInstance(this).openDB();

		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				// Added on create and removed on destroy, so the list holds only activities that
				// have not yet been destroyed.
				activities.add(activity);
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				activities.remove(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
	}

	/**
	 * 结束所有打开的界面（切换账号后回到新的主界面前）
	 */
	public void clearAll() {
		// Iterates over a copy, so the loop is not disturbed if callbacks change the list while
		// activities finish.
		for (Activity activity : new ArrayList<>(activities)) {
			activity.finish();
		}
	}

	/**
	 * 退出应用：结束所有界面。进程留给系统回收
	 */
	public void exit() {
		clearAll();
	}

	/**
	 * 打开主界面（从通知等没有界面的地方），from 告诉主界面从哪里来，如 "JPUSH" 切到消息页
	 */
	public void toMainActivity(String from) {
		// The class is named by string. FLAG_ACTIVITY_NEW_TASK is required because an Application
		// context has no task of its own to start an activity in.
		startActivity(new Intent().setClassName(this, "com.velneto.ui.main.MainActivity")
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("from", from));
	}

	/**
	 * 在主线程延迟 delayMillis 毫秒执行
	 */
	public boolean post(Runnable runnable, long delayMillis) {
		return handler.postDelayed(runnable, delayMillis);
	}

	/**
	 * 图片编辑 SDK：替身的滤镜是内置的，TuSdk.checkFilterManager 即时可用，不必先向 SDK 的服务登记应用
	 */
	public void initTuSDK() {
	}

	public static HomeRemindModel getHomeRemindModel() {
		return homeRemindModel;
	}

	/**
	 * 设备号：首次取得后保存，不会为空
	 */
	public static String getThisImei() {
		SharedPreferences sp = instance.getSharedPreferences(SPNAME, MODE_PRIVATE);
		// The empty default marks the first call. It generates a UUID with the dashes removed (32
		// hex characters), saves it with apply, and returns it right away, so later calls get the
		// same value.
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
