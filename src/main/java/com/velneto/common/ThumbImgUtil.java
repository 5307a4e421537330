/*
 * Loads the resource at a URL as a Bitmap through Glide and hands the decoded image to a caller's
 * Handler as the obj of a new Message.
 */
package com.velneto.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class ThumbImgUtil {

	public static final String TAG = "ThumbImgUtil";
	public static PopupWindow popupWindow;

	/***
	 * 加载视频缩略图，通过handler发送bitmap
	 * @param context
	 * @param handler
	 * @param Url
	 */
	public static void getVideoThumbnail(final Context context, final Handler handler, String Url) {
		Glide.with(context)
				.load(Url)
				.asBitmap()
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						// The message's what field stays 0, so the receiving Handler can tell it
						// apart only by obj; if the load fails, no message is sent at all.
						Message message = new Message();
						message.obj = resource;
						handler.sendMessage(message);
					}
				});
	}
}
