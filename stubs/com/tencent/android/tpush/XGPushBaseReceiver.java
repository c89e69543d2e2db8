/*
 * Stand-in for Tencent XG push's XGPushBaseReceiver (outside code that no registry serves here): a
 * BroadcastReceiver that turns the push broadcasts into its seven callbacks. It reads two actions:
 * - "com.tencent.android.tpush.action.PUSH_MESSAGE": a message passed through to the app, with the String
 *   extras "title", "content" and "custom_content": onTextMessage;
 * - "com.tencent.android.tpush.action.FEEDBACK": the result of a push operation, named by the String extra
 *   "feedback_type", with the int extra "error_code" (0 if absent) and, for tags, the String "tag_name":
 *   "register" onRegisterResult, "unregister" onUnregisterResult, "set_tag" onSetTagResult,
 *   "delete_tag" onDeleteTagResult, "notification_clicked" onNotifactionClickedResult and
 *   "notification_showed" onNotifactionShowedResult.
 * Any other broadcast is ignored.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

	private static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
	private static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ACTION_PUSH_MESSAGE.equals(action)) {
			onTextMessage(context, new XGPushTextMessage(intent));
		} else if (ACTION_FEEDBACK.equals(action)) {
			String type = intent.getStringExtra("feedback_type");
			int errorCode = intent.getIntExtra("error_code", 0);
			String tagName = intent.getStringExtra("tag_name");
			if ("register".equals(type)) {
				onRegisterResult(context, errorCode, new XGPushRegisterResult());
			} else if ("unregister".equals(type)) {
				onUnregisterResult(context, errorCode);
			} else if ("set_tag".equals(type)) {
				onSetTagResult(context, errorCode, tagName);
			} else if ("delete_tag".equals(type)) {
				onDeleteTagResult(context, errorCode, tagName);
			} else if ("notification_clicked".equals(type)) {
				onNotifactionClickedResult(context, new XGPushClickedResult());
			} else if ("notification_showed".equals(type)) {
				onNotifactionShowedResult(context, new XGPushShowedResult());
			}
		}
	}

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

	public abstract void onUnregisterResult(Context context, int errorCode);
}
