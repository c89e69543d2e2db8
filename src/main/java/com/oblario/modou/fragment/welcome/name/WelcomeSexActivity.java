/*
 * Lets the user pick a sex label from a scrolling picker and returns it to the opener as an
 * activity result. initContent binds the views, registers the picker listener and loads six
 * labels. Then initLogic, in edit mode ("fromActivity" containing "UserSettingsActivity"), scrolls
 * to the label from the "babySex" extra. The field sex tracks the picker and is returned on
 * confirm with code 200 under "intent_welcome_sex". Cancel and Back return 300 with no data.
 */
package com.oblario.modou.fragment.welcome.name;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.user.UserSettingsActivity;
import com.oblario.modou.activity.welcome.WelcomeActivity;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.util.Logger;
import com.oblario.modou.view.ScrollerNumberPicker;

import java.util.ArrayList;

public class WelcomeSexActivity extends BaseActivity implements View.OnClickListener {
	public RelativeLayout rel_welcome_sex_main;
	public TextView btn_ws_cancel, btn_ws_sure;
	public ArrayList<String> sexList;
	public ScrollerNumberPicker snp_welcome_sex;
	public LinearLayout lin_ws_select;
	/**
	 * Starts as the picker's selection after loading, is reset in edit mode and is updated
	 * whenever a scroll ends.
	 */
	public String sex;
	private String fromActivity = "";

	public WelcomeSexActivity() {
		super(R.layout.activity_welcome_sex);

	}

	/**
	 * The order of the list fixes each label's index, which initLogic relies on through indexOf.
	 * Reading the selected text right after setData means confirming with no scroll still returns
	 * a label.
	 */
	public void initSNData() {
		sexList = new ArrayList<String>();
		sexList.add("未知");
		sexList.add("男孩");
		sexList.add("女孩");
		sexList.add("双胞胎兄弟");
		sexList.add("双胞胎姐妹");
		sexList.add("龙凤胎");
		snp_welcome_sex.setData(sexList);
		sex = snp_welcome_sex.getSelectedText();

	}

	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
		fromActivity = getIntent().getStringExtra("fromActivity");
		// findView must come before initSNData, which calls into snp_welcome_sex.
		findView();
		setTittle("姓名和性别");
		initSNData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ws_cancel:
			cancelOperation();
			break;
		case R.id.btn_ws_sure:
			// Unlike the name screen, confirm does no check and always finishes with code 200.
			if (fromActivity.contains("UserSettingsActivity")) {
				Intent intent_sure = new Intent(ApplicationData.context, UserSettingsActivity.class);
				intent_sure.putExtra("intent_welcome_sex", sex + "");
				setResult(200, intent_sure);
				finish();
			} else {

				Intent intent_sure = new Intent(ApplicationData.context, WelcomeActivity.class);
				intent_sure.putExtra("intent_welcome_sex", sex + "");
				setResult(200, intent_sure);
				finish();
			}
			break;
		default:
			break;
		}
	}

	public void findView() {
		rel_welcome_sex_main = (RelativeLayout) findViewByIds(R.id.rel_welcome_sex_main);
		btn_ws_cancel = (TextView) findViewByIds(R.id.btn_ws_cancel);
		btn_ws_sure = (TextView) findViewByIds(R.id.btn_ws_sure);

		btn_ws_cancel.setOnClickListener(this);
		btn_ws_sure.setOnClickListener(this);

		lin_ws_select = (LinearLayout) findViewByIds(R.id.lin_ws_select);
		snp_welcome_sex = (ScrollerNumberPicker) findViewByIds(R.id.snp_welcome_sex);
		// Registers the listener as soon as the picker is bound, before any data is set.
		selectListener();
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(rel_welcome_sex_main, 0, 0.285f, 0, 0);
		mLayoutUtil.drawViewLayouts(btn_ws_cancel, 0, 0, 0.037f, 0.013f); // 取消按钮
		mLayoutUtil.drawViewlLayouts(btn_ws_sure, 0, 0, 0.037f, 0.013f);
		mLayoutUtil.drawViewRBLayouts(lin_ws_select, 0, 0, 0, 0, 0, 0);
		mLayoutUtil.drawViewRBLinearLayouts(snp_welcome_sex, 0, 0, 0, 0, 0, 0);

	}

	public void selectListener() {
		snp_welcome_sex.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				sex = text;

			}
		});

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
		if (fromActivity.contains("UserSettingsActivity")) {
			// The picker starts on the current value, so confirming without scrolling keeps it.
			String babySex = getIntent().getStringExtra("babySex");
			Logger.d("sport_list", " babySex = " + babySex);
			// The label's position in sexList is the picker index, so the second label maps to 1.
			// A label not in the list gives -1 from indexOf.
			snp_welcome_sex.setDefault(sexList.indexOf(babySex));
			sex = snp_welcome_sex.getSelectedText();

		}

	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on press-down takes the cancel path and consumes the event, so the default back
		// handling does not run. Other keys go to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			cancelOperation();
			return true;
		} else {
			return super.onKeyDown(event.getKeyCode(), event);
		}
	}

	/**
	 * Returns code 300 with an empty Intent. No keyboard handling is needed because this screen
	 * has no text field.
	 */
	private void cancelOperation() {
		if (fromActivity.contains("UserSettingsActivity")) {
			Intent intent = new Intent(ApplicationData.context, UserSettingsActivity.class);
			setResult(300, intent);
			finish();
		} else {
			Intent intent = new Intent(ApplicationData.context, WelcomeActivity.class);
			setResult(300, intent);
			finish();
		}
	}
}
