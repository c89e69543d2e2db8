/*
 * Checks the two followed lists, posts and evaluations, against the server's data. Each list's
 * rows are checked, and a row's remove button goes through a confirm prompt. A removed row must
 * also stay gone after a reload. topic builds the intent that opens a detail screen for a topic
 * id, and the set helpers compare titles where row order is not asserted. In the second test two
 * users take turns: the author deletes a post that the follower still sees. The follower's later
 * remove must then be refused and leave the row in place.
 */
package com.oblario.modou.writing;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.activity.user.attentionEvaluating.AttentionEvaluatingActivity;
import com.oblario.modou.activity.user.attentionbeanTip.AttentionBeanTipActivity;
import com.oblario.modou.activity.user.createbeanTip.CreateBeanTipActivity;

/** Followed posts and followed evaluations, each with "remove". */
public class FollowedTest extends WritingSteps {

	/**
	 * The detail screens read the topic id from the "topic_ids" extra.
	 */
	private static Intent topic(Class<?> screen, String id) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("topic_ids", id);
	}

	/**
	 * Sets make the comparison order-free but also collapse duplicates, so each use follows a wait
	 * for the exact row count.
	 */
	private static Set<String> set(String... titles) {
		return new HashSet<String>(Arrays.asList(titles));
	}

	private static Set<String> set(List<String> titles) {
		return new HashSet<String>(titles);
	}

	/** The row's remove button, then "删除" in the prompt. */
	private void remove(Activity list, ListView rows, String title, int button) {
		// inRowOf finds the row by its visible title. The prompt's sure button confirms, and
		// giveBack hands the prompt's outcome back to the list screen.
		tap(inRowOf(rows, title, button));
		Activity prompt = next();
		tap(prompt, R.id.btn_sure);
		giveBack(list, prompt);
	}

	@Test
	public void aFollowedQuestionIsListedAndARemovedOneLeaves() {
		loginAs("13800000001");
		ProblemDetails01Activity question = start(ProblemDetails01Activity.class,
				topic(ProblemDetails01Activity.class, "9"));
		// The follow button is tapped only once the question's title has loaded.
		waitUntil(() -> text(question, R.id.tv_pidt01_title).length() > 0);
		tap(question, R.id.tv_pidt01_attention);
		// The toast shows the server took the follow, so the list opened next must already include
		// this question.
		waitUntil(() -> "关注成功".equals(lastToast()));

		AttentionBeanTipActivity followed = start(AttentionBeanTipActivity.class);
		ListView rows = (ListView) followed.findViewById(R.id.xlist_attention_tip);
		// Two rows: the question just followed, plus the one this user already follows, which the
		// second test sees on its own.
		waitUntil(() -> rowTexts(rows, R.id.tv_title).size() == 2);
		assertEquals(set("宝宝夜里总醒怎么办？", "宝宝几个月可以添加辅食？"), set(rowTexts(rows, R.id.tv_title)));
		remove(followed, rows, "宝宝几个月可以添加辅食？", R.id.iv_attention_tip_del_right);
		waitUntil(() -> rowTexts(rows, R.id.tv_title).size() == 1);
		tapRowOf(rows, "宝宝夜里总醒怎么办？");
		ProblemDetails01Activity opened = next();
		waitUntil(() -> text(opened, R.id.tv_pidt01_title).equals("宝宝夜里总醒怎么办？"));

		// Finishing the screen and starting it anew forces a fresh load, so the last assertion
		// checks what the server stored, not the rows held in memory.
		followed.finish();
		AttentionBeanTipActivity again = start(AttentionBeanTipActivity.class);
		ListView reloaded = (ListView) again.findViewById(R.id.xlist_attention_tip);
		waitUntil(() -> rowTexts(reloaded, R.id.tv_title).size() > 0);
		assertEquals(Arrays.asList("宝宝夜里总醒怎么办？"), rowTexts(reloaded, R.id.tv_title));
	}

	@Test
	public void removingAPostItsAuthorDeletedMeanwhileShowsTheRefusal() {
		loginAs("13800000001");
		AttentionBeanTipActivity followed = start(AttentionBeanTipActivity.class);
		ListView rows = (ListView) followed.findViewById(R.id.xlist_attention_tip);
		// The follower's list is loaded before the author deletes, so it still holds the post it
		// will try to remove.
		waitUntil(() -> rowTexts(rows, R.id.tv_title).size() == 1);
		// loginAs switches the user while the follower's screen stays open with its rows.
		loginAs("13800000002");
		CreateBeanTipActivity authors = start(CreateBeanTipActivity.class);
		ListView own = (ListView) authors.findViewById(R.id.xlist_create_tip);
		waitUntil(() -> rowTexts(own, R.id.tv_title).contains("宝宝几个月可以添加辅食？"));
		// On the author's own list the delete button has a different id than on the followed list.
		remove(authors, own, "宝宝几个月可以添加辅食？", R.id.iv_attention_tip_del);
		waitUntil(() -> rowTexts(own, R.id.tv_title).isEmpty());

		remove(followed, rows, "宝宝几个月可以添加辅食？", R.id.iv_attention_tip_del_right);
		// The server refuses because the post is gone, and the refusal must leave the row in
		// place.
		waitUntil(() -> "该豆贴不存在".equals(lastToast()));
		assertEquals(Arrays.asList("宝宝几个月可以添加辅食？"), rowTexts(rows, R.id.tv_title));
	}

	@Test
	public void aCollectedEvaluationIsListedAndRemovingItOnlyUnfollows() {
		loginAs("13800000001");
		EvaluatingDetailsActivity evaluation = start(EvaluatingDetailsActivity.class,
				topic(EvaluatingDetailsActivity.class, "5"));
		waitUntil(() -> text(evaluation, R.id.tv_evaluating_name).length() > 0);
		// The more link opens a screen showing the evaluation's whole content, where the collect
		// button is.
		tap(evaluation, R.id.rel_commodity_hint_more);
		Activity all = next();
		// the collect button answers once the evaluation is in
		waitUntil(() -> texts(all.getWindow().getDecorView()).toString().contains("给宝宝试了一款强化铁米粉"));
		tap(all, R.id.rb_spd_collect);
		// No toast is waited on for the collect. Instead, the server's followed-topic list is
		// queried directly until it includes the evaluation.
		waitUntil(() -> http(API + "topic/getMyAttentionTopicListByPage.pc", "memberId", "1001", "pagenum", "0",
				"pagesize", "10", "topicType", "2").contains("婴儿米粉试吃报告"));

		AttentionEvaluatingActivity followed = start(AttentionEvaluatingActivity.class);
		ListView rows = (ListView) followed.findViewById(R.id.xlist_attention_evaluating);
		waitUntil(() -> rowTexts(rows, R.id.tv_hie_title).size() == 2);
		assertEquals(set("婴儿米粉试吃报告", "轻便婴儿推车使用体验"), set(rowTexts(rows, R.id.tv_hie_title)));
		remove(followed, rows, "轻便婴儿推车使用体验", R.id.btn_hie_eva_del);
		waitUntil(() -> rowTexts(rows, R.id.tv_hie_title).size() == 1);
		tapRowOf(rows, "婴儿米粉试吃报告");
		EvaluatingDetailsActivity opened = next();
		waitUntil(() -> text(opened, R.id.tv_evaluating_name).equals("婴儿米粉试吃报告"));

		// Removing from the followed list only unfollows, so the removed evaluation still opens by
		// its id with its title.
		EvaluatingDetailsActivity removed = start(EvaluatingDetailsActivity.class,
				topic(EvaluatingDetailsActivity.class, "3"));
		waitUntil(() -> text(removed, R.id.tv_evaluating_name).equals("轻便婴儿推车使用体验"));
	}
}
