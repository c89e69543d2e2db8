/*
 * Checks each row of the system settings against the server and the device: password change, phone
 * rebinding, cache clearing, feedback, recommending the app, about, and logging out. Most tests
 * open settings for an account, drive a row's screen by typing and tapping, then check toasts,
 * saved preferences and whether the screen finished. logsIn starts a new login screen and either
 * waits for it to finish or expects the wrong-credentials toast. That lets a test prove which
 * password or phone now works. The cache tests use the app's picture folder on external storage.
 */
package com.oblario.modou.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.activity.system.settings.ModifyPswActivity;
import com.oblario.modou.activity.system.settings.ModifyTelActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;

/**
 * The rows of the system settings: change the password, change the bound phone, clear the cache,
 * feedback, recommend the app, about, log out.
 */
public class SettingsTest extends MeSteps {

	/**
	 * Shared by the two cache tests. Each creates it with mkdirs, which returns false if the
	 * folder already exists, so the folder must be absent when a test begins.
	 */
	private final File cache = new File(Environment.getExternalStorageDirectory(), "ljd_doc");

	private void logsIn(String account, String psw, boolean accepted) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_phone_num_login, account);
		type(login, R.id.et_psw_login, psw);
		if (accepted) {
			tap(login, R.id.btn_login);
			// Login completes only after the answer arrives, so the test waits for the screen to
			// finish rather than checking right after the tap.
			waitUntil(() -> login.isFinishing());
		} else {
			// A refused login keeps the screen open and shows the wrong-credentials toast.
			assertEquals("用户名或密码错误", toastOf(() -> tap(login, R.id.btn_login)));
		}
	}

	@Test
	public void theOldPasswordIsCheckedAndTheNewOneLogsIn() {
		Activity settings = settings("13800000003");
		tap(settings, R.id.rel_modifypsw);
		ModifyPswActivity psw = next();
		type(psw, R.id.et_old_psw, "654321");
		type(psw, R.id.et_new_psw, "xiaoyu99");
		// 654321 passes the six-character check but is not the account's password.
		assertEquals("原密码错误", toastOf(() -> tap(psw, R.id.btn_title_view_right)));
		type(psw, R.id.et_old_psw, "123456");
		assertEquals("修改密码成功", toastOf(() -> tap(psw, R.id.btn_title_view_right)));
		assertTrue(psw.isFinishing());
		// The new password is stored in preferences exactly as typed.
		assertEquals("xiaoyu99", pref("user_psw"));
		// The old password must now fail and the new one succeed, which shows the login path, and
		// not only the saved preference, took the change.
		logsIn("13800000003", "123456", false);
		logsIn("13800000003", "xiaoyu99", true);
	}

	@Test
	public void thePasswordFieldsAreCheckedBeforeSending() {
		Activity settings = settings("13800000003");
		tap(settings, R.id.rel_modifypsw);
		ModifyPswActivity psw = next();
		// The checks run in a fixed order with one toast per tap: old empty, old shorter than six,
		// new empty, new equal to old, new shorter than six. For example, 12345 has five
		// characters and fails the minimum.
		assertEquals("请输入原密码！", toastOf(() -> tap(psw, R.id.btn_title_view_right)));
		type(psw, R.id.et_old_psw, "12345");
		assertEquals("密码长度不应小于六位！", toastOf(() -> tap(psw, R.id.btn_title_view_right)));
		type(psw, R.id.et_old_psw, "123456");
		assertEquals("请设置新密码！", toastOf(() -> tap(psw, R.id.btn_title_view_right)));
		type(psw, R.id.et_new_psw, "123456");
		assertEquals("请设置新的密码！", toastOf(() -> tap(psw, R.id.btn_title_view_right)));
		type(psw, R.id.et_new_psw, "12345");
		assertEquals("新密码长度不应小于六位！", toastOf(() -> tap(psw, R.id.btn_title_view_right)));
		assertFalse(psw.isFinishing());
	}

	@Test
	public void aCodeSentToTheNewPhoneMovesTheAccountThere() {
		Activity settings = settings("13800000003");
		tap(settings, R.id.rel_modifytel);
		ModifyTelActivity tel = next();
		type(tel, R.id.et_phone_num_modifytel, "13700001111");
		// The code typed comes from requesting one through the send-code button for that same
		// number.
		type(tel, R.id.et_modifytel_verfication, smsCode(tel, R.id.btn_modifytel_reg, "13700001111"));
		assertEquals("新手机号已绑定成功！", toastOf(() -> tap(tel, R.id.btn_title_view_right)));
		assertTrue(tel.isFinishing());
		assertEquals("13700001111", pref("user_phone"));
		// The member id stays 1003, so the account moved to the new phone rather than a new
		// account being made.
		assertEquals("1003", pref("user_id"));
		LoginActivity login = start(LoginActivity.class);
		// The login screen now fills in the new phone.
		assertEquals("13700001111", text(login, R.id.et_phone_num_login));
		logsIn("13800000003", "123456", false);
		logsIn("13700001111", "123456", true);
	}

	@Test
	public void aTakenPhoneABadNumberOrAMissingCodeIsRefused() {
		Activity settings = settings("13800000003");
		tap(settings, R.id.rel_modifytel);
		ModifyTelActivity tel = next();
		type(tel, R.id.et_phone_num_modifytel, "1380000");
		// A seven-digit number is refused before any code is requested.
		assertEquals("请输入合法的手机号", toastOf(() -> tap(tel, R.id.btn_modifytel_reg)));
		type(tel, R.id.et_phone_num_modifytel, "13800000004");
		smsCode(tel, R.id.btn_modifytel_reg, "13800000004");
		// Without a typed code, the confirm button stops at this toast.
		assertEquals("请输入验证码", toastOf(() -> tap(tel, R.id.btn_title_view_right)));
		type(tel, R.id.et_modifytel_verfication, server.lastCode("13800000004"));
		// 13800000004 already belongs to a member, so even the correct code is refused and the
		// bound phone stays unchanged.
		assertEquals("此手机号已注册为会员", toastOf(() -> tap(tel, R.id.btn_title_view_right)));
		assertFalse(tel.isFinishing());
		assertEquals("13800000003", pref("user_phone"));
	}

	/** The pictures the app keeps in its folder go; the folder stays. */
	@Test
	public void clearingTheCacheEmptiesTheAppsFolder() throws Exception {
		// Two files give the clear something to remove.
		assertTrue(cache.mkdirs() && new File(cache, "photo_1.jpg").createNewFile());
		assertTrue(new File(cache, "photo_2.jpg").createNewFile());

		Activity settings = settings("13800000002");
		tap(settings, R.id.rel_clear_cache);
		Activity clear = next();
		assertEquals("清除缓存 | 确定要清除本地缓存吗？ | 清除后图片需要重新下载 | 取消 | 确定", screen(clear));
		tap(clear, R.id.btn_sure_clear);
		assertEquals("清除缓存成功", lastToast());
		assertTrue(clear.isFinishing());
		// The folder itself remains and only its contents are gone.
		assertEquals(0, cache.list().length);
	}

	@Test
	public void cancellingKeepsTheCacheAndAFolderThatCannotBeEmptiedIsReported() throws Exception {
		assertTrue(cache.mkdirs() && new File(cache, "photo_1.jpg").createNewFile());
		Activity settings = settings("13800000002");
		tap(settings, R.id.rel_clear_cache);
		Activity clear = next();
		tap(clear, R.id.btn_cancel_clear);
		assertTrue(clear.isFinishing());
		// sorted makes the comparison independent of the order File.list returns.
		assertEquals(Arrays.asList("photo_1.jpg"), sorted(cache.list()));

		// Replaces the folder with a plain file of the same name, so clearing cannot work and the
		// failure toast appears.
		assertTrue(new File(cache, "photo_1.jpg").delete() && cache.delete() && cache.createNewFile());
		tap(settings, R.id.rel_clear_cache);
		Activity again = next();
		tap(again, R.id.btn_sure_clear);
		assertEquals("清除缓存失败", lastToast());
		assertTrue(again.isFinishing());
	}

	@Test
	public void feedbackIsSentShownAsSentAndTheScreenClosesAfterThreeSeconds() {
		Activity settings = settings("13800000002");
		tap(settings, R.id.rel_suggest);
		Activity advice = next();
		type(advice, R.id.et_input_suggest, "希望增加夜间模式，晚上喂奶时看着不刺眼");
		tap(advice, R.id.btn_title_view_right);
		View result = advice.findViewById(R.id.iv_send_result);
		waitUntil(() -> result.getVisibility() == View.VISIBLE);
		// getCreatedFromResId names the drawable the background was built from, here the success
		// icon.
		assertEquals(R.drawable.iv_msg_msgsuccess, shadowOf(result.getBackground()).getCreatedFromResId());
		// Just past three seconds, after which the screen has closed itself.
		pass(3100);
		assertTrue(advice.isFinishing());
	}

	/** The app refuses an empty box; the server refuses one holding only spaces, and the screen stays open. */
	@Test
	public void emptyFeedbackIsRefusedByTheAppAndBlankFeedbackByTheServer() {
		Activity settings = settings("13800000002");
		tap(settings, R.id.rel_suggest);
		Activity advice = next();
		View result = advice.findViewById(R.id.iv_send_result);
		tap(advice, R.id.btn_title_view_right);
		assertEquals("信息为空，请重新输入！", lastToast());
		// Half a second confirms that no result icon appears for a box refused on the device.
		pass(500);
		assertEquals(View.GONE, result.getVisibility());

		// Three spaces pass the app's emptiness check, but the send fails, as the error icon
		// shows.
		type(advice, R.id.et_input_suggest, "   ");
		tap(advice, R.id.btn_title_view_right);
		waitUntil(() -> result.getVisibility() == View.VISIBLE);
		assertEquals(R.drawable.iv_msg_senderror, shadowOf(result.getBackground()).getCreatedFromResId());
		pass(3100);
		// The icon hides again after three seconds, and this time the screen stays open.
		assertEquals(View.GONE, result.getVisibility());
		assertFalse(advice.isFinishing());
	}

	/** The recommendation goes out as text through the phone's share sheet (WeChat is not installed here). */
	@Test
	public void recommendingTheAppSendsTheInvitationTextAndCloses() {
		Activity settings = settings("13800000002");
		tap(settings, R.id.rel_share);
		Activity share = next();
		assertEquals("分享到 | 微信 | QQ | 新浪微博 | 取消", screen(share));
		tap(share, R.id.iv_share_weixin);
		// Tapping the WeChat button ends in the system chooser wrapping a plain-text send intent.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The text opens with the invitation phrase and the app name, and ends with the download
		// link.
		assertTrue(text, text.startsWith("我在用" + share.getString(R.string.app_name) + "，") && text.endsWith("http://203.0.113.10/"));
		assertTrue(share.isFinishing());
	}

	@Test
	public void aboutShowsTheCompanyAndThePhoneButtonDialsSupport() {
		Activity settings = settings("13800000002");
		tap(settings, R.id.rel_about);
		Activity about = next();
		assertEquals("返回 | 关于 | 开发团队 | 版权所有 | All Rights Reserved", screen(about));
		tap(about, R.id.ib_contact_phone);
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// ACTION_DIAL opens the dialer with the number filled in. It does not place the call.
		assertEquals("tel:10000000000", dial.getDataString());
	}

	@Test
	public void loggingOutClearsTheAccountEndsTheChatAndShowsTheLoggedOutRows() {
		HomeActivity home = meTab("13800000004");
		tap(home, R.id.rel_settings);
		Activity settings = next();
		// This account is logged in to chat as well, so logging out has a chat session to end.
		assertTrue(ApplicationData.isLoginChat);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.rel_logined_view).getVisibility());
		tap(settings, R.id.rel_exit);
		assertTrue(settings.isFinishing());
		// A short pause lets the logout complete before the flags and preferences are read.
		pass(100);
		assertFalse(ApplicationData.isLogin);
		assertFalse(ApplicationData.isLoginChat);
		assertNull(pref("user_id"));
		assertNull(pref("user_account"));

		backTo(home);
		assertEquals(View.VISIBLE, home.findViewById(R.id.rel_not_login).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.rel_logined).getVisibility());
		// Once the user is logged out, the social tab leads to the login screen.
		tap(home, R.id.social_rb);
		assertTrue(next() instanceof LoginActivity);
	}

	private static java.util.List<String> sorted(String[] names) {
		// Sorts the array in place and wraps that same array as a list.
		Arrays.sort(names);
		return Arrays.asList(names);
	}
}
