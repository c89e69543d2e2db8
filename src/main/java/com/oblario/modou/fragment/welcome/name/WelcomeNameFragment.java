/*
 * First welcome page: opens separate screens for the baby's nickname and gender, tagging each
 * request with this class name as fromActivity. On a 200 result it shows the choice and saves it
 * to user_nick or user_sex, which the location page later sends to the server.
 */
package com.oblario.modou.fragment.welcome.name;

import android.content.Intent;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 引导第一页：宝宝昵称和性别
 */
public class WelcomeNameFragment extends WelcomeNameBaseFragment {

	public WelcomeNameFragment() {
		super(R.layout.welcome_name_sex_fragment01);
	}

	@Override
	protected void initHead() {
		super.initHead();
		// Set after super.initHead, so this overrides any tag assigned there before the click
		// handlers use it.
		TAG = getClass().getName();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_w_ns_name:
			Intent intent_name = new Intent(getActivity(), WelcomeNameActivity.class);
			intent_name.putExtra("fromActivity", TAG);
			startActivityForResult(intent_name, Intent_Name);
			break;
		case R.id.btn_w_ns_sex:
			Intent intent_sex = new Intent(getActivity(), WelcomeSexActivity.class);
			intent_sex.putExtra("fromActivity", TAG);
			startActivityForResult(intent_sex, Intent_Sex);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != 200 || data == null) {
			return;
		}
		if (requestCode == Intent_Name) {
			name = data.getStringExtra("intent_welcome_name");
			tv_w_ns_name.setText(name);
			PreferencesUtils.putString(ApplicationData.context, "user_nick", name);
		} else if (requestCode == Intent_Sex) {
			sex = data.getStringExtra("intent_welcome_sex");
			tv_w_ns_sex.setText(sex);
			// The gender is stored as display text; the location page maps it back to a code by
			// matching this exact text.
			PreferencesUtils.putString(ApplicationData.context, "user_sex", sex);
		}
	}
}
