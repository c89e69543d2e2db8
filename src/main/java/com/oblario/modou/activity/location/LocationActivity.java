/*
 * Shows a pick list of location texts for sharing and hands the tapped text back to the calling
 * screen through the inherited adapter. initContent hooks the list to the base class's refresh and
 * load-more callbacks, fills a fixed three-entry list and attaches the adapter. initLogic then
 * calls location(), which the base class leaves empty.
 */
package com.oblario.modou.activity.location;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.oblario.modou.R;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

import java.util.LinkedList;

/**
 * @Description: 分享 选择位置
 */
public class LocationActivity extends LocationBaseActivity {

	public LocationActivity() {
		super(R.layout.activity_choose_location);
		TAG = this.getClass().getSimpleName();
		mContext = this;
	}

	@Override
	protected void initHead() {
		super.initHead();
		setTittle("分享到豆圈");
	}

	@Override
	protected void initContent() {
		tranTimes = new TransitionTime(System.currentTimeMillis());
		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		findView();

		xlist_location.setOnTouchListener(this);
		xlist_location.setPullLoadEnable(true);
		xlist_location.setXListViewListener(this);
		xlist_location.setRefreshTime(TimeUtils.getCurrentTimeInString());

		LinkedList<String> mInfos = new LinkedList<>();
		mInfos.add("不显示");
		mInfos.add("北京市");
		mInfos.add("北京市海淀区");
		mxListViewAdapter = new mXListViewAdapter(mContext, mInfos);
		xlist_location.setAdapter(mxListViewAdapter);
	}

	@Override
	protected void initLogic() {
		location();
	}

	@Override
	public void PostData(int connectType) {
	}
}
