package com.oblario.modou.me;

import android.app.Activity;

import com.oblario.modou.AppTest;
import com.oblario.modou.R;

/** The steps of the Me tab's tests: its settings, the texts of a screen. */
public abstract class MeSteps extends AppTest {

	/** The system settings, opened from the Me tab's last row. */
	protected Activity settings(String mobile) {
		tap(meTab(mobile), R.id.rel_settings);
		return next();
	}

	protected static String screen(Activity a) {
		return String.join(" | ", texts(a.getWindow().getDecorView()));
	}
}
