/*
 * Sets up the evaluation variant of the add-title screen: white top-bar text, cancel and next
 * buttons, and the hint text. Clicks are routed here. Tapping the title switches to the problem
 * flow. Cancel clears the pending add data and closes. The description and next buttons both run
 * the shared title check before moving on to content. On pause the keyboard for the title field is
 * hidden.
 */
package com.oblario.modou.activity.home.search.add.evaluating.num1;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.WindowManager;

import com.oblario.modou.R;
import com.oblario.modou.context.ApplicationData;

/**
 * 评测  标题操作类
 */
public class AddEvaluatingTitle01Activity extends AddTitle01BaseActivity {

	public AddEvaluatingTitle01Activity() {
		super(R.layout.activity_add_problem_title);
	}

	/**
	 * 头布局加载
	 */
	protected void initHead() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		TAG = this.getClass().getName();
		mContext=this;
		mBtnLeft.setText("取消");
		mBtnLeft.setBackgroundResource(0);
		mBtnLeft.setOnClickListener(this);
		setTittle("评测");
		mBtnRight.setText("下一步");
		mBtnRight.setOnClickListener(this);
		mBtnRight.setBackgroundResource(0);
		// The colour is applied only if the resource resolves; otherwise the bar keeps its layout
		// colours.
		ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.white);
		if (csl != null) {
			mTvTitle.setTextColor(csl);
			mBtnLeft.setTextColor(csl);
			mBtnRight.setTextColor(csl);
		}
		mTvTitle.setOnClickListener(this);
	}

	protected void initLogic() {
		tv_apt_hint.setText("添加评测");
	}

	@Override
	public void onClick(View arg0) {
		// The base onClick is empty, so this switch handles every click.
		super.onClick(arg0);
		switch (arg0.getId()) {
			// 顶部导航
			case R.id.tv_title_view_title: //切换至问题
				intentProblem();
				break;
			case R.id.btn_title_view_left: //取消
				// Cancel discards the pending add state in ApplicationData, whereas next fills it
				// before leaving.
				ApplicationData.clearAdd();
				finish();
				break;
			// Both this button and next go through actFinish, so either one needs a non-empty
			// title to move on.
			case R.id.btn_apt_instrument_description: //去描述
				actFinish();
				break;
			case R.id.btn_title_view_right: //下一步
				actFinish();
				break;
			default:
				break;
		}
	}
	/**
	 * 当前Activity转失去焦点时调用
	 */
	protected void pauseClose() {
		super.pauseClose();
		// Uses the input manager held by the base screen, with the title field's window token.
		imm.hideSoftInputFromWindow(et_apt_content.getWindowToken(), 0);
	}
}
