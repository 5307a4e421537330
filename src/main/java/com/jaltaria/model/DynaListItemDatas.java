/*
 * Models one post in a feed list: string fields plus three nested lists for images, likes and
 * comments, all read from a single JSONObject. The constructor copies each scalar key with
 * JSONTool.get. It then turns the nested values into typed DynaDiaryImg, DynaZan and DynaComment
 * lists through FastjsonUtil.json2list. The raw JSONObject is kept alongside, and every field can
 * be replaced later through its setter.
 */
package com.jaltaria.model;

import com.ej.tool.JSONTool;
import com.jaltaria.util.FastjsonUtil;

import java.util.List;

import org.json.JSONObject;

public class DynaListItemDatas {

	private String id;// id;
	private String addTime;// 发出时间;
	private String doDate;// 动日期;
	private String user_id;// 用户id;
	private String kid_id;// 宝宝id;
	private String state;// 状态;
	private String categ;// 动态类型，普通动态还是克塔动态，还是宝海动态;
	private String tar_id;// 普通动态是0;
	/**
	 * Kept as the raw string from the server; nothing here converts it to a number, so comparisons
	 * must use the string codes.
	 */
	private String showRange;// 作用范围，可见范围; 全网型（所有人可见）网内型（在活跃度之内） 网馆型（网馆内可见类） 网馆型（网馆内可见类）特定型（指定人可见） 私人型（私人自己可见）
	// 0 全网型（所有人可见）网内型（在活跃度之内） 1 网馆型（网馆内可见类） 2 特定型（指定人可见） 3 私人型（私人自己可见）
	private String content;// 动态内容;
	private String emot;// 表情;
	private String username;
	private String nickname;
	private String userpic;
	/**
	 * The three lists below stay null, not empty, when their key yields null, so readers must
	 * null-check before iterating.
	 */
	private List<DynaDiaryImg> diaryImgList;
	private List<DynaZan> zanlist;
	private List<DynaComment> commentList;
	/**
	 * Source JSON as received; null when built with the no-arg constructor.
	 */
	private JSONObject jobj;

	public DynaListItemDatas() {
		super();
	}
	
	/**
	 * Each scalar key is copied as a string with no conversion or default value, so a missing key
	 * leaves whatever JSONTool.get returns for it.
	 */
	public DynaListItemDatas(JSONObject obj) {
		super();
		jobj = obj;
		
		this.id = JSONTool.get(obj, "id");// id;
		this.addTime = JSONTool.get(obj, "addTime");// 发出时间;
		this.doDate = JSONTool.get(obj, "doDate");// 动日期;
		this.user_id = JSONTool.get(obj, "user_id");// 用户id;
		this.kid_id = JSONTool.get(obj, "kid_id");// 宝宝id;
		this.state = JSONTool.get(obj, "state");// 状态;
		this.categ = JSONTool.get(obj, "categ");// 动态类型，普通动态还是克塔动态，还是宝海动态;
		this.tar_id = JSONTool.get(obj, "tar_id");// 普通动态是0;
		this.showRange = JSONTool.get(obj, "showRange");// 作用范围，可见范围; 全网型（所有人可见）网内型（在活跃度之内） 网馆型（网馆内可见类） 网馆型（网馆内可见类）特定型（指定人可见） 私人型（私人自己可见）
														// 0 全网型（所有人可见）网内型（在活跃度之内） 1 网馆型（网馆内可见类） 2 特定型（指定人可见） 3 私人型（私人自己可见）
		this.content = JSONTool.get(obj, "content");// 动态内容;
		this.emot = JSONTool.get(obj, "emot");// 表情;
		this.username = JSONTool.get(obj, "username");// 用户名
		this.nickname = JSONTool.get(obj, "nickname");// 用户昵称
		this.userpic = JSONTool.get(obj, "userpic");// 头像
		// JSONTool.get is called twice per nested key: once as the presence test and once for the
		// value handed to json2list. For example, a post without "zans" keeps zanlist null while
		// imgs and comments still parse.
		if (JSONTool.get(obj, "imgs") != null) {
			// json2list takes the nested value as a string and maps each element to a
			// DynaDiaryImg.
			this.diaryImgList = FastjsonUtil.json2list(JSONTool.get(obj, "imgs"), DynaDiaryImg.class);
		}
		if (JSONTool.get(obj, "zans") != null) {
			this.zanlist = FastjsonUtil.json2list(JSONTool.get(obj, "zans"), DynaZan.class);
		}
		if (JSONTool.get(obj, "comments") != null) {
			// Comments are built by json2list rather than by the DynaComment(JSONObject)
			// constructor.
			this.commentList = FastjsonUtil.json2list(JSONTool.get(obj, "comments"), DynaComment.class);
		}
	}

	public JSONObject getJobj() {
		return jobj;
	}

	public void setJobj(JSONObject jobj) {
		this.jobj = jobj;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getDoDate() {
		return doDate;
	}

	public void setDoDate(String doDate) {
		this.doDate = doDate;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getKid_id() {
		return kid_id;
	}

	public void setKid_id(String kid_id) {
		this.kid_id = kid_id;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCateg() {
		return categ;
	}

	public void setCateg(String categ) {
		this.categ = categ;
	}

	public String getTar_id() {
		return tar_id;
	}

	public void setTar_id(String tar_id) {
		this.tar_id = tar_id;
	}

	public String getShowRange() {
		return showRange;
	}

	public void setShowRange(String showRange) {
		this.showRange = showRange;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getEmot() {
		return emot;
	}

	public void setEmot(String emot) {
		this.emot = emot;
	}

	public String getUserpic() {
		return userpic;
	}

	public void setUserpic(String userpic) {
		this.userpic = userpic;
	}

	public List<DynaDiaryImg> getDiaryImgList() {
		return diaryImgList;
	}

	public void setDiaryImgList(List<DynaDiaryImg> diaryImgList) {
		this.diaryImgList = diaryImgList;
	}

	public List<DynaZan> getZanlist() {
		return zanlist;
	}

	public void setZanlist(List<DynaZan> zanlist) {
		this.zanlist = zanlist;
	}

	public List<DynaComment> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<DynaComment> commentList) {
		this.commentList = commentList;
	}
}
