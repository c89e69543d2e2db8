/*
 * Shared date formats and helpers that format the current time or a millisecond value.
 */
package com.oblario.modou.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化工具
 */
public class TimeUtils {

	/** 年-月-日，日期计算依赖 "-" 分隔 */
	public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");
	/** 日期 + 空格 + 时间（24小时制） */
	public static final SimpleDateFormat DEFAULT_DATE_FORMAT_12_0r_24 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Minute precision, used by getCurrentTimeInString.
	 */
	public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/** 当前时间，列表"最后更新"用 */
	public static String getCurrentTimeInString() {
		return DEFAULT_DATE_FORMAT.format(new Date());
	}

	/** 毫秒转 年-月-日 */
	public static String getYearMouthDayTime(long timeInMillis) {
		// The date is taken in the default time zone, so the same millisecond value can give a
		// different day under another zone setting.
		return DATE_FORMAT_DATE.format(new Date(timeInMillis));
	}
}
