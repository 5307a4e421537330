/*
 * Builds a multipart POST from text fields and optional files, sends it with a new
 * DefaultHttpClient, and returns the response body as UTF-8 text, or an empty string when there is
 * no body.
 */
package com.jaltaria.util;

import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 带文件的表单提交（multipart）
 */
public class HttpRequestUtil {

	public static String uploadFiles(String url, Map<String, String> params, FormFile[] files) throws Exception {
		MultipartEntityBuilder form = MultipartEntityBuilder.create();
		ContentType text = ContentType.create("text/plain", "UTF-8");
		for (Map.Entry<String, String> p : params.entrySet()) {
			// Null values are sent as empty fields rather than passed on as null.
			form.addTextBody(p.getKey(), p.getValue() == null ? "" : p.getValue(), text);
		}
		if (files != null) {
			for (FormFile f : files) {
				form.addBinaryBody(f.field, f.file);
			}
		}
		HttpPost post = new HttpPost(BasicApacheHttpClinet.url(url));
		post.setEntity(form.build());
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(post);
			HttpEntity entity = response.getEntity();
			return entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
		} finally {
			// A client is created for every call, so its connections are shut down after each
			// request, including when execute throws.
			client.getConnectionManager().shutdown();
		}
	}
}
