/*
 * Checks the screens around friendship: a member's profile and the friend request sent from it,
 * the list of people the account follows, and the list of requests sent to the account. Rows are
 * deleted from the followed list, and requests are rejected or accepted from the requests list.
 * Each test reaches these screens by taps and waits for lists that load asynchronously. It then
 * compares rows as rows() joins their texts. Some steps call the server directly, either to check
 * its state or to change it while a screen is open. One step counts log lines to learn how often a
 * request was sent.
 */
package com.oblario.modou.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.oblario.modou.R;
import com.oblario.modou.activity.chat.user.ChatActivity;
import com.oblario.modou.activity.home.HomeActivity;

/** A member's profile, my friends, the requests to me. */
public class FriendTest extends SocialSteps {

	/**
	 * Waits until the profile's list is visible and holds more than two entries, header views
	 * included. Tests call this before reading the list or tapping the profile's button.
	 */
	private ListView profileList(Activity profile) {
		ListView list = (ListView) profile.findViewById(R.id.xlist_social_bean_friend_information);
		waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getCount() > 2);
		return list;
	}

	@Test
	public void aMembersProfileShowsHerAndSendsAFriendRequest() {
		HomeActivity home = launchAs("13800000001");
		tapRow(socialTab(home).xlist_social, "辅食分享圈");
		tap(next(), R.id.rel_bean_friend_photo_show);
		// The type witness fixes the activity type for next(), because it cannot be inferred when
		// the result is used in a chain.
		ListView members = (ListView) this.<Activity>next().findViewById(R.id.xlist_circle_friend);
		waitUntil(() -> members.getCount() > 0);
		tapRow(members, "糖糖妈");
		Activity profile = next();
		ListView list = profileList(profile);
		// The first row is the profile's header. It is checked by its start, one middle part and
		// its end rather than as a whole, and the header itself is the failure message.
		String header = rows(list).get(0);
		assertTrue(header, header.startsWith("糖糖妈 育儿") && header.contains("住址：广州市 加为豆友")
				&& header.endsWith("辅食达人 糖糖妈关注的圈子和话题"));
		// The second row is a circle the member belongs to, shown with its member count.
		assertEquals("辅食分享圈 2 每天一道宝宝辅食", rows(list).get(1));

		tap(profile, R.id.bt_add_friend);
		Activity ask = next();
		tap(ask, R.id.btn_sure);
		// An empty message is refused with a toast, and the screen stays open for the text.
		assertEquals("请输入申请信息！", lastToast());
		type(ask, R.id.et_testing_text, "一起交流辅食吧");
		tap(ask, R.id.btn_sure);
		waitUntil(() -> ask.isFinishing());
		assertEquals("添加好友请求已发出！", lastToast());
		giveBack(profile, ask);
		// Once the request is sent, the profile hides its add button.
		assertEquals(View.GONE, profile.findViewById(R.id.bt_add_friend).getVisibility());
	}

	@Test
	public void myFriendsListsFriendsAndPeopleIAskedAndDeletesOne() {
		tap(meTab("13800000004"), R.id.rel_my_bean_friends);
		Activity mine = next();
		assertEquals("我关注的豆友", text(mine, R.id.tv_title_view_title));
		ListView list = (ListView) mine.findViewById(R.id.xlist_attention_bean_friends);
		waitUntil(() -> list.getCount() > 2);
		// Both people the account follows are listed, each row with its own delete button.
		assertEquals(Arrays.asList("删除 小米妈妈 期待和宝宝见面", "删除 小鱼 备孕中，加油"), rows(list));

		delete(mine, list, "小米妈妈");
		// The row disappears only after the server answers, so the wait is on the row count.
		waitUntil(() -> rows(list).size() == 1);
		assertEquals(Arrays.asList("删除 小鱼 备孕中，加油"), rows(list));
		// the unfollow went out once
		assertEquals(1, ShadowLog.getLogs().stream().filter(log -> log.msg.endsWith("member/addFriend.pc")).count());
		// the request is withdrawn: 小米妈妈 no longer sees it
		assertTrue(!http(API + "member/getAttentionFriendsByPage.pc", "memberId", "1001", "pagenum", "0", "pagesize", "10",
				"toMine", "2").contains("我也是准妈妈"));
	}

	@Test
	public void requestsToMeAreRejectedOrAcceptedAndTheNewFriendCanBeChattedWith() {
		// The requests list holds two entries from the same member: an application to join a
		// circle and a friend request.
		tap(meTab("13800000001"), R.id.rel_attention_bean_friends);
		Activity requests = next();
		ListView list = (ListView) requests.findViewById(R.id.xlist_attention_bean_friends);
		waitUntil(() -> list.getCount() > 2);
		assertEquals(Arrays.asList("删除 糖糖妈 想和大家一起交流孕期经验", "删除 糖糖妈 我也是准妈妈，加个好友吧"), rows(list));

		// rejecting the application to join 孕期交流圈
		delete(requests, list, "想和大家一起交流孕期经验");
		// Rejecting removes the row once the server answers.
		waitUntil(() -> rows(list).size() == 1);

		tapRow(list, "我也是准妈妈，加个好友吧");
		Activity profile = next();
		// Only the wait matters here. The button is tapped once the profile has loaded.
		profileList(profile);
		tap(profile, R.id.bt_add_friend);
		waitUntil(() -> "添加好友成功".equals(lastToast()));
		// Accepting turns the same button into a private chat button, and tapping it a second time
		// opens the one-to-one chat.
		assertEquals("私聊", text(profile, R.id.bt_add_friend));
		tap(profile, R.id.bt_add_friend);
		Activity chat = next();
		assertEquals(ChatActivity.class, chat.getClass());
		assertEquals("糖糖妈", text(chat, R.id.tv_title_view_title));
	}

	@Test
	public void acceptingSomeoneWhoOnlyAskedToJoinACircleIsRefused() {
		tap(meTab("13800000001"), R.id.rel_attention_bean_friends);
		Activity requests = next();
		ListView list = (ListView) requests.findViewById(R.id.xlist_attention_bean_friends);
		waitUntil(() -> list.getCount() > 2);
		// The server is called directly as the other member before the profile opens. The
		// acceptance that follows is then refused.
		http(API + "member/addFriend.pc", "memberId", "1004", "atteMemberId", "1001", "become", "0");
		tapRow(list, "想和大家一起交流孕期经验");
		Activity profile = next();
		profileList(profile);
		tap(profile, R.id.bt_add_friend);
		waitUntil(() -> "没有这个好友申请".equals(lastToast()));
		// After the refusal the button keeps its add label.
		assertEquals("加为豆友", text(profile, R.id.bt_add_friend));
	}
}
