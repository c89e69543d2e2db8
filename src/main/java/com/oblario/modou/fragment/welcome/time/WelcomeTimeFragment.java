/*
 * Second welcome page: opens the birthday picker with the saved status so that it can start from
 * it. It then turns the returned state text and date parts into a status code and a birthday,
 * shows them, saves them to user_status and user_bir, and updates the cached birthday.
 */
package com.oblario.modou.fragment.welcome.time;

import android.content.Intent;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.context.PreferenceEntity;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 引导第二页：备孕、预产期或宝宝生日
 */
public class WelcomeTimeFragment extends WelcomeTimeBaseFragment {

	public WelcomeTimeFragment() {
		super(R.layout.welcome_birthday_fragment02);
	}

	@Override
	protected void initHead() {
		super.initHead();
		TAG = getClass().getName();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_w_bir_name) {
			Intent intent = new Intent(getActivity(), WelcomeBirthdayActivity.class);
			intent.putExtra("fromActivity", TAG);
			// "0" is passed when no status has been saved yet.
			intent.putExtra("type", PreferencesUtils.getString(ApplicationData.context, "user_status", "0"));
			startActivityForResult(intent, Intent_BIRTHDAY);
		}
	}

	/**
	 * 选择结果存为 user_status（0 备孕、1 预产期、2 宝宝生日）和 user_bir（年-月-日，备孕为空）
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != Intent_BIRTHDAY || resultCode != 200 || data == null) {
			return;
		}
		state = data.getStringExtra("intent_welcome_state");
		year = data.getStringExtra("intent_welcome_year");
		month = data.getStringExtra("intent_welcome_month");
		day = data.getStringExtra("intent_welcome_day");
		// Any state text other than the two date states gives "0"; e.g. 宝宝生日 stores "2" with the
		// parts joined by hyphens, while "0" stores an empty birthday.
		String status = state.equals("预产期") ? "1" : state.equals("宝宝生日") ? "2" : "0";
		String birthday = status.equals("0") ? "" : year + "-" + month + "-" + day;
		tv_w_bir_name.setText(status.equals("0") ? state : state + " " + birthday);
		PreferencesUtils.putString(ApplicationData.context, "user_status", status);
		PreferencesUtils.putString(ApplicationData.context, "user_bir", birthday);
		// The static is set directly because nothing here calls getLoginData; the unpadded parts
		// still parse with TransitionTime's yyyy-M-d pattern.
		PreferenceEntity.Data_UserBirthday = birthday;
	}
}
