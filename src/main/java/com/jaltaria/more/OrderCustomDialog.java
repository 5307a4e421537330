/*
 * Wraps a platform AlertDialog.Builder behind a small fluent Builder. Each setter forwards to the
 * wrapped builder and returns this, so calls can be chained before create.
 */
package com.jaltaria.more;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 开通业务的提示框
 */
public class OrderCustomDialog {

	public static class Builder {
		private final AlertDialog.Builder builder;

		public Builder(Context context) {
			builder = new AlertDialog.Builder(context);
		}

		public Builder setTitle(String title) {
			builder.setTitle(title);
			return this;
		}

		public Builder setMessage(String message) {
			builder.setMessage(message);
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(text, listener);
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(text, listener);
			return this;
		}

		/**
		 * Each call builds a new Dialog from the settings made so far; showing it is left to the
		 * caller.
		 */
		public Dialog create() {
			return builder.create();
		}
	}
}
