/*
 * Describes one post image by id, URL, description and order number, paired with an ImageView
 * created on the given Activity.
 */
package com.jaltaria.model;

import android.app.Activity;
import android.widget.ImageView;

public class DynaImgObject {
	public String id;// id;
	public String url;// 图片url;
	public String des;// 图片描述;
	public String no;// 图片顺序号;

	public ImageView img;

	public DynaImgObject(Activity box) {
		img = new ImageView(box);
	}
}
