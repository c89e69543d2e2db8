/*
 * Checks the personal centre on the Me tab, logged out and logged in. Tests seed server state with
 * direct HTTP calls (follows, a friend request, shares, read marks) before opening the tab. They
 * then compare the row texts with the counts that state implies. startedNext takes the next
 * activity intent the test application recorded, so each row tap is matched to the screen class it
 * starts without running that screen.
 */
package com.oblario.modou.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.activity.system.settings.SystemSettingsActivity;
import com.oblario.modou.activity.user.SettingAutographActivity;
import com.oblario.modou.activity.user.UserSettingsActivity;
import com.oblario.modou.activity.user.attentionEvaluating.AttentionEvaluatingActivity;
import com.oblario.modou.activity.user.attentionMeBeanFriends.AttentionMeBeanFriendsActivity;
import com.oblario.modou.activity.user.attentionbeanTip.AttentionBeanTipActivity;
import com.oblario.modou.activity.user.beanCircle.BeanCircleActivity;
import com.oblario.modou.activity.user.createEvaluating.CreateEvaluatingActivity;
import com.oblario.modou.activity.user.createbeanTip.CreateBeanTipActivity;
import com.oblario.modou.activity.user.info.InfoActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.activity.user.market.MarketActivity;
import com.oblario.modou.activity.user.meAttentionBeanFriends.MeAttentionBeanFriendsActivity;

/** The personal centre, logged out and logged in. */
public class UserCentreTest extends MeSteps {

	/** 小鱼 (1003, 备孕) follows two posts and an evaluation and gets a friend request; the tab counts them. */
	@Test
	public void theCentreShowsTheProfileAndTheCountsAndEachRowOpensItsScreen() {
		// These three follows account for 我关注的豆贴 2 and 我关注的评测 1 in the expected texts.
		for (String topic : new String[] { "4", "9", "5" }) {
			http(API + "topic/attentionTopic.pc", "memberId", "1003", "topicId", topic, "isAtte", "1");
		}
		// Member 1002 asks to befriend 1003, which appears as 关注我的豆友 1.
		http(API + "member/addFriend.pc", "memberId", "1002", "atteMemberId", "1003", "become", "1", "applyContent", "你好");
		HomeActivity home = meTab("13800000003");
		// seed: 小鱼 wrote posts 6 and 8, is friends with 1004 and is in circles 1 and 3; nothing was shared with her
		assertEquals("小鱼 | 备孕 | 我创建的豆贴 | 2 | 我关注的豆贴 | 2 | 我创建的评测 | 0 | 我关注的评测 | 1 | 个性签名 | 我的豆友 | 1"
				+ " | 关注我的豆友 | 1 | 我的豆圈 | 2 | 消息 | 0 | 精品商城 | 订单信息 | 设置",
				String.join(" | ", texts(home.findViewById(R.id.rel_logined))));

		// rows and screens are parallel arrays: the row at index i must start screens[i]. The shop
		// and order rows both start MarketActivity.
		int[] rows = { R.id.rel_user_info, R.id.rel_setup_bean, R.id.rel_attention_bean, R.id.rel_creation_evaluate,
				R.id.rel_attention_evaluate, R.id.rel_signature, R.id.rel_my_bean_friends, R.id.rel_attention_bean_friends,
				R.id.rel_my_bean_circle, R.id.rel_my_bean_info, R.id.rel_market, R.id.rel_order_msg, R.id.rel_settings };
		Class<?>[] screens = { UserSettingsActivity.class, CreateBeanTipActivity.class, AttentionBeanTipActivity.class,
				CreateEvaluatingActivity.class, AttentionEvaluatingActivity.class, SettingAutographActivity.class,
				MeAttentionBeanFriendsActivity.class, AttentionMeBeanFriendsActivity.class, BeanCircleActivity.class,
				InfoActivity.class, MarketActivity.class, MarketActivity.class, SystemSettingsActivity.class };
		for (int i = 0; i < rows.length; i++) {
			tap(home, rows[i]);
			// Taking the intent here removes it, so the next tap is checked against its own
			// intent.
			assertEquals(screens[i].getName(), startedNext().getComponent().getClassName());
		}
	}

	@Test
	public void loggedOutTheCentreShowsThePromptRowsAndEveryRowButTheFirstAsksToLogIn() {
		HomeActivity home = start(HomeActivity.class);
		tap(home, R.id.more_rb);
		assertEquals("点击登录 / 注册 | 个性签名 | 精品商城 | 设置", String.join(" | ", texts(home.findViewById(R.id.rel_not_login))));
		// Each of these rows shows the login toast and starts nothing. Only the first row opens
		// login.
		for (int row : new int[] { R.id.rel_not_login_signature, R.id.rel_not_login_market, R.id.rel_not_login_settings }) {
			tap(home, row);
			assertEquals("请先登录！", lastToast());
			assertNull(startedNext());
		}
		tap(home, R.id.rel_not_login_first);
		assertEquals(LoginActivity.class.getName(), startedNext().getComponent().getClassName());
		// While logged out, the tab never stored the share count.
		assertNull(pref("member_data_number"));
	}

	/** Unread shares show on a red point; with none unread the row shows how many were shared in all. */
	@Test
	public void theMessagesRowCountsUnreadSharesElseAllShares() {
		// Shares topic 2, marks it read, then shares topic 4. That leaves one unread share out of
		// two in all.
		share("2");
		readAll();
		share("4");
		HomeActivity home = meTab("13800000003");
		TextView messages = home.findViewById(R.id.tv_my_bean_info_number);
		assertEquals("1", messages.getText().toString());
		// An unread count is drawn on the red point background.
		assertEquals(R.drawable.iv_item_delete_point, shadowOf(messages.getBackground()).getCreatedFromResId());

		readAll();
		// Clearing the stored count and switching tabs makes the Me tab load it again. Waiting for
		// the preference to return ensures the row has been updated.
		setPref("member_data_number", null);
		tap(home, R.id.home_rb);
		tap(home, R.id.more_rb);
		waitUntil(() -> pref("member_data_number") != null);
		TextView again = home.findViewById(R.id.tv_my_bean_info_number);
		assertEquals("2", again.getText().toString());
		// With nothing unread, the row shows the total, 2, and has no background.
		assertNull(again.getBackground());
	}

	private static void share(String topic) {
		http(API + "topic/share.pc", "fromMemberId", "1002", "toMemberId", "1003", "topicId", topic);
	}

	/** Marks the shares the inbox lists for 小鱼 read, as opening them there does. */
	private static void readAll() {
		String json = http(API + "member/getShareTopicsByPage.pc", "memberId", "1003", "isNew", "0", "pagenum", "0",
				"pagesize", "10");
		// Marks each share in data.list of the first page of up to 10 rows read, by its id.
		for (JsonElement row : JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list")) {
			http(API + "topic/shareReaded.pc", "shareId", row.getAsJsonObject().get("id").getAsString());
		}
	}

	private static Intent startedNext() {
		// getNextStartedActivity removes the intent it returns and gives null when nothing was
		// started, which the logged-out test relies on.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
