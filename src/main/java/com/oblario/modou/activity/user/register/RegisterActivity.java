/*
 * Registration screen built on the shared base. It supplies its layout, sets the title, context,
 * log tag and network helper in initHead, and routes clicks to the base's actions or to the
 * agreement screen.
 */
package com.oblario.modou.activity.user.register;

import android.content.Intent;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.activity.user.ReputationActivity;
import com.oblario.modou.net.GetNetData;

public class RegisterActivity extends RegisterBaseActivity {

	public RegisterActivity() {
		super(R.layout.activity_register);
	}

	@Override
	protected void initHead() {
		super.initHead();
		setTittle("魔豆宝贝帐号注册");
		mContext = this;
		TAG = getClass().getCanonicalName();
		mgetNetData = new GetNetData();
	}

	@Override
	protected void initLogic() {
		super.initLogic();

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_register_reg:
			getVerficationCode();
			break;
		case R.id.regist_agreement_check_btn:
			registerAgreementCheck();
			break;
		case R.id.regist_agreement_btn:
			Intent intent_reputation = new Intent(this, ReputationActivity.class);
			startActivity(intent_reputation);
			break;
		case R.id.btn_title_view_right:
			// Type 2 makes paddingDatas treat the reply as the code check that leads to password
			// setup.
			getVerifyVerficationCode(2);
			break;
		}

	}
}
