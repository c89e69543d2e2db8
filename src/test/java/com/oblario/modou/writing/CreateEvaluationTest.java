/*
 * Drives the four-step evaluation flow against the server: a title, then a description with a
 * picture, then four rating names, then a buy link. After posting, the details screen must show
 * what was entered. nameRating is the step repeated on the third screen: a tap opens a name
 * dialog, and giveBack returns the typed name to the screen that opened it. The second test starts
 * logged out at the title step. Its first post must fail with a re-login toast, and it must
 * succeed after logging in and returning to the buy step.
 */
package com.oblario.modou.writing;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import android.app.Activity;
import android.graphics.Color;
import android.widget.GridView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.home.search.add.evaluating.num1.AddEvaluatingTitle01Activity;
import com.oblario.modou.activity.home.search.add.evaluating.num2.AddEvaluatingContent02Activity;
import com.oblario.modou.activity.user.createEvaluating.CreateEvaluatingActivity;

/** Create a product evaluation in four steps, from "我创建的评测" → "发帖". */
public class CreateEvaluationTest extends WritingSteps {

	/** On the scope step: the row's icon opens the name dialog, where the user types the name. */
	private void nameRating(Activity scope, int icon, String name) {
		tap(scope, icon);
		// next() yields the activity the tap just started, here the name dialog.
		Activity dialog = next();
		typeDone(dialog, R.id.et_add_dialog_topic, name);
		giveBack(scope, dialog);
	}

	@Test
	public void anEvaluationWithAPictureFourRatingNamesAndABuyLinkOpensAsPosted() throws Exception {
		loginAs("13800000002");
		CreateEvaluatingActivity mine = start(CreateEvaluatingActivity.class);
		tap(mine, R.id.btn_title_view_right);
		Activity title = next();
		type(title, R.id.et_apt_content, "宝宝安全座椅试用");
		tap(title, R.id.btn_title_view_right);

		AddEvaluatingContent02Activity content = next();
		assertEquals("添加评测描述", text(content, R.id.tv_apd_hint));
		type(content, R.id.et_apd_content, "装车方便，宝宝坐着很安稳。");
		pickPhoto(content, R.id.iv_apd_picture, Color.GREEN);
		// The picture is added asynchronously, so the test waits for exactly one stored name
		// before going on; the final grid check expects that one picture.
		waitUntil(() -> content.image_list_name.size() == 1);
		tap(content, R.id.btn_title_view_right);

		Activity scope = next();
		// The empty name is tried first on this row and must only raise a toast; the same row is
		// then named properly below.
		tap(scope, R.id.iv_aes_rating01);
		Activity empty = next();
		typeDone(empty, R.id.et_add_dialog_topic, "");
		assertEquals("请输入添加的内容", lastToast());
		nameRating(scope, R.id.iv_aes_rating01, "安全");
		nameRating(scope, R.id.iv_aes_rating02, "舒适");
		nameRating(scope, R.id.iv_aes_rating03, "安装");
		nameRating(scope, R.id.iv_aes_rating04, "做工");
		tap(scope, R.id.btn_title_view_right);

		Activity buy = next();
		type(buy, R.id.et_aeb_content, "http://app-host.example/shop/seat");
		tap(buy, R.id.btn_title_view_right);
		// Posting finishes the buy screen, and only then does next() return the details screen it
		// opened.
		waitUntil(() -> buy.isFinishing());
		EvaluatingDetailsActivity evaluation = next();
		// The details fill in after a server load, so the title is polled until non-empty before
		// any field is compared.
		waitUntil(() -> text(evaluation, R.id.tv_evaluating_name).length() > 0);
		assertEquals("宝宝安全座椅试用", text(evaluation, R.id.tv_evaluating_name));
		assertEquals("装车方便，宝宝坐着很安稳。", text(evaluation, R.id.tv_evaluating_content));
		assertEquals("豆豆爸爸", text(evaluation, R.id.tv_evaluating_username));
		// The four labels, read in a fixed order, must carry the names in the order the rows were
		// named, each followed by " : ".
		assertEquals(Arrays.asList("安全 : ", "舒适 : ", "安装 : ", "做工 : "),
				Arrays.asList(text(evaluation, R.id.tv_taste_rating), text(evaluation, R.id.tv_price_rating),
						text(evaluation, R.id.tv_packaging_rating), text(evaluation, R.id.tv_public_praise_rating)));
		assertEquals(1, ((GridView) evaluation.findViewById(R.id.grid_pidt01_img)).getAdapter().getCount());
	}

	@Test
	public void loggedOutTheEvaluationIsPostedOnceTheUserHasLoggedIn() {
		// There is no loginAs call, so the flow begins logged out and starts straight at the title
		// step.
		Activity title = start(AddEvaluatingTitle01Activity.class);
		type(title, R.id.et_apt_content, "婴儿推车试用");
		tap(title, R.id.btn_title_view_right);
		AddEvaluatingContent02Activity content = next();
		type(content, R.id.et_apd_content, "轻便好折叠。");
		tap(content, R.id.btn_title_view_right);
		// The rating step is passed without naming any rating.
		tap(next(), R.id.btn_title_view_right);
		Activity buy = next();
		type(buy, R.id.et_aeb_content, "http://app-host.example/shop/stroller");
		tap(buy, R.id.btn_title_view_right);
		// Posting while logged out fails and opens the login screen, which next() returns.
		assertEquals("发送失败，请重新登录", lastToast());
		logIn(next(), "13800000002");
		// The buy screen still holds its typed link, so tapping post again resends the same
		// evaluation.
		backTo(buy);
		tap(buy, R.id.btn_title_view_right);
		waitUntil(() -> buy.isFinishing());
		EvaluatingDetailsActivity evaluation = next();
		waitUntil(() -> text(evaluation, R.id.tv_evaluating_name).length() > 0);
		assertEquals("婴儿推车试用", text(evaluation, R.id.tv_evaluating_name));
	}
}
