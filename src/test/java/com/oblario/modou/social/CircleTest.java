/*
 * Drives the circle screens as a user would through the shared steps of SocialSteps. Each test
 * opens a circle's profile, the circle creation screen or the "my circles" list, taps rows and
 * buttons, and checks the texts, toasts and intent extras that result. Some tests call the server
 * with http(...) between two taps. The app's next request then meets a circle or a membership that
 * is already gone, and the test checks that the request is refused. The tests read next() as the
 * screen that the last tap opened.
 */
package com.oblario.modou.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import android.app.Activity;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.ListView;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.activity.social.createBeanCircle.SocialCreateBeanCircleActivity;
import com.oblario.modou.fragment.social.SocialFragment;

/** A circle's profile, members and joining; creating a circle; my circles. */
public class CircleTest extends SocialSteps {

	@Test
	public void aCircleProfileListsItsMembersAndJoiningOpensItsChat() {
		// The account logged in has not joined the circle tapped below, so its profile offers
		// joining.
		HomeActivity home = launchAs("13800000001");
		tapRow(socialTab(home).xlist_social, "辅食分享圈");
		Activity info = next();
		// The back button's label is removed before comparing. The expected string then holds only
		// the profile's own texts, joined by single spaces in view order.
		assertEquals("豆圈资料 加入豆圈 展开 辅食分享圈 每天一道宝宝辅食 豆圈号码 2 举报", screen(info).replace("返回 ", ""));

		tap(info, R.id.rel_bean_friend_photo_show);
		Activity members = next();
		ListView list = (ListView) members.findViewById(R.id.xlist_circle_friend);
		// The member list loads asynchronously. Reading rows before the adapter fills would
		// compare against an empty list.
		waitUntil(() -> list.getCount() > 0);
		// 豆豆爸爸 is already 小米妈妈's friend: no "添加" on his row
		assertEquals(Arrays.asList("糖糖妈 添加", "豆豆爸爸"), rows(list));

		// Joining is tapped on the profile, which is still open behind the member list. On success
		// the profile finishes and the circle chat opens.
		tap(info, R.id.bt_add_friend);
		waitUntil(() -> info.isFinishing());
		assertEquals("加入圈子成功", lastToast());
		Activity chat = next();
		// the chat group is the circle's IM group, the server knows it by its own id
		assertEquals("100002", chat.getIntent().getStringExtra("chat_circle_id"));
		assertEquals("2", chat.getIntent().getStringExtra("chat_circle_id_server"));
		// The count in the title is the total after joining: the two members listed above plus the
		// account that just joined, 2 + 1 = 3.
		assertEquals("辅食分享圈（3人）", text(chat, R.id.tv_title_view_title));
	}

	@Test
	public void joiningACircleThatIsGoneIsRefused() {
		HomeActivity home = launchAs("13800000001");
		tapRow(socialTab(home).xlist_social, "备孕互助");
		Activity info = next();
		GridView faces = (GridView) info.findViewById(R.id.gv_circle_people_photo);
		// Waiting for the one face makes sure the profile has loaded before the circle is removed
		// behind its back.
		waitUntil(() -> faces.getAdapter().getCount() == 1);
		// meanwhile its only member, 小鱼, leaves it on her phone, and the circle is gone
		http(API + "group/quitGroup.pc", "circleId", "3", "memberId", "1003");
		tap(info, R.id.bt_add_friend);
		waitUntil(() -> "圈子不存在".equals(lastToast()));
		// After the refusal the profile stays open and its join button stays clickable.
		assertTrue(!info.isFinishing() && info.findViewById(R.id.bt_add_friend).isClickable());
	}

