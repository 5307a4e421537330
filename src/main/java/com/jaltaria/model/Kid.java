/*
 * Record of one kid built from a server JSON object. The constructor reads each of the nine fields
 * by key through JSONTool, and the fields are exposed only through getters, with no setters.
 */
package com.jaltaria.model;

import com.ej.tool.JSONTool;

import org.json.JSONObject;

/**
 * 孩子；isWoner 为 "1" 表示是这个用户创建的，"0" 表示关注的，relationship 是用户与孩子的关系
 */
public class Kid {
	private String id;
	private String pic;
	private String name;
	private String sex;
	private String school_name;
	private String class_name;
	private String birth;
	private String isWoner;
	private String relationship;

	/**
	 * Keys must match the server's spelling exactly, including isWoner. A missing key yields
	 * whatever JSONTool.get returns for it.
	 */
	public Kid(JSONObject obj) {
		id = JSONTool.get(obj, "id");
		pic = JSONTool.get(obj, "pic");
		name = JSONTool.get(obj, "name");
		sex = JSONTool.get(obj, "sex");
		school_name = JSONTool.get(obj, "school_name");
		class_name = JSONTool.get(obj, "class_name");
		birth = JSONTool.get(obj, "birth");
		isWoner = JSONTool.get(obj, "isWoner");
		relationship = JSONTool.get(obj, "relationship");
	}

	public String getId() {
		return id;
	}

	public String getPic() {
		return pic;
	}

	public String getName() {
		return name;
	}

	public String getSex() {
		return sex;
	}

	public String getSchool_name() {
		return school_name;
	}

	public String getClass_name() {
		return class_name;
	}

	public String getBirth() {
		return birth;
	}

	public String getIsWoner() {
		return isWoner;
	}

	public String getRelationship() {
		return relationship;
	}
}
