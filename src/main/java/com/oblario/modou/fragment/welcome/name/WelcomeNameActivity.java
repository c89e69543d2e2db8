/*
 * Lets the user enter a name and hands it back to the screen that opened it as an activity result.
 * The "fromActivity" extra chooses between two modes: when it contains "UserSettingsActivity" the
 * field is prefilled from the "babyName" extra and the hint is hidden; otherwise the field starts
 * empty and the hint is shown. Confirming with non-empty text finishes with code 200 and the name
 * under "intent_welcome_name". The cancel button and the Back key both finish with code 300 and no
 * data.
 */
package com.oblario.modou.fragment.welcome.name;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.user.UserSettingsActivity;
import com.oblario.modou.activity.welcome.WelcomeActivity;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;

public class WelcomeNameActivity extends BaseActivity implements View.OnClickListener {
	public RelativeLayout rel_welcome_name_main;
	public TextView btn_wn_cancel, btn_wn_sure;
	public EditText et_wn_name;
	public ImageView iv_wn_name_line;
	public TextView tv_wn_hint, tv_bs_title;
	/**
	 * Read once in initContent. It picks the branch in initLogic, onClick and cancelOperation,
	 * where only a substring match is checked.
	 */
	private String fromActivity = "";
	/**
	 * The current name, read only in edit mode and copied into the field.
	 */
	private String babyName = "";

	public WelcomeNameActivity() {
		super(R.layout.activity_welcome_name);

	}

	@Override
	protected void initHead() {
		// Keeps the keyboard closed when the screen opens and resizes the window when the keyboard
		// does appear.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	protected void initContent() {
		fromActivity = getIntent().getStringExtra("fromActivity");
		findView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_wn_cancel:
			cancelOperation();
			break;
		case R.id.btn_wn_sure:
			// Only exactly empty text is rejected, so a name of spaces is accepted. On empty text
			// a toast is shown and the screen stays open.
			if (!et_wn_name.getText().toString().equals("")) {
				// Both branches return the same result. They differ only in the class named in the
				// Intent, and the result still goes back to whichever activity started this one.
				if (fromActivity.contains("UserSettingsActivity")) {
					Intent intent_sure = new Intent(ApplicationData.context, UserSettingsActivity.class);
					intent_sure.putExtra("intent_welcome_name", et_wn_name.getText().toString() + "");
					// Code 200 means confirmed, and cancelOperation uses 300, so the caller tells
					// the two apart by code.
					setResult(200, intent_sure);
					// Closes the keyboard while the field's window is still attached, before
					// finish removes it.
					imm.hideSoftInputFromWindow(et_wn_name.getWindowToken(), 0);
					finish();
				} else {
					Intent intent_sure = new Intent(ApplicationData.context, WelcomeActivity.class);
					intent_sure.putExtra("intent_welcome_name", et_wn_name.getText().toString() + "");
					setResult(200, intent_sure);
					imm.hideSoftInputFromWindow(et_wn_name.getWindowToken(), 0);
					finish();
				}
			} else {
				showToast("请输入昵称！");
			}
			break;
		default:
			break;
		}
	}

	public void findView() {
		rel_welcome_name_main = (RelativeLayout) findViewByIds(R.id.rel_welcome_name_main);
		btn_wn_cancel = (TextView) findViewByIds(R.id.btn_wn_cancel);
		btn_wn_sure = (TextView) findViewByIds(R.id.btn_wn_sure);
		et_wn_name = (EditText) findViewByIds(R.id.et_wn_name);
		iv_wn_name_line = (ImageView) findViewByIds(R.id.iv_wn_name_line);
		tv_wn_hint = (TextView) findViewByIds(R.id.tv_wn_hint);

		btn_wn_cancel.setOnClickListener(this);
		btn_wn_sure.setOnClickListener(this);
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(rel_welcome_name_main, 0, 0.285f, 0, 0);
		mLayoutUtil.drawViewLayouts(btn_wn_cancel, 0, 0, 0.037f, 0.013f); // 取消按钮的大小
		mLayoutUtil.drawViewlLayouts(btn_wn_sure, 0, 0, 0.037f, 0.013f);
		mLayoutUtil.drawViewlLayouts(et_wn_name, 0.496f, 0, 0, 0.110f);
		mLayoutUtil.drawViewLayouts(iv_wn_name_line, 0.496f, 0, 0, 0.008f);
		mLayoutUtil.drawViewRBLayouts(tv_wn_hint, 0, 0, 0, 0, 0.007f, 0.088f);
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
		// Needs findView to have run in initContent, since it touches tv_wn_hint and et_wn_name.
		if (fromActivity.contains("UserSettingsActivity")) {
			babyName = getIntent().getStringExtra("babyName");
			tv_wn_hint.setVisibility(View.GONE); 
			et_wn_name.setText(babyName);
		} else {
			tv_wn_hint.setVisibility(View.VISIBLE);
			et_wn_name.getText().clear();
		}

		// Moves the cursor to the end of the text so typing appends. For a prefilled 4-character
		// name the selection is set to 4. The cast works because an EditText's text is an
		// Editable, which is Spannable.
		CharSequence text = et_wn_name.getText();
		Spannable spanText = (Spannable) text;
		Selection.setSelection(spanText, text.length());

	}

	@Override
	protected void pauseClose() {
	}

	@Override
	protected void destroyClose() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles Back on press-down only and returns true, so the default back behaviour does not
		// also finish the activity. Any other key goes to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			cancelOperation();
			return true;
		} else {
			return super.onKeyDown(event.getKeyCode(), event);
		}
	}

	/**
	 * Sends code 300 with an Intent carrying no extras, closes the keyboard, then finishes.
	 */
	private void cancelOperation() {
		if (fromActivity.contains("UserSettingsActivity")) {
			Intent intent = new Intent(ApplicationData.context, UserSettingsActivity.class);
			setResult(300, intent);
			imm.hideSoftInputFromWindow(et_wn_name.getWindowToken(), 0);
			finish();
		} else {
			Intent intent = new Intent(ApplicationData.context, WelcomeActivity.class);
			setResult(300, intent);
			imm.hideSoftInputFromWindow(et_wn_name.getWindowToken(), 0);
			finish();
		}
	}
}
