/*
 * Runs the phone-binding screen, mapping its five buttons by id onto inherited operations: cancel,
 * send a verification code, verify the code, and set a password. A code is only requested when
 * NetUtils reports a network; with none it shows the network-error string. Verification and
 * setting the password pass the type values 2 and 3 to the base class.
 */
package com.oblario.modou.fragment.welcome.bindphone;

import android.view.View;
import android.view.WindowManager;

import com.oblario.modou.R;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.NetUtils;

/**
 * 手机绑定activity
 * 
 */
public class WelcomeBindPhoneActivity extends WelcomeBindPhoneBaseActivity
		implements View.OnClickListener {
	public WelcomeBindPhoneActivity() {
		super(R.layout.activity_welcome_bindphone);
	}

	/**
	 * Keeps the keyboard hidden when the window opens and resizes the window when the keyboard
	 * appears.
	 */
	@Override
	protected void initHead() {
		/**
		 * 设置输入框，跟随输入法变化
		 */
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// Created here so the inherited network calls have a GetNetData to use.
		mgetNetData = new GetNetData();
	}

	@Override
	protected void initLogic() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_wp_cancel:
			cancelOperation();
			break;
		case R.id.btn_wp_valicode:
			// An APN type of -1 means no network, so no code request is sent.
			if (NetUtils.getAPNType(ApplicationData.context) == -1) {
				showToast(getString(R.string.netstate_error));
			} else {
				getVerficationCode();
			}
			break;
		case R.id.btn_wp_sure:
			getVerifyVerficationCode(2);
			break;
		// Both cancel buttons run the same cancelOperation.
		case R.id.btn_wpis_cancel:
			cancelOperation();
			break;
		case R.id.btn_wpis_sure:
			// 设置密码
			setPsw(3);
			break;
		default:
			break;
		}
	}
}
