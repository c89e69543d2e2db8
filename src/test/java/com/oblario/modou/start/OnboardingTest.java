/*
 * Walks through the onboarding as a user would. Each of its four pager pages opens a picker
 * screen, and the value picked there comes back to the onboarding through openPicker and
 * closePicker from StartSteps. The finished onboarding hands over to Home. The profile entered is
 * then checked against what a login from cleared preferences brings back from the server. Other
 * tests cover skipping the phone binding, the greeting on the first Home after binding, and the
 * binding screen's refusals: a registered phone, a wrong code and two passwords that differ.
 */
package com.oblario.modou.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.FirstWelcomeActivity;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.context.PreferenceEntity;
import com.oblario.modou.fragment.welcome.bindphone.WelcomeBindPhoneActivity;

/** The four onboarding pages and their pickers, ending logged in on Home; the first-login greeting. */
public class OnboardingTest extends StartSteps {

	@Test
	public void aNewUserFillsTheFourPagesBindsAPhoneAndEndsLoggedInOnHome() {
		// With no saved account, the launch from the launcher ends on the onboarding.
		com.oblario.modou.activity.welcome.WelcomeActivity onboarding = launch();

		Activity name = openPicker(onboarding, R.id.btn_w_ns_name);
		type(name, R.id.et_wn_name, "豆豆");
		// closePicker taps the picker's confirm button and carries its result back, which fills
		// the page's text.
		closePicker(onboarding, name, R.id.btn_wn_sure);
		Activity sex = openPicker(onboarding, R.id.btn_w_ns_sex);
		pick(sex, R.id.snp_welcome_sex, "女孩");
		closePicker(onboarding, sex, R.id.btn_ws_sure);
		assertEquals("豆豆", text(onboarding, R.id.tv_w_ns_name));
		assertEquals("女孩", text(onboarding, R.id.tv_w_ns_sex));

		// Pages are switched directly on the pager rather than by swiping.
		onboarding.viewpager_welcome_health.setCurrentItem(1);
		Activity time = openPicker(onboarding, R.id.btn_w_bir_name);
		assertEquals("选择怀孕时间", text(time, R.id.tv_title_view_title));
		pick(time, R.id.snp_welcome_bir_state, "宝宝生日");
		closePicker(onboarding, time, R.id.btn_wb_sure);
		// the date pickers start on January 1st of this year
		String birthday = Calendar.getInstance().get(Calendar.YEAR) + "-1-1";
		// The picked stage's label comes first, then the date. Month and day are written without
		// leading zeros.
		assertEquals("宝宝生日 " + birthday, text(onboarding, R.id.tv_w_bir_name));

		onboarding.viewpager_welcome_health.setCurrentItem(2);
		Activity bind = openPicker(onboarding, R.id.btn_w_bind_phone);
		bindPhone(bind, "13912345678", "123456");
		// The binding screen is closed with 0 as its button id, after bindPhone has entered the
		// phone, the code and the password.
		closePicker(onboarding, bind, 0);
		assertEquals("已绑定手机号 13912345678", text(onboarding, R.id.tv_w_bind_name));

		onboarding.viewpager_welcome_health.setCurrentItem(3);
		Activity lbs = openPicker(onboarding, R.id.btn_w_lbs_name);
		type(lbs, R.id.et_wl_lbs_sheng, "广东");
		type(lbs, R.id.et_wl_lbs_shi, "深圳");
		type(lbs, R.id.et_wl_lbs_qu, "南山");
		type(lbs, R.id.et_wl_lbs_jie, "科技路");
		type(lbs, R.id.et_wl_lbs_xx, "10号");
		closePicker(onboarding, lbs, R.id.btn_wl_sure);
		// The five parts are joined into one string, with a suffix added to each of the first
		// three.
		assertEquals("广东省深圳市南山区科技路10号", text(onboarding, R.id.btn_w_lbs_name));
		tap(onboarding, R.id.btn_w_lbs_experience);
		waitUntil(() -> onboarding.isFinishing());

		HomeActivity home = next();
		// Finishing the onboarding leaves the app logged in.
		assertTrue(ApplicationData.isLogin);
		// the header shows the baby's name and the place once the feed is in
		waitUntil(() -> texts(home.getWindow().getDecorView())
				.containsAll(Arrays.asList("豆豆", "广东省深圳市南山区科技路10号")));
		// the server holds the profile: a login from a cleared phone brings it back
		PreferenceEntity.clearData();
		// clearData wipes the saved preferences, so every value read below comes from the login's
		// answer.
		loginAs("13912345678");
		assertEquals("豆豆", pref("user_nick"));
		assertEquals("女孩", pref("user_sex"));
		// The stage is saved as a code, not as the label that was picked.
		assertEquals("2", pref("user_status"));
		assertEquals(birthday, pref("user_bir"));
		assertEquals("广东省深圳市南山区科技路10号", pref("user_lbs"));
	}

