package com.oblario.modou;

import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import appserver.AppServer;

import com.lidroid.xutils.HttpUtils;
import com.oblario.modou.activity.WelcomeActivity;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.adapter.AttentionGridViewAdapter;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.db.SQLiteHelper;
import com.oblario.modou.db.manager.BMIHistoryManager;
import com.oblario.modou.db.manager.QuickeningHistoryManager;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.view.ScrollerNumberPicker;

/**
 * Base of the app's tests: a fresh install and a fresh server stand-in as the JVM's HTTP proxy for each test, and
 * the steps a user takes on the screens (start, tap, type, wait for the answer, follow the screen that opens).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** The app's server address, as another member's phone reaches it. */
	protected static final String API = "http://203.0.113.10/mobile/";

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

	/**
	 * Each test is a fresh install: the app keeps its database helper, history managers and tag choices in
	 * static fields, which would otherwise outlive the test's application.
	 */
	@Before
	@After
	public void freshInstall() throws Exception {
		for (Class<?> c : new Class<?>[] { SQLiteHelper.class, BMIHistoryManager.class, QuickeningHistoryManager.class }) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getType() == c) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
		AttentionGridViewAdapter.clearMap();
		AttentionGridViewAdapter.clearIdMap();
	}

	/**
	 * The answers still under way reach the app within its own test: one that arrived after the test would run
	 * on the next test's main looper, against screens of an application that is gone.
	 */
	@After
	public void stopServer() {
		ThreadPoolExecutor requests = ReflectionHelpers.getStaticField(HttpUtils.class, "POOL");
		waitUntil(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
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

	/** Starts the launcher as Android would and lets it run until it opens the next screen, Home or the onboarding. */
	protected <T extends Activity> T launch() {
		WelcomeActivity splash = start(WelcomeActivity.class);
		waitUntil(() -> splash.isFinishing());
		return next();
	}

	/** The launcher with a saved account, as after an earlier login: it logs in silently and opens Home. */
	protected HomeActivity launchAs(String mobile) {
		setPref("user_account", mobile);
		setPref("user_psw", "123456");
		HomeActivity home = launch();
		pass(300);
		return home;
	}

	/** The Me tab of Home opened from the launcher with a saved account, once the member's counts are shown. */
	protected HomeActivity meTab(String mobile) {
		HomeActivity home = launchAs(mobile);
		tap(home, R.id.more_rb);
		waitUntil(() -> pref("member_data_number") != null);
		return home;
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

	/** Drags a picker wheel as a finger would: down to its first entry, then up until the entry sits in the middle. */
	protected static void pick(Activity activity, int id, String entry) {
		ScrollerNumberPicker picker = (ScrollerNumberPicker) activity.findViewById(id);
		long t = SystemClock.uptimeMillis();
		float y = 0;
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int step : new int[] { 4, -4 }) {
			// 1000 px that change nothing: the end of the list; the finger goes back to where it reached it
			int still = 0;
			for (String shown = picker.getSelectedText(); !shown.equals(entry) && still < 1000;) {
				y += step;
				picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
				still = picker.getSelectedText().equals(shown) ? still + 4 : 0;
				shown = picker.getSelectedText();
			}
			y -= step / 4 * still;
			picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
		if (!picker.getSelectedText().equals(entry)) {
			throw new AssertionError("no " + entry + " in the picker, it shows " + picker.getSelectedText());
		}
	}

	/** Pulls a list down from its top as a finger does, far enough to refresh it; laid out 1080 px wide first. */
	protected static void pullDown(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
		for (int y = 150; y <= 700; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 700, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen on top closed: this one, under it, pauses and resumes as Android does, and its tab with it. */
	protected static void backTo(Activity activity) {
		ReflectionHelpers.callInstanceMethod(activity, "onPause");
		ReflectionHelpers.callInstanceMethod(activity, "onResume");
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands the result of a screen opened for a result back to the screen that opened it, as Android does. */
	protected static void giveBack(Activity caller, Activity done) {
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
				shadowOf(done).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into a dialog's field and presses the keyboard's Done, as the dialogs submit. */
	protected void typeDone(Activity activity, int id, String text) {
		EditText et = (EditText) activity.findViewById(id);
		et.setText(text);
		et.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	/**
	 * On a screen that adds pictures: its picture button, then the gallery in the photo picker, where the user
	 * picks a photo of the given colour. The screen then uploads it.
	 */
	protected void pickPhoto(Activity screen, int button, int color) throws Exception {
		pickPhotoWith(screen, () -> tap(screen, button), color);
	}

	/** As pickPhoto, where the screen opens the photo picker in its own way. */
	protected void pickPhotoWith(Activity screen, Runnable openPicker, int color) throws Exception {
		PhoneMediaStore.install();
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		Uri photo = PhoneMediaStore.picture(new File(cache, "photo" + Integer.toHexString(color) + ".jpg"), color);
		openPicker.run();
		Activity picker = next();
		tap(picker, R.id.iv_selectphoto);
		Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
		giveBack(screen, picker);
	}

	/** As pickPhoto, with the camera of the photo picker, which takes a picture of the given colour. */
	protected void takePhoto(Activity screen, int button, int color) throws Exception {
		PhoneMediaStore.install();
		tap(screen, button);
		Activity picker = next();
		tap(picker, R.id.iv_photograph);
		Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		PhoneMediaStore.shoot(camera, color);
		shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
		giveBack(screen, picker);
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
		logIn(start(LoginActivity.class), mobile);
	}

	/** Logs in on a login screen the app opened. */
	protected void logIn(LoginActivity login, String mobile) {
		type(login, R.id.et_phone_num_login, mobile);
		type(login, R.id.et_psw_login, "123456");
		tap(login, R.id.btn_login);
		waitUntil(() -> login.isFinishing());
	}

	protected String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Runs a step and returns the toast it brings, waiting for the server's answer if it takes one. */
	protected String toastOf(Runnable step) {
		int before = ShadowToast.shownToastCount();
		step.run();
		waitUntil(() -> ShadowToast.shownToastCount() > before);
		return lastToast();
	}

	/** Taps "get the code", waits for the screen's answer and returns the code the SMS brings to that mobile. */
	protected String smsCode(Activity a, int button, String mobile) {
		toastOf(() -> tap(a, button));
		return server.lastCode(mobile);
	}

	/** What the server answers at an address of the app (through the proxy): a POST of name, value, ...; else a GET. */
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

	protected String pref(String key) {
		return PreferencesUtils.getString(RuntimeEnvironment.getApplication(), key);
	}

	protected void setPref(String key, String value) {
		PreferencesUtils.putString(RuntimeEnvironment.getApplication(), key, value);
	}
}
