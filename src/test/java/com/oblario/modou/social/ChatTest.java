/*
 * Drives one-to-one and circle chats on the social tab, often with two accounts logging in one
 * after the other on the same device. chatWith reaches a person's chat through the social search,
 * and circleChat reaches a circle's chat through the tab's list. messages reduces the chat list to
 * one line per row, marking its side and its text or picture, and most assertions compare these
 * lines. Settings screens opened from a chat finish with a result that giveBack hands to the chat.
 */
package com.oblario.modou.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblario.modou.PhoneMediaStore;
import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.activity.social.beanFriendInformation.SocialBeanFriendInformationActivity;
import com.oblario.modou.fragment.social.SocialFragment;

/** One-to-one chat with its settings, circle chat with its settings; two accounts on one device. */
public class ChatTest extends SocialSteps {

	@Before
	public void phone() {
		PhoneMediaStore.install();
	}

	/** The chat opened from the social search by a person's nickname. */
	private Activity chatWith(HomeActivity home, String key, String nickname) {
		socialTab(home).mBtnLeft.performClick();
		Activity search = next();
		ListView list = (ListView) search.findViewById(R.id.xlist_social_search);
		// Waits for the full list first, then for the filter to narrow it to exactly one row, so
		// tapRow cannot hit a row from the unfiltered list.
		waitUntil(() -> rows(list).size() > 1);
		type(search, R.id.et_search_title_view_title, key);
		waitUntil(() -> rows(list).size() == 1);
		tapRow(list, nickname);
		return next();
	}

	private Activity circleChat(HomeActivity home, String circle) {
		tapRow(socialTab(home).xlist_social, circle);
		return next();
	}

	private void send(Activity chat, String text) {
		type(chat, R.id.et_sendmessage_si, text);
		tap(chat, R.id.btn_send_si);
	}

	/** Each message row: "右" (mine) or "左" (received), then its text or its picture. */
	private static List<String> messages(Activity chat) {
		List<String> out = new ArrayList<String>();
		for (View row : rowViews((ListView) chat.findViewById(R.id.xlist_chat_message_list))) {
			// Sent rows have the right-hand header view and received rows lack it. That decides
			// which image and text ids are read.
			boolean mine = row.findViewById(R.id.iv_chat_right_header) != null;
			View img = row.findViewById(mine ? R.id.iv_chat_right_img : R.id.iv_chat_left_img);
			TextView content = (TextView) row
					.findViewById(mine ? R.id.tv_chat_right_content : R.id.tv_chat_left_content);
			out.add((mine ? "右 " : "左 ")
					+ (img.getVisibility() == View.VISIBLE ? "图片 " + img.getTag() : content.getText().toString()));
		}
		return out;
	}

