package com.oblario.modou.tools;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.oblario.modou.AppTest;
import com.oblario.modou.R;
import com.oblario.modou.activity.WelcomeActivity;
import com.oblario.modou.activity.home.more.HomeMoreActivity;
import com.oblario.modou.adapter.AttentionGridViewAdapter;
import com.oblario.modou.db.SQLiteHelper;
import com.oblario.modou.db.manager.BMIHistoryManager;
import com.oblario.modou.db.manager.QuickeningHistoryManager;
import com.oblario.modou.view.ScrollerNumberPicker;

/** The steps the tools' tests share: reaching Home or the More hub, scrolling a picker, closing a dialog screen. */
abstract class ToolSteps extends AppTest {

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

	/** The launcher with a saved account, as after an earlier login: it logs in and opens Home. */
	protected Activity home(String mobile) {
		setPref("user_account", mobile);
		setPref("user_psw", "123456");
		start(WelcomeActivity.class);
		waitUntil(() -> pref("home_data") != null);
		pass(1500);
		Activity home = next();
		pass(300);
		return home;
	}

	/** A tool of the More hub (opened from Home's title-left), tapped by its icon. */
	protected <T extends Activity> T tool(int icon) {
		Activity more = start(HomeMoreActivity.class);
		tap(more, icon);
		return next();
	}

	/** Drags a picker upwards until the given entry sits in the middle row, then lets go. */
	protected static void pick(Activity a, int id, String text) {
		ScrollerNumberPicker p = (ScrollerNumberPicker) a.findViewById(id);
		long t = SystemClock.uptimeMillis();
		float y = 100000;
		p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int i = 0; i < 20000 && !p.getSelectedText().equals(text); i++) {
			y -= 4;
			p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
	}

	/** Hands the result of a screen opened for a result back to the screen that opened it, as Android does. */
	protected static void answer(Activity caller, Activity opened) {
		shadowOf(caller).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(),
				shadowOf(opened).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}
}
