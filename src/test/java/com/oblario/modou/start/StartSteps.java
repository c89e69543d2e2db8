package com.oblario.modou.start;

import android.app.Activity;
import android.view.View;

import com.oblario.modou.AppTest;
import com.oblario.modou.R;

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
		giveBack(host, picker);
		pass(100);
	}

	/** On the bind-phone screen: asks for a code, types the one the server sent, then the password twice. */
	protected void bindPhone(Activity bind, String phone, String password) {
		type(bind, R.id.et_wp_phone, phone);
		type(bind, R.id.et_wp_volicade, smsCode(bind, R.id.btn_wp_valicode, phone));
		tap(bind, R.id.btn_wp_sure);
		waitUntil(() -> bind.findViewById(R.id.rel_welcome_inputpsw_main).getVisibility() == View.VISIBLE);
		type(bind, R.id.et_wpis_psw1, password);
		type(bind, R.id.et_wpis_psw2, password);
		tap(bind, R.id.btn_wpis_sure);
		waitUntil(() -> bind.isFinishing());
	}
}
