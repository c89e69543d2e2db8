/*
 * Collects one number for the BMI calculator in a bottom input panel and returns it as an activity
 * result. The caller's extras set the mode: inputValues picks height, weight or age, which decides
 * the visible field and the range hint, and defaultValues fills both fields. Confirm checks the
 * visible field's text against the mode's range and, if it passes, returns the text under
 * intent_value with result code 200. Cancel and the back key return code 300. Each result is sent
 * only when fromActivity contains the calculator's class name.
 */
package com.oblario.modou.activity.home.more;

import android.content.Intent;
import android.text.Editable;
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
import com.oblario.modou.activity.home.more.bmi.BMICalculatorActivity;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;

public class BottomInputFrameActivity extends BaseActivity implements View.OnClickListener {
	
	public RelativeLayout	rel_input_main;
	public TextView			btn_input_cancel;
	public TextView			btn_input_sure;
	public RelativeLayout	rel_input;
	public EditText			et_input;
	public EditText			et_weight_input;
	public ImageView		iv_input_line;
	public TextView			tv_input_hint;
	
	/**
	 * Caller name from the intent; every result path checks it with contains, so for any other
	 * caller confirm and cancel do nothing.
	 */
	private String			fromActivity	= "";
	private String			defaultValues	= "";									// 默认值
	/**
	 * Mode from the inputValues extra: height, weight or age; with any other value, confirm has no
	 * effect.
	 */
	private String			inputValues		= "";
	
	
	public BottomInputFrameActivity() {
		super(R.layout.activity_bottom_input_frame);
	}

