/*
 * Loads every stored history record when the screen logic starts, then shows either the list or an
 * empty-state message. It relies on findView having run in initContent and on a subclass having
 * created the adapter, since its own initHead is empty.
 */
package com.oblario.modou.activity.home.more.quickening;

import android.view.View;

import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.db.manager.QuickeningHistoryManager;

/**
 * 胎动次数/周期历史列表
 * 
 * @ClassName: QuickeningHistoryBaseActivity
 * 
 */
public class QuickeningHistoryBaseActivity extends QuickeningHistoryDataActivity {


	public QuickeningHistoryBaseActivity(int layoutResID) {
		super(layoutResID);
	}

	public String TAG  = "";

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {
		findView();

	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(tv_no_history_info, 0,0,0,0.05f);
	}

	@Override
	protected void initLogic(){
		pb_quickening_history.setVisibility(View.VISIBLE);
		mQuickeningHistoryManager = 
				QuickeningHistoryManager.getInstance(ApplicationData.context);
		// The adapter reads the mInfos field on each call, so replacing the list here is picked up
		// without recreating the adapter.
		mInfos=mQuickeningHistoryManager.selectAllHistoryInfo();
		
		pb_quickening_history.setVisibility(View.GONE);
		if(mInfos.size()<1){
			tv_no_history_info.setVisibility(View.VISIBLE);
			list_quickening_history.setVisibility(View.GONE);
		}else{
			tv_no_history_info.setVisibility(View.GONE);
			list_quickening_history.setVisibility(View.VISIBLE);
			list_quickening_history.setAdapter(mQuickeningXListViewAdapter);
		}
	}
	
}