	@Test
	public void oneToOneChatSendsTextFacesAndAGalleryPictureAndKeepsTheHistory() throws Exception {
		HomeActivity home = launchAs("13800000001");
		Activity chat = chatWith(home, "豆豆", "豆豆爸爸");
		assertEquals("豆豆爸爸", text(chat, R.id.tv_title_view_title));
		List<String> before = messages(chat);

		tap(chat, R.id.btn_send_si);
		// Sending with an empty box only shows a toast and adds no row.
		assertEquals("输入内容不能为空！请重新输入！", lastToast());

		type(chat, R.id.et_sendmessage_si, "周末去公园吗");
		EditText input = (EditText) chat.findViewById(R.id.et_sendmessage_si);
		// Moves the cursor to the end so the face goes in after the typed text.
		input.setSelection(input.length());
		tap(chat, R.id.btn_face_si);
		GridView faces = null;
		ViewGroup panel = (ViewGroup) chat.findViewById(R.id.ll_facechoose_si);
		// Looks for the grid among the face panel's children. If there are several, the last
		// GridView wins.
		for (int i = 0; i < panel.getChildCount(); i++) {
			if (panel.getChildAt(i) instanceof GridView) {
				faces = (GridView) panel.getChildAt(i);
			}
		}
		// Clicking position 1 inserts the [大笑] code, as the next assertion shows.
		faces.performItemClick(null, 1, 1);
		assertEquals("周末去公园吗[大笑]", input.getText().toString());
		tap(chat, R.id.btn_send_si);

		tap(chat, R.id.check_picture_si);
		tap(chat, R.id.btn_picture_photo);
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picture = PhoneMediaStore.picture(new File(app().getCacheDir(), "park.jpg"), Color.GREEN);
		// Hands the picked picture back as the pick's result, the way the gallery would.
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

		List<String> now = messages(chat);
		// Exactly two new rows: the text with the face, then the picture.
		assertEquals(before.size() + 2, now.size());
		assertEquals("右 周末去公园吗[大笑]", now.get(before.size()));
		String sent = now.get(before.size() + 1);
		assertTrue(sent, sent.startsWith("右 图片 file://") && sent.endsWith(".jpg"));
		List<View> rows = rowViews((ListView) chat.findViewById(R.id.xlist_chat_message_list));
		rows.get(rows.size() - 1).findViewById(R.id.iv_chat_right_img).performClick();
		Intent pager = shadowOf(app()).getNextStartedActivity();
		// Tapping the picture opens the viewer with that one URI as its image list.
		assertEquals(Arrays.asList(sent.substring("右 图片 ".length())), pager.getStringArrayListExtra("image_urls"));

		chat.finish();
		Activity again = chatWith(home, "豆豆", "豆豆爸爸");
		// Reopening the chat shows the same history, so messages outlive the screen.
		assertEquals(now, messages(again));
	}

	@Test
	public void whatOneAccountSendsShowsInTheOthersConversationAfterTheyLogIn() {
		HomeActivity home = launchAs("13800000001");
		send(chatWith(home, "豆豆", "豆豆爸爸"), "明天上午十点见");
		// Logs the first account out so the second can log in on the same device.
		logOut(home);

		Activity chat = chatWith(launchAs("13800000002"), "小米", "小米妈妈");
		assertEquals("小米妈妈", text(chat, R.id.tv_title_view_title));
		send(chat, "好的，不见不散");
		List<String> shown = messages(chat);
		// The second account sees the first message on the left and its own reply on the right.
		assertEquals(Arrays.asList("左 明天上午十点见", "右 好的，不见不散"), shown.subList(shown.size() - 2, shown.size()));
		// the sender's avatar opens her profile
		List<View> rows = rowViews((ListView) chat.findViewById(R.id.xlist_chat_message_list));
		// rows.size() - 2 is the received message, just above the reply.
		rows.get(rows.size() - 2).findViewById(R.id.iv_chat_left_header).performClick();
		Activity profile = next();
		waitUntil(() -> screen(profile).contains("小米妈妈 孕中"));
	}

	@Test
	public void theCameraPhotoIsSentAndACameraLeftWithoutAShotSendsNothing() throws Exception {
		Activity chat = chatWith(launchAs("13800000001"), "豆豆", "豆豆爸爸");
		int before = messages(chat).size();
		tap(chat, R.id.check_picture_si);
		tap(chat, R.id.btn_picture_camera);
		Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
		// The camera answers OK with no data intent, so the chat must find the photo taken for
		// this intent by itself.
		PhoneMediaStore.shoot(camera, Color.BLUE);
		shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(before + 1, messages(chat).size());
		assertTrue(messages(chat).get(before).startsWith("右 图片 file://"));

		tap(chat, R.id.btn_picture_camera);
		Intent left = shadowOf(chat).getNextStartedActivityForResult().intent;
		// A cancelled camera result shows the failure toast and adds no row.
		shadowOf(chat).receiveResult(left, Activity.RESULT_CANCELED, null);
		assertEquals("拍摄失败！", lastToast());
		assertEquals(before + 1, messages(chat).size());
	}

