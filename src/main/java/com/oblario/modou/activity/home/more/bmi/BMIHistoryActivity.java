/*
 * History screen: it gives its layout to the base class, sets the title, and creates the list
 * adapter that BMIHistoryBaseActivity.initLogic attaches.
 */
package com.oblario.modou.activity.home.more.bmi;

import com.oblario.modou.R;

public class BMIHistoryActivity extends BMIHistoryBaseActivity{

	public BMIHistoryActivity() {
		super(R.layout.activity_bmi_history);
	}

	@Override
	protected void initHead() {
        setTittle("发育成长指数计数器");
        mBMIListViewAdapter = new BMIListViewAdapter(this);
	}

	@Override
	protected void initContent() {
	    super.initContent();
	}

}
