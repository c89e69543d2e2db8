package com.oblario.modou.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Test;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;

/** The launcher's splash logs a saved account in silently, caches the home feed and opens Home or the onboarding. */
public class SplashTest extends StartSteps {

	/** Starts the launcher with a saved account and lets it run until it opens the next screen. */
	private HomeActivity launchWith(String account, String password) {
		setPref("user_account", account);
		setPref("user_psw", password);
		return launch();
	}

	@Test
	public void aSavedAccountLogsInSilentlyCachesTheFeedAndOpensHome() {
		HomeActivity home = launchWith("13800000001", "123456");
		waitUntil(() -> texts(home.getWindow().getDecorView()).contains("产检一般要做几次？"));
		assertTrue(ApplicationData.isLogin);
		assertTrue(pref("home_data").contains("产检一般要做几次？"));
		// the header shows the member as the server knows her, and no greeting opens for a returning user
		List<String> shown = texts(home.getWindow().getDecorView());
		assertTrue(shown.contains("小米妈妈"));
		assertTrue(shown.contains("上海市"));
		assertNull(next());
	}

	@Test
	public void withoutAnAccountTheSplashOpensTheOnboardingOnItsFirstPage() {
		com.oblario.modou.activity.welcome.WelcomeActivity onboarding = launch();
		assertEquals(0, onboarding.viewpager_welcome_health.getCurrentItem());
		assertTrue(texts(onboarding.getWindow().getDecorView()).contains("填写宝宝昵称"));
	}

	@Test
	public void aRefusedSilentLoginStillOpensHomeButLoggedOut() {
		HomeActivity home = launchWith("13800000001", "654321");
		assertFalse(ApplicationData.isLogin);
		assertNull(pref("user_id"));
		// the social tab then asks for a login and the home tab stays
		tap(home, R.id.social_rb);
		Activity login = next();
		assertEquals(LoginActivity.class, login.getClass());
		assertTrue(home.home_rb.isChecked());
	}

	@Test
	public void withTheServerUnreachableTheSplashStillMovesOn() {
		server.stop();
		HomeActivity home = launchWith("13800000001", "123456");
		assertEquals(HomeActivity.class, home.getClass());
		assertFalse(ApplicationData.isLogin);
		assertNull(pref("home_data"));
	}

	@Test
	public void aHomeFeedReplyThatIsNotJsonStillOpensTheOnboarding() throws Exception {
		// the network answers with a web page (a hotspot's login page) instead of the server's JSON
		server.stop();
		HttpServer hotspot = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		hotspot.createContext("/", ex -> {
			byte[] page = "<html><body>请先登录无线网络</body></html>".getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			ex.sendResponseHeaders(200, page.length);
			ex.getResponseBody().write(page);
			ex.close();
		});
		hotspot.start();
		System.setProperty("http.proxyPort", String.valueOf(hotspot.getAddress().getPort()));
		try {
			Activity next = launch();
			assertEquals(com.oblario.modou.activity.welcome.WelcomeActivity.class, next.getClass());
			assertNull(pref("home_data"));
		} finally {
			hotspot.stop(0);
		}
	}
}
