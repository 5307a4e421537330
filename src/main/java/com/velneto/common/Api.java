/*
 * Sends form-encoded POST requests to the server on a shared daemon thread pool and hands each
 * reply back on the main thread through a CustomHttpHandler. getData snapshots the handler's calls
 * counter, post does the blocking HTTP exchange, and deliver drops the reply if onCancel has
 * bumped the counter since. A body that passes isSuccess reaches onSuccess as the raw string. Any
 * other body is turned into an HttpErrorModel by toError and also goes to onSuccess, while
 * exceptions end in onFailure. The getUrl overloads build file addresses from the same base URL.
 */
package com.velneto.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velneto.model.common.HttpErrorModel;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 服务器接口：请求在后台线程发出，结果回到主线程
 */
public class Api {

    /**
     * 服务器地址，唯一的设置处：系统属性 jaltaria.server，默认本机
     */
    public static String getBaseUrl() {
        // The property is read on every call, so changing it takes effect on the next request. It
        // defaults to a local address.
        String url = System.getProperty("jaltaria.server", "http://localhost:8086/");
        // Appending a missing trailing slash lets callers join "api/..." and "files/..." directly
        // without doubling or losing the separator.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 接口名，请求路径为 api/名字小写
     */
    public enum Link {
        // 账号
        LOGIN, GETUSERINFO, DEVICEBIND,
        // 成长圈
        GETGROWLIST, PRAISEGROW, COMMENTGROW, DELCOMMENTGROW, DELGROW, GETGROWDETAIL, ADDGROW, GETBGMLIST,
        // 园区圈子、课程安排、营养餐谱、亲子任务
        GETCOMMUNITYLIST, GETCOMMUNITYNEWLIST, ADDCOMMUNITYPRAISE, DELCOMMUNITYPRAISE, DELCOMMUNITY, ADDCOMMUNITYCOMMENT, DELCOMMUNITYCOMMENT, GETCOMMUNITYCOMMENT, GETCOURSE, GETFOODLIST, GETHOMEWORKLIST, DELHAND, ADDHOMEWORKCOMMENT, DELHOMEWORKCOMMENT, ADDHOMEWORK,
        // 考勤：安全接送、刷卡卡片、规则、请假、代接、刷卡记录、排行
        GETSIGNLIST, GETSIGNRANKMONTH, GETSIGNDETAIL, SIGNRULELIST, CARDLIST, ADDCARD, DELCARD, GETSIGNCARDLOGLIST, GETSIGNLEAVELIST, ADDSIGNLEAVELIST, GETTEACHERLIST, ADDLEAVECOMMENT, DELLEAVECOMMENT, DELLEAVEINFO, GETSIGNSTEADLIST, ADDSIGNSTEAD, DELSTEAD,
        // 在线视频（摄像头、开放时间、观看监控）与校车
        GETONLINELIST, GETCAMERAINFO, GETCAMSTATE, GETCAMERAMONITOR, ADDCAMSTATE, GETCAMOPENTIME, GETCARLIST, GETCARGPS,
        // 更多：个人与孩子信息、家长亲友、宝贝相册、修改密码、意见反馈
        UPDATAUSER, KIDINFO, UPDATAKID, KIDPARENTLIST, KIDPARENTINFO, KIDFRIENDLIST, GETALBUM, CHANGEPSW,
        FEEDBACKLIST, ADDFEEDBACK, FEEDBACKREPLY, ADDFEEDBACKREPLY,
        // 园区通知、老师留言、园长信箱
        GETNOTICELIST, GETNOTICENOREAD, ADDNOTICEPRAISE, NOTICEREADBATCH, ADDNOTICESTATE, NOTICEUPREADNUM, GETNOTICEREADLIST, GETNOTICECOMMENTLIST, ADDNOTICECOMMENT, DELNOTICECOMMENT, ADDNOTICECONFIRM, GETREMINDLIST, ADDREMIND, DELREMIND, GETMAILLIST, ADDMAILBOX, DELMAIL, ADDMAILREPLY, DELMAILREPLY,
        // 儿童乐园：文章、视频，喜马拉雅与优酷内容服务的地址
        KIDPLAYTEXT, KIDPLAYVIDEO, XMALAYAURL, YOUKUURL,
        // 启动与首页：服务器列表、幼儿园、模块开关、启动页及其点击统计、广告、版本、短信验证码、找回密码
        GETIPLIST, GETKINDERGARTEN, GETMODEL, GETLAUNCHCONF, LAUNCHCONFMAITS, GETADVLIST, GETVERSION, SENTMESSAGE, FORGETPSW,
        ;

        /**
         * For example, GETGROWLIST gives "api/getgrowlist", which getData appends to the base URL.
         */
        public String path() {
            return "api/" + name().toLowerCase();
        }
    }

    /**
     * Threads are daemons named "api", so queued requests don't keep the process alive. The cached
     * pool adds a thread per concurrent task and reuses idle ones. UpdataImgUtils also runs its
     * uploads on this pool.
     */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "api");
            t.setDaemon(true);
            return t;
        }
    });
    /**
     * Every result is posted through this handler, so handler callbacks always run on the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Api instance;

    public static synchronized Api getInstance(Context context) {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    /**
     * 服务器返回的文件地址
     */
    public static String getUrl(String path) {
        // Null and anything starting with "http" (which includes https) pass through unchanged.
        // Other paths lose one leading slash and go under "files/", so "/a/b.jpg" becomes base +
        // "files/a/b.jpg".
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return getBaseUrl() + "files/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    public static String getUrl(String path, int width, int height) {
        // Adds size hints as a query, for example width 100 and height 80 give "...?w=100&h=80".
        return getUrl(path) + "?w=" + width + "&h=" + height;
    }

    public static String getUrl(String path, int height) {
        return getUrl(path) + "?h=" + height;
    }

    /**
     * @param fresh 头像可能在同一地址更新，为 true 时不用缓存的图片
     */
    public static String getUrl(String path, boolean fresh) {
        // The timestamp makes each call's address distinct, so image caches keyed on the address
        // load the file again.
        return fresh ? getUrl(path) + "?t=" + System.currentTimeMillis() : getUrl(path);
    }

    public void getData(final Link link, final Map<String, String> params, final CustomHttpHandler handler) {
        // The counter is read before queueing. Any onCancel before delivery raises it, and deliver
        // then drops this reply.
        final int call = handler.calls;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    // This blocking call runs on a pool thread. Connect, timeout and I/O
                    // exceptions all end in a null result, which deliver turns into onFailure.
                    body = post(getBaseUrl() + link.path(), params);
                } catch (Exception e) {
                    e.printStackTrace();
                    deliver(handler, call, null);
                    return;
                }
                // post also returns the body of HTTP error statuses, so the outcome is judged by
                // content here rather than by status code.
                deliver(handler, call, isSuccess(body) ? body : toError(body));
            }
        });
    }

    private static void deliver(final CustomHttpHandler handler, final int call, final Object result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread, where onCancel is normally called, so a cancelled
                // request never reaches either callback.
                if (call != handler.calls) {
                    return;
                }
                // A null result comes only from the exception path. An HttpErrorModel is non-null
                // and goes to onSuccess, so callers must check the object's type.
                if (result == null) {
                    handler.onFailure(HttpErrorModel.createError());
                } else {
                    handler.onSuccess(result);
                }
            }
        });
    }

    /**
     * A body counts as a success when it contains the first or third HttpErrorModel marker, or
     * starts with the second or fourth.
     */
    static boolean isSuccess(String body) {
        return body.contains(HttpErrorModel.HTTP_ERROR_CONTAINS_STR) || body.startsWith(HttpErrorModel.HTTP_ERROR_CONTAINS_STR2)
                || body.contains(HttpErrorModel.HTTP_ERROR_CONTAINS_STR3) || body.startsWith(HttpErrorModel.HTTP_ERROR_CONTAINS_STR4);
    }

    static HttpErrorModel toError(String body) {
        try {
            // Missing keys give empty strings through optString. "state" wins over "code" when
            // both exist. A body that isn't JSON falls back to the generic error.
            JSONObject json = new JSONObject(body);
            return new HttpErrorModel(json.optString("msg"), json.optString("data"),
                    json.has("state") ? json.optString("state") : json.optString("code"));
        } catch (Exception e) {
            return HttpErrorModel.createError();
        }
    }

    static String post(String url, Map<String, String> params) throws Exception {
        // Keys and values are URL-encoded as UTF-8, and null values are sent as empty. For
        // example, a=1 and b="x y" give "a=1&b=x+y", in the map's iteration order.
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Exceeding these limits (10 s to connect, 20 s between reads) throws a
        // SocketTimeoutException, which getData turns into onFailure.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        // The body is written even when it is empty, that is, when params is null or has no
        // entries.
        OutputStream out = conn.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        // Statuses below 400 are read from the input stream, others from the error stream. The
        // error stream can be null, and then the loop's null check returns an empty string.
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            // Runs after the body is read and also when reading throws.
            conn.disconnect();
        }
    }

    /**
     * 请求回调。onSuccess 收到服务器返回的 JSON 字符串，或在没有成功标志时收到 HttpErrorModel；
     * onFailure 收到网络错误。onCancel 取消尚未返回的请求。
     */
    public static abstract class CustomHttpHandler {
        /**
         * A generation number, volatile because getData, onCancel and the main-thread delivery can
         * read or change it on different threads.
         */
        volatile int calls;

        public abstract void onSuccess(Object object);

        public abstract void onFailure(HttpErrorModel errorModel);

        /**
         * Subclasses that override this must call super, or pending replies will still be
         * delivered.
         */
        public void onCancel() {
            calls++;
        }
    }
}
