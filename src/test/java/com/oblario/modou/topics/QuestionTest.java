/*
 * Tests the question detail screen reached through the home search. It covers answers, related
 * topics and following, writing an answer with a picture and a link, refusal of an empty answer,
 * and failure when the question is gone. It also covers the picture grid opening the image pager
 * at the tapped picture. loaded() waits for the title before any check. Server-side changes are
 * seen by starting the screen again from the question's original Intent.
 */
package com.oblario.modou.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.example.imagedemo.ImagePagerActivity;
import com.oblario.modou.R;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;

/** A question with its top answers, related topics and follow; answering it; its pictures in the pager. */
public class QuestionTest extends TopicSteps {

	/**
	 * Returns the same activity, so it can wrap either found or start.
	 */
	private Activity loaded(Activity question) {
		// the topic, its answers, then its related topics arrive in turn
		waitUntil(() -> text(question, R.id.tv_dpm101_title).length() > 0);
		return question;
	}

	@Test
	public void aQuestionShowsItsTopAnswersAndRelatedTopicsAndIsFollowed() {
		Activity question = loaded(found("13800000003", "螃蟹", "孕早期可以吃螃蟹吗？"));
		shows(question, "孕早期可以吃螃蟹吗？", "来自孕期营养", "2人回答", "小米妈妈", "糖糖妈", "我孕早期忍住没吃，等孕中期再说吧。",
				"豆豆爸爸", "少量吃一点没问题，一定要蒸熟，螃蟹性寒不要多吃。", "查看更多回答", "宝宝几个月可以添加辅食？");

		// Following succeeds by toast, and after a restart the follow button is hidden.
		tap(question, R.id.tv_pidt01_attention);
		waitUntil(() -> "关注成功".equals(lastToast()));
		Activity again = loaded(start(ProblemDetails01Activity.class, question.getIntent()));
		assertEquals(View.GONE, again.findViewById(R.id.tv_pidt01_attention).getVisibility());

		// a related topic loads in the same screen
		String related = text(again, R.id.tv_dpm101_title);
		tap(again, R.id.rel_details_problem01_more01);
		waitUntil(() -> text(again, R.id.tv_pidt01_title).equals(related));
	}

	@Test
	public void anAnswerWithTextAPictureAndALinkShowsUnderTheQuestion() throws Exception {
		Activity question = loaded(found("13800000001", "产检", "产检一般要做几次？"));
		shows(question, "0人回答");
		tap(question, R.id.btn_pidt01_answer);
		Activity answer = next();
		EditText text = (EditText) answer.findViewById(R.id.et_release_answer_content);
		text.setText("一般要做十次左右，可以看看");
		// takePhoto adds a picture, and the grid having one item shows it was attached.
		takePhoto(answer, R.id.iv_release_answer_picture, Color.GREEN);
		waitUntil(() -> ((GridView) answer.findViewById(R.id.grid_add_pict)).getAdapter().getCount() == 1);
		// Moving the cursor to the end makes the link's description land after the typed text, as
		// the assertion below expects.
		text.setSelection(text.length());
		tap(answer, R.id.iv_release_answer_url);
		Activity link = next();
		type(link, R.id.et_add_dialog_description, "产检时间表");
		typeDone(link, R.id.et_add_dialog_url, "http://app-host.example/checks");
		// giveBack hands the link dialog's result to the answer screen, which inserts the
		// description at the cursor.
		giveBack(answer, link);
		assertEquals("一般要做十次左右，可以看看产检时间表", text.getText().toString());

		tap(answer, R.id.btn_title_view_right);
		waitUntil(() -> answer.isFinishing());
		assertEquals("评论成功", lastToast());
		// A fresh start reloads the question, now with one answer and the new text.
		Activity again = loaded(start(ProblemDetails01Activity.class, question.getIntent()));
		shows(again, "1人回答", "小米妈妈", "一般要做十次左右，可以看看产检时间表");
	}

	@Test
	public void anEmptyAnswerIsNotSentAndAnAnswerToADeletedQuestionFails() throws Exception {
		Activity question = loaded(found("13800000001", "叶酸", "备孕需要提前多久补充叶酸？"));
		tap(question, R.id.btn_pidt01_answer);
		Activity answer = next();
		// Sending with nothing typed is refused by a toast before any request.
		tap(answer, R.id.btn_title_view_right);
		assertEquals("评论内容不能为空！", lastToast());

		// Deleting the question through the API while the answer screen is open makes the next
		// send fail.
		http(API + "topic/deleteOneTopic/6/1003.pc", "topicId", "6", "memberId", "1003");
		type(answer, R.id.et_release_answer_content, "提前三个月开始吃");
		tap(answer, R.id.btn_title_view_right);
		waitUntil(() -> "评论失败".equals(lastToast()));
		// A failed send keeps the screen open, so the typed answer is not lost.
		assertTrue(!answer.isFinishing());
	}

	@Test
	public void theQuestionsPicturesOpenInThePagerAtTheTappedOne() throws Exception {
		// topicLogo lists two file names separated by a comma, which become the two pictures in
		// the grid.
		http(API + "topic/saveTopic.pc", "topicName", "宝宝湿疹怎么护理？", "topicType", "1", "topicContent", "脸上起了小红点",
				"topicLogo", "962d3145aad04045a1ce65f65b35dd3f.png,998180f5c3074804b9e2b6f25e9509bc.png", "createUser",
				"1004", "anonymity", "0", "defaultDiscIDs", ",4");
		Activity question = loaded(found("13800000003", "湿疹", "宝宝湿疹怎么护理？"));
		GridView pictures = (GridView) question.findViewById(R.id.grid_pidt01_img);
		assertEquals(2, pictures.getAdapter().getCount());
		// Tapping position 1, the second picture, opens the pager with all URLs, so the label
		// reads 2/2.
		tapRow(pictures, 1);
		ImagePagerActivity pager = next();
		ArrayList<String> urls = pager.getIntent().getStringArrayListExtra("image_urls");
		assertTrue(urls.get(1).endsWith("/file/18/0f/998180f5c3074804b9e2b6f25e9509bc.png"));
		shows(pager, "2/2");
	}
}
