/*
 * Walks a new user through sign-up. openRegister goes from the home screen's social tab to the
 * login screen and on to quick register. verify fills in the phone number, asks for an SMS code,
 * types it, and taps next. It returns the password screen that is started once the register screen
 * finishes. The tests check the happy path down to the home welcome, that answers left in
 * preferences by onboarding reach the new account, and the messages for a bad phone number, a
 * taken number, a wrong code and bad passwords.
 */
package com.oblario.modou.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;

import org.junit.Test;

import android.webkit.WebView;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.FirstWelcomeActivity;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.activity.user.ReputationActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.activity.user.register.RegisterActivity;
import com.oblario.modou.activity.user.setpsw.SetPswActivity;
import com.oblario.modou.context.ApplicationData;

/** Register with an SMS code, read the statement, set a password, land on Home. */
public class RegisterTest extends AccountSteps {

	/** Login → 快速注册, as a user who is not logged in reaches it from the social tab. */
	private RegisterActivity openRegister() {
		HomeActivity h = openHome();
		// A user who is not logged in and taps the social tab is sent to the login screen, which
		// holds the quick-register button.
		tap(h, R.id.social_rb);
		LoginActivity login = next();
		tap(login, R.id.btn_quick_register_login);
		return next();
	}

	/** Phone and code on the register page, then 下一步: the password page it opens. */
	private SetPswActivity verify(RegisterActivity reg, String mobile) {
		type(reg, R.id.et_phone_num_register, mobile);
		// smsCode taps the send button for this mobile and gives back the code, which is then
		// typed in like a user would.
		String code = smsCode(reg, R.id.btn_register_reg, mobile);
		type(reg, R.id.et_register_verfication, code);
		tap(reg, R.id.btn_title_view_right);
		// next() is read only once the register screen has finished, after the code is checked.
		waitUntil(() -> reg.isFinishing());
		return next();
	}

	@Test
	public void aNewPhoneGetsACodeAPasswordAndTheWelcomeOnHome() {
		RegisterActivity reg = openRegister();
		tap(reg, R.id.regist_agreement_btn);
		ReputationActivity statement = next();
		// The statement screen's WebView is checked through its shadow for the last address it was
		// asked to load.
		assertEquals("http://app-host.example/statement.pc",
				shadowOf((WebView) statement.findViewById(R.id.web_statment)).getLastLoadedUrl());

		type(reg, R.id.et_phone_num_register, "13912345678");
		String code = smsCode(reg, R.id.btn_register_reg, "13912345678");
		assertEquals("验证码已发送至手机", lastToast());
		// After sending, the code button shows a countdown instead of its label, so it cannot be
		// tapped again at once.
		assertTrue(text(reg, R.id.btn_register_reg).startsWith("剩余"));
		type(reg, R.id.et_register_verfication, code);
		tap(reg, R.id.btn_title_view_right);
		waitUntil(() -> reg.isFinishing());
		SetPswActivity set = next();
		type(set, R.id.et_phone_num_setpsw, "abc12345");
		type(set, R.id.et_setpsw_verfication, "abc12345");
		tap(set, R.id.btn_title_view_right);
		waitUntil(() -> set.isFinishing());

		HomeActivity h = next();
		// Two screens start in order, Home and then the welcome popup, and each next() takes one
		// of them.
		FirstWelcomeActivity welcome = next();
		assertTrue(text(welcome, R.id.tv_pop_welcome02).contains("13912345678"));
		assertTrue(ApplicationData.isLogin);
		assertEquals("abc12345", pref("user_psw"));
		tap(h, R.id.more_rb);
		// With no nickname set, the "me" tab shows the mobile number as the user name.
		assertEquals("13912345678", text(h, R.id.tv_user_name));
	}

	/** The onboarding's answers (stage code, due date 100 days ahead, sex label, place) reach the server. */
	@Test
	public void theOnboardingProfileIsSavedWithTheNewAccount() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 100);
		// Calendar.MONTH counts from 0, hence the +1. Parts are not zero-padded, so the seventh of
		// March reads "Y-3-7".
		String due = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
		// These preferences take the place of onboarding answers given before registering. The
		// registration must send them with the new account.
		setPref("user_nick", "小豆子");
		setPref("user_status", "1");
		setPref("user_bir", due);
		setPref("user_sex", "女孩");
		setPref("user_lbs", "杭州市西湖区");
		SetPswActivity set = verify(openRegister(), "13912345679");
		type(set, R.id.et_phone_num_setpsw, "abc12345");
		type(set, R.id.et_setpsw_verfication, "abc12345");
		tap(set, R.id.btn_title_view_right);
		waitUntil(() -> set.isFinishing());
		HomeActivity h = next();
		tap(h, R.id.more_rb);
		assertEquals("小豆子", text(h, R.id.tv_user_name));
		assertEquals("孕中25周", text(h, R.id.tv_baby_status));
		assertEquals(due, pref("user_bir"));
		assertEquals("女孩", pref("user_sex"));
	}

	@Test
	public void thePhoneTheCodeAndThePasswordsAreChecked() {
		RegisterActivity reg = openRegister();
		type(reg, R.id.et_phone_num_register, "1391234");
		// A seven-digit number is refused before any code is requested.
		assertEquals("请输入合法的手机号", toastOf(() -> tap(reg, R.id.btn_register_reg)));
		type(reg, R.id.et_phone_num_register, "13800000001");
		type(reg, R.id.et_register_verfication, smsCode(reg, R.id.btn_register_reg, "13800000001"));
		// A number already registered passes the code request and is refused only at the next
		// step.
		assertEquals("此手机号已注册为会员", toastOf(() -> tap(reg, R.id.btn_title_view_right)));

		// A fresh register screen, started directly, for a number that is not yet taken.
		RegisterActivity again = start(RegisterActivity.class);
		type(again, R.id.et_phone_num_register, "13912345670");
		String code = smsCode(again, R.id.btn_register_reg, "13912345670");
		// Picks any six digits that differ from the real code, so the mismatch is certain: 111111
		// if the code is 000000, and 000000 otherwise.
		type(again, R.id.et_register_verfication, code.equals("000000") ? "111111" : "000000");
		assertEquals("验证码错误", toastOf(() -> tap(again, R.id.btn_title_view_right)));
		type(again, R.id.et_register_verfication, code);
		tap(again, R.id.btn_title_view_right);
		waitUntil(() -> again.isFinishing());
		SetPswActivity set = next();
		type(set, R.id.et_phone_num_setpsw, "abc12");
		// Five characters are too short. Six is the minimum.
		assertEquals("密码长度不应小于六位！", toastOf(() -> tap(set, R.id.btn_title_view_right)));
		type(set, R.id.et_phone_num_setpsw, "abc123");
		type(set, R.id.et_setpsw_verfication, "abc124");
		// Six characters now, but the two boxes differ in the last character.
		assertEquals("两次密码输入不一致", toastOf(() -> tap(set, R.id.btn_title_view_right)));
	}
}
