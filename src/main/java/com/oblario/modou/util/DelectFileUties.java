/*
 * Recursively empties a directory, keeping the directory itself, and reports whether every entry
 * was removed.
 */
package com.oblario.modou.util;

import java.io.File;

/**
 * 删除文件
 */
public class DelectFileUties {

	/**
	 * 删除目录下的所有文件和子目录（目录本身保留），全部删除成功（或目录不存在）返回 true
	 */
	public static boolean delAllFile(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			return true;
		}
		if (!dir.isDirectory()) {
			return false;
		}
		boolean ok = true;
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					// A subdirectory is deleted only after its contents; if emptying it fails, &&
					// skips the delete and the result becomes false.
					ok &= delAllFile(f.getPath()) && f.delete();
				} else {
					ok &= f.delete();
				}
			}
		}
		return ok;
	}
}
