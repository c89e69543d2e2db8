/*
 * Forgot-password flow, reached from Home's social tab through the login screen. The first test
 * sets a new password with the SMS code, checks that this logs the member in and reopens Home,
 * then shows that the old password fails and the new one works. The second test checks each
 * refusal in turn.
 */
package com.oblario.modou.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.activity.user.findpsw.FindPswActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;

/** Recover a forgotten password with an SMS code, then go on logged in. */
public class FindPswTest extends AccountSteps {

	/**
	 * Each next() starts the screen that the previous tap launched: login from the social tab,
	 * then the recovery screen from login's button.
	 */
	private FindPswActivity openFindPsw() {
		HomeActivity h = openHome();
		tap(h, R.id.social_rb);
		LoginActivity login = next();
		tap(login, R.id.btn_find_psw_login);
		return next();
	}

	@Test
	public void theCodeSetsANewPasswordAndLogsIn() {
		FindPswActivity find = openFindPsw();
		type(find, R.id.et_phone_num_findpsw, "13800000004");
		// smsCode taps the send button, waits for the screen's toast and reads the code the server
		// last sent to that number.
		type(find, R.id.et_findpsw_verfication, smsCode(find, R.id.btn_findpsw_reg, "13800000004"));
		type(find, R.id.et_findpsw_new, "tangtang8");
		assertEquals("恭喜，设置新密码成功！", toastOf(() -> tap(find, R.id.btn_title_view_right)));
		waitUntil(() -> find.isFinishing());
		HomeActivity h = next();
		assertTrue(ApplicationData.isLogin);
		tap(h, R.id.more_rb);
		assertEquals("糖糖妈", text(h, R.id.tv_user_name));

		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_psw_login, "123456");
		assertEquals("用户名或密码错误", toastOf(() -> tap(login, R.id.btn_login)));
		type(login, R.id.et_psw_login, "tangtang8");
		tap(login, R.id.btn_login);
		waitUntil(() -> login.isFinishing());
	}

	@Test
	public void aWrongCodeAnUnknownPhoneOrAShortPasswordIsRefused() {
		FindPswActivity find = openFindPsw();
		type(find, R.id.et_phone_num_findpsw, "13922223333");
		String code = smsCode(find, R.id.btn_findpsw_reg, "13922223333");
		type(find, R.id.et_findpsw_new, "abcdef");
		// Picks a code that is sure to differ from the real one: 111111 if the real code is
		// 000000, otherwise 000000.
		type(find, R.id.et_findpsw_verfication, code.equals("000000") ? "111111" : "000000");
		assertEquals("验证码错误", toastOf(() -> tap(find, R.id.btn_title_view_right)));
		type(find, R.id.et_findpsw_verfication, code);
		// Five characters, one below the six the screen requires.
		type(find, R.id.et_findpsw_new, "abcde");
		assertEquals("请6-12位的新密码！", toastOf(() -> tap(find, R.id.btn_title_view_right)));
		type(find, R.id.et_findpsw_new, "abcdef");
		// With the right code and a valid password, only the unregistered number is left to
		// refuse.
		assertEquals("此手机号尚未注册", toastOf(() -> tap(find, R.id.btn_title_view_right)));
		assertEquals(false, ApplicationData.isLogin);
	}
}
