/*
 * Mutable record of one download; each helper updates its Button or TextView only when that view
 * is set, so an item without views can still be updated.
 */
package com.ej.tool;

import android.widget.Button;
import android.widget.TextView;

/**
 * 下载队列里的一项：地址、下载中的路径、完成后的路径、状态（0 未完成，1 完成）及显示它的控件
 */
public class downItem {
	public String id;
	public String url;
	public String path;
	public String newPath;
	public int state;
	public Button btn;
	public TextView des;

	public void setText(String text) {
		if (des != null) {
			des.setText(text);
		}
	}

	public void setBtnE() {
		if (btn != null) {
			btn.setEnabled(true);
		}
	}

	public void setBtnText(String text) {
		if (btn != null) {
			btn.setText(text);
		}
	}
}
