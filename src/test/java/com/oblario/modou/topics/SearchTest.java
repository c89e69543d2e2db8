/*
 * Searches topics from the home screen's title button. A keyword with matches lists questions,
 * evaluations and activities, and each result opens its own screen with its topic id. A keyword
 * without matches shows a no-results message plus a row to ask a new question. searchFromHome logs
 * in, taps the search button and returns the search screen.
 */
package com.oblario.modou.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import android.app.Activity;
import android.widget.ListView;

import com.oblario.modou.R;

/** Searching topics from the home screen. */
public class SearchTest extends TopicSteps {

	@Test
	public void aKeywordListsTheMatchingTopicsAndEachOpensItsScreen() {
		Activity search = searchFromHome();
		type(search, R.id.et_search_title_view_title, "宝宝");
		ListView results = (ListView) search.findViewById(R.id.xlist_search_problem);
		// More than three results must be listed before the checks, since results arrive
		// asynchronously.
		waitUntil(() -> results.getAdapter().getCount() > 3);
		shows(search, "我要提问", "宝宝夜里总醒怎么办？", "宝宝几个月可以添加辅食？", "婴儿米粉试吃报告", "早教绘本套装团购");
		// A topic whose title lacks the keyword must not be listed.
		assertFalse(shown(search).contains("孕早期可以吃螃蟹吗？"));

		tapRow(results, rowWith(results, "宝宝几个月可以添加辅食？"));
		assertEquals("4", opened("ProblemDetails01Activity").getStringExtra("topic_ids"));
		tapRow(results, rowWith(results, "婴儿米粉试吃报告"));
		assertEquals("5", opened("EvaluatingDetailsActivity").getStringExtra("topic_ids"));
		tapRow(results, rowWith(results, "早教绘本套装团购"));
		assertEquals("7", opened("CommodityActionDetailsActivity").getStringExtra("topic_ids"));

		// the first page held every match, so the next one is empty
		row(results, results.getAdapter().getCount() - 1).performClick();
		waitUntil(() -> shown(search).contains("没有更多数据了"));
	}

	@Test
	public void aKeywordWithoutMatchesSaysSoAndLeavesOnlyTheWayToAsk() {
		Activity search = searchFromHome();
		// A first search fills the list, so the second one can be shown to replace it.
		type(search, R.id.et_search_title_view_title, "推车");
		waitUntil(() -> shown(search).contains("轻便婴儿推车使用体验"));
		type(search, R.id.et_search_title_view_title, "双胞胎");
		waitUntil(() -> shown(search).contains("没有找到与“双胞胎”相关的结果"));
		// The earlier result is gone, so a search with no matches clears the list.
		assertFalse(shown(search).contains("轻便婴儿推车使用体验"));
		ListView results = (ListView) search.findViewById(R.id.xlist_search_problem);
		// The ask row survives an empty result, and tapping its add view opens the first step of
		// asking.
		tapIn(results, rowWith(results, "我要提问"), R.id.tv_sit_add);
		opened("AddProblemTitle01Activity");
	}

	private Activity searchFromHome() {
		Activity home = launchAs("13800000003");
		tap(home, R.id.btn_title_view_right);
		return next();
	}
}
