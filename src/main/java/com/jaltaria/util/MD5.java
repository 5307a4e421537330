/*
 * Computes the login password digest from user and password by delegating to the MD5Pwd helper in
 * the other package.
 */
package com.jaltaria.util;

/**
 * 登录密码摘要，与新版本同一算法
 */
public class MD5 {

	public static String MD5Pwd(String user, String pwd) {
		return com.velneto.ui.util.MD5.MD5Pwd(user, pwd);
	}
}
