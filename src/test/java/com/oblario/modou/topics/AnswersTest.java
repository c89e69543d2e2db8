package com.oblario.modou.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;

/** All answers of a topic with like, collect and inline comment; the comment thread of one answer. */
public class AnswersTest extends TopicSteps {

	private Activity question(String mobile) {
		Activity question = found(mobile, "螃蟹", "孕早期可以吃螃蟹吗？");
		waitUntil(() -> text(question, R.id.tv_dpm101_title).length() > 0);
		return question;
	}

	@Test
	public void allAnswersAreListedAndTheTopicIsLikedCollectedCommentedAndItsAuthorAdded() throws Exception {
		Activity question = question("13800000003");
		tap(question, R.id.rel_details_problem01_hint_more);
		Activity answers = next();
		ListView list = (ListView) answers.findViewById(R.id.xlist_secondpage_details);
		waitUntil(() -> shown(answers).contains("少量吃一点没问题，一定要蒸熟，螃蟹性寒不要多吃。"));
		shows(answers, "+2点赞", "糖糖妈", "我孕早期忍住没吃，等孕中期再说吧。", "豆豆爸爸");

		// the author's 关注 box asks her to be friends
		tapIn(list, 1, R.id.tv_fpd_attention);
		waitUntil(() -> http(API + "member/getAttentionFriendsByPage.pc", "memberId", "1001", "toMine", "2", "pagenum", "0",
				"pagesize", "10").contains("小鱼"));

		tap(answers, R.id.rb_spd_parise);
		tap(answers, R.id.rb_spd_on_parise);
		assertEquals("已经赞过了", lastToast());
		tap(answers, R.id.rb_spd_collect);
		// the screen ignores both answers: the list is pulled down once the server has the like and the collect
		waitUntil(() -> {
			String topic = http(API + "topic/getOneTopic/2/1003.pc");
			return topic.contains("\"applaud\":\"true\"") && topic.contains("\"attention\":\"true\"");
		});
		pullDown(list);
		// the refresh brings the topic with its likes, then the answers, and ends with them
		waitUntil(() -> shown(answers).contains("+3点赞") && !shown(answers).contains("正在刷新..."));

		tap(answers, R.id.btn_send_si);
		assertEquals("评论内容不能为空！", lastToast());
		type(answers, R.id.et_sendmessage_si, "清蒸的少吃一只应该可以");
		tap(answers, R.id.btn_send_si);
		waitUntil(() -> "评论成功".equals(lastToast()));
		assertEquals(2, rowWith(list, "清蒸的少吃一只应该可以"));

		// the collect followed the question: it offers no follow button any more
		Activity again = start(ProblemDetails01Activity.class, question.getIntent());
		waitUntil(() -> shown(again).contains("清蒸的少吃一只应该可以"));
		assertEquals(View.GONE, again.findViewById(R.id.tv_pidt01_attention).getVisibility());
	}

	@Test
	public void aThreadShowsTheAnswerAndItsRepliesAndIsRepliedLikedAndCollected() {
		Activity question = question("13800000003");
		shows(question, "豆豆爸爸", "1人", "2人");
		tap(question, R.id.rel_details01_reply02_main);
		Activity thread = next();
		ListView list = (ListView) thread.findViewById(R.id.xlist_details_comment);
		waitUntil(() -> shown(thread).contains("谢谢，我少吃一点。"));
		shows(thread, "豆豆爸爸", "少量吃一点没问题，一定要蒸熟，螃蟹性寒不要多吃。", "+ 2点赞", "小米妈妈");

		tap(thread, R.id.rb_sdc_parise);
		tap(thread, R.id.rb_sdc_collect);
		tap(thread, R.id.btn_sdc_comment);
		tap(thread, R.id.btn_send_si);
		assertEquals("评论内容不能为空！", lastToast());
		type(thread, R.id.et_sendmessage_si, "谢谢提醒，我去买大闸蟹");
		tap(thread, R.id.btn_send_si);
		waitUntil(() -> "评论成功".equals(lastToast()));
		shows(thread, "谢谢提醒，我去买大闸蟹");
		rowWith(list, "谢谢提醒，我去买大闸蟹");

		// the answer under the question now counts 2 replies, 2 collects and 3 likes
		Activity again = start(ProblemDetails01Activity.class, question.getIntent());
		waitUntil(() -> "3人".equals(text(again, R.id.tv_dr02_parise)));
		assertEquals("2人", text(again, R.id.tv_dr02_comment));
		assertEquals("2人", text(again, R.id.rb_dr02_collect));
	}

	@Test
	public void aDislikedAnswerCannotBeLiked() {
		Activity question = question("13800000003");
		tap(question, R.id.rel_details01_reply01_main);
		Activity thread = next();
		waitUntil(() -> shown(thread).contains("我孕早期忍住没吃，等孕中期再说吧。"));
		assertTrue(((android.widget.RadioButton) thread.findViewById(R.id.rb_sdc_on_parise)).isChecked());
		tap(thread, R.id.rb_sdc_parise);
		assertEquals("已经踩过了", lastToast());
	}
}
