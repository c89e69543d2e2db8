package com.oblario.modou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.oblario.modou.AppTest;
import com.oblario.modou.activity.home.HomeActivity;

public class LaunchTest extends AppTest {

	@Test
	public void withoutAnAccountTheSplashOpensTheOnboarding() {
		start(WelcomeActivity.class);
		pass(1500);
		Object next = next();
		assertEquals(com.oblario.modou.activity.welcome.WelcomeActivity.class, next.getClass());
	}

	@Test
	public void aSavedAccountLogsInSilentlyCachesTheFeedAndOpensHome() {
		setPref("user_account", "13800000001");
		setPref("user_psw", "123456");
		start(WelcomeActivity.class);
		waitUntil(() -> pref("home_data") != null);
		pass(1500);
		HomeActivity home = next();
		assertTrue(home != null);
		assertEquals("1001", pref("user_id"));
		assertEquals("小米妈妈", pref("user_nick"));
	}
}
