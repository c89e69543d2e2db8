/*
 * Concrete welcome screen. It supplies its layout and sets TAG to the class name after the
 * parent's initHead has run.
 */
package com.oblario.modou.activity.welcome;

import com.oblario.modou.R;

/**
 * 首次使用的引导页：宝宝昵称和性别、怀孕时间、绑定手机、所在地
 */
public class WelcomeActivity extends WelcomeBaseActivity {

	public WelcomeActivity() {
		super(R.layout.activity_welcome);
	}

	@Override
	protected void initHead() {
		super.initHead();
		TAG = getClass().getName();
	}
}