	@Override
	protected void initHead() {
		// Keeps the keyboard closed when the panel opens and resizes the window when the keyboard
		// shows, so the bottom panel stays above it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	protected void initContent() {
		// findView must run here, before initLocation and initLogic, because both read the view
		// fields it fills.
		fromActivity = getIntent().getStringExtra("fromActivity");
		findView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_input_cancel: {// 取消
				cancelOperation();
			}
				break;
			case R.id.btn_input_sure: {// 确定
				// Only the block matching inputValues runs; each range check is inclusive, so for
				// height 20 and 200 pass while 19 shows a toast.
				if (fromActivity.contains("BMICalculatorActivity")) { // BMI计算器
					if (inputValues.equals("height")) {// 身高
						String etValues = et_input.getText().toString();
						if (!etValues.equals("")) {
							// Height is parsed as a whole number, unlike weight and age.
							int values = Integer.parseInt(etValues);
							if (values < 20 || values > 200) {
								showToast("请输入20~200之间的值!");
							} else {
								sureOperation(etValues);
							}
						} else {
							showToast("请输入内容！");
						}
					}
					if (inputValues.equals("weight")) {// 体重
						String etValues = et_weight_input.getText().toString();
						if (!etValues.equals("")) {
							// Weight is read from its own field and may have decimals: 150.0 is
							// accepted, 150.1 is rejected.
							float values = Float.parseFloat(etValues);
							if (values < 0 || values > 150) {
								showToast("请输入0~150之间的值!");
							} else {
								sureOperation(etValues);
							}
						} else {
							showToast("请输入内容！");
						}
					}
					if (inputValues.equals("age")) {// 年龄
						String etValues = et_input.getText().toString();
						if (!etValues.equals("")) {
							// Age is read from the shared et_input field as a float, so 81 passes
							// and 81.5 is rejected.
							float values = Float.parseFloat(etValues);
							if (values < 0 || values > 81) {
								showToast("请输入0~81之间的值!");
							} else {
								sureOperation(etValues);
							}
						} else {
							showToast("请输入内容！");
						}
					}
				}
			}
				break;
		}
	}

	public void findView() {
		rel_input_main = (RelativeLayout) findViewByIds(R.id.rel_input_main);
		btn_input_cancel = (TextView) findViewByIds(R.id.btn_input_cancel);
		btn_input_sure = (TextView) findViewByIds(R.id.btn_input_sure);
		rel_input = (RelativeLayout) findViewByIds(R.id.rel_input);
		et_input = (EditText) findViewByIds(R.id.et_input);
		et_weight_input = (EditText) findViewByIds(R.id.et_weight_input);
		iv_input_line = (ImageView) findViewByIds(R.id.iv_input_line);
		tv_input_hint = (TextView) findViewByIds(R.id.tv_input_hint);

		btn_input_cancel.setOnClickListener(this);
		btn_input_sure.setOnClickListener(this);
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(rel_input_main, 0, 0.285f, 0, 0);
		mLayoutUtil.drawViewLayouts(btn_input_cancel, 0, 0, 0.037f, 0.013f);
		mLayoutUtil.drawViewlLayouts(btn_input_sure, 0, 0, 0.037f, 0.013f);
		mLayoutUtil.drawViewlLayouts(rel_input, 0.496f, 0, 0, 0.110f);
		mLayoutUtil.drawViewlLayouts(et_input, 0, 0, 0, 0);
		mLayoutUtil.drawViewlLayouts(et_weight_input, 0, 0, 0, 0);
		mLayoutUtil.drawViewLayouts(iv_input_line, 0.496f, 0, 0, 0.008f);
		mLayoutUtil.drawViewRBLayouts(tv_input_hint, 0, 0, 0, 0, 0.007f, 0.088f);
	}

	@Override
	protected void initLogic() {
		
		if (fromActivity.contains("BMICalculatorActivity")) {
			// The default value goes into both fields; only the one for the current mode is
			// visible.
			defaultValues = getIntent().getStringExtra("defaultValues");
			et_input.setText(defaultValues);
			et_weight_input.setText(defaultValues);
			// The mode set here drives field visibility now and, later, which field and range
			// confirm uses.
			inputValues = getIntent().getStringExtra("inputValues");
			if (inputValues.equals("height")) {//高度
				et_input.setVisibility(View.VISIBLE);
				et_weight_input.setVisibility(View.GONE);
				tv_input_hint.setText("身高的输入范围是 20~200(cm) ，请输入正确值!");
			} else if (inputValues.equals("weight")) {//体重
				et_input.setVisibility(View.GONE);
				et_weight_input.setVisibility(View.VISIBLE);
				tv_input_hint.setText("体重的输入范围是 0~150(kg) ，请输入正确值!");
			} else if (inputValues.equals("age")) {
				et_input.setVisibility(View.VISIBLE);
				et_weight_input.setVisibility(View.GONE);
				tv_input_hint.setText("年龄的输入范围是 0~81(月) ，请输入正确值!");
			} else {
				tv_input_hint.setText("请填写正常数值，方便计算!");
			}
		}
		// Moves the cursor to the end of each pre-filled value, so typing appends to the default
		// instead of inserting before it.
		Editable editable = et_input.getText();
		Selection.setSelection((Spannable) editable, editable.length());
		
		Editable weightEditable = et_weight_input.getText();
		Selection.setSelection((Spannable) weightEditable, weightEditable.length());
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
	protected void pauseClose() {}

	@Override
	protected void destroyClose() {}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only the back key's down event is handled; it returns true, so the default back handling
		// is skipped and cancelOperation sets the result.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			cancelOperation();
			flag = true;
		} else {
			flag = super.onKeyDown(event.getKeyCode(), event);
		}
		return flag;
	}
	
	/**
	 * Returns result code 300 with no value attached, hiding the keyboard before finishing.
	 */
	private void cancelOperation() {
		if (fromActivity.contains("BMICalculatorActivity")) {
			Intent intent = new Intent(ApplicationData.context, BMICalculatorActivity.class);
			setResult(300, intent);
			// Uses et_input's window token; both fields sit in the same window, so this also works
			// in weight mode.
			imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0); // 强制隐藏键盘
			finish();
		}
	}

	/**
	 * Called only after validation passes; puts the raw text, not the parsed number, into
	 * intent_value with result code 200.
	 */
	private void sureOperation(String etValues) {
		if (fromActivity.contains("BMICalculatorActivity")) {
			Intent intent_sure = new Intent(ApplicationData.context, BMICalculatorActivity.class);
			intent_sure.putExtra("intent_value", etValues);
			setResult(200, intent_sure);
			imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0); // 强制隐藏键盘
			finish();
		}
	}

}
