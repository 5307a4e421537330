/*
 * Blocking HTTP helpers on the Apache client: each request method rewrites its address with url(),
 * builds a GET, a form POST or a multipart POST, and hands it to execute(), which sends it on a
 * new client and maps the outcome to a string. Separate helpers check connectivity and show a
 * dialog leading to the wireless settings.
 */
package com.ej.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.io.File;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求：GET、表单 POST、文件上传。服务器答非 200 时返回 "-999999999"，连不上时返回 null
 */
public class BasicApacheHttpClinet {

	/** 地址设置里的本机服务器；系统属性 jaltaria.server 可把它指到别处（测试用的服务器） */
	private static final String HOST = "http://localhost:8086/";

	public static String url(String url) {
		String server = System.getProperty("jaltaria.server");
		// Example: with the property set, HOST followed by "kid/kid_add.php" becomes the property
		// value followed by "kid/kid_add.php"; other addresses, or any address while the property
		// is unset, pass through unchanged.
		return server != null && url.startsWith(HOST) ? server + url.substring(HOST.length()) : url;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing manager or no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Instance form of isNetworkAvailable.
	 */
	public boolean haveInternet(Context context) {
		return isNetworkAvailable(context);
	}

	/** 没有网络时提示，可去设置网络 */
	public static void checkhttp(final Activity activity) {
		// Built on the activity so the settings screen is started from it; the cancel button has
		// no listener and only dismisses the dialog.
		new AlertDialog.Builder(activity).setTitle("网络不可用").setMessage("请打开网络连接后再试")
				.setPositiveButton("设置网络", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				}).setNegativeButton("取消", null).show();
	}

	public static String httpGet(String url) {
		return execute(new HttpGet(url(url)));
	}

	public static String httpPost(String url, List<NameValuePair> params) {
		HttpPost post = new HttpPost(url(url));
		try {
			// Fields are form-encoded as UTF-8; an encoding failure returns null like a failed
			// connection.
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (Exception e) {
			return null;
		}
		return execute(post);
	}

	/** 上传一个文件（表单字段 field），附带编号 no */
	public static String uploadFile(String url, File file, String field, String no) {
		HttpPost post = new HttpPost(url(url));
		// Multipart body: the file under the given field name plus a UTF-8 text part named "no".
		post.setEntity(MultipartEntityBuilder.create().addBinaryBody(field, file)
				.addTextBody("no", no, ContentType.create("text/plain", "UTF-8")).build());
		return execute(post);
	}

	static String execute(HttpUriRequest request) {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(request);
			HttpEntity entity = response.getEntity();
			// The body is read whatever the status; a response without an entity counts as an
			// empty body.
			String body = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
			return response.getStatusLine().getStatusCode() == 200 ? body : String.valueOf(-999999999);
		} catch (Exception e) {
			return null;
		} finally {
			// Runs after every outcome, so each request's connections are released.
			client.getConnectionManager().shutdown();
		}
	}
}
