/*
 * Dialog-style screen that collects a link description and a URL and returns them to the screen
 * that started it. Pressing Done or Enter in either field runs okOperation, which checks both
 * fields and finishes with result code 200 plus the two texts. The cancel icon or Back finishes
 * with code 300 and no extras. Both exits hide the soft keyboard first.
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
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;

public class AddpProblem02URLActivity extends BaseActivity implements
		View.OnClickListener {
	public RelativeLayout rel_add_dialog_url_main;
	public EditText et_add_dialog_description;
	public EditText et_add_dialog_url;
	public ImageView iv_add_dialog_cancel;
	public RelativeLayout rel_add_dialog_url_info_main;

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_add_dialog_cancel:
			cancelOperation();
			break;
		}
	}

	public void findView() {
		rel_add_dialog_url_main = (RelativeLayout) findViewByIds(R.id.rel_add_dialog_url_main);
		rel_add_dialog_url_info_main = (RelativeLayout) findViewByIds(R.id.rel_add_dialog_url_info_main);
		et_add_dialog_url = (EditText) findViewByIds(R.id.et_add_dialog_url);
		et_add_dialog_description = (EditText) findViewByIds(R.id.et_add_dialog_description);
		iv_add_dialog_cancel = (ImageView) findViewByIds(R.id.iv_add_dialog_cancel);
		iv_add_dialog_cancel.setOnClickListener(this);

		// Places the cursor after any text already in the URL field.
		et_add_dialog_url.setSelection(et_add_dialog_url.length());
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(rel_add_dialog_url_main, 0.910f, 0.220f,
				0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(rel_add_dialog_url_info_main, 0.850f,
				0.180f, 0.0f, 0.0f);
		mLayoutUtil.drawViewlLayouts(iv_add_dialog_cancel, 0.075f, 0.043f,
				0.0f, 0.0f);
		mLayoutUtil.drawViewlLayouts(et_add_dialog_url, 0.75f, 0.048f, 0.053f,
				0.042f);
		mLayoutUtil.drawViewLayouts(et_add_dialog_description, 0.75f, 0.048f,
				0.053f, 0.021f);

	}

	public AddpProblem02URLActivity() {
		super(R.layout.activity_dialog_add_url);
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
		// findView must run before the listeners below, since it assigns the two fields.
		findView();

		et_add_dialog_url.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// An IME Done action or a hardware Enter key both submit; event can be null, hence
				// the check. Returning true consumes the action.
				if (actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					okOperation();
					handled = true;
				}
				return handled;
			}
		});

		et_add_dialog_description.setOnEditorActionListener(new TextView.OnEditorActionListener() {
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
		// The description is checked before the URL, so with both empty only the description
		// prompt appears.
		if (et_add_dialog_description.length() == 0) {
			showToast("请输入链接描述！");
			return;
		} else if (et_add_dialog_url.length() == 0) {
			showToast("请输入链接！");
			return;
		}

		// This intent is only handed back through setResult as result data; naming
		// AddProblemContent02Activity does not start that screen.
		Intent intent_sure = new Intent(ApplicationData.context,
				AddProblemContent02Activity.class);
		intent_sure.putExtra("intent_add_url_descrition", et_add_dialog_description.getText().toString()+"");
		
		intent_sure.putExtra("intent_add_url", et_add_dialog_url.getText()
				.toString() + "");

		// 200 marks a confirmed link; the caller reads the extras keyed intent_add_url_descrition
		// and intent_add_url.
		setResult(200, intent_sure);
		imm.hideSoftInputFromWindow(et_add_dialog_description.getWindowToken(), 0); // 强制隐藏键盘
		imm.hideSoftInputFromWindow(et_add_dialog_url.getWindowToken(), 0); // 强制隐藏键盘
		finish();
	}

	private void cancelOperation() {
		Intent intent = new Intent(ApplicationData.context,
				AddProblemContent02Activity.class);
		// 300 marks a cancel and carries no extras.
		setResult(300, intent);
		imm.hideSoftInputFromWindow(et_add_dialog_description.getWindowToken(), 0); // 强制隐藏键盘
		imm.hideSoftInputFromWindow(et_add_dialog_url.getWindowToken(), 0); // 强制隐藏键盘
		finish();
	}
}
