/*
 * Checks the social tab and its search screen. For the tab it checks the order and content of its
 * rows, which screen each kind of row opens, and the menu entry for the account's own friends. For
 * the search it checks filtering as text is typed and the message shown when nothing matches. Both
 * tests start logged in as the same account and reach the screens by taps.
 */
package com.oblario.modou.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import android.app.Activity;
import android.widget.ListView;

import com.oblario.modou.R;
import com.oblario.modou.activity.chat.circle.ChatCircleActivity;
import com.oblario.modou.activity.chat.user.ChatActivity;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.activity.social.beanFriendInformation.SocialBeanFriendInformationActivity;
import com.oblario.modou.fragment.social.SocialFragment;

/** The social tab and the search of circles and people. */
public class SocialTabTest extends SocialSteps {

	@Test
	public void theTabListsCirclesThenPeopleAndOpensEach() {
		HomeActivity home = launchAs("13800000001");
		SocialFragment tab = socialTab(home);
		// 小米妈妈's circle first, then the others by member count, with "+ 豆友圈" where she is not a member; then
		// her friend, then the newest other members with "+ 推荐豆友"
		assertEquals(Arrays.asList("2+ 孕期交流圈 准妈妈们的孕期日常", "2+ 辅食分享圈 豆友圈 每天一道宝宝辅食",
				"1+ 备孕互助 豆友圈 一起科学备孕", "豆豆爸爸 陪伴是最好的礼物", "糖糖妈 推荐豆友 辅食达人"),
				rows(tab.xlist_social));

		// A circle row opens the circle chat, a friend's row opens the one-to-one chat, and a
		// recommended member's row opens the profile. The tab stays underneath, so its list can be
		// tapped again after each one.
		tapRow(tab.xlist_social, "孕期交流圈");
		assertEquals("孕期交流圈（2人）", text(this.<ChatCircleActivity>next(), R.id.tv_title_view_title));
		tapRow(tab.xlist_social, "豆豆爸爸");
		assertEquals("豆豆爸爸", text(this.<ChatActivity>next(), R.id.tv_title_view_title));
		tapRow(tab.xlist_social, "糖糖妈");
		Activity profile = next();
		assertEquals(SocialBeanFriendInformationActivity.class, profile.getClass());
		assertEquals("糖糖妈", text(profile, R.id.tv_title_view_title));

		// The menu button shows the pop-up, and its "my" entry opens the friends screen.
		tab.check_social.performClick();
		tab.view_pop.findViewById(R.id.tv_social_window_my).performClick();
		assertEquals("我的豆友", text(next(), R.id.tv_title_view_title));
	}

	@Test
	public void searchFiltersCirclesAndPeopleAndSaysWhenNothingMatches() {
		HomeActivity home = launchAs("13800000001");
		socialTab(home).mBtnLeft.performClick();
		Activity search = next();
		ListView list = (ListView) search.findViewById(R.id.xlist_social_search);
		// Before any typing the search shows seven rows. Typing a single character narrows them to
		// the three rows asserted next.
		waitUntil(() -> rows(list).size() == 7);
		type(search, R.id.et_search_title_view_title, "妈");
		waitUntil(() -> rows(list).size() == 3);
		assertEquals(Arrays.asList("孕期交流圈【豆圈】 准妈妈们的孕期日常", "糖糖妈 辅食达人", "豆妈小编 每天分享一点孕育知识"),
				rows(list));
		tapRow(list, "孕期交流圈【豆圈】");
		Activity chat = next();
		assertEquals("孕期交流圈（2人）", text(chat, R.id.tv_title_view_title));
		// The chat opened from search receives the circle's server id as an extra.
		assertEquals("1", chat.getIntent().getStringExtra("chat_circle_id_server"));

		type(search, R.id.et_search_title_view_title, "妈zz");
		// A text that matches nothing empties the list, and the screen ends with a message quoting
		// that text.
		waitUntil(() -> rows(list).isEmpty());
		assertTrue(screen(search).endsWith("没有找到与“妈zz”相关的结果"));
	}
}
