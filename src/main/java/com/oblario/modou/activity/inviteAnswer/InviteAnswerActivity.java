/*
 * Invite-to-answer panel. It sets the topic id and the outside share text, then hands its five
 * view ids to ShareBaseActivity.findView, which wires every click.
 */
package com.oblario.modou.activity.inviteAnswer;

import com.oblario.modou.R;
import com.oblario.modou.activity.share.ShareBaseActivity;

/**
 * 邀请回答：邀请豆友（把问题分享给他），或经微信、QQ、新浪微博发出邀请。
 * intent 带 "topicid"（问题的话题id）。
 */
public class InviteAnswerActivity extends ShareBaseActivity {

	public InviteAnswerActivity() {
		super(R.layout.activity_invite_answer);
	}

	@Override
	protected void initHead() {
		// topicId is what the friends-list entry passes on.
		topicId = getIntent().getStringExtra("topicid");
		shareText = "我在" + getString(R.string.app_name) + "看到一个问题，邀请你来回答，快来看看吧！";
	}

	@Override
	protected void initContent() {
		findView(R.id.iv_invite_answer_modou, R.id.iv_invite_answer_weixin,
				R.id.iv_invite_answer_qq, R.id.iv_invite_answer_xinlang,
				R.id.bt_invite_answer_cancel);
	}
}
