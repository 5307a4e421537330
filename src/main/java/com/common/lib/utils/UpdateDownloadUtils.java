/*
 * Downloads a file on a new background thread and reports to a Handler: message 3 with an Integer
 * percent while data arrives, then 2 with the finished File, or 1 on any failure. Addresses are
 * first rewritten by serverUrl. Data goes to a .part file that is renamed to the target only after
 * the whole body is read, so the target path never holds a half-written download.
 */
package com.common.lib.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.velneto.common.Api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载文件，结果交给 Handler：what 1 失败，2 完成（obj 为文件），3 进度（obj 为百分比 Integer）
 */
public class UpdateDownloadUtils {

    private final Handler handler;

    public UpdateDownloadUtils(Context context, Handler handler) {
        this.handler = handler;
    }

    /**
     * 下载安装包
     *
     * @param name 文件名（不含扩展名）
     */
    public void downloadFile(String url, String name) {
        // The package is stored as name.apk in a fixed folder under external storage.
        download(url, new File(Utils.getMemeoryPath("Android/data/cacheData/apk"), name + ".apk"));
    }

    /**
     * 媒体服务器的文件由服务器的 files/ 提供：不在 Api 地址下的网址取其路径为文件名
     */
    static String serverUrl(String url) {
        // Addresses already on the Api base, and relative ones, go to Api.getUrl unchanged; any
        // other http(s) address keeps only its path, so a remote /files/a.mp4 is fetched as
        // Api.getUrl("/files/a.mp4").
        if (url.startsWith(Api.getBaseUrl()) || !url.startsWith("http")) {
            return Api.getUrl(url);
        }
        return Api.getUrl(Uri.parse(url).getPath());
    }

    void download(final String url, final File target) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
                    int code = conn.getResponseCode();
                    if (code != 200) {
                        conn.disconnect();
                        throw new Exception("HTTP " + code);
                    }
                    // getContentLength is -1 when the server sends no length, and progress is then
                    // never reported.
                    long total = conn.getContentLength();
                    target.getParentFile().mkdirs();
                    File part = new File(target.getPath() + ".part");
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int percent = -1;
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // Long arithmetic keeps done*100 from overflowing. Progress goes out
                            // only when the whole percent changes: with 50000 bytes in total, the
                            // first 8192 bytes send 16 and the next 8192 send 32.
                            if (total > 0 && (int) (done * 100 / total) != percent) {
                                percent = (int) (done * 100 / total);
                                handler.sendMessage(Message.obtain(handler, 3, percent));
                            }
                        }
                    }
                    if (!part.renameTo(target)) {
                        throw new Exception("cannot write " + target);
                    }
                    handler.sendMessage(Message.obtain(handler, 2, target));
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }
        }, "download").start();
    }
}
