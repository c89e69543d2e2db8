/*
 * Lets the user review and edit a profile: avatar, baby name, birthday state, sex and location.
 * Each settings row opens an editor activity for a result, passing the value currently shown in
 * its TextView. onActivityResult writes returned values into inherited fields and views, keyed by
 * literal request codes and a result code of 200. The confirm button hands submission to the
 * inherited updateUserData, and a double back press discards the edits.
 */
package com.oblario.modou.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.oblario.modou.R;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.fragment.welcome.lbs.WelcomeLBSActivity;
import com.oblario.modou.fragment.welcome.name.WelcomeNameActivity;
import com.oblario.modou.fragment.welcome.name.WelcomeSexActivity;
import com.oblario.modou.fragment.welcome.time.WelcomeBirthdayActivity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.ComBitmapUtils;
import com.oblario.modou.util.Logger;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.StringUtils;
import com.oblario.modou.util.TransitionTime;
import com.oblario.modou.activity.user.ModifyPhotoActivity;

import java.io.File;

public class UserSettingsActivity extends UserSettingsBaseActivity {
	/**
	 * The layout id goes to the base constructor, which presumably inflates it and binds the view
	 * fields used below.
	 */
	public UserSettingsActivity() {
		super(R.layout.activity_user_settings);
	}
	protected void initHead() {
		super.initHead();
		setTittle("个人设置");
		setRightText("确认");
		setRightTextColor(getResources().getColor(R.color.tv_color_fefefe));
		// TAG, the network helper, the context and the transition timer are base-class fields set
		// here. Later code reads TAG and mContext when building intents.
		TAG = this.getClass().getName();
		mgetNetData = new GetNetData();
		mContext = this;
		tranTimes = new TransitionTime(System.currentTimeMillis());

	}

	@Override
	protected void initLogic() {
		super.initLogic();
		
		// super.initLogic runs first, so anything the base class prepares exists before initData
		// fills the rows.
		initData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rel_modify_photo:// 更改头像
			Intent intent_modify = new Intent(mContext,
					ModifyPhotoActivity.class);
			startActivityForResult(intent_modify, Intent_MODIFY_PHOTO);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.rel_baby_name:// 宝宝姓名 -跳转更改
			String babyName = tv_baby_name_show.getText().toString();
			Intent intent_name = new Intent(mContext, WelcomeNameActivity.class);
			// The editors get this class name as fromActivity, apparently so they know they were
			// opened from settings and should return a result.
			intent_name.putExtra("fromActivity", TAG);
			intent_name.putExtra("babyName", babyName);
			startActivityForResult(intent_name, Intent_Name);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.rel_baby_birthday:// 宝宝生日
			String babyBirthday = tv_baby_birthday_show.getText().toString();
			// The stored user_status defaults to "0" when absent and is forwarded as the editor's
			// type.
			String status = PreferencesUtils.getString(mContext, "user_status", "0");
			Intent intent_birthday = new Intent(mContext,
					WelcomeBirthdayActivity.class);
			intent_birthday.putExtra("fromActivity", TAG);
			intent_birthday.putExtra("babyBirthday", babyBirthday);
			intent_birthday.putExtra("type", status);
			startActivityForResult(intent_birthday, Intent_BIRTHDAY);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.rel_baby_sex:// 宝宝性别
			String babySex = tv_baby_sex_show.getText().toString();
			Intent intent_sex = new Intent(mContext, WelcomeSexActivity.class);
			intent_sex.putExtra("fromActivity", TAG);
			intent_sex.putExtra("babySex", babySex);
			startActivityForResult(intent_sex, Intent_Sex);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.rel_baby_address:// 宝宝所在地
			String babylbs = tv_baby_address_show.getText().toString();
			Intent intent_lbs = new Intent(mContext, WelcomeLBSActivity.class);
			intent_lbs.putExtra("welcome_lbs", babylbs);
			startActivityForResult(intent_lbs, Intent_LBS);
			break;
		// Nothing is submitted until this button is pressed. Row edits only change local fields
		// and views.
		case R.id.btn_title_view_right:// 确认修改效果
			updateUserData();
			break;

		}

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 104:
			if (resultCode == 200) {
				Bundle b = data.getExtras();
				name = b.getString("intent_welcome_name");
				tv_baby_name_show.setText(name + "");
				Log.i("devtag", TAG + "onresult 返回了" + resultCode + name);
			} else if (resultCode == 300) {
				Log.i("devtag", TAG + "onresult 返回了" + resultCode);
			}

			break;
		case 105:
			if (resultCode == 200) {
				Bundle b = data.getExtras();
				state = b.getString("intent_welcome_state");
				year = b.getString("intent_welcome_year");
				month = b.getString("intent_welcome_month");
				day = b.getString("intent_welcome_day");
				// When the returned state equals this string, the sex row is locked with a fixed
				// label. Any other state re-enables it and shows state, year, month and day; for
				// example, S with y, m and d displays as "S,y-m-d".
				if (state.equals("备孕")) {
					tv_baby_birthday_show.setText(state);
					tv_baby_sex_show.setText("未知");
					rel_baby_sex.setClickable(false);
				} else {
					tv_baby_birthday_show.setText(state + "," + year + "-"
							+ month + "-" + day);
					rel_baby_sex.setClickable(true);
				}
			} else if (resultCode == 300) {
				Logger.i("devtag", TAG + "onresult 返回了" + resultCode);
			}
			break;
		case 106:
			if (resultCode == 200) {
				Bundle b = data.getExtras();
				sex = b.getString("intent_welcome_sex");
				tv_baby_sex_show.setText(sex + "");
			}

			break;
		case 103:// 修改头像
			if (resultCode == 200) {
				Bundle b = data.getExtras();
				String photoUri = b.getString("intent_photo_uri");
				// An empty URI is ignored silently. Otherwise the image is compressed first, and
				// only a non-empty file on disk is accepted.
				if (!photoUri.equals("")) {
					photoUri = ComBitmapUtils.compressImg(photoUri);
					File file = new File(photoUri);
					if (file.exists() && file.length() > 0) {
						PreferencesUtils.putString(ApplicationData.context,
								"user_header", "file://" + photoUri);
						imageLoader_base.displayImage("file://" + photoUri,
								iv_user_photo, options_roundness,
								animateFirstListener_base);
						uploadPhoto(photoUri);// 上传的是文件的pathuri
					} else {
						showToast("图片选择失败，请重新选择！");
					}

				}
			} else if (resultCode == 300) {
				Logger.d("devtag", "取消了");
			}
			break;
			
		case 107:// 宝宝所在地
			if (resultCode == 200) {
				Bundle b = data.getExtras();
				address = b.getString("intent_welcome_lbs");
				// The filter runs only on a non-empty address, so an empty result is shown as it
				// is.
				if(!address.equals("")){
					address = StringUtils.stringFilterstr(address,"未知");
				}
				tv_baby_address_show.setText(address);
			}
			break;
		}
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// This is a 2500 ms double-press window. If exitTime is 10000 and back is pressed at
			// 11500, the 1500 ms gap finishes the activity. A press at 13000 only shows the toast
			// and resets exitTime.
			if ((System.currentTimeMillis() - exitTime) > 2500) {
				Toast.makeText(getApplicationContext(), "再按一次后退键取消修改",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// Returning true consumes the back event, so the default back handling never runs for
			// a down press.
			return true;
		}
		return super.onKeyDown(event.getKeyCode(), event);
	}
}
