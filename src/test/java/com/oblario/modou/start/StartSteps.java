package com.oblario.modou.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.oblario.modou.AppTest;
import com.oblario.modou.R;
import com.oblario.modou.view.ScrollerNumberPicker;

/** The steps of the start that the runner and the tests share: the onboarding's pickers and the phone binding. */
public abstract class StartSteps extends AppTest {

	/** Taps a button of the onboarding and starts the picker it opens. */
	protected <T extends Activity> T openPicker(Activity host, int button) {
		tap(host, button);
		return next();
	}

	/** Taps the picker's button (0: none) and hands the result it finished with back to the onboarding. */
	protected void closePicker(Activity host, Activity picker, int button) {
		if (button != 0) {
			tap(picker, button);
		}
		if (!picker.isFinishing()) {
			throw new AssertionError(picker.getClass().getSimpleName() + " did not close");
		}
		shadowOf(host).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		pass(100);
	}

	/** Drags a picker upwards, as a finger would, until it shows the text, then lets go. */
	protected void pick(Activity activity, int id, String text) {
		ScrollerNumberPicker picker = (ScrollerNumberPicker) activity.findViewById(id);
		float x = picker.getWidth() / 2f, y = picker.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 0; i < 200 && !picker.getSelectedText().equals(text); i++) {
			y -= 4;
			picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		if (!picker.getSelectedText().equals(text)) {
			throw new AssertionError("no " + text + " in the picker, it shows " + picker.getSelectedText());
		}
	}

	/** On the bind-phone screen: asks for a code, types the one the server sent, then the password twice. */
	protected void bindPhone(Activity bind, String phone, String password) {
		type(bind, R.id.et_wp_phone, phone);
		tap(bind, R.id.btn_wp_valicode);
		waitUntil(() -> server.lastCode(phone) != null);
		type(bind, R.id.et_wp_volicade, server.lastCode(phone));
		tap(bind, R.id.btn_wp_sure);
		waitUntil(() -> bind.findViewById(R.id.rel_welcome_inputpsw_main).getVisibility() == View.VISIBLE);
		type(bind, R.id.et_wpis_psw1, password);
		type(bind, R.id.et_wpis_psw2, password);
		tap(bind, R.id.btn_wpis_sure);
		waitUntil(() -> bind.isFinishing());
	}
}
