/*
 * Static registration fields and an Activity, shared by the whole process.
 */
package com.ej.tool;

import android.app.Activity;

public class Reg_cache {
	
	public static String tel;
	public static String pwd;
	public static Activity reg_1;
	
}