	@Test
	public void chatSettingsClearTheHistoryAndDeleteTheFriend() {
		HomeActivity home = launchAs("13800000001");
		Activity chat = chatWith(home, "豆豆", "豆豆爸爸");
		send(chat, "这条会被清空");
		tap(chat, R.id.btn_title_view_right);
		Activity settings = next();
		assertEquals("豆豆爸爸", text(settings, R.id.tv_user_name));
		tap(settings, R.id.rel_clear_chat_record);
		assertEquals("聊天记录已清除！", lastToast());
		giveBack(chat, settings);
		// The cleared history reaches the chat once the settings result has been handed back.
		assertEquals(Arrays.asList(), messages(chat));

		tap(chat, R.id.btn_title_view_right);
		Activity again = next();
		tap(again, R.id.rel_delete);
		waitUntil(() -> again.isFinishing());
		assertEquals("删除好友成功！", lastToast());
		giveBack(chat, again);
		// Deleting the friend closes the chat as well.
		assertTrue(chat.isFinishing());
		// no longer friends: the search now opens 豆豆爸爸's profile, offering to add him
		Activity profile = chatWith(home, "豆豆", "豆豆爸爸");
		// The same search now leads to a profile screen instead of a chat.
		assertEquals(SocialBeanFriendInformationActivity.class, profile.getClass());
	}

	@Test
	public void pullingAnEmptiedConversationDownEndsTheRefresh() {
		HomeActivity home = launchAs("13800000001");
		// Runs the same steps on a person's chat and on a circle chat.
		for (Activity chat : new Activity[] { chatWith(home, "豆豆", "豆豆爸爸"), circleChat(home, "孕期交流圈") }) {
			tap(chat, R.id.btn_title_view_right);
			Activity settings = next();
			tap(settings, R.id.rel_clear_chat_record);
			giveBack(chat, settings);
			pullDown((ListView) chat.findViewById(R.id.xlist_chat_message_list));
			// After pulling an empty list, the refreshing text must be gone, which means the
			// refresh ended.
			assertFalse(screen(chat), screen(chat).contains("正在刷新..."));
		}
	}

	@Test
	public void aCircleMessageShowsForEveryMember() {
		HomeActivity home = launchAs("13800000001");
		Activity chat = circleChat(home, "孕期交流圈");
		send(chat, "周六上午一起做孕妇瑜伽");
		logOut(home);

		Activity other = circleChat(launchAs("13800000003"), "孕期交流圈");
		// The title adds the member count in brackets.
		assertEquals("孕期交流圈（2人）", text(other, R.id.tv_title_view_title));
		send(other, "我报名");
		List<String> shown = messages(other);
		assertEquals(Arrays.asList("左 周六上午一起做孕妇瑜伽", "右 我报名"), shown.subList(shown.size() - 2, shown.size()));
		// only the creator's settings offer to quit
		tap(other, R.id.btn_title_view_right);
		// This account did not create the circle, so the quit row is hidden.
		assertEquals(View.GONE, next().findViewById(R.id.rel_delete).getVisibility());
	}

	@Test
	public void circleSettingsClearTheHistoryAndTheCreatorQuits() {
		HomeActivity home = launchAs("13800000001");
		SocialFragment tab = socialTab(home);
		Activity chat = circleChat(home, "孕期交流圈");
		send(chat, "这条也会被清空");
		tap(chat, R.id.btn_title_view_right);
		Activity settings = next();
		assertEquals("孕期交流圈", text(settings, R.id.tv_user_name));
		tap(settings, R.id.rel_clear_chat_record);
		giveBack(chat, settings);
		assertEquals(Arrays.asList(), messages(chat));

		tap(chat, R.id.btn_title_view_right);
		Activity again = next();
		tap(again, R.id.rel_delete);
		waitUntil(() -> again.isFinishing());
		assertEquals("退出圈子成功！", lastToast());
		giveBack(chat, again);
		assertTrue(chat.isFinishing());
		// Reloads the circle list by hand, then waits until the circle's row reads as given.
		tab.onRefresh();
		waitUntil(() -> rows(tab.xlist_social).contains("1+ 孕期交流圈 豆友圈 准妈妈们的孕期日常"));
	}
}
