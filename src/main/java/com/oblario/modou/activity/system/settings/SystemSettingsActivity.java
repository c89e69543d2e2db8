/*
 * Settings screen that opens other screens from its row clicks and shows either a logged-in or a
 * not-logged-in view. That view is chosen again on every onStart. Exiting clears the login flag
 * and stored preference data. If a chat session is active, it also registers a chat listener and
 * logs out through GotyeAPI; the listener's onLogout clears isLoginChat only on code 0. The
 * listener is removed in onDestroy, but only if the exit path created gotyeApi.
 */
package com.oblario.modou.activity.system.settings;

import android.content.Intent;
import android.view.View;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeUser;
import com.oblario.modou.R;
import com.oblario.modou.activity.share.ShareUrlActivity;
import com.oblario.modou.activity.user.about.AboutActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.context.PreferenceEntity;

/**
 * 系统设置
 */

public class SystemSettingsActivity extends SystemSettingsBaseActivity {

	/**
	 * Assigned only in initgotye, so it stays null unless the exit row ran while chat was logged
	 * in.
	 */
	public GotyeAPI gotyeApi;

	public SystemSettingsActivity() {
		super(R.layout.activity_system_settings);
	}

	@Override
	protected void initHead() {
		super.initHead();
		// TAG is replaced with this runtime class's name for log messages.
		TAG = this.getClass().getName();
		setTittle("系统设置");
	}

	@Override
	protected void initLogic() {
		super.initLogic();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Checking here, not only at creation, means returning from LoginActivity shows the
		// logged-in view.
		loginStatus();
	}

	/**
	 * Only onLogout acts; the other callbacks are left empty.
	 */
	GotyeDelegate listener = new GotyeDelegate() {
		public void onLogin(int code, GotyeUser user) {
		};

		public void onModifyUserInfo(int code, GotyeUser user) {
		};

		public void onGetProfile(int code, GotyeUser user) {
		}

		public void onLogout(int code) {
			// 0: 成功, 700: 网络异常, 600: 被强制下线
			if (code == 0) {
				// Only a successful logout clears the chat flag; codes 700 and 600 are just
				// logged.
				LOG(TAG + "GotyeApi  聊天退出登录成功！" + code);
				ApplicationData.isLoginChat = false;
			} else if (code == 700) {
				LOG(TAG + "GotyeApi  网络异常，转换成离线状态, 这种情况下API会自动重连！"
						+ code);

			} else if (code == 600) {
				LOG(TAG + "GotyeApi 账号在其他设备登录，被强制下线！" + code);

			}
		};

	};

	@Override
	public void onClick(View v) {
		// The base class handles the click first, then the view id picks which screen to open.
		super.onClick(v);

		switch (v.getId()) {
		case R.id.rel_modifypsw:// 修改密码
			Intent intetn_psw = new Intent(this, ModifyPswActivity.class);
			startActivity(intetn_psw);
			break;
		case R.id.rel_modifytel:// 修改手机号
			Intent intetn_tel = new Intent(this, ModifyTelActivity.class);
			startActivity(intetn_tel);
			break;
		case R.id.rel_clear_cache:// 清理缓存
			Intent intetn_clear = new Intent(this, ClearCacheActivity.class);
			startActivity(intetn_clear);
			break;
		case R.id.rel_suggest:// 提供建议
			Intent intetn_advice = new Intent(this, GiveAdviceActivity.class);
			startActivity(intetn_advice);
			break;
		case R.id.rel_share:// 设置界面分享好友
			Intent intent_share = new Intent(this, ShareUrlActivity.class);
			startActivity(intent_share);
			break;
		case R.id.rel_about:// 关于
			Intent intetn_about = new Intent(this, AboutActivity.class);
			startActivity(intetn_about);
			break;
		case R.id.rel_exit:// 退出当前用户
			// Login state and stored data are cleared before finish, so a later onStart elsewhere
			// sees the user as logged out.
			ApplicationData.isLogin = false;
			PreferenceEntity.clearData();
			if (ApplicationData.isLoginChat) {
				// The listener is added before logout is called, so the logout result can reach
				// onLogout.
				initgotye();
				gotyeApi.logout();
			}
			finish();
			break;
		case R.id.rel_login_prompt_view:// 登陆
			Intent intetn_login = new Intent(this, LoginActivity.class);
			startActivity(intetn_login);
			break;
		default:
			break;
		}

	}

	public void initgotye() {
		gotyeApi = GotyeAPI.getInstance();
		gotyeApi.addListener(listener);
	}

	@Override
	protected void onDestroy() {
		// gotyeApi is null unless the exit path ran, and then there is no listener to remove.
		if (gotyeApi != null) {
			gotyeApi.removeListener(listener);
		}
		super.onDestroy();
	}

	/**
	 * 判断是否登陆过
	 */
	private void loginStatus() {
		// The two views are toggled so that exactly one of them is visible.
		if (ApplicationData.isLogin) {
			rel_logined_view.setVisibility(View.VISIBLE);
			rel_notlogin_view.setVisibility(View.GONE);
		} else {
			rel_logined_view.setVisibility(View.GONE);
			rel_notlogin_view.setVisibility(View.VISIBLE);
		}
	}
}
