package com.oblario.modou;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import appserver.AppServer;

import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * Base of the app's tests: a fresh server stand-in as the JVM's HTTP proxy for each test, and the steps a user
 * takes on the screens (start, tap, type, wait for the answer, follow the screen that opens).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected AppServer server;

	@Before
	public void startServer() {
		server = AppServer.start();
		server.useAsProxy();
		ApplicationData.isLogin = false;
		ApplicationData.isLoginChat = false;
		ApplicationData.isAPPFirst = "1";
		ApplicationData.clearAdd();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts an activity as Android would and runs it to resumed. */
	protected <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/** The next activity that the app started, started in turn; null if none. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		try {
			return (T) start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets time pass on the main looper until the condition holds (answers arrive from other threads). */
	protected void waitUntil(Callable<Boolean> condition) {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				if (condition.call()) {
					return;
				}
				Thread.sleep(10);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("condition not met in time");
	}

	/** Lets the given time pass on the main looper. */
	protected void pass(long millis) {
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected void tap(Activity activity, int id) {
		View v = activity.findViewById(id);
		if (v == null) {
			throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Every text shown on the screen, in layout order. */
	protected static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Logs in through the app's login screen, as a user would; the seed members' password is 123456. */
	protected void loginAs(String mobile) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_phone_num_login, mobile);
		type(login, R.id.et_psw_login, "123456");
		tap(login, R.id.btn_login);
		waitUntil(() -> login.isFinishing());
	}

	protected String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected String pref(String key) {
		return PreferencesUtils.getString(RuntimeEnvironment.getApplication(), key);
	}

	protected void setPref(String key, String value) {
		PreferencesUtils.putString(RuntimeEnvironment.getApplication(), key, value);
	}
}
