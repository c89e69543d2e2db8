/*
 * Stand-in for Tencent XG push's XGPushTextMessage (outside code that no registry serves here): a message
 * passed through to the app, read from the broadcast's "title", "content" and "custom_content" extras.
 */
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage {

	private final String title;
	private final String content;
	private final String customContent;

	XGPushTextMessage(Intent intent) {
		title = intent.getStringExtra("title");
		content = intent.getStringExtra("content");
		customContent = intent.getStringExtra("custom_content");
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCustomContent() {
		return customContent;
	}
}
