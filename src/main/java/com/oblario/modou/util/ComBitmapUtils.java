/*
 * Shrinks a photo into a JPEG copy whose long side is at most 800 pixels and returns the copy's
 * path, or the original path when decoding or writing fails.
 */
package com.oblario.modou.util;

import java.io.File;
import java.io.FileOutputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

/**
 * 图片压缩：上传和发送前把照片缩小并压成 JPEG
 */
public class ComBitmapUtils {

	/** 压缩后图片的长边（像素） */
	private static final int MAX_SIDE = 800;

	/**
	 * 把 path 的图片缩到长边不超过 800 像素、压成 JPEG，存入 ljd_doc 目录，返回新文件的路径；
	 * 不能解码时返回原路径
	 */
	public static String compressImg(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// This first pass reads only the dimensions; a file that cannot be decoded leaves them at
		// zero or below and returns early.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int side = Math.max(opts.outWidth, opts.outHeight);
		if (side <= 0) {
			return path;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = 1;
		// Doubles the sample size until the rounded-up scaled side fits, e.g. 3264 gives 3264,
		// 1632, 816 and then 408 at size 8.
		while ((side + opts.inSampleSize - 1) / opts.inSampleSize > MAX_SIDE) {
			opts.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
		if (bitmap == null) {
			return path;
		}
		File dir = new File(Environment.getExternalStorageDirectory() + "/ljd_doc");
		dir.mkdirs();
		// The current time in the name gives each call its own file.
		File out = new File(dir, "c" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(out);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.close();
		} catch (Exception e) {
			return path;
		} finally {
			bitmap.recycle();
		}
		return out.getPath();
	}
}
