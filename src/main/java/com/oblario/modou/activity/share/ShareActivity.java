/*
 * Topic share panel. It builds the outside text from the topic name when one is given, otherwise a
 * general sentence, and wires the five-button panel.
 */
package com.oblario.modou.activity.share;

import com.oblario.modou.R;

/**
 * 分享话题：分享给豆友，或经微信、QQ、新浪微博分享话题名称。
 * intent 带 "topicid"（话题id）和 "topicContent"（话题名称，部分入口不带）。
 */
public class ShareActivity extends ShareBaseActivity {

	public ShareActivity() {
		super(R.layout.activity_share);
	}

	@Override
	protected void initHead() {
		topicId = getIntent().getStringExtra("topicid");
		String topicContent = getIntent().getStringExtra("topicContent");
		// Both a null and an empty name fall back to the general sentence.
		if (topicContent != null && !topicContent.equals("")) {
			shareText = "我在" + getString(R.string.app_name) + "看到「" + topicContent + "」，一起来看看吧！";
		} else {
			shareText = "我在" + getString(R.string.app_name) + "看到一个不错的话题，一起来看看吧！";
		}
	}

	@Override
	protected void initContent() {
		findView(R.id.iv_share_modou, R.id.iv_share_weixin, R.id.iv_share_qq,
				R.id.iv_share_xinlang, R.id.bt_share_cancel);
	}
}
