/*
 * A fragment base that shows a title, a button and two text views for the pregnancy-time step,
 * with the layout resource supplied by the subclass's constructor. initContent finds the views,
 * routes button clicks to this fragment and sets the title, and initLocation then sizes and
 * positions those same views. Selection state lives in the public state, year, month and day
 * fields.
 */
package com.oblario.modou.fragment.welcome.time;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseFragment;

public class WelcomeTimeBaseFragment extends BaseFragment implements View.OnClickListener {

	
	public String TAG;
	public RelativeLayout rel_welcome_bir_main;
	public Button btn_w_bir_name;
	public TextView tv_w_bir_name;
	public TextView tv_w_bir_hint;

	public int Intent_BIRTHDAY = 101;

	public String state;
	public String year;
	public String month;
	public String day;

	/**
	 * 构造函数
	 */
	public WelcomeTimeBaseFragment(int fragment_wnickname) {
		// Passes the layout resource id straight to BaseFragment.
		super(fragment_wnickname);
	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {
		findView();
		setTittle("选择怀孕时间");
	}

	/**
	 * 查找
	 * */
	public void findView() {

		rel_welcome_bir_main = (RelativeLayout) findViewByIds(R.id.rel_welcome_bir_main);
		btn_w_bir_name = (Button) findViewByIds(R.id.btn_w_bir_name);
		tv_w_bir_name = (TextView) findViewByIds(R.id.tv_w_bir_name);
		tv_w_bir_hint = (TextView) findViewByIds(R.id.tv_w_bir_hint);

		// Clicks reach onClick, which this class leaves empty.
		btn_w_bir_name.setOnClickListener(this);
	}
	
	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(rel_welcome_bir_main, 1.0f, 0.508f, 0.0f,
				0.093f);
		mLayoutUtil.drawViewLayouts(tv_w_bir_name, 0.0f, 0.0f, 0.0f, 0.03f);
		mLayoutUtil.drawViewLayouts(btn_w_bir_name, 0.389f, 0.06f, 0.0f, 0.022f);
		mLayoutUtil.drawViewLayouts(tv_w_bir_hint, 0.0f, 0.0f, 0.0f, 0.033f);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void initLogic() {

	}

	@Override
	public void onClick(View v) {

	}

	

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}
}
