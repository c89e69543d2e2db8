/*
 * Face-code lookup shared as one lazily built instance: the first call that needs the table reads
 * face/face.txt from the assets into an ordered map of code to file name. getFaceCodes lists the
 * codes in file order. getExpressionString finds each bracketed code in a text and covers it with
 * a picture decoded from the matching asset. Access to the map is synchronized.
 */
package com.oblario.modou.view.face;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * 表情：表情文字（如 [微笑]）与表情图片的对应表（assets/face/face.txt），把文字中的表情文字换成图片
 */
public class FaceConversionUtil {

	/**
	 * Matches one bracketed run with no brackets inside; in "[[x]" only "[x]" matches.
	 */
	private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]]+\\]");

	private static FaceConversionUtil instance;

	/** 表情文字 → assets/face 下的图片文件名，按表中顺序 */
	private final Map<String, String> faces = new LinkedHashMap<String, String>();

	public static synchronized FaceConversionUtil getInstace() {
		if (instance == null) {
			instance = new FaceConversionUtil();
		}
		return instance;
	}

	/** 读取表情对应表（只读一次） */
	public synchronized void getFileText(Context context) {
		// A non-empty map counts as loaded; if no line of the file is valid, the file is read
		// again on every call.
		if (!faces.isEmpty()) {
			return;
		}
		try {
			InputStream in = context.getAssets().open("face/face.txt");
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			for (String line; (line = reader.readLine()) != null;) {
				// Only lines of exactly two comma-separated fields are kept; a line with more
				// commas or none is skipped.
				String[] kv = line.split(",");
				if (kv.length == 2) {
					faces.put(kv[0].trim(), kv[1].trim());
				}
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 全部表情文字，按表中顺序 */
	public synchronized List<String> getFaceCodes(Context context) {
		getFileText(context);
		return new ArrayList<String>(faces.keySet());
	}

	/** 文字转换为表情格式：表中的表情文字显示为表情图片 */
	public SpannableString getExpressionString(Context context, String text) {
		getFileText(context);
		SpannableString spannable = new SpannableString(text);
		Matcher m = FACE.matcher(text);
		while (m.find()) {
			String file;
			synchronized (this) {
				file = faces.get(m.group());
			}
			// Bracketed text that is not in the table stays as plain text.
			if (file == null) {
				continue;
			}
			try {
				InputStream in = context.getAssets().open("face/" + file);
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				if (bitmap == null) {
					continue;
				}
				BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
				// Pictures are 20 dp square: on a density of 2 that is 40 px.
				int size = (int) (20 * context.getResources().getDisplayMetrics().density);
				drawable.setBounds(0, 0, size, size);
				spannable.setSpan(new ImageSpan(drawable), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return spannable;
	}
}
