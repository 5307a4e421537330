package com.jaltaria;

import android.app.Application;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

public class JaltariaApplication extends Application {

	private static final String TAG = "Jaltaria";

	@Override
	public void onCreate() {
		Log.i(TAG, "[JaltariaApplication] onCreate");
		super.onCreate();

		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
	}
}
