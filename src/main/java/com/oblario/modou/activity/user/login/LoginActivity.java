/*
 * Login screen that gives the shared login base its title, network helper and a fresh user entity,
 * then routes button taps: login runs the base login request, quick register opens registration
 * and closes this screen, and find password opens recovery on top of it. It also hides the
 * keyboard on pause and switches the password field between masked and visible text.
 */
package com.oblario.modou.activity.user.login;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;

import com.oblario.modou.R;
import com.oblario.modou.activity.user.findpsw.FindPswActivity;
import com.oblario.modou.activity.user.register.RegisterActivity;
import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.net.GetNetData;

public class LoginActivity extends LoginBaseActivity{
	public LoginActivity() {
		super(R.layout.activity_login);
	}

	@Override
	protected void initHead() {
		super.initHead();
		//调用父类中的方法
		mContext = this;//为上下文赋值
		TAG = getClass().getName();//给TAG(写日志用)控制台区分日志重要
		setTittle("登录");
		//封装过的GetNetData类
		mgetNetData = new GetNetData();
	}
	
	@Override
	protected void initLogic() {
		super.initLogic();
		mUserEntity = new UserEntity();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_login://登录
			login();
			break;
		case R.id.btn_quick_register_login://快速注册
			Intent intent_register = new Intent(LoginActivity.this,
					RegisterActivity.class);
			startActivity(intent_register);
			// Closing here removes the login screen, so backing out of registration does not
			// return to it; the find-password branch below leaves it open.
			finish();
			break;
		case R.id.btn_find_psw_login://找回密码
			Intent intent_findpsw = new Intent(LoginActivity.this,
					FindPswActivity.class);
			startActivity(intent_findpsw);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void pauseClose() {
		super.pauseClose();
		imm.hideSoftInputFromWindow(et_phone_num_login.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(et_psw_login.getWindowToken(), 0);
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked shows the typed password as plain text; unchecked masks it again.
		if (isChecked) {
			et_psw_login.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}else {
			et_psw_login.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
}
