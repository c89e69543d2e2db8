/*
 * Sets up the concrete change-phone-number screen on ModifyTelBaseActivity. It sets the title bar
 * and fills in the context, network helper and user id. Clicks on the right title button call
 * save(), and clicks on btn_modifytel_reg call getValidcode(). When the screen pauses, it hides
 * the keyboard for both the verification code field and the phone number field.
 */
package com.oblario.modou.activity.system.settings;

import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 修改手机号
 * 
 */

public class ModifyTelActivity extends ModifyTelBaseActivity {

	public ModifyTelActivity() {
		super(R.layout.activity_modifytel);
	}

	@Override
	protected void initHead() {

		super.initHead();
		setTittle("修改手机号");
		setRightText("保存");
		mContext = this;
		setRightTextColor(getResources().getColor(R.color.tv_color_fefefe));
		TAG = this.getClass().getCanonicalName();
		mgetNetData = new GetNetData();
		// With no stored user_id this defaults to an empty string.
		userid = PreferencesUtils.getString(mContext, "user_id", "");
	}

	@Override
	protected void initLogic(){
		super.initLogic();
	}
	
	@Override
	public void onClick(View arg0) {
		// The base handler runs first, then the id switch picks this screen's action.
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.btn_title_view_right:
			save();
			break;
		case R.id.btn_modifytel_reg:
			getValidcode();
			break;
		default:
			break;
		}

	}
	@Override
	protected void pauseClose() {
		super.pauseClose();
		imm.hideSoftInputFromWindow(et_modifytel_verfication.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_phone_num_modifytel.getWindowToken(), 0);
	}

}
