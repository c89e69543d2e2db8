/*
 * App recommendation panel. It reuses the topic share layout with no topicId and hides the in-app
 * friends row, leaving the three outside routes and cancel.
 */
package com.oblario.modou.activity.share;

import android.view.View;

import com.oblario.modou.R;

/**
 * 设置界面的分享好友：把应用推荐给朋友。
 * 用分享话题的面板，只是没有豆友一项（站内没有可分享的话题），站外发出推荐语和链接。
 */
public class ShareUrlActivity extends ShareBaseActivity {

	public ShareUrlActivity() {
		super(R.layout.activity_share);
	}

	@Override
	protected void initHead() {
		shareText = "我在用" + getString(R.string.app_name)
				+ "，和准爸妈、新爸妈们一起交流孕育经验，推荐你也来看看：http://203.0.113.10/";
	}

	@Override
	protected void initContent() {
		findView(R.id.iv_share_modou, R.id.iv_share_weixin, R.id.iv_share_qq,
				R.id.iv_share_xinlang, R.id.bt_share_cancel);
		findViewByIds(R.id.ll_share_modou).setVisibility(View.GONE);
	}
}
