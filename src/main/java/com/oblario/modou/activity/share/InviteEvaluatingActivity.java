/*
 * Invite-to-rate panel built on the share base. The "type" extra picks the verb in the outside
 * share text, and the five view ids go to findView.
 */
package com.oblario.modou.activity.share;

import com.oblario.modou.R;

/**
 * 邀请好友评测 / 评价：邀请豆友（把话题分享给他），或经微信、QQ、新浪微博发出邀请。
 * intent 带 "topicid" 和 "type"（1 = 评测，不带时为评价）。
 */
public class InviteEvaluatingActivity extends ShareBaseActivity {

	public InviteEvaluatingActivity() {
		super(R.layout.activity_invite_evaluating);
	}

	@Override
	protected void initHead() {
		topicId = getIntent().getStringExtra("topicid");
		// A missing type defaults to 0, so any value other than 1 reads as 评价.
		int type = getIntent().getIntExtra("type", 0);
		shareText = "我在" + getString(R.string.app_name) + "邀请你来" + (type == 1 ? "评测" : "评价")
				+ "，快来说说你的看法吧！";
	}

	@Override
	protected void initContent() {
		findView(R.id.iv_invite_evaluating_modou, R.id.iv_invite_evaluating_weixin,
				R.id.iv_invite_evaluating_qq, R.id.iv_invite_evaluating_xinlang,
				R.id.bt_invite_evaluating_cancel);
	}
}
