/*
 * Hands out app-private directories by name. It prefers external app storage and falls back to
 * internal files when that is unavailable, and each getter creates its directory if it is missing.
 */
package com.jaltaria.util;

import android.content.Context;

import java.io.File;

/**
 * 应用的文件目录：图片缓存、拍照临时文件、待上传的日记图片
 */
public class FileCacheManage {
	private static final FileCacheManage instance = new FileCacheManage();
	private Context context;

	public static FileCacheManage getInstance(Context context) {
		// Only the application context is kept, so the shared singleton holds no activity.
		instance.context = context.getApplicationContext();
		return instance;
	}

	private File dir(String name) {
		File dir = context.getExternalFilesDir(name);
		if (dir == null) {
			dir = new File(context.getFilesDir(), name);
		}
		dir.mkdirs();
		return dir;
	}

	public File getCacheImageDynaCacheFile(Context context) {
		return dir("img_cache");
	}

	public File getTempFile() {
		return dir("temp");
	}

	public File getImageDynaUppicFile() {
		return dir("dyna_uppic");
	}
}
