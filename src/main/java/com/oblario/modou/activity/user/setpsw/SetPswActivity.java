/*
 * Concrete password-setting screen: it supplies the layout and title-bar text, and sets the fields
 * that the inherited setPsw and error handling read.
 */
package com.oblario.modou.activity.user.setpsw;

import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.net.GetNetData;

public class SetPswActivity extends SetPswBaseActivity {
	public SetPswActivity() {
		super(R.layout.activity_setpsw);
	}

	@Override
	protected void initHead() {
		super.initHead();
		setTittle("设置密码");
		setRightText("保存");
		mContext = this;
		setRightTextColor(getResources().getColor(R.color.tv_color_fefefe));
		TAG = this.getClass().getCanonicalName();
		// This has to be set here because the base class's initHead is empty, and setPsw calls
		// mgetNetData.
		mgetNetData = new GetNetData();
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
			// Request type 1 is the type that paddingDatas handles as the bind-password reply.
			setPsw(1);
			break;
		default:
			break;
		}
	}
}
