package com.oblario.modou.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.activity.system.settings.ModifyPswActivity;
import com.oblario.modou.activity.system.settings.ModifyTelActivity;
import com.oblario.modou.activity.system.settings.SystemSettingsActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;

/** J53 change the password, J54 change the bound phone, J59 log out: the rows of 系统设置. */
public class SystemSettingsTest extends AccountSteps {

	/** Logged in, on the "me" tab → 设置. */
	private SystemSettingsActivity openSettings(String mobile) {
		HomeActivity h = openHome();
		loginAs(mobile);
		backHome();
		tap(h, R.id.more_rb);
		tap(h, R.id.rel_settings);
		return next();
	}

	private void logsIn(String account, String psw, boolean accepted) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_phone_num_login, account);
		type(login, R.id.et_psw_login, psw);
		if (accepted) {
			tap(login, R.id.btn_login);
			waitUntil(() -> login.isFinishing());
		} else {
			assertEquals("用户名或密码错误", toastOf(() -> tap(login, R.id.btn_login)));
		}
	}

	@Test
	public void theOldPasswordIsCheckedAndTheNewOneLogsIn() {
		SystemSettingsActivity settings = openSettings("13800000003");
		tap(settings, R.id.rel_modifypsw);
		ModifyPswActivity psw = next();
		type(psw, R.id.et_old_psw, "654321");
		type(psw, R.id.et_new_psw, "xiaoyu99");
		assertEquals("原密码错误", toastOf(() -> tap(psw, R.id.btn_title_view_right)));
		type(psw, R.id.et_old_psw, "123456");
		assertEquals("修改密码成功", toastOf(() -> tap(psw, R.id.btn_title_view_right)));
		assertTrue(psw.isFinishing());
		assertEquals("xiaoyu99", pref("user_psw"));
		logsIn("13800000003", "123456", false);
		logsIn("13800000003", "xiaoyu99", true);
	}

	@Test
	public void thePasswordFieldsAreCheckedBeforeSending() {
		SystemSettingsActivity settings = openSettings("13800000003");
		tap(settings, R.id.rel_modifypsw);
		ModifyPswActivity psw = next();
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
		SystemSettingsActivity settings = openSettings("13800000003");
		tap(settings, R.id.rel_modifytel);
		ModifyTelActivity tel = next();
		type(tel, R.id.et_phone_num_modifytel, "13700001111");
		type(tel, R.id.et_modifytel_verfication, smsCode(tel, R.id.btn_modifytel_reg, "13700001111"));
		assertEquals("新手机号已绑定成功！", toastOf(() -> tap(tel, R.id.btn_title_view_right)));
		assertTrue(tel.isFinishing());
		assertEquals("13700001111", pref("user_phone"));
		assertEquals("1003", pref("user_id"));
		LoginActivity login = start(LoginActivity.class);
		assertEquals("13700001111", text(login, R.id.et_phone_num_login));
		logsIn("13800000003", "123456", false);
		logsIn("13700001111", "123456", true);
	}

	@Test
	public void aTakenPhoneABadNumberOrAMissingCodeIsRefused() {
		SystemSettingsActivity settings = openSettings("13800000003");
		tap(settings, R.id.rel_modifytel);
		ModifyTelActivity tel = next();
		type(tel, R.id.et_phone_num_modifytel, "1380000");
		assertEquals("请输入合法的手机号", toastOf(() -> tap(tel, R.id.btn_modifytel_reg)));
		type(tel, R.id.et_phone_num_modifytel, "13800000004");
		smsCode(tel, R.id.btn_modifytel_reg, "13800000004");
		assertEquals("请输入验证码", toastOf(() -> tap(tel, R.id.btn_title_view_right)));
		type(tel, R.id.et_modifytel_verfication, server.lastCode("13800000004"));
		assertEquals("此手机号已注册为会员", toastOf(() -> tap(tel, R.id.btn_title_view_right)));
		assertFalse(tel.isFinishing());
		assertEquals("13800000003", pref("user_phone"));
	}

	@Test
	public void loggingOutClearsTheAccountEndsTheChatAndShowsTheLoggedOutRows() {
		SystemSettingsActivity settings = openSettings("13800000004");
		assertTrue(ApplicationData.isLoginChat);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.rel_logined_view).getVisibility());
		tap(settings, R.id.rel_exit);
		assertTrue(settings.isFinishing());
		pass(100);
		assertFalse(ApplicationData.isLogin);
		assertFalse(ApplicationData.isLoginChat);
		assertNull(pref("user_id"));
		assertNull(pref("user_account"));

		HomeActivity h = home.get();
		backHome();
		assertEquals(View.VISIBLE, h.findViewById(R.id.rel_not_login).getVisibility());
		assertEquals(View.GONE, h.findViewById(R.id.rel_logined).getVisibility());
		tap(h, R.id.social_rb);
		assertTrue(next() instanceof LoginActivity);
	}
}
