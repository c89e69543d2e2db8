/*
 * Small helpers for blank checks, mobile number checks, HTML to text and removing text.
 */
package com.oblario.modou.util;

/**
 * 字符串工具
 */
public class StringUtils {

	/** null 或只有空白 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** 11 位手机号码，1 开头、第二位 3-9 */
	public static boolean isMobileNO(String mobiles) {
		return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
	}

	/** 网页文字转为纯文字：换行标签转为换行，去掉其余标签和常用转义 */
	public static String stringHtml(String html) {
		if (html == null) {
			return "";
		}
		// Line breaks are converted before all tags are stripped, and &amp; is decoded last, so
		// "&amp;lt;" ends as "&lt;" rather than "<".
		return html.replaceAll("(?i)<br\\s*/?>|</p>", "\n").replaceAll("<[^>]*>", "").replace("&nbsp;", " ")
				.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
	}

	/** 去掉制表符、回车、换行和首尾空白 */
	public static String replaceBlanktihuan(String str) {
		if (str == null) {
			return "";
		}
		return str.replaceAll("[\\t\\r\\n]", "").trim();
	}

	/** 去掉 str 中所有的 filter */
	public static String stringFilterstr(String str, String filter) {
		// replace matches filter literally, not as a regular expression.
		return str.replace(filter, "");
	}
}
