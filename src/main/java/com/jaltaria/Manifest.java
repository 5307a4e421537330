/*
 * Declares the push message permission name as a string constant.
 */
package com.jaltaria;

public final class Manifest {
	@SuppressWarnings("all")
	public static final class permission {
		public static final java.lang.String JPUSH_MESSAGE = "com.jaltaria.permission.JPUSH_MESSAGE";
	}
	
}
