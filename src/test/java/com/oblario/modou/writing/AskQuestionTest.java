/*
 * Walks through asking a question in three screens: title, description with pictures and a link,
 * then tags with anonymity. Each step is reached with next() after tapping the title bar's right
 * button. giveBack returns a child dialog's or preview's result to its parent step. The tests
 * check the posted question's title, text, from line, author and pictures. They also cover the
 * validation toast at each step, sending while logged out, and switching the title step to an
 * evaluation.
 */
package com.oblario.modou.writing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import android.app.Activity;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.GridView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.activity.home.search.add.evaluating.num1.AddEvaluatingTitle01Activity;
import com.oblario.modou.activity.home.search.add.problem.num1.AddProblemTitle01Activity;
import com.oblario.modou.activity.home.search.add.problem.num2.AddProblemContent02Activity;
import com.oblario.modou.activity.home.search.add.problem.num3.AddProblemTopic03Activity;
import com.oblario.modou.activity.user.createbeanTip.CreateBeanTipActivity;

/** Ask a question in three steps, from "我创建的豆贴" → "发帖". */
public class AskQuestionTest extends WritingSteps {

	/**
	 * Logs in, opens the list of the user's own posts and taps its right button to reach the title
	 * step.
	 */
	private AddProblemTitle01Activity openTitleStep() {
		loginAs("13800000001");
		CreateBeanTipActivity mine = start(CreateBeanTipActivity.class);
		tap(mine, R.id.btn_title_view_right);
		return next();
	}

	@Test
	public void aQuestionWithPicturesALinkAndANewTagOpensAsPostedAnonymously() throws Exception {
		AddProblemTitle01Activity title = openTitleStep();
		type(title, R.id.et_apt_content, "孕晚期腿抽筋怎么办？");
		tap(title, R.id.btn_title_view_right);

		AddProblemContent02Activity content = next();
		type(content, R.id.et_apd_content, "夜里小腿抽筋，有用吗？");
		pickPhoto(content, R.id.iv_apd_picture, Color.RED);
		// Picked photos are added asynchronously, so each pick waits on the activity's own list of
		// names.
		waitUntil(() -> content.image_list_name.size() == 1);
		pickPhoto(content, R.id.iv_apd_picture, Color.BLUE);
		waitUntil(() -> content.image_list_name.size() == 2);
		GridView pictures = (GridView) content.findViewById(R.id.grid_add_pict);
		// Tapping the first picture opens its preview. Its right button, with the result given
		// back, removes the picture, leaving one.
		tapAt(pictures, 0);
		Activity preview = next();
		tap(preview, R.id.btn_title_view_right);
		giveBack(content, preview);
		assertEquals(1, pictures.getAdapter().getCount());
		((EditText) content.findViewById(R.id.et_apd_content)).setSelection(7);
		// The cursor was set after the first seven characters, 夜里小腿抽筋，, so the link description
		// lands there. The text reads 夜里小腿抽筋，补钙指南有用吗？.
		tap(content, R.id.iv_apd_url);
		Activity link = next();
		type(link, R.id.et_add_dialog_description, "补钙指南");
		typeDone(link, R.id.et_add_dialog_url, "http://app-host.example/calcium");
		giveBack(content, link);
		tap(content, R.id.btn_title_view_right);

		AddProblemTopic03Activity tags = next();
		GridView grid = (GridView) tags.findViewById(R.id.grid_add_topic);
		// The tag step loads eight tags before any is chosen.
		waitUntil(() -> grid.getAdapter().getCount() == 8);
		tap(tags, R.id.tv_add_topic);
		Activity newTag = next();
		// typeDone submits the new tag, and giveBack adds it to the tag step.
		typeDone(newTag, R.id.et_add_dialog_topic, "腿抽筋");
		giveBack(tags, newTag);
		// This test adds the new tag before choosing an existing one, and the from line lists it
		// first. The next test chooses first and expects the opposite order.
		tapAt(grid, 1);
		// The anonymous box makes the question's author show as 匿名.
		tap(tags, R.id.check_apto_instrument_anonymous);
		tap(tags, R.id.btn_title_view_right);

		// Sending finishes the tag step and opens the posted question, which loads before its
		// fields are read.
		waitUntil(() -> tags.isFinishing());
		assertEquals("发布成功", lastToast());
		ProblemDetails01Activity question = next();
		waitUntil(() -> text(question, R.id.tv_pidt01_title).length() > 0);
		assertEquals("孕晚期腿抽筋怎么办？", text(question, R.id.tv_pidt01_title));
		assertEquals("夜里小腿抽筋，补钙指南有用吗？", text(question, R.id.tv_pidt01_content));
		assertEquals("来自腿抽筋,孕期", text(question, R.id.tv_pidt01_from));
		assertEquals("匿名", text(question, R.id.tv_pidt01_name));
		// Only one picture remains, because one of the two was removed in the preview.
		assertEquals(1, ((GridView) question.findViewById(R.id.grid_pidt01_img)).getAdapter().getCount());
	}