	@Test
	public void aNewCircleWithAnIconAndAnInvitedFriendShowsOnTheTab() throws Exception {
		HomeActivity home = launchAs("13800000001");
		SocialFragment tab = socialTab(home);
		// The tab's menu button shows a pop-up, and its create entry starts the creation screen.
		tab.check_social.performClick();
		tab.view_pop.findViewById(R.id.tv_social_window_create).performClick();
		SocialCreateBeanCircleActivity create = next();
		// Saving with nothing filled is refused on the icon first. The name is checked only once
		// an icon is chosen, so the toasts come in this order.
		tap(create, R.id.btn_title_view_right);
		assertEquals("请选择圈子图标！", lastToast());

		pickPhoto(create, R.id.iv_user_photo, Color.MAGENTA);
		// The save is tried only once iconPath holds the picked image. Trying it earlier would
		// still fail on the icon.
		waitUntil(() -> !create.iconPath.isEmpty());
		tap(create, R.id.btn_title_view_right);
		assertEquals("请输入圈子名称！", lastToast());

		type(create, R.id.et_bean_round_name, "双胞胎妈妈圈");
		type(create, R.id.et_bean_round_type, "育儿");
		type(create, R.id.et_bean_round_introduce, "双胞胎的养育经验");
		tap(create, R.id.rel_invite_friend);
		Activity invite = next();
		ListView people = (ListView) invite.findViewById(R.id.xlist_invite_bean_friends);
		// The account has two friends it can invite. Tapping one of them makes the creation
		// screen's count read one person.
		waitUntil(() -> rows(people).size() == 2);
		tapRow(people, "糖糖妈");
		tap(invite, R.id.bt_save);
		// giveBack delivers the invite screen's result to the creation screen, and that result is
		// what updates the invited count.
		giveBack(create, invite);
		assertEquals("1人", text(create, R.id.tv_invite_friend_num));

		tap(create, R.id.btn_title_view_right);
		waitUntil(() -> create.isFinishing());
		assertEquals("恭喜，创建成功!", lastToast());
		// onRefresh reloads the tab's first page. The wait repeats until the new circle's row
		// shows among the rows.
		tab.onRefresh();
		waitUntil(() -> rows(tab.xlist_social).contains("2+ 双胞胎妈妈圈 双胞胎的养育经验"));
	}

	@Test
	public void myCirclesListsTheCirclesJoinedAndQuitsOne() {
		// The "me" tab is opened as a different account, one that belongs to two circles.
		tap(meTab("13800000003"), R.id.rel_my_bean_circle);
		Activity mine = next();
		ListView list = (ListView) mine.findViewById(R.id.xlist_bean_circle);
		// getCount includes any header and footer views, which rows() leaves out. The wait is for
		// the data rows to arrive.
		waitUntil(() -> list.getCount() > 2);
		assertEquals(Arrays.asList("删除 备孕互助 一起科学备孕", "删除 孕期交流圈 准妈妈们的孕期日常"), rows(list));
		tapRow(list, "孕期交流圈");
		// A row in this list opens the circle's chat, whose title carries the member count.
		assertEquals("孕期交流圈（2人）", text(next(), R.id.tv_title_view_title));

		// delete taps the row's delete button and confirms the prompt. The server's answer then
		// removes the row and shows the toast.
		delete(mine, list, "孕期交流圈");
		waitUntil(() -> "您已退出圈子！".equals(lastToast()));
		assertEquals(Arrays.asList("删除 备孕互助 一起科学备孕"), rows(list));
	}

	@Test
	public void quittingACircleLeftMeanwhileIsRefused() {
		tap(meTab("13800000003"), R.id.rel_my_bean_circle);
		Activity mine = next();
		ListView list = (ListView) mine.findViewById(R.id.xlist_bean_circle);
		waitUntil(() -> list.getCount() > 2);
		// The account leaves the circle through the server first, so the app's later quit request
		// finds no membership.
		http(API + "group/quitGroup.pc", "circleId", "1", "memberId", "1003");
		delete(mine, list, "孕期交流圈");
		waitUntil(() -> "您不在这个圈子里".equals(lastToast()));
		// A refused quit leaves both rows in place.
		assertEquals(2, rows(list).size());
	}
}
