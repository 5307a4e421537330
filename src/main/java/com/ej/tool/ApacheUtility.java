/*
 * Fetches an image with a blocking HTTP GET and decodes it into a Bitmap, or wraps it in a
 * Drawable; a non-200 status, any exception or bytes that do not decode all yield null.
 */
package com.ej.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 按地址取网络图片，取不到时为 null
 */
public class ApacheUtility {

	public static Bitmap GetBitmapByUrl(String url) {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			// The address goes through BasicApacheHttpClinet.url, so the same server redirect
			// applies as for other requests.
			HttpResponse response = client.execute(new HttpGet(BasicApacheHttpClinet.url(url)));
			if (response.getStatusLine().getStatusCode() != 200) {
				return null;
			}
			byte[] data = EntityUtils.toByteArray(response.getEntity());
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			return null;
		} finally {
			// A new client is made for each call and shut down on every exit path, including the
			// early returns.
			client.getConnectionManager().shutdown();
		}
	}

	public static Drawable GetDrawableByUrl(String url) {
		Bitmap bitmap = GetBitmapByUrl(url);
		return bitmap == null ? null : new BitmapDrawable(bitmap);
	}
}
