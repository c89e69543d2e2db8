/*
 * Follows sharing and invitation flows from question, evaluation and activity screens, plus
 * requests to befriend a member or join a circle. In-app shares go through a friends list and are
 * confirmed by querying the share API for the receiving member. Shares to outside platforms are
 * confirmed from the ACTION_SEND Intent wrapped inside the chooser that Robolectric recorded. Join
 * and friend requests are checked for validation toasts and result code. The message is then
 * confirmed on the receiving side through the friends API.
 */
package com.oblario.modou.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.oblario.modou.R;

/** Inviting friends to answer or evaluate, sharing a topic, friend requests and circle applications. */
public class InviteShareTest extends TopicSteps {

	/**
	 * The detail loads asynchronously, so the helper waits for the title text before returning.
	 * Earlier taps would act on an empty screen.
	 */
	private Activity question(String mobile, String keyword, String title) {
		Activity question = found(mobile, keyword, title);
		waitUntil(() -> text(question, R.id.tv_dpm101_title).length() > 0);
		return question;
	}

	/** On the friends list that a share or invitation opened: shares with the friend shown under that name. */
	private void shareWith(Activity friends, String name) {
		ListView list = (ListView) friends.findViewById(R.id.xlist_share_fri_list);
		waitUntil(() -> shown(friends).contains(name));
		// Taps the add button inside the friend's row, not the row itself.
		tapIn(list, rowWith(list, name), R.id.btn_fl_add);
		// Sharing completes asynchronously, so success is awaited through the toast text instead
		// of asserted at once.
		waitUntil(() -> "分享成功！".equals(lastToast()));
	}

	/**
	 * Reads the first page of ten shares for a member and returns the raw response body, so
	 * callers check it with contains.
	 */
	private String sharedWith(String memberId) throws Exception {
		return http(API + "member/getShareTopicsByPage.pc", "memberId", memberId, "pagenum", "0", "pagesize", "10",
				"isNew", "1");
	}

	/** The text handed to the system's share sheet by an outside platform's button. */
	private String sentOutside() {
		// getNextStartedActivity removes the recorded start from the queue, so each call consumes
		// one share. The outer Intent is the chooser, and the real send Intent sits in its
		// EXTRA_INTENT.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void aQuestionIsSharedWithAFriendAndOutside() throws Exception {
		Activity question = question("13800000001", "产检", "产检一般要做几次？");
		// The title bar's right button opens the share sheet for this question.
		tap(question, R.id.btn_title_view_right);
		Activity share = next();
		shows(share, "分享到", "豆友", "微信", "QQ", "新浪微博");
		tap(share, R.id.iv_share_modou);
		shareWith(next(), "豆豆爸爸");
		// The receiving member's share list must now contain the question title.
		assertTrue(sharedWith("1002").contains("产检一般要做几次？"));

		// A second share needs a fresh share sheet, because the first one was used for the in-app
		// share.
		tap(question, R.id.btn_title_view_right);
		tap(next(), R.id.iv_share_weixin);
		assertTrue(sentOutside().contains("「产检一般要做几次？」"));
	}

	@Test
	public void aMemberWithoutFriendsHasNobodyToShareWith() {
		// This account has no friends, so the friends list shows its empty-state text instead of
		// rows.
		Activity question = question("13800000000", "产检", "产检一般要做几次？");
		tap(question, R.id.btn_title_view_right);
		tap(next(), R.id.iv_share_modou);
		Activity friends = next();
		waitUntil(() -> shown(friends).contains("暂无数据"));
	}

