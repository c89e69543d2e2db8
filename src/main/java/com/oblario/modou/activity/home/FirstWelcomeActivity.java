/*
 * Shows the first-run welcome popup, putting the user name passed as the "name" intent extra into
 * its second title line, and closes when the welcome button is pressed.
 */
package com.oblario.modou.activity.home;

import android.view.View;

import com.oblario.modou.R;

public class FirstWelcomeActivity extends FirstWelcomeBaseActivity {
	
	public FirstWelcomeActivity() {
		super(R.layout.pop_welcome);
		TAG = FirstWelcomeActivity.class.getSimpleName();
	}

	@Override
	protected void initHead() {
		super.initHead();
		
		// A missing extra yields null, which replaces the base class's empty-string default.
		username = getIntent().getStringExtra("name");
		
	}
	
	@Override
	protected void initLogic() {
		super.initLogic();
		String wel = getResources().getString(R.string.app_register_welcome);
		String welcomeText = String.format(wel, username);
		tv_pop_welcome02.setText(welcomeText);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_pop_welcome:
			finish();
			break;
		default:
			break;
		}
	}
}
