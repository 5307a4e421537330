/*
 * Fetches videos through UpdateDownloadUtils.download, so the Handler gets the same 1/2/3
 * messages. It also copies a finished video into a folder under the public DCIM directory and asks
 * the media scanner to index it.
 */
package com.common.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 下载视频到该账号的视频缓存目录，消息同 UpdateDownloadUtils；保存视频到相册
 */
public class VideoDownloadUtils {

    private final UpdateDownloadUtils downloader;

    public VideoDownloadUtils(Context context, Handler handler) {
        downloader = new UpdateDownloadUtils(context, handler);
    }

    /**
     * 存到 Android/data/cacheData/账号/video/name
     */
    public void download(String url, String name, String account) {
        // Each account gets its own video folder under Android/data/cacheData on external storage.
        downloader.download(url, new File(Utils.getMemeoryPath("Android/data/cacheData/" + account + "/video/" + name)));
    }

    /**
     * 复制到相册，并通知系统图库
     *
     * @return 相册中的路径，失败为 null
     */
    public String saveVideoToGarrly(Context context, String path) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Jaltaria");
        // Prefixing the current time in milliseconds gives each save its own name unless two saves
        // fall in the same millisecond.
        File target = new File(dir, "VID_" + System.currentTimeMillis() + "_" + new File(path).getName());
        dir.mkdirs();
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The scan broadcast is sent only after the copy completes, so the media scanner indexes a
        // whole file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        return target.getPath();
    }
}
