package com.oblario.modou.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;

/**
 * Home's other three tabs each open on their screen with what the server holds for 小米妈妈 (member 1001); the home
 * tab is in SplashTest, the social tab of a logged-out user in SplashTest too.
 */
public class TabsTest extends StartSteps {

	private HomeActivity home;

	/** Logs in, opens Home and then the tab; the texts it shows. */
	private List<String> openTab(int tab) {
		loginAs("13800000001");
		home = start(HomeActivity.class);
		tap(home, tab);
		pass(2000);
		return texts(home.getWindow().getDecorView());
	}

	@Test
	public void theSocialTabListsTheCircles() {
		List<String> shown = openTab(R.id.social_rb);
		assertTrue(shown.containsAll(Arrays.asList("孕期交流圈", "辅食分享圈", "备孕互助")));
	}

	@Test
	public void theDiscoverTabListsTheTopCategories() {
		List<String> shown = openTab(R.id.discover_rb);
		int prepare = shown.indexOf("备孕");
		assertTrue(prepare > 0);
		assertEquals(Arrays.asList("备孕", "备孕知识与经验", "孕期", "怀孕期间的大事小事", "育儿", "宝宝成长与养育"),
				shown.subList(prepare, prepare + 6));
	}

	@Test
	public void theMoreTabCountsTheMembersTopicsFriendsAndCircles() {
		assertTrue(openTab(R.id.more_rb).contains("小米妈妈"));
		assertEquals("1", text(home, R.id.tv_creation_bean_number));
		assertEquals("2", text(home, R.id.tv_attention_bean_friends_number));
		assertEquals("1", text(home, R.id.tv_my_bean_circle_number));
	}
}
