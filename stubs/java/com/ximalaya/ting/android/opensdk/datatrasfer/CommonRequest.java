/*
 * Stand-in for the Ximalaya open SDK's CommonRequest (the SDK is not served). The content service is the
 * stand-in server, at the app's one server setting (system property jaltaria.server, default this
 * machine): a category's tags, a tag's albums and an album's tracks are asked for at api/xmly/<name>
 * with the caller's parameters; the answer comes back on the main thread, as the SDK's model, or as
 * onError with the server's state and message (-1 when the server can't be reached).
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import org.litepal.LitePal;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonRequest {
    private static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static CommonRequest instance;

    public static synchronized CommonRequest getInstanse() {
        if (instance == null) {
            instance = new CommonRequest();
        }
        return instance;
    }

    /** Opens the SDK's database; the stand-in server asks for no app secret. */
    public void init(Context context, String appSecret) {
        LitePal.initialize(context);
    }

    public static void getTags(Map<String, String> params, IDataCallBack<TagList> callBack) {
        request("tags", params, TagList.class, callBack);
    }

    public static void getAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callBack) {
        request("albums", params, AlbumList.class, callBack);
    }

    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callBack) {
        request("tracks", params, TrackList.class, callBack);
    }

    private static <T> void request(final String name, Map<String, String> params, final Class<T> cls, final IDataCallBack<T> callBack) {
        final Map<String, String> form = new HashMap<>(params);
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            int state = -1;
            String msg;
            T answer = null;
            try {
                JsonObject json = JsonParser.parseString(post(name, form)).getAsJsonObject();
                state = json.has("state") ? json.get("state").getAsInt() : 200;
                msg = json.has("msg") ? json.get("msg").getAsString() : "";
                if (state == 200) {
                    answer = GSON.fromJson(json, cls);
                }
            } catch (Exception e) {
                msg = String.valueOf(e);
            }
            final int code = state;
            final String message = msg;
            final T result = answer;
            main.post(() -> {
                if (result != null) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onError(code, message);
                }
            });
        });
    }

    private static String post(String name, Map<String, String> form) throws Exception {
        String base = System.getProperty("jaltaria.server", "http://localhost:8086/");
        HttpURLConnection c = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/") + "api/xmly/" + name).openConnection();
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }
}
