/*
 * Base for the welcome popup. It looks up the popup's container, three title lines and button, and
 * places them with fractional layout values. Button clicks go to onClick, which subclasses
 * override. Its key handler consumes every key, so the popup is left only through code a subclass
 * runs, such as the button handler.
 */
package com.oblario.modou.activity.home;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;

/**
 * 首次欢迎界面
 */
public class FirstWelcomeBaseActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	public RelativeLayout rel_pop_welcome_main;// 初次欢迎窗口的主体，中间显示的
	public TextView tv_pop_welcome01;// 欢迎标题
	public TextView tv_pop_welcome02;// 欢迎标题
	public TextView tv_pop_welcome03;// 欢迎标题
	public Button btn_pop_welcome;// 欢迎按钮

	private long exitTime = 0;// 退出时间

	public String TAG;
	public String username = "";// 欢迎语中显示的用户名

	public FirstWelcomeBaseActivity(int resLayout)
	{
		super(resLayout);
	}

	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
		// 初次欢迎窗口的主体，中间显示的
		rel_pop_welcome_main = (RelativeLayout) findViewByIds(R.id.rel_pop_welcome_main);
		// 欢迎标题(第一行)
		tv_pop_welcome01 = (TextView) findViewByIds(R.id.tv_pop_welcome01);
		// 欢迎标题(第二行)
		tv_pop_welcome02 = (TextView) findViewByIds(R.id.tv_pop_welcome02);
		// 欢迎标题(第三行)
		tv_pop_welcome03 = (TextView) findViewByIds(R.id.tv_pop_welcome03);
		// 欢迎按钮
		btn_pop_welcome = (Button) findViewByIds(R.id.btn_pop_welcome);
		// Registering this activity as the listener is what lets a subclass's onClick override
		// receive the button press.
		btn_pop_welcome.setOnClickListener(this);
	}

	@Override
	protected void initLocation() {

		mLayoutUtil.drawViewLayout(rel_pop_welcome_main, 0.91f, 0.51f, 0.f, 0.0f);
		// 欢迎标题(第一行) y-0.19
		mLayoutUtil.drawViewLayout(tv_pop_welcome01, 0.0f, 0.0f, 0.0f, 0.19f);
		// 欢迎标题(第二行) y-0.02
		mLayoutUtil.drawViewLayout(tv_pop_welcome02, 0.0f, 0.0f, 0.0f, 0.020f);
		// 欢迎标题(第三行) y-0.008
		mLayoutUtil.drawViewLayout(tv_pop_welcome03, 0.0f, 0.0f, 0.0f, 0.008f);
		// 欢迎按钮
		mLayoutUtil.drawViewRBLayout(btn_pop_welcome, 0.73f, 0.08f, 0.0f, 0.0f, 0.0f, 0.028f);
	}

	@Override
	protected void initLogic() {
	}

	@Override
	protected void destroyClose() {
	}

	@Override
	protected void pauseClose() {
	}

	/**
	 * Has no cases of its own; subclasses call super and then switch on the view id themselves.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {

	}

	/**
	 * Returns true for every key code without calling super, so Back does not close the popup.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return true;
	}
}
