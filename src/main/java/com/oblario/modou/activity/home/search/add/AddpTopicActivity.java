/*
 * Dialog-style screen with one text field for adding a topic entry. Done or Enter in the field
 * runs okOperation, which requires non-empty text and returns result code 200 with that text and
 * the itemid the caller passed in. The cancel icon or Back returns code 300 without extras. Both
 * exits hide the keyboard before finishing.
 */
package com.oblario.modou.activity.home.search.add;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.search.add.problem.num2.AddProblemContent02Activity;
import com.oblario.modou.activity.home.search.add.problem.num3.AddProblemTopic03Activity;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;

public class AddpTopicActivity extends BaseActivity implements View.OnClickListener {
	public RelativeLayout rel_add_dialog_topic_main;
	public EditText et_add_dialog_topic;
	public ImageView iv_add_dialog_topic_cancel;
	public RelativeLayout rel_add_dialog_topic_info_main;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_add_dialog_topic_cancel:
			cancelOperation();
			break;
		}
	}

	public void findView() {
		rel_add_dialog_topic_main = (RelativeLayout) findViewByIds(R.id.rel_add_dialog_topic_main);
		rel_add_dialog_topic_info_main = (RelativeLayout) findViewByIds(R.id.rel_add_dialog_topic_info_main);
		et_add_dialog_topic = (EditText) findViewByIds(R.id.et_add_dialog_topic);
		iv_add_dialog_topic_cancel = (ImageView) findViewByIds(R.id.iv_add_dialog_topic_cancel);
		iv_add_dialog_topic_cancel.setOnClickListener(this);
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(rel_add_dialog_topic_main, 0.870f, 0.260f,
				0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(rel_add_dialog_topic_info_main, 0.740f,
				0.160f, 0.0f, 0.0f);
		mLayoutUtil.drawViewlLayouts(iv_add_dialog_topic_cancel, 0.075f,
				0.043f, 0.0f, 0.0f);
		mLayoutUtil.drawViewlLayouts(et_add_dialog_topic, 0.57f, 0.065f, 0.0f,
				0.0f);

	}

	public AddpTopicActivity() {
		super(R.layout.activity_dialog_add_topic);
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
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	protected void initHead() {
		// The window resizes for the keyboard, and the keyboard starts hidden when the window
		// opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}

	@Override
	protected void initContent() {
		// findView assigns et_add_dialog_topic, so it must come before the listener setup.
		findView();
		et_add_dialog_topic.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					okOperation();
					handled = true;
				}
				return handled;
			}
		});

	}

	// 点击返回事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only the down half of Back cancels, and true consumes it; every other key goes to the
		// superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			cancelOperation();
			flag = true;
		} else {
			flag = super.onKeyDown(event.getKeyCode(), event);
		}
		return flag;
	}

	private void okOperation() {
		if (et_add_dialog_topic.length() == 0) {
			showToast("请输入添加的内容");
			return;
		}

		// itemid comes from the launching intent and is sent back unchanged. If it was not
		// supplied, getStringExtra returns null and itemid + "" sends the string "null".
		String itemid = getIntent().getStringExtra("itemid");

		Intent intent_sure = new Intent(ApplicationData.context,
				AddProblemTopic03Activity.class);
		intent_sure.putExtra("intent_itemid", itemid + "");
		intent_sure.putExtra("intent_add_data", et_add_dialog_topic.getText()
				.toString() + "");

		// 200 carries intent_itemid and intent_add_data back to the caller's onActivityResult.
		setResult(200, intent_sure);
		imm.hideSoftInputFromWindow(et_add_dialog_topic.getWindowToken(), 0); // 强制隐藏键盘
		finish();
	}

	private void cancelOperation() {
		Intent intent = new Intent(ApplicationData.context,
				AddProblemContent02Activity.class);
		// 300 signals a cancel; the result intent has no extras.
		setResult(300, intent);
		imm.hideSoftInputFromWindow(et_add_dialog_topic.getWindowToken(), 0); // 强制隐藏键盘
		finish();
	}
}
