/*
 * Holds the logged-in user's id, nickname, picture and isPay values, each read by key from a
 * server JSON object through JSONTool. The fields are set only in the constructor.
 */
package com.jaltaria.model;

import com.ej.tool.JSONTool;

import org.json.JSONObject;

/**
 * 登录的用户；isPay 为 "0" 表示还没开通业务
 */
public class Account {
	private String id;
	private String nickname;
	private String pic;
	private String isPay;

	public Account(JSONObject obj) {
		id = JSONTool.get(obj, "id");
		nickname = JSONTool.get(obj, "nickname");
		pic = JSONTool.get(obj, "pic");
		isPay = JSONTool.get(obj, "isPay");
	}

	public String getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPic() {
		return pic;
	}

	public String getIsPay() {
		return isPay;
	}
}
