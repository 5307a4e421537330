/*
 * Immutable pair of a multipart form field name and the file to send under it.
 */
package com.jaltaria.util;

import java.io.File;

/**
 * 表单里要上传的一个文件：字段名和文件
 */
public class FormFile {
	public final String field;
	public final File file;

	public FormFile(String field, File file) {
		this.field = field;
		this.file = file;
	}
}
