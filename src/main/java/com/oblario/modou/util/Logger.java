/*
 * Static wrappers around android.util.Log that forward a message only when LOG_LEVEL is greater
 * than that method's severity constant.
 */
package com.oblario.modou.util;

import android.util.Log;

public class Logger
{
	private static final int ERROR = 1;
	private static final int WARN = 2;
	private static final int INFO = 3;
	private static final int DEBUG = 4;
	private static final int VERBOSE = 5;

	/**
	 * At 6 every check passes, so all five levels log. Lowering it to N keeps only the levels
	 * whose constant is below N; for example, 3 keeps ERROR and WARN.
	 */
	private static int LOG_LEVEL = 6;

	public static void v(String tag, String msg)
	{
		if (LOG_LEVEL > VERBOSE)
		{
			Log.v(tag, msg);
		}
	}

	public static void d(String tag, String msg)
	{
		if (LOG_LEVEL > DEBUG)
		{
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg)
	{
		if (LOG_LEVEL > INFO)
		{
			Log.i(tag, msg);
		}
	}

	public static void w(String tag, String msg)
	{
		if (LOG_LEVEL > WARN)
		{
			Log.w(tag, msg);
		}
	}

	public static void e(String tag, String msg)
	{
		if (LOG_LEVEL > ERROR)
		{
			Log.e(tag, msg);
		}
	}

}
