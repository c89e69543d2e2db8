/*
 * Reports the type of the active network as a ConnectivityManager type code, or -1 when there is
 * no connectivity service or the active network is not connected.
 */
package com.oblario.modou.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtils {

	/**
	 * 当前网络类型：ConnectivityManager.TYPE_MOBILE、TYPE_WIFI 等，无网络时为 -1
	 */
	public static int getAPNType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return -1;
		}
		return info.getType();
	}
}
