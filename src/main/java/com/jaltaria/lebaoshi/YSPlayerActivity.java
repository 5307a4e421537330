/*
 * Plays one camera's live stream full screen through the Ezviz SDK, using the camera_id intent
 * extra. If the isCanWatch extra is "0", setup stops and only a message is shown. Otherwise
 * onCreate sets the access token from Cache, binds a RealPlayerManager to the surface and starts
 * playback. The SDK reports progress to handleMessage through a Handler, and onDestroy stops the
 * task.
 */
package com.jaltaria.lebaoshi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.jaltaria.R;
import com.videogo.openapi.EzvizAPI;
import com.videogo.realplay.RealPlayerHelper;
import com.videogo.realplay.RealPlayerManager;

/**
 * 全屏看一个摄像头（extras camera_id、isCanWatch），返回时列表刷新
 */
public class YSPlayerActivity extends Activity implements Handler.Callback {
	private TextView tv_player_state;
	private RealPlayerHelper helper;
	private RealPlayerManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lebaoshi_ysplayer_activity);
		tv_player_state = (TextView) findViewById(R.id.tv_player_state);
		// On this path helper and manager stay null, which is why onDestroy checks manager before
		// stopping anything.
		if ("0".equals(getIntent().getStringExtra("isCanWatch"))) {
			tv_player_state.setText("当前视频不可观看");
			return;
		}
		EzvizAPI.getInstance().setAccessToken(Cache.getInstance().getAccessToken());
		helper = RealPlayerHelper.getInstance(getApplication());
		manager = new RealPlayerManager(this);
		manager.setPlaySurface(((SurfaceView) findViewById(R.id.sv_player)).getHolder());
		Handler handler = new Handler(this);
		helper.setVedioModeTask(manager, handler, 0);
		tv_player_state.setText("乐宝视欢迎您,正在加载...");
		helper.startRealPlayTask(manager, getIntent().getStringExtra("camera_id"));
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 102) {
			tv_player_state.setText("");
		} else if (msg.what == 103) {
			// Two specific error codes are shown as device offline; any other code is shown with
			// its number.
			tv_player_state.setText(msg.arg1 == 380121 || msg.arg1 == 340404 ? "当前设备不在线" : "播放失败，错误码:" + msg.arg1);
		}
		return true;
	}

	public void returnBack(View view) {
		onBackPressed();
	}

	@Override
	protected void onDestroy() {
		if (manager != null) {
			helper.stopRealPlayTask(manager);
		}
		super.onDestroy();
	}
}
