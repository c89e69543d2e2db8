/*
 * Sets up the concrete change-password screen on top of ModifyPswBaseActivity. It fills in the
 * base's context, network helper and user id, sets the title bar, and sends clicks on the right
 * title button to save(). When the screen pauses, it hides the keyboard for both password fields.
 */
package com.oblario.modou.activity.system.settings;

import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 修改密码界面
 * 
 */

public class ModifyPswActivity extends ModifyPswBaseActivity {

	public ModifyPswActivity() {
		super(R.layout.activity_modifypsw);
	}

	@Override
	protected void initHead() {

		super.initHead();
		mContext = this;
		setTittle("修改密码");
		setRightText("保存");
		setRightTextColor(getResources().getColor(R.color.tv_color_fefefe));
		TAG = this.getClass().getCanonicalName();
		mgetNetData = new GetNetData();
		// With no stored user_id this defaults to an empty string, which save() then sends as
		// memberId.
		userid = PreferencesUtils.getString(mContext, "user_id", "");
	}

	@Override
	protected void initLogic() {
		super.initLogic();
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.btn_title_view_right:
			save();
			break;
		default:
			break;
		}

	}

	@Override
	protected void pauseClose() {
		super.pauseClose();
		// Each field's window token is passed so the keyboard closes whichever field has focus.
		imm.hideSoftInputFromWindow(et_new_psw.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_old_psw.getWindowToken(), 0);
	}

}