	/** Title and description typed, on to the tag step, its tags loaded. */
	private AddProblemTopic03Activity tagStep(AddProblemTitle01Activity title) {
		type(title, R.id.et_apt_content, "宝宝几点睡比较好？");
		tap(title, R.id.btn_title_view_right);
		AddProblemContent02Activity content = next();
		type(content, R.id.et_apd_content, "晚上总是十点多才睡。");
		tap(content, R.id.btn_title_view_right);
		AddProblemTopic03Activity tags = next();
		// Waits for the eight tags, so a tap on the grid selects an existing tag.
		waitUntil(() -> ((GridView) tags.findViewById(R.id.grid_add_topic)).getAdapter().getCount() == 8);
		return tags;
	}

	/** Sends the question and returns its "来自" line once it opens. */
	private String sentFrom(AddProblemTopic03Activity tags) {
		// Sending finishes the tag step and opens the question. The helper then waits for its
		// title before reading the from line.
		tap(tags, R.id.btn_title_view_right);
		waitUntil(() -> tags.isFinishing());
		ProblemDetails01Activity question = next();
		waitUntil(() -> text(question, R.id.tv_pidt01_title).length() > 0);
		return text(question, R.id.tv_pidt01_from);
	}

	@Test
	public void aTagChosenBeforeANewTagIsAddedIsSentWithIt() {
		AddProblemTopic03Activity tags = tagStep(openTitleStep());
		GridView grid = (GridView) tags.findViewById(R.id.grid_add_topic);
		tapAt(grid, 1);
		tap(tags, R.id.tv_add_topic);
		Activity newTag = next();
		typeDone(newTag, R.id.et_add_dialog_topic, "作息");
		giveBack(tags, newTag);
		pass(100);
		assertEquals("来自孕期,作息", sentFrom(tags));
	}

	@Test
	public void loggedOutTheQuestionIsSentOnceTheUserHasLoggedIn() {
		// The title step is started directly, without logging in, so the first send fails.
		AddProblemTopic03Activity tags = tagStep(start(AddProblemTitle01Activity.class));
		tapAt((GridView) tags.findViewById(R.id.grid_add_topic), 1);
		tap(tags, R.id.btn_title_view_right);
		assertEquals("发送失败，请重新登录", lastToast());
		// The failed send opened the login screen. After logging in there and returning, the same
		// tag step sends successfully.
		logIn(next(), "13800000001");
		backTo(tags);
		assertEquals("来自孕期", sentFrom(tags));
	}

	@Test
	public void eachStepStopsOnWhatIsMissing() {
		AddProblemTitle01Activity title = openTitleStep();
		// An empty title is refused before moving on.
		tap(title, R.id.btn_title_view_right);
		assertEquals("标题不能为空！", lastToast());
		type(title, R.id.et_apt_content, "宝宝湿疹反复怎么护理？");
		tap(title, R.id.btn_title_view_right);

		AddProblemContent02Activity content = next();
		tap(content, R.id.btn_title_view_right);
		assertEquals("请添加描述！", lastToast());
		tap(content, R.id.iv_apd_url);
		Activity link = next();
		// A link with a URL but no description is refused by its own toast.
		typeDone(link, R.id.et_add_dialog_url, "http://app-host.example/eczema");
		assertEquals("请输入链接描述！", lastToast());
		type(content, R.id.et_apd_content, "脸上一直起红疹。");
		tap(content, R.id.btn_title_view_right);

		AddProblemTopic03Activity tags = next();
		// Waits for tags, so the refusal below comes from none being chosen, not from an empty
		// grid.
		waitUntil(() -> ((GridView) tags.findViewById(R.id.grid_add_topic)).getAdapter().getCount() > 0);
		tap(tags, R.id.btn_title_view_right);
		assertEquals("请选择标题！", lastToast());
		assertTrue(!tags.isFinishing());
	}

	@Test
	public void theTitleSwitchesToAnEvaluationAndBack() {
		AddProblemTitle01Activity title = openTitleStep();
		type(title, R.id.et_apt_content, "草稿");
		// Tapping the title switches to the evaluation title step. The typed draft is not carried
		// over, so its field is empty.
		tap(title, R.id.tv_title_view_title);
		AddEvaluatingTitle01Activity evaluation = next();
		assertEquals(Arrays.asList("评测", "添加评测"), Arrays.asList(text(evaluation, R.id.tv_title_view_title),
				text(evaluation, R.id.tv_apt_hint)));
		assertEquals("", text(evaluation, R.id.et_apt_content));
		// Tapping the title again switches back to the question step, labelled 发帖.
		tap(evaluation, R.id.tv_title_view_title);
		AddProblemTitle01Activity back = next();
		assertEquals("发帖", text(back, R.id.tv_title_view_title));
	}
}
