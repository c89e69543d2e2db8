/*
 * Receives Tencent XG push callbacks but acts on only two of them. The content of an incoming text
 * message is logged, and a registration result logs a success line.
 */
package com.oblario.modou.receiver;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class XGInfomationReceiver extends XGPushBaseReceiver {

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {

		LOG("收到的消息内容是：" + message.getContent());

	}

	@Override
	public void onNotifactionClickedResult(Context arg0,
			XGPushClickedResult arg1) {
	}

	@Override
	public void onNotifactionShowedResult(Context arg0,
			XGPushShowedResult arg1) {
	}

	@Override
	public void onSetTagResult(Context arg0, int arg1, String arg2) {
	}

	@Override
	public void onDeleteTagResult(Context arg0, int arg1, String arg2) {
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		// The success line is logged whatever errorCode holds.
		LOG("打开推送成功！");
	}

	@Override
	public void onUnregisterResult(Context arg0, int arg1) {
	}

	/**
	 * Shared logger that writes every entry under the spoort_list tag with the push prefix.
	 */
	public void LOG(String data) {
		Log.i("spoort_list", "推送：" + data);

	}
}
