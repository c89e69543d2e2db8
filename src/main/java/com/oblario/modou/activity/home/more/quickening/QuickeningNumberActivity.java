/*
 * Handles the counting screen's buttons and back navigation on top of the shared timer and counter
 * state. Opening the history list or going back first passes through showPromptFrame, which asks
 * through a prompt activity what to do with an unsaved count. onActivityResult then applies the
 * answer and carries out the pending navigation recorded in operationType.
 */
package com.oblario.modou.activity.home.more.quickening;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.util.Logger;

/**
 * 胎动次数测试
 * @ClassName: QuickeningNumberActivity
 * 
 */
public class QuickeningNumberActivity extends QuickeningNumberBaseActivity{
	
	public QuickeningNumberActivity() {
		super(R.layout.activity_home_more_quickening_number);
	}
	
	@Override
	protected void initHead() {
		super.initHead();
		TAG = getClass().getName();
		setTittle("胎动测试");
		
	}
	
	@Override
	protected void initLogic() {
		super.initLogic();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_quickeningnum_history:
			//进行保存操作，根据状态确定是否保存，若需要保存就跳出自定义的保存提示框；否则，直接进入胎动历史列表
			operationType="queryHistory";
			showPromptFrame();
			break;
		case R.id.btn_start_quickeningnum_normal:
			//点击后，开始正常计时；文本框内每点击一次计数加1
			if (isClick) {
				isRun=true;
				startTimer();
			}
			isClick=false;
			// The label shows the value before the increment: the first tap shows 1 and leaves
			// quickeningNumber at 2.
			tv_quickening_number.setText(quickeningNumber+"");//每次计数增加1
			quickeningNumber++;
			break;
		case R.id.btn_save_quickeningnum:
			//文本框内没有数据不能保存
			if (!tv_quickening_number.getText().equals("")) {
				save();
			}else{
				showToast("没有需要保存的信息");
			}
			break;
		case R.id.btn_clear_quickeningnum:
			clearValues();
			break;
		case R.id.btn_title_view_left:
			Logger.d("devlog", "点击了返回键");
			operationType="back";
			showPromptFrame();
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("SimpleDateFormat") @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsumed=false;
		// Only the initial back press is intercepted; repeated back events and other keys go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
	    		&& event.getRepeatCount() == 0) {
			operationType="back";
			showPromptFrame();
	    	isConsumed=true;
	    }else{
	    	isConsumed=super.onKeyDown(keyCode, event);
	    }
	   return isConsumed;
	}

	@SuppressLint("SimpleDateFormat") @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case Intent_SAVE:
			// 200 saves and 300 clears; any other result keeps the count and resumes the clock.
			if (resultCode==200) {
				save();
			}else if (resultCode==300) {
				clearValues();
			}else{
				isRun=true;
			}
			if (operationType.equals("queryHistory")) {
				Intent intent = new Intent(this, QuickeningHistoryActivity.class);
				startActivity(intent);
			}else if(operationType.equals("back")){
				onBackPressed();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void destroyClose() {
		cancelTimer();
	}

	private void showPromptFrame(){
		// A non-empty count means unsaved data: the clock is paused through isRun, and the
		// prompt's answer arrives in onActivityResult under Intent_SAVE.
		if (!tv_quickening_number.getText().equals("") ) {
			isRun=false;
	    	Intent intent_1 = new Intent(this, SaveOperationPromptFrameActivity.class);
			startActivityForResult(intent_1, Intent_SAVE);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}else{
			if (operationType.equals("queryHistory")) {
				Intent intent = new Intent(this, QuickeningHistoryActivity.class);
				startActivity(intent);
				// Resets the counter and clock state after starting the history list.
				clearValues();
			}else if(operationType.equals("back")){
				onBackPressed();
			}
		}
	}
}
