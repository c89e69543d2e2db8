/*
 * Exercises the home feed for a logged-in reader and a logged-out one. It covers the first page,
 * paging by tapping the last row, and pull-to-refresh driven by synthetic touch events. It also
 * covers which screen each row type asks to open and with which extra, pages kept after coming
 * back, and the end-of-list footer. feed() waits for content before any row lookup. Opened screens
 * are checked only through the Intent Robolectric recorded, and they are never actually started.
 */
package com.oblario.modou.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;

/** The home feed. */
public class HomeFeedTest extends TopicSteps {

	/**
	 * Returns only once the adapter is set and holds more than two items, so later row lookups
	 * never run against an empty list.
	 */
	private ListView feed(Activity home) {
		ListView feed = (ListView) home.findViewById(R.id.xlist_home);
		waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 2);
		return feed;
	}

	@Test
	public void theFeedShowsTheHeaderCardRowsByTypeMorePagesAndRefreshes() throws Exception {
		// Created through the API before the app launches, so the very first page load already
		// includes this question.
		http(API + "topic/saveTopic.pc", "topicName", "孕中期腿抽筋怎么办？", "topicType", "1", "topicContent",
				"晚上小腿总抽筋，补钙有用吗", "topicLogo", "", "createUser", "1002", "anonymity", "0", "defaultDiscIDs", ",5");
		Activity home = launchAs("13800000001");
		ListView feed = feed(home);
		// the header card, a new question of a followed category with its source, the newest other topic, a circle
		shows(home, "小米妈妈", "上海市", "孕中期腿抽筋怎么办？", "晚上小腿总抽筋，补钙有用吗", "来自孕期营养",
				"宝宝夜里总醒怎么办？", "辅食分享圈");
		// A second-page title must be absent, which proves the first page stops short of it.
		assertFalse(shown(home).contains("早教绘本套装团购"));

		// Tapping the footer row appends the next page, and loadMore waits until the adapter count
		// grows.
		loadMore(feed);
		shows(home, "产检一般要做几次？", "早教绘本套装团购", "孕期交流圈");

		// pulling the list down reloads the first page
		lay(feed);
		long t = SystemClock.uptimeMillis();
		// All events share one timestamp. The finger goes down at y=100 and moves in 50 px steps
		// to 700, a 600 px downward drag, before lifting.
		feed.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
		for (int y = 150; y <= 700; y += 50) {
			feed.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
		}
		feed.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 700, 0));
		// The second-page item disappearing shows the refresh replaced the loaded pages instead of
		// appending to them.
		waitUntil(() -> !shown(home).contains("早教绘本套装团购"));
		shows(home, "孕中期腿抽筋怎么办？", "辅食分享圈");
	}

	@Test
	public void eachRowOpensItsScreen() {
		ListView feed = feed(launchAs("13800000001"));
		// rowWith only finds rows the adapter already holds, so three more pages are loaded before
		// any lookup.
		loadMore(feed);
		loadMore(feed);
		loadMore(feed);

		// Tapping the title view inside a question row, not the whole row, opens the question with
		// its topic id.
		tapIn(feed, rowWith(feed, "产检一般要做几次？"), R.id.btn_hip_title);
		Intent question = opened("ProblemDetails01Activity");
		assertEquals("8", question.getStringExtra("topic_ids"));

		// Tapping the info area of a row showing an answer opens its comment thread, with the
		// question's title passed along.
		tapIn(feed, rowWith(feed, "睡前一小时别太兴奋，固定作息会好很多。"), R.id.rel_hip_info);
		Intent thread = opened("CommentActivity");
		assertEquals("10", thread.getStringExtra("comment_id"));
		assertEquals("宝宝夜里总醒怎么办？", thread.getStringExtra("comment_title"));

		tapRow(feed, rowWith(feed, "早教绘本套装团购"));
		assertEquals("7", opened("CommodityActionDetailsActivity").getStringExtra("topic_ids"));
		tapRow(feed, rowWith(feed, "婴儿米粉试吃报告"));
		assertEquals("5", opened("EvaluatingDetailsActivity").getStringExtra("topic_ids"));

		// a circle the reader is not in shows its profile; her own circle opens its chat
		tapRow(feed, rowWith(feed, "辅食分享圈"));
		assertEquals("2", opened("SocialBeanCircleInformationActivity").getStringExtra("chat_circle_id_server"));
		tapRow(feed, rowWith(feed, "孕期交流圈"));
		assertEquals("100001", opened("ChatCircleActivity").getStringExtra("chat_circle_id"));
	}

	@Test
	public void comingBackFromARowKeepsThePagesLoadedBefore() {
		Activity home = launchAs("13800000001");
		ListView feed = feed(home);
		loadMore(feed);
		tapRow(feed, rowWith(feed, "早教绘本套装团购"));
		opened("CommodityActionDetailsActivity");
		backTo(home);
		shows(home, "早教绘本套装团购", "孕期交流圈");
	}

	@Test
	public void afterTheLastPageTheFooterSaysThereIsNoMore() {
		Activity home = launchAs("13800000001");
		ListView feed = feed(home);
		// the seed's feed has five more pages; the sixth answers an empty list
		for (int page = 1; page <= 5; page++) {
			loadMore(feed);
		}
		// The last adapter row is the footer. Tapping it once the loaded pages run out requests
		// the empty page.
		row(feed, feed.getAdapter().getCount() - 1).performClick();
		waitUntil(() -> shown(home).contains("没有更多数据了"));
	}

	@Test
	public void aReaderWhoIsNotLoggedInIsSentToLogInForAnAnswerAndACircle() {
		// Started directly, without logging in, so the header asks the reader to log in.
		Activity home = start(HomeActivity.class);
		ListView feed = (ListView) home.findViewById(R.id.xlist_home);
		// This repeats the wait in feed(), which cannot be used because it needs the launched home
		// activity.
		waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 2);
		shows(home, "登录后查看你的孕育阶段和今日工具");
		tapIn(feed, rowWith(feed, "睡前一小时别太兴奋，固定作息会好很多。"), R.id.rel_hip_info);
		// Each tap is checked through the next recorded start request. An answer and a circle both
		// lead to the login screen.
		opened("LoginActivity");
		tapRow(feed, rowWith(feed, "辅食分享圈"));
		opened("LoginActivity");
	}
}
