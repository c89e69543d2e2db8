/*
 * Shared base for the evaluation rating screen. It holds the screen's view references, sizes them
 * with mLayoutUtil, attaches click listeners, and moves state between the widgets and the
 * ApplicationData draft. initContent looks up the views, then restores the saved ratings and
 * anonymity flag. actFinish writes them back and closes the screen. Subclasses fill in initHead,
 * initLogic, onClick and onActivityResult. The back key needs two presses within 2.5 seconds
 * before it discards the draft.
 */
package com.oblario.modou.activity.home.search.add.evaluating.num3;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.search.add.problem.num1.AddProblemTitle01Activity;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;

public class AddScope03BaseActivity extends BaseFragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Static, so the value is shared by every instance; subclasses assign it in initHead.
	 */
	public static String TAG;
	public RelativeLayout rel_add_evaluating_scope_main;
	public RelativeLayout rel_aes_hint;
	public TextView tv_aes_hint;
	public ImageView iv_aes_hint_line;
	public RelativeLayout rel_aes_rating_main;
	public RelativeLayout rel_aes_rating01;
	public RelativeLayout rel_aes_rating02;
	public RelativeLayout rel_aes_rating03;
	public RelativeLayout rel_aes_rating04;
	public ImageView iv_aes_rating01;
	public ImageView iv_aes_rating02;
	public ImageView iv_aes_rating03;
	public ImageView iv_aes_rating04;
	public TextView tv_aes_rating01;
	public TextView tv_aes_rating02;
	public TextView tv_aes_rating03;
	public TextView tv_aes_rating04;
	public TextView tv_add_aes;
	public RatingBar ratbar_aes01;
	public RatingBar ratbar_aes02;
	public RatingBar ratbar_aes03;
	public RatingBar ratbar_aes04;
	public RelativeLayout rel_aes_instrument;
	public ImageView iv_aes_instrument_line_top;
	public ImageView iv_aes_instrument_line_bottom;
	public CheckBox check_aes_instrument_anonymous;
	public Button btn_aes_instrument_description;
	public Button btn_aes_instrument_scope;
	public Button btn_aes_instrument_url;
	public ProgressBar pb_aes;

	public Context mContext;
	/**
	 * Kept as fields so subclasses can build and launch them. intent_update is created in the
	 * subclass's initLogic.
	 */
	Intent intent_problem;
	Intent intent_url;
	Intent intent_update;
	/**
	 * The value 101 matches the request code checked in the subclass's result handler.
	 */
	public int Intent_scope1 = 101;
	public int Intent_scope2 = 102;
	public int Intent_scope3 = 103;
	public int Intent_scope4 = 104;

	public AddScope03BaseActivity(int layout) {
		super(layout);
	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initLocation() {
		// Every size and margin is passed as a float fraction rather than a pixel value. The four
		// rating rows differ only in the second-to-last argument: 0.0f for the first row and 0.02f
		// for the others.
		mLayoutUtil.drawViewLayout(mBtnLeft, 0.3f, 0.0f, 0.023f, 0.0f);
		mLayoutUtil.drawViewlLayout(mBtnRight, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayout(rel_aes_hint, 0.0f, 0.063f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayout(tv_aes_hint, 0f, 0.0f, 0.036f, 0.0f);
		mLayoutUtil.drawViewRBLayout(tv_add_aes, 0.000f, 0.000f, 0.0f, 0.0f,
				0.038f, 0.0f);
		mLayoutUtil.drawViewRBLayout(rel_aes_rating_main, 0.0f, 0.000f, 0.000f,
				0.0f, 0.015f, 0.0f);
		mLayoutUtil.drawViewRBLayout(rel_aes_rating01, 0.0f, 0.0f, 0.04f, 0.0f,
				0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayout(iv_aes_rating01, 0.048f, 0.027f, 0.104f,
				0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayout(rel_aes_rating02, 0.0f, 0.0f, 0.04f, 0.0f,
				0.02f, 0.0f);
		mLayoutUtil.drawViewRBLayout(iv_aes_rating02, 0.048f, 0.027f, 0.104f,
				0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayout(rel_aes_rating03, 0.0f, 0.0f, 0.04f, 0.0f,
				0.02f, 0.0f);
		mLayoutUtil.drawViewRBLayout(iv_aes_rating03, 0.048f, 0.027f, 0.104f,
				0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayout(rel_aes_rating04, 0.0f, 0.0f, 0.04f, 0.0f,
				0.02f, 0.0f);
		mLayoutUtil.drawViewRBLayout(iv_aes_rating04, 0.048f, 0.027f, 0.104f,
				0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayout(rel_aes_instrument, 0.0f, 0.064f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayout(check_aes_instrument_anonymous, 0.075f,
				0.042f, 0.037f, 0.0f);
		mLayoutUtil.drawViewLayout(btn_aes_instrument_description, 0.216f,
				0.051f, 0.059f, 0.0f);
		mLayoutUtil.drawViewLayout(btn_aes_instrument_scope, 0.216f, 0.051f,
				0.059f, 0.0f);
		mLayoutUtil.drawViewLayout(btn_aes_instrument_url, 0.216f, 0.051f,
				0.059f, 0.0f);

	}

	/**
	 * Must run before any other method touches these fields. Every listener set here is this
	 * activity, so clicks reach the onClick that subclasses override.
	 */
	public void findView() {
		rel_add_evaluating_scope_main = (RelativeLayout) findViewByIds(R.id.rel_add_evaluating_scope_main);
		rel_aes_hint = (RelativeLayout) findViewByIds(R.id.rel_aes_hint);
		tv_aes_hint = (TextView) findViewByIds(R.id.tv_aes_hint);
		iv_aes_hint_line = (ImageView) findViewByIds(R.id.iv_aes_hint_line);
		rel_aes_rating_main = (RelativeLayout) findViewByIds(R.id.rel_aes_rating_main);
		rel_aes_rating01 = (RelativeLayout) findViewByIds(R.id.rel_aes_rating01);
		tv_aes_rating01 = (TextView) findViewByIds(R.id.tv_aes_rating01);
		ratbar_aes01 = (RatingBar) findViewByIds(R.id.ratbar_aes01);
		iv_aes_rating01 = (ImageView) findViewByIds(R.id.iv_aes_rating01);
		rel_aes_rating02 = (RelativeLayout) findViewByIds(R.id.rel_aes_rating02);
		tv_aes_rating02 = (TextView) findViewByIds(R.id.tv_aes_rating02);
		ratbar_aes02 = (RatingBar) findViewByIds(R.id.ratbar_aes02);
		iv_aes_rating02 = (ImageView) findViewByIds(R.id.iv_aes_rating02);
		rel_aes_rating03 = (RelativeLayout) findViewByIds(R.id.rel_aes_rating03);
		tv_aes_rating03 = (TextView) findViewByIds(R.id.tv_aes_rating03);
		ratbar_aes03 = (RatingBar) findViewByIds(R.id.ratbar_aes03);
		iv_aes_rating03 = (ImageView) findViewByIds(R.id.iv_aes_rating03);
		rel_aes_rating04 = (RelativeLayout) findViewByIds(R.id.rel_aes_rating04);
		tv_aes_rating04 = (TextView) findViewByIds(R.id.tv_aes_rating04);
		ratbar_aes04 = (RatingBar) findViewByIds(R.id.ratbar_aes04);
		iv_aes_rating04 = (ImageView) findViewByIds(R.id.iv_aes_rating04);
		tv_add_aes = (TextView) findViewByIds(R.id.tv_add_aes);
		rel_aes_instrument = (RelativeLayout) findViewByIds(R.id.rel_aes_instrument);
		iv_aes_instrument_line_top = (ImageView) findViewByIds(R.id.iv_aes_instrument_line_top);
		iv_aes_instrument_line_bottom = (ImageView) findViewByIds(R.id.iv_aes_instrument_line_bottom);
		check_aes_instrument_anonymous = (CheckBox) findViewByIds(R.id.check_aes_instrument_anonymous);
		btn_aes_instrument_description = (Button) findViewByIds(R.id.btn_aes_instrument_description);
		btn_aes_instrument_scope = (Button) findViewByIds(R.id.btn_aes_instrument_scope);
		btn_aes_instrument_url = (Button) findViewByIds(R.id.btn_aes_instrument_url);
		pb_aes = (ProgressBar) findViewByIds(R.id.pb_aes);

		iv_aes_rating01.setOnClickListener(this);
		iv_aes_rating02.setOnClickListener(this);
		iv_aes_rating03.setOnClickListener(this);
		iv_aes_rating04.setOnClickListener(this);
		btn_aes_instrument_description.setOnClickListener(this);
		btn_aes_instrument_scope.setOnClickListener(this);
		btn_aes_instrument_url.setOnClickListener(this);
		btn_aes_instrument_description.setOnClickListener(this);
		// The description and link buttons are enabled and clickable. The scope button keeps its
		// listener but is disabled and unclickable, so taps on it never reach onClick.
		btn_aes_instrument_description.setEnabled(true);
		btn_aes_instrument_description.setClickable(true);
		btn_aes_instrument_url.setOnClickListener(this);
		btn_aes_instrument_url.setEnabled(true);
		btn_aes_instrument_url.setClickable(true);
		btn_aes_instrument_scope.setOnClickListener(this);
		btn_aes_instrument_scope.setEnabled(false);
		btn_aes_instrument_scope.setClickable(false);
		Drawable drawable1 = getResources().getDrawable(R.drawable.iv_add_add);
		// setCompoundDrawables uses the bounds exactly as set, so they are scaled to the screen
		// here. For example, a 1080-pixel-wide screen gives an icon width of (int)(0.035 * 1080) =
		// 37.
		if (drawable1 != null)
			drawable1.setBounds(0, 0, (int) (0.035f * screenWidth),
					(int) (0.019f * screenHeight));
		tv_aes_hint.setCompoundDrawables(drawable1, null, null, null);
		Drawable drawableLeft = getResources().getDrawable(
				R.drawable.iv_add_change);
		if (drawableLeft != null)
			drawableLeft.setBounds(0, 0, (int) (0.023f * screenWidth),
					(int) (0.011f * screenHeight));
		mTvTitle.setCompoundDrawables(null, null, drawableLeft, null);
		// The anonymity box mirrors the draft's flag each time the views are looked up.
		if (ApplicationData.addProblem_ANONMITY) {
			check_aes_instrument_anonymous.setChecked(true);
		} else {
			check_aes_instrument_anonymous.setChecked(false);
		}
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
	protected void initContent() {
		findView();
		// A non-empty first rating is taken as the sign that a saved draft exists. Only then are
		// all four labels and the checkbox filled from ApplicationData.
		if (!ApplicationData.addEvaluating_Scope01.equals("")) {
			tv_aes_rating01.setText(ApplicationData.addEvaluating_Scope01);
			tv_aes_rating02.setText(ApplicationData.addEvaluating_Scope02);
			tv_aes_rating03.setText(ApplicationData.addEvaluating_Scope03);
			tv_aes_rating04.setText(ApplicationData.addEvaluating_Scope04);
			check_aes_instrument_anonymous
					.setChecked(ApplicationData.addProblem_ANONMITY);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * Copies the four rating labels and the checkbox into ApplicationData, then finishes. Callers
	 * rely on this so the next screen, or a later return here through initContent, sees the
	 * current values.
	 */
	public void actFinish() {
		ApplicationData.addProblem_ANONMITY = check_aes_instrument_anonymous
				.isChecked();
		ApplicationData.addEvaluating_Scope01 = tv_aes_rating01.getText()
				.toString();
		ApplicationData.addEvaluating_Scope02 = tv_aes_rating02.getText()
				.toString();
		ApplicationData.addEvaluating_Scope03 = tv_aes_rating03.getText()
				.toString();
		ApplicationData.addEvaluating_Scope04 = tv_aes_rating04.getText()
				.toString();
		finish();
	}

	@Override
	public void onClick(View view) {
	}

	/**
	 * Clears the draft, opens the problem title screen and closes this one. The field is set to
	 * null so it no longer holds the Intent after launch.
	 */
	public void intentProblem() {
		ApplicationData.clearAdd();
		intent_problem = new Intent(mContext, AddProblemTitle01Activity.class);
		startActivity(intent_problem);
		intent_problem = null;
		finish();
	}

	/**
	 * Time of the last back press that showed the prompt. It starts at 0, so the first press
	 * always shows the toast.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// Example: a press at 10000 ms shows the toast and records the time. A second press at
			// 11500 ms is 1500 ms later, which is within the window, so the draft is cleared and
			// the screen closes. A press at 13000 ms instead would be 3000 ms later and only
			// prompt again.
			if ((System.currentTimeMillis() - exitTime) > 2500) {
				Toast.makeText(getApplicationContext(), "再按一次取消本次操作", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ApplicationData.clearAdd();
				finish();
			}
			// Consuming the back event stops the default handling from closing the screen on the
			// first press. Other keys go to the superclass.
			return true;
		}
		return super.onKeyDown(event.getKeyCode(), event);
	}

}
