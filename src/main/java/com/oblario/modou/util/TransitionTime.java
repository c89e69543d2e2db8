/*
 * Converts times against a fixed now, taken at construction or passed in. Inputs are millisecond
 * strings or year-month-day text read through parse, and each method returns a fallback ("", "0"
 * or 新生儿) when parsing fails.
 */
package com.oblario.modou.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间换算：以构造时的当前时间为准，换算孕周、宝宝年龄、相对时间和日期格式
 */
public class TransitionTime {

	private static final long DAY = 24L * 60 * 60 * 1000;

	private final long now;

	public TransitionTime(long nowMillis) {
		this.now = nowMillis;
	}

	public TransitionTime() {
		this(System.currentTimeMillis());
	}

	/** 毫秒数或 年-月-日 转为日期，不能识别时为 null */
	private static Date parse(String time) {
		if (time == null) {
			return null;
		}
		time = time.trim();
		// Nine or more digits are read as epoch milliseconds; anything else is tried as
		// year-month-day, where M and d accept one or two digits.
		if (time.matches("\\d{9,}")) {
			return new Date(Long.parseLong(time));
		}
		try {
			return new SimpleDateFormat("yyyy-M-d").parse(time);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 按 pattern 格式化时间；time 为毫秒数或 年-月-日，为空、"null" 或无法识别时返回 ""
	 */
	public String convert(String time, String pattern) {
		Date date = parse(time);
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 由预产期算出当前孕周（预产期前 280 天为孕期第一天），返回数字
	 */
	public String getWeek(String birthday) {
		Date due = parse(birthday);
		if (due == null) {
			return "0";
		}
		// Counts days from the start, 280 days before the due date; e.g. a due date 140 days ahead
		// gives 140 days and week "20", and before the start the result is 0 or negative.
		long days = (now - (due.getTime() - 280 * DAY)) / DAY;
		return String.valueOf(days / 7);
	}

	/**
	 * 由宝宝生日算出年龄：不满一个月为"新生儿"，一岁以内"N月龄"，之后"N岁"或"N岁M月龄"
	 */
	public String getage(String birthday) {
		Date bir = parse(birthday);
		if (bir == null) {
			return "新生儿";
		}
		Calendar b = Calendar.getInstance();
		b.setTime(bir);
		Calendar n = Calendar.getInstance();
		n.setTimeInMillis(now);
		int months = (n.get(Calendar.YEAR) - b.get(Calendar.YEAR)) * 12 + n.get(Calendar.MONTH) - b.get(Calendar.MONTH);
		// A month counts only once its day of the month is reached, e.g. a baby born on the 20th,
		// checked 14 calendar months later on the 10th, gets 13, shown as 1岁1月龄.
		if (n.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH)) {
			months--;
		}
		if (months < 1) {
			return "新生儿";
		} else if (months < 12) {
			return months + "月龄";
		} else if (months % 12 == 0) {
			return months / 12 + "岁";
		}
		return months / 12 + "岁" + months % 12 + "月龄";
	}

	/**
	 * 距今的时间：刚刚、N分钟前、N小时前、N天前，一个月以上显示日期
	 */
	public String twoDateDistance(String time) {
		Date date = parse(time);
		if (date == null) {
			return "";
		}
		long diff = now - date.getTime();
		// Future times give a negative difference and also show 刚刚; e.g. 90 minutes becomes 1小时前
		// through whole-unit division.
		if (diff < 60 * 1000L) {
			return "刚刚";
		} else if (diff < 60 * 60 * 1000L) {
			return diff / (60 * 1000L) + "分钟前";
		} else if (diff < DAY) {
			return diff / (60 * 60 * 1000L) + "小时前";
		} else if (diff < 30 * DAY) {
			return diff / DAY + "天前";
		}
		return TimeUtils.DATE_FORMAT_DATE.format(date);
	}
}