	@Test
	public void friendsAreInvitedToAnswerAndToEvaluate() throws Exception {
		Activity question = question("13800000003", "叶酸", "备孕需要提前多久补充叶酸？");
		// Inviting to answer opens its own share screen, whose in-app button leads to the same
		// friends list.
		tap(question, R.id.btn_pidt01_invite_answer);
		Activity invite = next();
		shows(invite, "邀请好友来回答");
		tap(invite, R.id.iv_invite_answer_modou);
		shareWith(next(), "糖糖妈");
		assertTrue(sharedWith("1004").contains("备孕需要提前多久补充叶酸？"));

		Activity evaluation = found("13800000003", "米粉", "婴儿米粉试吃报告");
		waitUntil(() -> shown(evaluation).contains("宝宝很爱吃，冲调不结块。"));
		// Evaluation and activity screens have separate invite buttons, and the outside text
		// differs: 评测 for an evaluation, 评价 for an activity.
		tap(evaluation, R.id.bt_invite_evaluating);
		tap(next(), R.id.iv_invite_evaluating_weixin);
		assertTrue(sentOutside().contains("邀请你来评测"));
		Activity activity = found("13800000003", "绘本", "早教绘本套装团购");
		waitUntil(() -> shown(activity).contains("绘本质量很好，宝宝啃不坏。"));
		tap(activity, R.id.bt_invite_commodity);
		tap(next(), R.id.iv_invite_evaluating_qq);
		assertTrue(sentOutside().contains("邀请你来评价"));
	}

	@Test
	public void aFriendRequestNeedsAMessageAndReachesTheOtherMember() throws Exception {
		Activity question = question("13800000003", "螃蟹", "孕早期可以吃螃蟹吗？");
		// 糖糖妈 is already a friend; 豆豆爸爸 is not
		assertEquals(View.GONE, question.findViewById(R.id.iv_dr01_add).getVisibility());
		// Taps the add icon on the second answer, whose author is not yet a friend.
		tap(question, R.id.iv_dr02_add);
		Activity ask = next();
		shows(ask, "你将添加豆豆爸爸为豆友，请填写申请信息");
		// Confirming with an empty message is refused by a toast.
		tap(ask, R.id.btn_sure);
		assertEquals("请输入申请信息！", lastToast());

		// from a reply in the answer's thread
		tap(question, R.id.rel_details01_reply02_main);
		Activity thread = next();
		ListView replies = (ListView) thread.findViewById(R.id.xlist_details_comment);
		waitUntil(() -> shown(thread).contains("谢谢，我少吃一点。"));
		// Taps the add icon inside the reply's row, which opens a request for that reply's author.
		tapIn(replies, rowWith(replies, "谢谢，我少吃一点。"), R.id.iv_ipd_add);
		Activity ask2 = next();
		shows(ask2, "你将添加小米妈妈为豆友");
		type(ask2, R.id.et_testing_text, "我也在备孕，交个朋友");
		tap(ask2, R.id.btn_sure);
		waitUntil(() -> ask2.isFinishing());
		assertEquals("添加好友请求已发出！", lastToast());
		// A successful request finishes the screen with result code 200.
		assertEquals(200, shadowOf(ask2).getResultCode());
		// The request message is looked up on the other member's side through the friends API.
		assertTrue(http(API + "member/getAttentionFriendsByPage.pc", "memberId", "1001", "toMine", "2", "pagenum", "0",
				"pagesize", "10").contains("我也在备孕，交个朋友"));
	}

	@Test
	public void aCircleIsAppliedToFromTheSocialTab() throws Exception {
		Activity home = launchAs("13800000001");
		// Switches the home screen to the social tab, whose list holds the circles.
		tap(home, R.id.social_rb);
		ListView circles = (ListView) home.findViewById(R.id.xlist_social);
		waitUntil(() -> shown(home).contains("辅食分享圈"));
		// Tapping the category label inside a circle row, not the row itself, opens the join
		// request.
		tapIn(circles, rowWith(circles, "辅食分享圈"), R.id.tv_cic_classify);
		Activity ask = next();
		assertEquals("你将申请加入辅食分享圈，请填写申请信息", text(ask, R.id.tv_testing_text));
		type(ask, R.id.et_testing_text, "想学做宝宝辅食");
		tap(ask, R.id.btn_sure);
		waitUntil(() -> ask.isFinishing());
		assertEquals("请求已发出！", lastToast());
		// The application text is looked up on another member's side through the same friends API.
		assertTrue(http(API + "member/getAttentionFriendsByPage.pc", "memberId", "1004", "toMine", "2", "pagenum", "0",
				"pagesize", "10").contains("想学做宝宝辅食"));
	}
}
