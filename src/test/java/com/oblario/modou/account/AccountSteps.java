package com.oblario.modou.account;

import java.util.List;

import android.app.Activity;

import com.oblario.modou.AppTest;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.context.PreferenceEntity;

/** Steps of the account tests: Home as the onboarding opens it, the texts of a screen. */
public abstract class AccountSteps extends AppTest {

	/** Home, opened as the onboarding's last page opens it: the stored answers read, then the Intent it builds. */
	protected HomeActivity openHome() {
		PreferenceEntity.getLoginData();
		return start(HomeActivity.class);
	}

	protected List<String> screen(Activity a) {
		return texts(a.getWindow().getDecorView());
	}
}
