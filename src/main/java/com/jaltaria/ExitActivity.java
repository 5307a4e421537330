/*
 * Plays the exit_scale animation on a single text view and then closes the activity. The listener
 * whitens the view as the animation starts; when it ends, the view is blackened, hidden and the
 * activity finishes. A TimerTask can instead post message 1 to a handler that does the same
 * hide-and-finish.
 */
package com.jaltaria;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.TimerTask;

public class ExitActivity extends Activity {

	TextView textview;
	Animation anim;

	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before exit(), because exit looks up exit_textview in this
		// layout.
		setContentView(R.layout.exit);
		exit();
		super.onCreate(savedInstanceState);
	}

	private void exit() {
		textview = (TextView) findViewById(R.id.exit_textview);
		anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.exit_scale);
		textview.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				textview.setBackgroundColor(android.graphics.Color.BLACK);
				textview.setVisibility(View.GONE);
				finish();
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationStart(Animation animation) {
				textview.setBackgroundColor(android.graphics.Color.WHITE);
			}
		});
	}

	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			mHandler.sendMessage(message);
		}
	};
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, the main
	 * thread. So the view changes requested from the TimerTask's thread run on the main thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				textview.setBackgroundColor(android.graphics.Color.BLACK);
				textview.setVisibility(View.GONE);
				finish();
				break;
			}
		}
	};

}
