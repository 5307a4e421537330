/*
 * Resolves names against the external storage root read when the instance is created, and copies
 * an input stream into a file there, creating missing directories first.
 */
package com.ej.tool;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SD 卡上的文件：路径都相对于外部存储根目录
 */
public class FileUtils {
	private final File sdRoot = Environment.getExternalStorageDirectory();

	public boolean isFileExist(String fileName) {
		return new File(sdRoot, fileName).exists();
	}

	/** 把输入流写到 path 目录下的 fileName，失败时为 null */
	public File write2SDFromInput(String path, String fileName, InputStream input) {
		File dir = new File(sdRoot, path);
		// The result is ignored; if the directory cannot be made, opening the file fails and the
		// method returns null.
		dir.mkdirs();
		File file = new File(dir, fileName);
		try (OutputStream out = new FileOutputStream(file)) {
			byte[] buf = new byte[4096];
			// Copies in 4 KB chunks until read returns no more bytes; only the output stream is
			// closed here, the input stays with the caller.
			for (int n; (n = input.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return file;
		} catch (Exception e) {
			return null;
		}
	}
}
