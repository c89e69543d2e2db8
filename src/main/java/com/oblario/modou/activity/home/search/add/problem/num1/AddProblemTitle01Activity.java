/*
 * First page of posting a question. It sets up the title bar with white "cancel" and "next"
 * buttons and a tappable title, then routes clicks to the shared base logic. Cancel clears the
 * pending post data in ApplicationData and closes the page. Next, and the description button,
 * check and store the title through actFinish. Tapping the title switches to the evaluation flow
 * through intentEvaluating.
 */
package com.oblario.modou.activity.home.search.add.problem.num1;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.WindowManager;

import com.oblario.modou.R;
import com.oblario.modou.context.ApplicationData;

/**
 * fileName:AddProblemTitle01Activity
 * inThis: 发布问题的第一页，填写问题标题，点击标题可切换到发布测评
 * 
 */
public class AddProblemTitle01Activity extends AddTitle01BaseActivity {

	public AddProblemTitle01Activity() {
		// 设置布局，基类中设置布局
		super(R.layout.activity_add_problem_title);
	}

	@Override
	protected void initHead() {
		// The keyboard starts hidden, and the window resizes rather than pans when it opens, so
		// the bottom controls stay visible.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		TAG = getClass().getName();
		mContext = AddProblemTitle01Activity.this;
		mBtnLeft.setText("取消");
		mBtnLeft.setBackgroundResource(0);
		mBtnLeft.setOnClickListener(this);
		setTittle("发帖");
		mBtnRight.setText("下一步");
		mBtnRight.setOnClickListener(this);
		mBtnRight.setBackgroundResource(0);
		ColorStateList csl = getBaseContext().getResources().getColorStateList(
				R.color.white);
		// The white colour is applied to the title and both buttons only when the resource lookup
		// returns a list.
		if (csl != null) {
			mTvTitle.setTextColor(csl);
			mBtnLeft.setTextColor(csl);
			mBtnRight.setTextColor(csl);
		}
		mTvTitle.setOnClickListener(this);
	}

	@Override
	protected void initLogic() {
	}

	@Override
	public void onClick(View v) {
		// The base onClick is empty, so this call has no effect today.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btn_title_view_left:
				ApplicationData.clearAdd();
				finish();
				break;
			case R.id.btn_title_view_right:
				actFinish();
				break;
			// The base findView registers this activity as the description button's listener,
			// which is how this case is reached.
			case R.id.btn_apt_instrument_description:
				actFinish();
				break;
			case R.id.tv_title_view_title:
				intentEvaluating();
				break;
		}
	}

	@Override
	protected void pauseClose() {
		super.pauseClose();
		// Closes the keyboard bound to the title field whenever the page is paused.
		imm.hideSoftInputFromWindow(et_apt_content.getWindowToken(), 0);
	}
}
