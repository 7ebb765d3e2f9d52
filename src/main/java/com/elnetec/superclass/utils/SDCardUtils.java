/*
 * Copies an input stream into a file on external storage in 4 KB chunks and returns that file.
 */
package com.elnetec.superclass.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把数据写到 SD 卡根目录：文件名是 path 与 fileName 连在一起，
 * 如 ("superclass", "shareimg.png") 写到 /superclassshareimg.png。
 */
public class SDCardUtils {
	/**
	 * The storage root is read once, when the object is made.
	 */
	private String SDPATH = Environment.getExternalStorageDirectory() + "/";

	public File write2SDFromInput(String path, String fileName, InputStream input) throws IOException {
		new File(SDPATH + path).mkdirs();
		File file = new File(SDPATH + path + fileName);
		OutputStream output = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = input.read(buffer)) != -1) {
				output.write(buffer, 0, n);
			}
		} finally {
			// Both streams are closed here even when copying fails, so the caller's input stream
			// is finished with after this call.
			output.close();
			input.close();
		}
		return file;
	}
}
