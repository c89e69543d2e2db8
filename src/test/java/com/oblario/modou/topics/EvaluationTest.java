/*
 * Drives two detail screens opened through the home search, an evaluation and an activity. Each
 * test checks the scores, participant count and reviews on the screen, then submits a rating with
 * a review from the release screen. It then starts the detail screen again from the same Intent
 * and checks the new count, scores and review. The private rate helper fills the four rating bars
 * in a fixed order.
 */
package com.oblario.modou.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import android.app.Activity;
import android.widget.RatingBar;

import com.oblario.modou.R;

/** An evaluation with its scores and reviews, rated; an activity, taken part in with a review. */
public class EvaluationTest extends TopicSteps {

	/**
	 * stars[0..3] go to the bars in the array's order. Fewer than four values throws
	 * ArrayIndexOutOfBoundsException, and any extra values are ignored.
	 */
	private void rate(Activity release, float... stars) {
		int[] bars = { R.id.ratbar_taste, R.id.ratbar_price, R.id.ratbar_packaging, R.id.ratbar_public_praise };
		for (int i = 0; i < 4; i++) {
			((RatingBar) release.findViewById(bars[i])).setRating(stars[i]);
		}
	}

	@Test
	public void anEvaluationShowsItsScoresAndReviewsAndIsRated() {
		Activity evaluation = found("13800000003", "推车", "轻便婴儿推车使用体验");
		// The screen fills in asynchronously, so the test waits for a late text to appear before
		// shows checks everything else.
		waitUntil(() -> shown(evaluation).contains("婴儿米粉试吃报告"));
		shows(evaluation, "轻便婴儿推车使用体验", "糖糖妈", "2人参与", "做工 : ", " 总分: 4.5分", " 总分: 4分", " 总分: 3.5分",
				" 总分: 4.0分", "小米妈妈", "轮子很稳，推起来不费劲。", "豆豆爸爸", "折叠方便，上车很省事。");

		// all reviews: the first row repeats the evaluation with its total
		tap(evaluation, R.id.rel_commodity_hint_more);
		Activity reviews = next();
		waitUntil(() -> shown(reviews).contains("折叠方便，上车很省事。"));
		shows(reviews, " 总分: 4.0分");
		assertFalse(shown(reviews).contains("总分:0.0分"));

		tap(evaluation, R.id.bt_user_evaluating);
		Activity release = next();
		shows(release, "我要评测", "轻便婴儿推车使用体验", "2人参与", "您是第3位评测用户", "做工 : ", "价格 : ", "包装 : ", "口碑 : ");
		rate(release, 1, 2, 1, 2);
		// The first send carries ratings but no review text. It must be refused by a toast and
		// leave the screen open.
		tap(release, R.id.btn_title_view_right);
		assertEquals("评价内容不能为空！", lastToast());
		assertFalse(release.isFinishing());
		type(release, R.id.et_input_msg, "车篮太小，买菜放不下");
		tap(release, R.id.btn_title_view_right);
		// A valid send finishes the release screen, and the toast is read only after that.
		waitUntil(() -> release.isFinishing());
		assertEquals("发布成功", lastToast());

		// each score is now the mean of three ratings, the total their rounded mean
		Activity again = start(evaluation.getClass(), evaluation.getIntent());
		// Restarting from the original Intent reloads the evaluation, and waiting for the new
		// review ensures the updated data has arrived.
		waitUntil(() -> shown(again).contains("车篮太小，买菜放不下"));
		shows(again, "3人参与", " 总分: 3.3分", " 总分: 2.7分", " 总分: 3.7分", " 总分: 3.0分", "小鱼");
	}

	@Test
	public void anActivityIsTakenPartInWithAReview() {
		Activity activity = found("13800000002", "瑜伽", "孕妇瑜伽体验课");
		waitUntil(() -> shown(activity).contains("早教绘本套装团购"));
		shows(activity, "孕妇瑜伽体验课", "豆妈小编", "2人参与", "课程 : ", " 总分: 4.5分", " 总分: 3.5分", "小鱼",
				"环境不错，价格稍贵。");

		// The activity variant opens the same kind of release screen, but it is labelled 评价
		// instead of 评测.
		tap(activity, R.id.bt_user_commodity);
		Activity release = next();
		shows(release, "我要评价", "您是第3位评价用户", "课程 : ", "环境 : ");
		rate(release, 5, 5, 5, 5);
		type(release, R.id.et_input_msg, "带宝宝前上过三次，很放松");
		tap(release, R.id.btn_title_view_right);
		waitUntil(() -> release.isFinishing());

		Activity again = start(activity.getClass(), activity.getIntent());
		waitUntil(() -> shown(again).contains("带宝宝前上过三次，很放松"));
		// Worked example: a score of 4.5 from two ratings plus a 5 gives (4.5 × 2 + 5) / 3 = 4.67,
		// shown as 4.7.
		shows(again, "3人参与", " 总分: 4.7分", " 总分: 4分", "豆豆爸爸");
	}
}
