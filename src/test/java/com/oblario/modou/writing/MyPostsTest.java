/*
 * Tests the user's own posts list and the edit screen for a post. myPosts logs in, opens the list,
 * waits for both rows and passes the ListView out through a one-element array as a second result.
 * delete taps a row's delete button, checks the prompt text and answers with the given button. The
 * first test checks that cancel keeps both rows and that confirm removes one for good. The second
 * adds two pictures and removes one, checks that an empty title is refused, and checks the details
 * screen shown after saving.
 */
package com.oblario.modou.writing;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import android.app.Activity;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.ListView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.activity.user.createbeanTip.CreateBeanTipActivity;
import com.oblario.modou.activity.user.editbeanTip.EditBeanActivity;

/** My posts with delete, editing one of them. */
public class MyPostsTest extends WritingSteps {

	private static final String FOLIC = "备孕需要提前多久补充叶酸？";
	private static final String CHECKUPS = "产检一般要做几次？";

	private CreateBeanTipActivity myPosts(ListView[] list) {
		loginAs("13800000003");
		CreateBeanTipActivity mine = start(CreateBeanTipActivity.class);
		list[0] = (ListView) mine.findViewById(R.id.xlist_create_tip);
		waitUntil(() -> rowTexts(list[0], R.id.tv_title).size() == 2);
		return mine;
	}

	/** The row's delete button, then the prompt's button. */
	private void delete(CreateBeanTipActivity mine, ListView list, String title, int button) {
		// Both buttons are answered on the same prompt, so its text is asserted before the chosen
		// one is tapped.
		tap(inRowOf(list, title, R.id.iv_attention_tip_del));
		Activity prompt = next();
		assertEquals("确定删除选项？", text(prompt, R.id.tv_prompt_text));
		tap(prompt, button);
		giveBack(mine, prompt);
	}

	@Test
	public void myPostsListNewestFirstAndADeletedOneLeavesTheList() {
		ListView[] list = new ListView[1];
		CreateBeanTipActivity mine = myPosts(list);
		assertEquals(Arrays.asList(CHECKUPS, FOLIC), rowTexts(list[0], R.id.tv_title));
		delete(mine, list[0], CHECKUPS, R.id.btn_cancel);
		// After a cancel there is nothing to wait on, so a fixed pause lets any late request land
		// before the unchanged rows are compared.
		pass(300);
		// Newest first: the checkups post comes before the folic acid one.
		assertEquals(Arrays.asList(CHECKUPS, FOLIC), rowTexts(list[0], R.id.tv_title));
		delete(mine, list[0], CHECKUPS, R.id.btn_sure);
		waitUntil(() -> rowTexts(list[0], R.id.tv_title).size() == 1);
		mine.finish();
		CreateBeanTipActivity again = start(CreateBeanTipActivity.class);
		ListView reloaded = (ListView) again.findViewById(R.id.xlist_create_tip);
		waitUntil(() -> rowTexts(reloaded, R.id.tv_title).size() > 0);
		assertEquals(Arrays.asList(FOLIC), rowTexts(reloaded, R.id.tv_title));
	}

	@Test
	public void anEditedPostOpensWithItsNewTitleTextAndPictures() throws Exception {
		ListView[] list = new ListView[1];
		CreateBeanTipActivity mine = myPosts(list);
		tap(inRowOf(list[0], FOLIC, R.id.iv_attention_tip_update));
		EditBeanActivity edit = next();
		waitUntil(() -> text(edit, R.id.tv_edit_bean_title).equals(FOLIC));
		// The content is compared with its HTML tags stripped.
		assertEquals("准备明年要宝宝，叶酸要提前多久开始吃？", text(edit, R.id.tv_edit_bean_content).replaceAll("<[^>]+>", ""));
		GridView pictures = (GridView) edit.findViewById(R.id.grid_edit_bean_img);
		for (int color : new int[] { Color.RED, Color.BLUE }) {
			// Each pick is awaited against the count before it, so two picks end at before + 2
			// names.
			int before = edit.image_list_name.size();
			pickPhotoInGrid(edit, pictures, color);
			waitUntil(() -> edit.image_list_name.size() == before + 1);
		}
		// A frame is drawn so the grid's cells exist before the first cell's delete button is
		// tapped.
		nextFrame();
		// Removing the first picture leaves the one the details screen must show after saving.
		tap(pictures.getChildAt(0).findViewById(R.id.iv_item_grida_image_del));
		// An empty title must be refused with a toast and keep the edit screen open.
		type(edit, R.id.tv_edit_bean_title, "");
		tap(edit, R.id.btn_title_view_right);
		assertEquals("标题不能为空！", lastToast());
		type(edit, R.id.tv_edit_bean_title, "备孕补叶酸要提前三个月吗？");
		tap(edit, R.id.btn_title_view_right);
		waitUntil(() -> edit.isFinishing());

		ProblemDetails01Activity question = next();
		waitUntil(() -> text(question, R.id.tv_pidt01_title).length() > 0);
		assertEquals("备孕补叶酸要提前三个月吗？", text(question, R.id.tv_pidt01_title));
		GridView shown = (GridView) question.findViewById(R.id.grid_pidt01_img);
		assertEquals(1, shown.getAdapter().getCount());
		// The details grid holds full addresses, and the part after the last slash must equal the
		// first name still in the edit screen's list.
		assertEquals(edit.image_list_name.get(0), ((String) shown.getAdapter().getItem(0)).replaceAll(".*/", ""));
	}

	/** The edit screen adds a picture through its grid's last cell, then the gallery. */
	private void pickPhotoInGrid(EditBeanActivity edit, GridView grid, int color) throws Exception {
		// The last cell adds a picture, so its position is the count minus one: with one picture
		// the count is 2, and position 1 is tapped.
		pickPhotoWith(edit, () -> tapAt(grid, grid.getAdapter().getCount() - 1), color);
	}
}
