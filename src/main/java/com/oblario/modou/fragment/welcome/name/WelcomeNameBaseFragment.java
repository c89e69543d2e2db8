/*
 * Base fragment that binds a panel holding name and sex buttons with their labels, sets the shared
 * title and sizes these views through mLayoutUtil. Both buttons are wired to this fragment's
 * onClick, which is empty here, as are initHead, initLogic and the close hooks.
 */
package com.oblario.modou.fragment.welcome.name;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseFragment;

public class WelcomeNameBaseFragment extends BaseFragment implements
		View.OnClickListener {
	public RelativeLayout rel_welcome_ns_main;
	public Button btn_w_ns_name, btn_w_ns_sex;
	public TextView tv_w_ns_name, tv_w_ns_sex;
	public int Intent_Name = 101;
	public int Intent_Sex = 102;
	public String name, sex;
	public String TAG;

	public WelcomeNameBaseFragment(int id) {
		super(id);

	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {
		// findView must run before initLocation, because initLocation uses every view it assigns.
		// The title is set after the views are bound.
		findView();
		setTittle("姓名和性别");
	}

	public void findView() {
		rel_welcome_ns_main = (RelativeLayout) findViewByIds(R.id.rel_welcome_ns_main);
		btn_w_ns_name = (Button) findViewByIds(R.id.btn_w_ns_name);
		tv_w_ns_name = (TextView) findViewByIds(R.id.tv_w_ns_name);
		btn_w_ns_sex = (Button) findViewByIds(R.id.btn_w_ns_sex);
		tv_w_ns_sex = (TextView) findViewByIds(R.id.tv_w_ns_sex);

		// Taps go to onClick below, which does nothing in this class.
		btn_w_ns_name.setOnClickListener(this);
		btn_w_ns_sex.setOnClickListener(this);
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(rel_welcome_ns_main, 0.701f, 0.448f, 0, 0.105f); // 主界面的大小
		mLayoutUtil.drawViewLayouts(btn_w_ns_name, 0.389f, 0.060f, 0, 0.120f);
		mLayoutUtil.drawViewLayouts(tv_w_ns_name, 0, 0, 0, 0.016f); // 姓名
		mLayoutUtil.drawViewLayouts(tv_w_ns_sex, 0, 0, 0, 0.087f); // 性别
		mLayoutUtil.drawViewLayouts(btn_w_ns_sex, 0.389f, 0.06f, 0, 0.016f);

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
	protected void pauseClose() {

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initLogic() {

	}

	@Override
	protected void destroyClose() {

	}

}
