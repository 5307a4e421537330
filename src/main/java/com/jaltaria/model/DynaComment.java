/*
 * Holds one comment on a post as string fields. They are filled either through setters or from a
 * JSONObject whose keys match the field names, and that source object is also kept whole.
 */
package com.jaltaria.model;

import com.ej.tool.JSONTool;

import org.json.JSONObject;

public class DynaComment {

	private String id;// id;
	private String kid_id;// 宝宝id;
	private String user_id;// 用户id;
	private String dyna_id;// 动态id;
	private String content;// 评论内容;
	private String state;// 评论时间;
	/**
	 * Source JSON exactly as passed in, so callers can still read keys not copied into fields;
	 * null when the no-arg constructor is used.
	 */
	private JSONObject jobj;

	public DynaComment() {
		super();
	}
	
	/**
	 * Each field is read with JSONTool.get under the identical key name, so renaming a server key
	 * means changing the matching string here.
	 */
	public DynaComment(JSONObject obj) {
		super();
		jobj = obj;
		
		this.id = JSONTool.get(obj, "id");// id;
		this.kid_id = JSONTool.get(obj, "kid_id");// 宝宝id;
		this.user_id = JSONTool.get(obj, "user_id");// 用户id;
		this.dyna_id = JSONTool.get(obj, "dyna_id");// 动态id;
		this.content = JSONTool.get(obj, "content");// 评论内容;
		this.state = JSONTool.get(obj, "state");// 评论时间;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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
}
