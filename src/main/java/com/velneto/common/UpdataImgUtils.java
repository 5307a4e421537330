/*
 * Uploads local files with HTTP PUT to "oss/<bucket>/<key>" under the server base URL, using Api's
 * shared pool, and reports each result on the main thread through UpdataImgCallBack. A generation
 * counter lets cancelUpdata silence results of uploads already started, though those uploads keep
 * running. Each pair passed to updataImgs becomes an independent upload, so results can arrive in
 * any order.
 */
package com.velneto.common;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 上传文件到对象存储：bucket + key，上传后可由 Api.getUrl(key) 取回
 */
public class UpdataImgUtils {

    public interface UpdataImgCallBack {
        void onUpdataImgResult(String key, boolean isSusupdata);
    }

    private final UpdataImgCallBack mCallBack;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile int mGeneration;

    public UpdataImgUtils(UpdataImgCallBack callBack, Context context) {
        mCallBack = callBack;
    }

    public void updataImgs(String bucket, List<String> keys, List<String> paths) {
        // Pairs keys and paths by index. Extra entries in the longer list are ignored.
        for (int i = 0; i < keys.size() && i < paths.size(); i++) {
            updataImg(bucket, keys.get(i), paths.get(i));
        }
    }

    public void updataImg(final String bucket, final String key, final String path) {
        // Snapshot of the generation. Any cancelUpdata before delivery makes it stale.
        final int generation = mGeneration;
        Api.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Allowing "/" in Uri.encode keeps the key's slashes as path separators and
                // escapes the rest, so "a b/c.jpg" becomes "a%20b/c.jpg".
                final boolean ok = put(Api.getBaseUrl() + "oss/" + bucket + "/" + Uri.encode(key, "/"), new File(path));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A stale generation means cancelUpdata ran after this upload began, so
                        // its result is dropped.
                        if (generation == mGeneration) {
                            mCallBack.onUpdataImgResult(key, ok);
                        }
                    }
                });
            }
        });
    }

    public void cancelUpdata() {
        mGeneration++;
    }

    private static boolean put(String url, File file) {
        try (InputStream in = new FileInputStream(file)) {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            // Sends the Content-Length up front and streams the file instead of buffering it whole
            // in memory.
            conn.setFixedLengthStreamingMode(file.length());
            try (OutputStream out = conn.getOutputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            // Only status 200 counts as success, so 201 or 204 report false. A missing file or a
            // network error also gives false through the catch.
            return conn.getResponseCode() == 200;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
