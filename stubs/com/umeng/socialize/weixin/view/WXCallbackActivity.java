/*
 * Stand-in for Umeng's WXCallbackActivity (outside code that no registry serves here): the screen that
 * WeChat opens to hand back the result of a login or share. There is no WeChat here to answer, so it takes
 * the callback Intent, logs what it carries and finishes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class WXCallbackActivity extends Activity {

	private static final String TAG = "WXCallbackActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleIntent(intent);
		finish();
	}

	private void handleIntent(Intent intent) {
		Bundle extras = intent == null ? null : intent.getExtras();
		Log.i(TAG, "callback " + (intent == null ? null : intent.getAction())
				+ (extras == null ? " without extras" : " with " + new java.util.TreeSet<String>(extras.keySet())));
	}
}
