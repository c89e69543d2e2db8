/*
 * Shows the fetal-movement history list: it gives the layout to its parent, sets the title and
 * creates the row adapter that the parent later attaches.
 */
package com.oblario.modou.activity.home.more.quickening;

import com.oblario.modou.R;

/**
 * 胎动次数/周期历史列表
 * @ClassName: QuickeningHistoryActivity
 * 
 */
public class QuickeningHistoryActivity  extends QuickeningHistoryBaseActivity{

	public QuickeningHistoryActivity() {
		super(R.layout.activity_quickening_history);

	}

	@Override
	protected void initHead() {
		setTittle("胎动历史");
		mQuickeningXListViewAdapter =new mQuickeningXListViewAdapter(this);

	}

	@Override
	protected void initContent() {
		super.initContent();
		
	}
}
