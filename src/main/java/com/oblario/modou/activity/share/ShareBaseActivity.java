/*
 * Drives every share and invite panel. A subclass sets topicId and shareText in initHead and
 * passes its five view ids to findView in initContent. onClick then compares the clicked view by
 * identity and routes to the friends list, an outside send or cancel. Every route ends with
 * finish(), so the panel closes behind the next screen.
 */
package com.oblario.modou.activity.share;

import android.content.Intent;
import android.view.View;

import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.activity.share.user.ShareUserListActivity;

/**
 * 分享、邀请面板的基类：豆友、微信、QQ、新浪微博四个入口和取消。
 * 豆友打开分享给豆友列表（ShareUserListActivity，带 "topicid"）；
 * 另外三个用系统的 ACTION_SEND 发出 shareText：手机上装了对应的应用就直接交给它，
 * 没装时弹出系统的分享选择框。各子类的布局 id 不同，在 initContent 中调用 findView 传入。
 */
public class ShareBaseActivity extends BaseActivity implements View.OnClickListener {

	/** 站外平台对应应用的包名 */
	private static final String PACKAGE_WEIXIN = "com.tencent.mm";
	private static final String PACKAGE_QQ = "com.tencent.mobileqq";
	private static final String PACKAGE_XINLANG = "com.sina.weibo";

	public String topicId; // 分享或邀请的话题id
	public String shareText; // 站外分享的文字

	public View iv_modou; // 豆友
	public View iv_weixin; // 微信
	public View iv_qq; // QQ
	public View iv_xinlang; // 新浪微博
	public View bt_cancel; // 取消

	public ShareBaseActivity(int layout) {
		super(layout);
	}

	/** 找到面板上的四个入口和取消按钮，并注册点击 */
	public void findView(int modouId, int weixinId, int qqId, int xinlangId, int cancelId) {
		// findView must run before any click arrives, since onClick compares against these fields.
		// An id missing from the layout gives null here, and setOnClickListener below would then
		// throw.
		iv_modou = findViewByIds(modouId);
		iv_weixin = findViewByIds(weixinId);
		iv_qq = findViewByIds(qqId);
		iv_xinlang = findViewByIds(xinlangId);
		bt_cancel = findViewByIds(cancelId);

		iv_modou.setOnClickListener(this);
		iv_weixin.setOnClickListener(this);
		iv_qq.setOnClickListener(this);
		iv_xinlang.setOnClickListener(this);
		bt_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == iv_modou) {
			shareToFriends();
		} else if (v == iv_weixin) {
			shareOutside(PACKAGE_WEIXIN);
		} else if (v == iv_qq) {
			shareOutside(PACKAGE_QQ);
		} else if (v == iv_xinlang) {
			shareOutside(PACKAGE_XINLANG);
		} else if (v == bt_cancel) {
			finish();
		}
	}

	/** 分享给豆友：打开好友列表，点好友即把话题分享给他 */
	public void shareToFriends() {
		Intent intent = new Intent(this, ShareUserListActivity.class);
		intent.putExtra("topicid", topicId);
		startActivity(intent);
		finish();
	}

	/** 站外分享：装了 packageName 的应用就直接发给它，否则弹出系统的分享选择框 */
	public void shareOutside(String packageName) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, shareText);
		// Targeting one package first sends the text straight to that app without a picker.
		intent.setPackage(packageName);
		// If no installed activity in that package accepts the send, the package is cleared and
		// the intent is wrapped in a chooser, so any text-sharing app can take it.
		if (intent.resolveActivity(getPackageManager()) == null) {
			intent.setPackage(null);
			intent = Intent.createChooser(intent, "分享到");
		}
		startActivity(intent);
		finish();
	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {

	}

	@Override
	protected void initLocation() {

	}

	@Override
	protected void initLogic() {

	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}
}
