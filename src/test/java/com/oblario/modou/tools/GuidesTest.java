/*
 * Checks that every way into the illustrated guides lands on the right screen: the hub icons,
 * Home's two buttons chosen by the user's stage, and the clickable tool names inside a topic's
 * HTML text. `opensGuide` identifies a guide by its title view and by the Robolectric shadow of
 * its picture, which reports the drawable resource it was created from. `link` finds a
 * ClickableSpan by the words it covers, so a test can click a name inside the text.
 */
package com.oblario.modou.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblario.modou.R;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.activity.home.more.bmi.BMICalculatorActivity;
import com.oblario.modou.activity.home.more.ovulation.OvulationDateActivity;
import com.oblario.modou.entity.home.TopicEntity;

/** The seven illustrated guides, from the More hub, Home's tool buttons and the labels in a topic's text. */
public class GuidesTest extends ToolSteps {

	private void opensGuide(Activity guide, String title, int picture) {
		assertEquals(title, text(guide, R.id.tv_title_view_title));
		assertEquals(picture, shadowOf(((ImageView) guide.findViewById(R.id.iv_tool_picture)).getDrawable())
				.getCreatedFromResId());
	}

	/** The tappable part of a text that reads the given words. */
	private static ClickableSpan link(TextView view, String words) {
		Spanned text = (Spanned) view.getText();
		// Every ClickableSpan over the whole text is checked. The first one whose covered
		// characters equal the words is returned, so two links with the same words cannot be told
		// apart.
		for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
			if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(words)) {
				return span;
			}
		}
		// The message names the missing words and prints the whole text, so what the screen
		// actually rendered can be seen.
		throw new AssertionError("no link " + words + " in " + text);
	}

	@Test
	public void eachGuideOpensWithItsTitleAndPicture() {
		int[] icons = { R.id.iv_checklist, R.id.iv_b_ultrasonic, R.id.iv_pregnancy_examination, R.id.iv_pregnancy_weight,
				R.id.iv_storing_milk, R.id.iv_food_tranisition, R.id.iv_vaccination };
		String[] titles = { "检查单说明", "看懂B超单", "孕前体检项", "孕体重标准", "母乳储存", "食物转换", "疫苗接种表" };
		int[] pictures = { R.drawable.tool_picture_1, R.drawable.tool_picture_2, R.drawable.tool_picture_3,
				R.drawable.tool_picture_4, R.drawable.tool_picture_5, R.drawable.tool_picture_6, R.drawable.tool_picture_7 };
		// The three arrays are parallel by index. Each round opens the guide from a newly started
		// hub through `tool`.
		for (int i = 0; i < icons.length; i++) {
			opensGuide(tool(icons[i]), titles[i], pictures[i]);
		}
	}

	@Test
	public void homesTwoToolButtonsFollowTheStage() {
		// 备孕: the pre-pregnancy check guide and the ovulation calculator
		Activity home = launchAs("13800000003");
		tap(home, R.id.btn_hif_tool);
		opensGuide(next(), "孕前体检项", R.drawable.tool_picture_3);
		// The second button opens the ovulation calculator rather than a guide, so only its class
		// is checked.
		tap(home, R.id.btn_hif_pailuan);
		assertEquals(OvulationDateActivity.class, next().getClass());
	}

	@Test
	public void theToolNamesInATopicsTextOpenTheirTools() {
		// another member asks a question that names two tools
		TopicEntity saved = new Gson().fromJson(http(API + "topic/saveTopic.pc", "createUser", "1003", "topicType", "1",
				"topicName", "体重长得快吗", "topicContent", "<p>对照孕体重标准和发育自测看看</p>"), TopicEntity.class);

		// The id of the topic saved above, read from the server's JSON reply, goes in as the
		// `topic_ids` extra, which is how the details screen is told which topic to load.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProblemDetails01Activity.class);
		intent.putExtra("topic_ids", saved.data.id);
		Activity topic = start(ProblemDetails01Activity.class, intent);
		TextView content = (TextView) topic.findViewById(R.id.tv_pidt01_content);
		// The content arrives after the screen starts. The spans exist only once the text is
		// non-empty, and searching earlier would make `link` throw.
		waitUntil(() -> content.getText().length() > 0);
		// Calling the span's onClick with its own view acts as a tap on those words, with no need
		// to hit-test the layout.
		link(content, "孕体重标准").onClick(content);
		opensGuide(next(), "孕体重标准", R.drawable.tool_picture_4);
		link(content, "发育自测").onClick(content);
		assertEquals(BMICalculatorActivity.class, next().getClass());
	}
}
