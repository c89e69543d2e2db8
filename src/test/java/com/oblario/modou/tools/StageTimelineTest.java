package com.oblario.modou.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.mattersNeedAttention.MattersNeedAttentionActivity;

/** The stage timeline: the topics for the user's stage, or for a stage picked from the title, and a topic opened. */
public class StageTimelineTest extends ToolSteps {

	private MattersNeedAttentionActivity matters;

	/** The titles of the topics the list shows. */
	private List<String> topics() {
		ListView list = (ListView) matters.findViewById(R.id.xlist_matters_need_attention);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			for (int id : new int[] { R.id.tv_mna_first_title, R.id.tv_mna_bottom_title }) {
				TextView title = (TextView) list.getChildAt(i).findViewById(id);
				if (title != null) {
					titles.add(title.getText().toString());
				}
			}
		}
		return titles;
	}

	/** Waits until the list shows these topics. */
	private void shows(String... titles) {
		List<String> expected = Arrays.asList(titles);
		try {
			waitUntil(() -> topics().equals(expected));
		} catch (AssertionError e) {
			assertEquals(expected, topics());
		}
	}

	/** Opens the stage list under the title and taps a row. */
	private void stage(String row) {
		tap(matters, R.id.tv_attention_title_view_title);
		ListView list = matters.list_matters_need_attentation;
		int i = matters.mPopListData.indexOf(row);
		list.setSelection(i);
		pass(100);
		list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
		pass(100);
	}

	@Test
	public void theTimelineListsTheTopicsOfTheUsersOrAPickedStageAndOpensOne() {
		Activity home = launchAs("13800000001");
		tap(home, R.id.tv_hif_hint);
		matters = next();
		// due 2027-5-20: the pregnancy began 280 days before
		Calendar due = Calendar.getInstance();
		due.clear();
		due.set(2027, 4, 20);
		long week = (System.currentTimeMillis() - due.getTimeInMillis() + 280 * 86400000L) / 86400000L / 7;
		assertEquals("孕  " + week + "周", text(matters, R.id.tv_attention_title_view_title));
		waitUntil(() -> topics().contains("孕期饮食：少量多餐，均衡营养"));

		stage("孕  12周");
		assertEquals("孕  12周", text(matters, R.id.tv_attention_title_view_title));
		shows("孕12周：建档和NT检查", "孕期饮食：少量多餐，均衡营养");
		stage("宝宝  6月龄");
		shows("6月龄：可以开始添加辅食", "新生儿护理：注意脐带和保暖");
		stage("新生儿 (1-29天)");
		shows("新生儿护理：注意脐带和保暖");

		ListView list = (ListView) matters.findViewById(R.id.xlist_matters_need_attention);
		list.performItemClick(list.getChildAt(1), 1, 0);
		Activity question = next();
		waitUntil(() -> text(question, R.id.tv_pidt01_title).length() > 0);
		assertEquals("新生儿护理：注意脐带和保暖", text(question, R.id.tv_pidt01_title));
	}

	/** The stage list under the title opens on the baby's age: a month age at its row, a year age in view. */
	@Test
	public void theStageListOpensOnTheBabysMonthOrYearAge() {
		setPref("user_status", "2");
		// a phone that was just tapped is in touch mode, where the list keeps the row chosen before it shows
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		for (String age : new String[] { "宝宝  3月龄", "宝宝  2岁" }) {
			Calendar birthday = Calendar.getInstance();
			birthday.add(age.endsWith("岁") ? Calendar.YEAR : Calendar.MONTH, -(age.charAt(4) - '0'));
			setPref("user_bir", birthday.get(Calendar.YEAR) + "-" + (birthday.get(Calendar.MONTH) + 1) + "-"
					+ birthday.get(Calendar.DAY_OF_MONTH));
			matters = start(MattersNeedAttentionActivity.class);
			assertEquals(age, text(matters, R.id.tv_attention_title_view_title));
			tap(matters, R.id.tv_attention_title_view_title);
			pass(100);
			ListView list = matters.list_matters_need_attentation;
			int row = matters.mPopListData.indexOf(age);
			if (age.endsWith("岁")) {
				assertTrue(list.getFirstVisiblePosition() <= row && row <= list.getLastVisiblePosition());
			} else {
				assertEquals(row, list.getFirstVisiblePosition());
			}
		}
	}

	@Test
	public void withoutAStageTheTimelineAsksForTheBirthdayAndAStageCanStillBePicked() {
		setPref("user_status", "");
		matters = start(MattersNeedAttentionActivity.class);
		assertEquals("数据有误，请重新完善生日信息！", lastToast());
		assertEquals(Arrays.asList(), topics());
		stage("备孕");
		shows("备孕期：规律作息，做一次孕前检查");
	}
}
