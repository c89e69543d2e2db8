/*
 * Tests the user's own evaluations and activities against the server's data. The first test opens
 * an evaluation's edit screen from its row and renames the first rating through the name dialog.
 * It checks the details screen that opens after saving, then deletes the other evaluation through
 * the confirm prompt. The activity tests check that the list shows the two created activities in
 * order and opens one. They also check that a pull-down refresh after the server stops ends with
 * no refreshing label and the old rows.
 */
package com.oblario.modou.writing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

import android.app.Activity;
import android.widget.ListView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.user.createEvaluating.CreateEvaluatingActivity;
import com.oblario.modou.activity.user.editbeanTip.EditBeanActivity;
import com.oblario.modou.activity.user.joinAction.JoinActionActivity;

/** My evaluations (open, edit the rating names, delete) and my activities. */
public class MyEvaluationsTest extends WritingSteps {

	private static final String RICE = "婴儿米粉试吃报告";
	private static final String STROLLER = "轻便婴儿推车使用体验";

	@Test
	public void myEvaluationsOpenEditTheirRatingNamesAndDelete() {
		loginAs("13800000004");
		CreateEvaluatingActivity mine = start(CreateEvaluatingActivity.class);
		ListView rows = (ListView) mine.findViewById(R.id.xlist_create_evaluating);
		waitUntil(() -> rowTexts(rows, R.id.tv_hie_title).size() == 2);
		assertEquals(Arrays.asList(RICE, STROLLER), rowTexts(rows, R.id.tv_hie_title));

		tap(inRowOf(rows, RICE, R.id.btn_more_eva_update));
		EditBeanActivity edit = next();
		waitUntil(() -> text(edit, R.id.tv_edit_bean_title).equals(RICE));
		// The edit screen loads the stored rating names, and the first must show its old name
		// before it is renamed.
		assertEquals("口感", text(edit, R.id.tv_edit_bean_rating01));
		tap(edit, R.id.iv_edit_bean_rating01);
		Activity name = next();
		typeDone(name, R.id.et_add_dialog_topic, "冲调");
		giveBack(edit, name);
		tap(edit, R.id.btn_title_view_right);
		// Saving finishes the edit screen and opens the edited evaluation's details.
		waitUntil(() -> edit.isFinishing());
		EvaluatingDetailsActivity edited = next();
		waitUntil(() -> text(edited, R.id.tv_evaluating_name).equals(RICE));
		// Only the renamed first rating changes, and the second keeps its stored name.
		assertEquals(Arrays.asList("冲调 : ", "价格 : "),
				Arrays.asList(text(edited, R.id.tv_taste_rating), text(edited, R.id.tv_price_rating)));

		// The list screen stays open beneath the edit and details screens, so its rows are still
		// reachable for the delete.
		tap(inRowOf(rows, STROLLER, R.id.btn_more_eva_del));
		Activity prompt = next();
		tap(prompt, R.id.btn_sure);
		giveBack(mine, prompt);
		waitUntil(() -> rowTexts(rows, R.id.tv_hie_title).size() == 1);
		tapRowOf(rows, RICE);
		EvaluatingDetailsActivity opened = next();
		waitUntil(() -> text(opened, R.id.tv_evaluating_name).equals(RICE));
	}

	@Test
	public void myActivitiesListTheOnesICreatedAndOpenThem() {
		loginAs("13800000000");
		JoinActionActivity mine = start(JoinActionActivity.class);
		ListView rows = (ListView) mine.findViewById(R.id.xlist_join_action);
		waitUntil(() -> rowTexts(rows, R.id.tv_hia_title).size() == 2);
		assertEquals(Arrays.asList("早教绘本套装团购", "孕妇瑜伽体验课"), rowTexts(rows, R.id.tv_hia_title));
		tapRowOf(rows, "孕妇瑜伽体验课");
		CommodityActionDetailsActivity activity = next();
		waitUntil(() -> text(activity, R.id.tv_commodity_name).equals("孕妇瑜伽体验课"));
	}

	/** The server gone: pulling my activities down ends in the list as it was, no longer refreshing. */
	@Test
	public void aRefreshOfMyActivitiesThatFailsStopsRefreshing() {
		loginAs("13800000000");
		JoinActionActivity mine = start(JoinActionActivity.class);
		ListView rows = (ListView) mine.findViewById(R.id.xlist_join_action);
		waitUntil(() -> rowTexts(rows, R.id.tv_hia_title).size() == 2);
		// With the server stopped, the refresh request can only fail.
		server.stop();
		pullDown(rows);
		// requestsDone waits for the HTTP pool to drain, so the failure has been handled before
		// the list is read.
		requestsDone();
		// The message carries all the list's texts, to show what was on screen if the refreshing
		// label stayed.
		assertFalse(texts(rows).toString(), texts(rows).contains("正在刷新..."));
		assertEquals(Arrays.asList("早教绘本套装团购", "孕妇瑜伽体验课"), rowTexts(rows, R.id.tv_hia_title));
	}
}
