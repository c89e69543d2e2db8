package com.oblario.modou.me;

import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import android.app.Activity;
import android.os.Looper;

import com.oblario.modou.AppTest;
import com.oblario.modou.R;
import com.oblario.modou.activity.WelcomeActivity;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.context.ApplicationData;

/** The steps of the Me tab's tests: start from the launcher, open the tab and its settings, talk to the server. */
public abstract class MeSteps extends AppTest {

	/** The launcher with a saved account: it logs in silently and opens the home screen. */
	protected HomeActivity launchAs(String mobile) {
		setPref("user_account", mobile);
		setPref("user_psw", "123456");
		start(WelcomeActivity.class);
		waitUntil(() -> ApplicationData.isLogin && pref("home_data") != null);
		pass(1100);
		return next();
	}

	/** The Me tab, once the counts from the member centre are shown. */
	protected HomeActivity meTab(String mobile) {
		HomeActivity home = launchAs(mobile);
		tap(home, R.id.more_rb);
		waitUntil(() -> pref("member_data_number") != null);
		return home;
	}

	/** The system settings, opened from the Me tab's last row. */
	protected Activity settings(String mobile) {
		tap(meTab(mobile), R.id.rel_settings);
		return next();
	}

	/** Hands the result of a finished screen back to the screen that started it. */
	protected void giveBack(Activity caller, Activity done) {
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String screen(Activity a) {
		return String.join(" | ", texts(a.getWindow().getDecorView()));
	}

	/** What the server answers at a URL of the app (through the proxy), with form fields name, value, ...; null for GET. */
	protected static String http(String url, String... form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			if (form.length > 0) {
				StringBuilder body = new StringBuilder();
				for (int i = 0; i < form.length; i += 2) {
					body.append(i > 0 ? "&" : "").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
				}
				c.setDoOutput(true);
				OutputStream out = c.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
			}
			InputStream in = c.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			for (int b; (b = in.read()) != -1;) {
				buf.write(b);
			}
			in.close();
			return buf.toString("UTF-8");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
