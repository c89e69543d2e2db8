package com.oblario.modou.social;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * The phone's media store as far as the photo screens use it: a camera's output file is scanned to a content
 * uri, and a picture in the gallery gives back the path of its file.
 */
public class PhoneMediaStore extends ContentProvider {

	private static final Map<Uri, String> files = new HashMap<Uri, String>();

	/** A picture of that size saved to the file and put in the gallery; its gallery uri. */
	static Uri picture(File file, int width, int height) throws IOException {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return scan(file.getAbsolutePath());
	}

	/** The file a gallery or camera uri stands for (a camera may also be handed the file itself). */
	static String path(Uri uri) {
		return "file".equals(uri.getScheme()) ? uri.getPath() : files.get(uri);
	}

	private static synchronized Uri scan(String path) {
		Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(files.size() + 1));
		files.put(uri, path);
		return uri;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, scan(arg));
		return out;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		if (files.containsKey(uri)) {
			c.addRow(new Object[] { files.get(uri) });
		}
		return c;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
