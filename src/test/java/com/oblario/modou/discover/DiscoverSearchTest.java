/*
 * Searches from the discover tab's search box, for topics or members, and follows the results.
 * search opens the search screen. find types a key and waits until the first word of every result
 * row matches exactly. people switches to member search. The topic test pages the results and
 * opens a review and a question by their type. The member test opens a friend as a chat and a
 * non-friend as a profile, then sends a friend request through the "+" button, which first refuses
 * an empty message. Without a login, "+" shows a login dialog.
 */
package com.oblario.modou.discover;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.oblario.modou.R;
import com.oblario.modou.activity.chat.user.ChatActivity;
import com.oblario.modou.activity.details.AddFriendOperationPromptFrameActivity;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.activity.discover.search.DiscoverSearchActivity;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.activity.social.beanFriendInformation.SocialBeanFriendInformationActivity;

/** The discover search, of topics or of members, and what its results open. */
public class DiscoverSearchTest extends DiscoverSteps {

	private DiscoverSearchActivity search(HomeActivity home) {
		// The search screen is started by clicking the search frame at the top of the discover
		// tab.
		discoverTab(home).rel_searchFrame.performClick();
		return next();
	}

	private static ListView results(DiscoverSearchActivity search) {
		return (ListView) search.findViewById(R.id.xlist_discover_search);
	}

	/** Switches to members; with no key yet, the first members show. */
	private void people(DiscoverSearchActivity search) {
		tap(search, R.id.rb_queryType_people);
		// With no key yet, the member list first shows two rows.
		waitUntil(() -> rows(results(search)).size() == 2);
	}

	/** Types the key and waits until the results show exactly these first texts, one a row. */
	private void find(DiscoverSearchActivity search, String key, String... firsts) {
		type(search, R.id.et_search_title_view_title, key);
		// Both order and count must match. Extra or reordered rows keep the wait going.
		waitUntil(() -> firsts(results(search)).equals(asList(firsts)));
	}

	private static List<String> firsts(ListView list) {
		List<String> out = new ArrayList<String>();
		for (String row : rows(list)) {
			// Only the text before the first space counts, so "糖糖妈 孕中" gives "糖糖妈".
			out.add(row.split(" ")[0]);
		}
		return out;
	}

	@Test
	public void topicsMatchingAKeyArePagedNewestFirstAndOpenByTheirType() {
		DiscoverSearchActivity search = search(launchAs("13800000001"));
		find(search, "宝宝", "宝宝夜里总醒怎么办？", "早教绘本套装团购");
		loadMore(results(search));
		// The first page holds two matches, and the footer adds the next two after them.
		waitUntil(() -> firsts(results(search)).equals(asList("宝宝夜里总醒怎么办？", "早教绘本套装团购",
				"备孕需要提前多久补充叶酸？", "婴儿米粉试吃报告")));

		tapRow(results(search), "婴儿米粉试吃报告");
		EvaluatingDetailsActivity review = next();
		// The review screen gets the topic id as a string extra.
		assertEquals("5", review.getIntent().getStringExtra("topic_ids"));
		waitUntil(() -> screen(review).contains("给宝宝试了一款强化铁米粉"));
		// Tapping the title button inside the row, not the row itself, opens the question's detail
		// screen.
		tapInRow(results(search), "宝宝夜里总醒怎么办？", R.id.btn_hip_title);
		ProblemDetails01Activity question = next();
		waitUntil(() -> screen(question).contains("八个月的宝宝夜里要醒三四次"));
	}

	@Test
	public void membersOpenAsChatOrProfileAndPlusSendsARequest() {
		DiscoverSearchActivity search = search(launchAs("13800000001"));
		people(search);
		// each key shows only its own members
		find(search, "糖", "糖糖妈");
		find(search, "豆豆", "豆豆爸爸");
		// a friend: no "+", a tap opens the chat
		assertEquals(View.GONE, results(search).getAdapter().getView(1, null, results(search))
				.findViewById(R.id.iv_hic_add).getVisibility());
		tapRow(results(search), "豆豆爸爸");
		ChatActivity chat = next();
		// Tapping a friend opens the chat with that member's id.
		assertEquals("1002", chat.getIntent().getStringExtra("chat_id"));
		assertEquals("豆豆爸爸", text(chat, R.id.tv_title_view_title));

		find(search, "小鱼", "小鱼");
		tapRow(results(search), "小鱼");
		SocialBeanFriendInformationActivity profile = next();
		// The profile fills in after loading, so the wait is on its address line.
		waitUntil(() -> screen(profile).contains("住址：杭州市"));
		assertTrue(screen(profile).contains("备孕中，加油"));

		tapInRow(results(search), "小鱼", R.id.iv_hic_add);
		AddFriendOperationPromptFrameActivity apply = next();
		tap(apply, R.id.btn_sure);
		// An empty request message is refused with a toast.
		assertEquals("请输入申请信息！", lastToast());
		type(apply, R.id.et_testing_text, "一起备孕吧");
		tap(apply, R.id.btn_sure);
		waitUntil(() -> apply.isFinishing());
		// Once a message is given, the request screen finishes and confirms it was sent.
		assertEquals("添加好友请求已发出！", lastToast());
	}

	@Test
	public void withoutALoginPlusAsksToLogIn() {
		// The home screen is started with no login first.
		DiscoverSearchActivity search = search(start(HomeActivity.class));
		people(search);
		find(search, "小鱼", "小鱼");
		tapInRow(results(search), "小鱼", R.id.iv_hic_add);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's title is compared with the app's login-hint string, not with fixed text.
		assertEquals(search.getString(R.string.login_hint_title), shadowOf(dialog).getTitle().toString());
	}
}
