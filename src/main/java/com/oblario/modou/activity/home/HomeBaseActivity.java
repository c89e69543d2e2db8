/*
 * Base for the home screen. It finds the tab radio group and its four buttons, lays them out, and
 * checks the home tab so the checked-change callback shows the first page; it also handles the
 * double-press Back exit. gotyeLogin fetches the shared GotyeAPI instance, attaches the listener
 * and logs in with the stored chat user id. The listener keeps ApplicationData.isLoginChat in step
 * with login and logout results and pushes the locally stored avatar and nickname into the chat
 * profile.
 */
package com.oblario.modou.activity.home;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeUser;
import com.oblario.modou.R;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.context.PreferenceEntity;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 基础的Activity 首页控制
 */
public class HomeBaseActivity extends BaseFragmentActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	public RadioGroup rg_home;// 用户选择的单选按钮
	public RadioButton home_rb;// 首页选择按钮
	public RadioButton social_rb;// 社交选择按钮
	public RadioButton discover_rb;// 发现选择按钮
	public RadioButton more_rb;// 更多选择按钮

	private long exitTime = 0;// 退出时间
	public int view_rb;// 选择
	public String TAG;

	public GotyeAPI gotyeApi;
	public Context mContext;

	public HomeBaseActivity(int resLayout) {
		super(resLayout);
	}

	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
		// 用户选择的单选按钮
		rg_home = (RadioGroup) findViewByIds(R.id.rg_home);
		// 首页选择按钮
		home_rb = (RadioButton) findViewByIds(R.id.home_rb);
		// 社交选择按钮
		social_rb = (RadioButton) findViewByIds(R.id.social_rb);
		// 发现选择按钮
		discover_rb = (RadioButton) findViewByIds(R.id.discover_rb);
		// 更多选择按钮
		more_rb = (RadioButton) findViewByIds(R.id.more_rb);

		// The shade image view is stored in a static ApplicationData field rather than on this
		// activity.
		ApplicationData.iv_home_shade_bg = (ImageView) findViewByIds(R.id.iv_home_shade_bg);

		rg_home.setOnCheckedChangeListener(this);
		// The listener is set first, so this check fires onCheckedChanged and lets a subclass show
		// the home page at startup.
		home_rb.setChecked(true);
	}

	@Override
	protected void initLocation() {
		// 用户选择的单选按钮
		mLayoutUtil.drawViewLayout(rg_home, 0.0f, 0.086f, 0.0f, 0.0f);
		// 首页选择按钮
		mLayoutUtil.drawRadiobutton(home_rb, 0.064f, 0.054f, 0.096f, 0.0f);
		// 社交选择按钮
		mLayoutUtil.drawRadiobutton(social_rb, 0.064f, 0.054f, 0.184f, 0.0f);
		// 发现选择按钮
		mLayoutUtil.drawRadiobutton(discover_rb, 0.064f, 0.054f, 0.182f, 0.0f);
		// 更多选择按钮
		mLayoutUtil.drawRadiobutton(more_rb, 0.045f, 0.054f, 0.194f, 0.0f);
	}

	@Override
	protected void initLogic() {
	}

	@Override
	protected void destroyClose() {
	}

	@Override
	protected void pauseClose() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
	}

	public void gotyeLogin() {
		gotyeApi = GotyeAPI.getInstance();
		gotyeApi.addListener(listener);
		// The listener is attached even when already logged in, but login is only requested while
		// isLoginChat is false.
		if(!ApplicationData.isLoginChat){
			 gotyeApi.login(PreferenceEntity.Chat_UserId,null);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a Back key-down is handled here; everything else goes to super. The first press, or
		// one more than 2500 ms after the last, shows a toast and records the time. A press within
		// 2500 ms finishes the activity: presses at 10000 and 11500 ms differ by 1500, so the
		// second one exits.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if ((System.currentTimeMillis() - exitTime) > 2500) {
				Toast.makeText(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(event.getKeyCode(), event);
	}

	// 聊天登陆
	GotyeDelegate listener = new GotyeDelegate() {

		@Override
		public void onLogin(int code, GotyeUser user) {
			LOG(TAG + "onLogin():code" + code);
			if (code != 0 && code != 5) { // 0 和 5 视为登录成功
				ApplicationData.isLoginChat = false;
				LOG(TAG + "GotyeApi  聊天登录失败！" + code);
			} else {
				ApplicationData.isLoginChat = true;
				LOG(TAG + "HomeFragmentActivity GotyeApi 登录成功" + code);
			}
		}

		@Override
		public void onLogout(int code) {
			// Only code 0 clears isLoginChat; for 700 and 600 the flag is left unchanged, and
			// other codes are ignored.
			if (code == 0) {
				LOG(TAG + "GotyeApi  聊天退出登录成功！" + code);
				ApplicationData.isLoginChat = false;
			} else if (code == 700) {
				LOG(TAG + "GotyeApi  网络异常，转换成离线状态, 这种情况下API会自动重连！" + code);
			} else if (code == 600) {
				LOG(TAG + "GotyeApi 账号在其他设备登录，被强制下线！" + code);
			}
		}

		@Override
		public void onModifyUserInfo(int code, GotyeUser user) {
			LOG(TAG + " 修改用户信息 code" + code + "，user.getNickname():" + user.getNickname() + ",user.getInfo():"
					+ user.getInfo());
		}

		@Override
		public void onGetProfile(int code, GotyeUser user) {
			// 登陆数据进行修改
			String photo = PreferencesUtils.getString(mContext, "user_header", "");
			String name = PreferencesUtils.getString(mContext, "user_nick", "");
			// Empty stored values leave the user's current info or nickname untouched; the modify
			// request is sent either way.
			if (photo != null && !photo.equals("")) {
				user.setInfo("" + photo);
			}
			if (name != null && !name.equals("")) {
				user.setNickname("" + name);
			}
			gotyeApi.reqModifyUserInfo(user, null);
		}
	};
}
