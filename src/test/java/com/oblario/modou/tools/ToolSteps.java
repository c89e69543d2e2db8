package com.oblario.modou.tools;

import android.app.Activity;

import com.oblario.modou.AppTest;
import com.oblario.modou.activity.home.more.HomeMoreActivity;

/** The step the tools' tests share: a tool of the More hub. */
abstract class ToolSteps extends AppTest {

	/** A tool of the More hub (opened from Home's title-left), tapped by its icon. */
	protected <T extends Activity> T tool(int icon) {
		Activity more = start(HomeMoreActivity.class);
		tap(more, icon);
		return next();
	}
}
