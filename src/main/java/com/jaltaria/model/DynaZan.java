/*
 * Represents one like on a post: who gave it, which kid and post it concerns, and its state.
 * Values are read from a JSONObject or set through setters, and the source object is kept in jobj.
 */
package com.jaltaria.model;

import com.ej.tool.JSONTool;

import org.json.JSONObject;

public class DynaZan {

	private String id;// id;
	private String kid_id;// 宝宝id;
	private String user_id;// 用户id;
	private String dyna_id;// 动态id;
	/**
	 * Kept as a string; nothing in this class checks that it holds one of the two codes.
	 */
	private String state;// 点赞状态 0取消 1赞;
	private JSONObject jobj;
	
	/**
	 * The nickname and picture are not read by the JSON constructor; they stay null until
	 * setUser_nickname or setUser_pic is called.
	 */
	private String user_nickname;
	private String user_pic;

	public DynaZan() {
		super();
	}

	/**
	 * Copies five keys with JSONTool.get under names identical to the fields, and keeps obj in
	 * jobj.
	 */
	public DynaZan(JSONObject obj) {
		super();
		jobj = obj;
		
		this.id = JSONTool.get(obj, "id");// id;
		this.kid_id = JSONTool.get(obj, "kid_id");// 宝宝id;
		this.user_id = JSONTool.get(obj, "user_id");// 用户id;
		this.dyna_id = JSONTool.get(obj, "dyna_id");// 动态id;
		this.state = JSONTool.get(obj, "state");// 点赞状态 0取消 1赞;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKid_id() {
		return kid_id;
	}

	public void setKid_id(String kid_id) {
		this.kid_id = kid_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getDyna_id() {
		return dyna_id;
	}

	public void setDyna_id(String dyna_id) {
		this.dyna_id = dyna_id;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public JSONObject getJobj() {
		return jobj;
	}

	public void setJobj(JSONObject jobj) {
		this.jobj = jobj;
	}

	public String getUser_nickname() {
		return user_nickname;
	}

	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}

	public String getUser_pic() {
		return user_pic;
	}

	public void setUser_pic(String user_pic) {
		this.user_pic = user_pic;
	}
}
