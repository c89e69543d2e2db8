/*
 * Checks what runs when the system, rather than a tap, starts part of the app: push broadcasts
 * reaching the app's receiver, the WeChat callback screen, and the share-to-circle note with its
 * place picker. push sends a broadcast to the app's own package and drains the main looper, so the
 * receiver has run before the logs are read. pick opens the place list, taps one row and returns
 * the list's result to the note.
 */
package com.oblario.modou.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.oblario.modou.R;
import com.oblario.modou.activity.discover.ShareEvaluatingActivity;
import com.oblario.modou.wxapi.WXEntryActivity;

/** Push messages, the WeChat callback, a note to a circle with a place: what the system starts. */
public class BackgroundTest extends MeSteps {

	@Test
	public void pushedMessagesAndTheRegistrationResultReachTheAppsReceiver() {
		// Clears earlier log lines so the assertion sees only the entries these three broadcasts
		// write under that tag.
		ShadowLog.clear();
		push(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").putExtra("content", "今天有新的育儿课程"));
		push(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").putExtra("content", "你的问题有了新回答"));
		push(new Intent("com.tencent.android.tpush.action.FEEDBACK").putExtra("feedback_type", "register"));
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("spoort_list")) {
			logged.add(item.msg);
		}
		// The two message lines come in the order they were sent, followed by the registration
		// line.
		assertEquals(List.of("推送：收到的消息内容是：今天有新的育儿课程", "推送：收到的消息内容是：你的问题有了新回答", "推送：打开推送成功！"), logged);
	}

	@Test
	public void theWechatCallbackScreenTakesTheAnswerAndCloses() {
		ShadowLog.clear();
		// The intent carries the command-type and error-code extras, and the logged line later
		// lists exactly these two keys.
		Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
				.putExtra("_wxapi_command_type", 2).putExtra("_wxapi_baseresp_errcode", 0);
		WXEntryActivity callback = start(WXEntryActivity.class, answer);
		// The callback screen finishes itself as soon as it has handled the answer.
		assertTrue(callback.isFinishing());
		assertEquals("callback null with [_wxapi_baseresp_errcode, _wxapi_command_type]",
				ShadowLog.getLogsForTag("WXCallbackActivity").get(0).msg);
	}

	/** The place picked last is shown; a note with text is sent and the screen closes. */
	@Test
	public void aNoteToACircleShowsThePlaceChosenAndIsSent() {
		ShareEvaluatingActivity note = start(ShareEvaluatingActivity.class);
		assertEquals("返回 | 分享到豆圈 | 发送 | 豆友昵称 | 评价标题 | 所在位置", screen(note));
		pick(note, "北京市海淀区");
		assertEquals("北京市海淀区", text(note, R.id.tv_location));
		// Picking a second time replaces the shown place, so the place picked last is the one
		// displayed.
		pick(note, "北京市");
		assertEquals("北京市", text(note, R.id.tv_location));
		type(note, R.id.et_input_msg, "周末带宝宝去公园，天气真好");
		tap(note, R.id.btn_title_view_right);
		assertTrue(note.isFinishing());
	}

	@Test
	public void anEmptyNoteIsRefusedAndTheScreenStays() {
		ShareEvaluatingActivity note = start(ShareEvaluatingActivity.class);
		tap(note, R.id.btn_title_view_right);
		assertEquals("信息为空，请重新输入！", lastToast());
		assertFalse(note.isFinishing());
	}

	private void push(Intent broadcast) {
		// Setting the package limits delivery to this app's receivers. Idling the main looper then
		// runs the receiver before the caller reads the logs.
		broadcast.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the place list from the note and taps the row of that place. */
	private void pick(ShareEvaluatingActivity note, String place) {
		tap(note, R.id.rel_location);
		Activity places = next();
		ListView list = places.findViewById(R.id.xlist_location);
		// The pull-to-refresh header shows a last-updated time that changes from run to run. The
		// regex cuts "最后更新时间：…| " out before comparing.
		assertEquals("返回 | 分享到豆圈 | 下拉刷新 | 不显示 | 北京市 | 北京市海淀区 | 查看更多", screen(places).replaceAll("最后更新时间：[^|]*\\| ", ""));
		// Only positions between the header and footer views hold places, and getItem returns the
		// place name. For a match, a fresh row view is built for that position and its location
		// layout clicked.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			if (place.equals(list.getAdapter().getItem(i))) {
				list.getAdapter().getView(i, null, list).findViewById(R.id.rel_location).performClick();
			}
		}
		assertTrue(places.isFinishing());
		// Hands the finished place list's result back to the note, so its location text updates.
		giveBack(note, places);
	}
}
