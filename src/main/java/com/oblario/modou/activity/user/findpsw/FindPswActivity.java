/*
 * Password-recovery screen that gives the base class its layout and title, sets up the shared
 * context, tag and network helper, and sends taps to the code request or the submit step.
 */
package com.oblario.modou.activity.user.findpsw;

import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.net.GetNetData;

public class FindPswActivity extends FindPswBaseActivity {

	public FindPswActivity() {
		super(R.layout.activity_findpsw);
	}

	
	/**
	 *初始化头部
	 */
	@Override
	protected void initHead() {
		super.initHead();
		setTittle("找回密码");	
		mContext=this;
		TAG=getClass().getCanonicalName();
		// getValidcode, nextStep and login in the base class all send through mgetNetData.
		mgetNetData=new GetNetData();
	}
	/**
	 * 初始化逻辑
	 */

	@Override
	protected void initLogic() {
		super.initLogic();
	}
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.btn_findpsw_reg://获取验证码
			getValidcode();
			break;

		case R.id.btn_title_view_right://下一步
			// Type 2 makes paddingDatas handle the reply as the new-password result.
			nextStep(2);
			break;	
		default:
			break;
		}		
	}
}