	@Test
	public void skippingTheBindingEndsOnHomeLoggedOutWithoutAGreeting() {
		com.oblario.modou.activity.welcome.WelcomeActivity onboarding = start(
				com.oblario.modou.activity.welcome.WelcomeActivity.class);
		onboarding.viewpager_welcome_health.setCurrentItem(2);
		// Skipping the binding page moves the pager on to the fourth page.
		tap(onboarding, R.id.btn_w_bind_phone_no);
		assertEquals(3, onboarding.viewpager_welcome_health.getCurrentItem());
		tap(onboarding, R.id.btn_w_lbs_experience);
		assertEquals(HomeActivity.class, next().getClass());
		assertFalse(ApplicationData.isLogin);
		// Nothing opens after Home: without a binding no greeting follows.
		assertEquals(null, next());
	}

	@Test
	public void theFirstHomeAfterBindingGreetsTheBabyByName() {
		// as the onboarding leaves it after binding a phone
		setPref("user_nick", "豆豆");
		// The saved nickname and isAPPFirst are set by hand, as a binding leaves them, before Home
		// starts.
		ApplicationData.isAPPFirst = "0";
		start(HomeActivity.class);
		Activity greeting = next();
		assertEquals(FirstWelcomeActivity.class, greeting.getClass());
		assertEquals("欢迎豆豆加入，快来和豆友们交流吧！", text(greeting, R.id.tv_pop_welcome02));
		tap(greeting, R.id.btn_pop_welcome);
		assertTrue(greeting.isFinishing());
		// only once
		start(HomeActivity.class);
		// A second start of Home opens nothing after it.
		assertEquals(null, next());
	}

	@Test
	public void bindingRefusesARegisteredPhoneAWrongCodeAndUnequalPasswords() {
		// The binding screen is started on its own, outside the onboarding.
		WelcomeBindPhoneActivity bind = start(WelcomeBindPhoneActivity.class,
				new Intent(ApplicationData.context, WelcomeBindPhoneActivity.class));
		View passwords = bind.findViewById(R.id.rel_welcome_inputpsw_main);
		type(bind, R.id.et_wp_phone, "13800000001");
		assertEquals("验证码已发送至手机", toastOf(() -> tap(bind, R.id.btn_wp_valicode)));
		// The code is read from the server's record of the last code sent to that phone.
		type(bind, R.id.et_wp_volicade, server.lastCode("13800000001"));
		assertEquals("此手机号已注册为会员", toastOf(() -> tap(bind, R.id.btn_wp_sure)));

		type(bind, R.id.et_wp_phone, "13912345678");
		String code = smsCode(bind, R.id.btn_wp_valicode, "13912345678");
		// Whatever the real code is, a different six digits are typed, so the entry is always
		// wrong.
		type(bind, R.id.et_wp_volicade, code.equals("000000") ? "111111" : "000000");
		assertEquals("验证码错误", toastOf(() -> tap(bind, R.id.btn_wp_sure)));
		// A wrong code keeps the password fields hidden.
		assertEquals(View.GONE, passwords.getVisibility());

		type(bind, R.id.et_wp_volicade, code);
		tap(bind, R.id.btn_wp_sure);
		// The password fields appear only after the server accepts the code.
		waitUntil(() -> passwords.getVisibility() == View.VISIBLE);
		type(bind, R.id.et_wpis_psw1, "123456");
		type(bind, R.id.et_wpis_psw2, "123465");
		tap(bind, R.id.btn_wpis_sure);
		assertEquals("两次密码输入不一致", lastToast());
		// Passwords that differ are refused on the screen, and the screen stays open.
		assertFalse(bind.isFinishing());
	}
}
