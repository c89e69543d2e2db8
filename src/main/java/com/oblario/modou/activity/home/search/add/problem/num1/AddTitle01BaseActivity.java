/*
 * Shared base for the title page of the posting flow. It binds the title field, the anonymity
 * checkbox and two action buttons, lays them out through mLayoutUtil, and decides where the page
 * goes next. actFinish requires a non-empty title, stores it with the anonymity flag in static
 * ApplicationData fields, and moves to the content page. intentEvaluating clears that data and
 * opens the evaluation title page. Subclasses supply the layout and the title bar, handle clicks
 * and call these helpers. Abandoning the post with the back key takes two presses within 2.5
 * seconds.
 */
package com.oblario.modou.activity.home.search.add.problem.num1;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.search.add.evaluating.num1.AddEvaluatingTitle01Activity;
import com.oblario.modou.activity.home.search.add.problem.num2.AddProblemContent02Activity;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;

public class AddTitle01BaseActivity extends BaseFragmentActivity
		implements View.OnClickListener {
	public static String TAG;
	public Context mContext;

	public RelativeLayout rel_add_problem_title_main, rel_apt_hint,
			rel_apt_instrument;
	public TextView tv_apt_hint;
	public ImageView iv_apt_hint_line;
	public EditText et_apt_content;
	public CheckBox check_apt_instrument_anonymous;
	public Button btn_apt_instrument_description, btn_apt_instrument_topic;
	public ProgressBar pb_apt;
	/**
	 * Each intent is held only while its activity is started and is then set back to null.
	 */
	Intent intent_description;
	Intent intent_evaluating;

	public AddTitle01BaseActivity(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
		findView();
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(mBtnLeft, 0.30f, 0.0f, 0.023f, 0.0f);
		mLayoutUtil.drawViewlLayout(mBtnRight, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayout(rel_apt_hint, 0.0f, 0.063f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayout(tv_apt_hint, 0.0f, 0.0f, 0.036f, 0.0f);
		mLayoutUtil.drawViewRBLayout(et_apt_content, 0.936f, 0.0f, 0.032f,
				0.032f, 0.015f, 0.015f);
		mLayoutUtil.drawViewLayout(rel_apt_instrument, 0.0f, 0.064f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayout(check_apt_instrument_anonymous, 0.075f,
				0.042f, 0.037f, 0.0f);
		mLayoutUtil.drawViewLayout(btn_apt_instrument_description, 0.216f,
				0.051f, 0.059f, 0.0f);
		mLayoutUtil.drawViewLayout(btn_apt_instrument_topic, 0.216f, 0.051f,
				0.059f, 0.0f);
	}

	@Override
	protected void initLogic() {
	}

	public void findView() {
		rel_add_problem_title_main = (RelativeLayout) findViewByIds(R.id.rel_add_problem_title_main);
		rel_apt_hint = (RelativeLayout) findViewByIds(R.id.rel_apt_hint);
		tv_apt_hint = (TextView) findViewByIds(R.id.tv_apt_hint);
		iv_apt_hint_line = (ImageView) findViewByIds(R.id.iv_apt_hint_line);
		et_apt_content = (EditText) findViewByIds(R.id.et_apt_content);
		rel_apt_instrument = (RelativeLayout) findViewByIds(R.id.rel_apt_instrument);
		check_apt_instrument_anonymous = (CheckBox) findViewByIds(R.id.check_apt_instrument_anonymous);
		btn_apt_instrument_description = (Button) findViewByIds(R.id.btn_apt_instrument_description);
		btn_apt_instrument_topic = (Button) findViewByIds(R.id.btn_apt_instrument_topic);
		pb_apt = (ProgressBar) findViewByIds(R.id.pb_apt);
		// The description button starts enabled. The topic button gets a listener but starts
		// disabled and unclickable, so it sends no clicks.
		btn_apt_instrument_description.setOnClickListener(this);
		btn_apt_instrument_description.setEnabled(true);
		btn_apt_instrument_description.setClickable(true);
		btn_apt_instrument_topic.setOnClickListener(this);
		btn_apt_instrument_topic.setEnabled(false);
		btn_apt_instrument_topic.setClickable(false);

		Drawable txt_drawable = getResources().getDrawable(
				R.drawable.iv_add_add);
		// setCompoundDrawables draws nothing without explicit bounds. The icon is sized from the
		// screen: on 1080x1920 it becomes 37 x 36 px, since 0.035*1080 truncates to 37 and
		// 0.019*1920 to 36.
		if (txt_drawable != null) {
			txt_drawable.setBounds(0, 0, (int) (0.035f * screenWidth),
					(int) (0.019f * screenHeight));
		}
		tv_apt_hint.setCompoundDrawables(txt_drawable, null, null, null);

		txt_drawable = getResources().getDrawable(R.drawable.iv_add_change);
		// On 1080x1920 this gives 24 x 21 px (0.023*1080 and 0.011*1920, truncated). The icon sits
		// to the right of the title, which subclasses make tappable to switch flows.
		if (txt_drawable != null) {
			txt_drawable.setBounds(0, 0, (int) (0.023f * screenWidth),
					(int) (0.011f * screenHeight));
		}
		mTvTitle.setCompoundDrawables(null, null, txt_drawable, null);
		addTextchange();
	}

	public void addTextchange() {
		// The watcher only logs each edit. It has no part in the empty-title check, which reads
		// the field directly in actFinish.
		et_apt_content.addTextChangedListener(new TextWatcher() {
			public CharSequence temp;

			@Override
			public void onTextChanged(CharSequence cs, int start, int before,
					int count) {
				Log.i("spoort_list", "onTextChanged：" + "start:" + start
						+ "before:" + before + "count:" + count
						+ "CharSequence:" + cs);
				temp = cs;
				if (temp.length() > 0) {
					Log.i("spoort_list",
							"：" + et_apt_content.getText().toString());
				} else {
					Log.i("spoort_list",
							"：" + et_apt_content.getText().toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence cs, int start, int count,
					int after) {
				Log.i("spoort_list", "beforeTextChanged:" + start + "count:"
						+ count + "CharSequence:" + cs + "after:" + after);
			}

			@Override
			public void afterTextChanged(Editable editable) {
				Log.i("spoort_list", "afterTextChanged：" + "Editable:" + editable);
			}
		});
	}

	@Override
	protected void pauseClose() {
	}

	@Override
	protected void destroyClose() {
	}

	public void actFinish() {
		// Only an exact empty string is rejected, so a title made only of spaces passes and is
		// stored.
		if (et_apt_content.getText().toString().equals("")) {
			showToast("标题不能为空！");
		} else {
			// The values go into static fields so the content page can read them after this page
			// is finished.
			ApplicationData.addProblem_ANONMITY = check_apt_instrument_anonymous
					.isChecked();
			ApplicationData.addProblem_Title = et_apt_content.getText()
					.toString();
			intent_description = new Intent(mContext,
					AddProblemContent02Activity.class);
			startActivity(intent_description);
			intent_description = null;
			// Finishing removes this page, so pressing back on the content page does not return
			// here.
			finish();
		}
	}

	public void intentEvaluating() {
		// The pending post data is cleared first, so the evaluation flow starts without this
		// question's title or flag.
		ApplicationData.clearAdd();
		intent_evaluating = new Intent(mContext,
				AddEvaluatingTitle01Activity.class);
		startActivity(intent_evaluating);
		intent_evaluating = null;
		finish();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Starts at 0, so the first back press always exceeds the 2500 ms window and only shows the
	 * toast.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// For example, a first press at time t sets exitTime to t. A second press at t+2000 ms
			// clears the data and finishes. A second press at t+3000 ms shows the toast again and
			// resets the timer.
			if ((System.currentTimeMillis() - exitTime) > 2500) {
				Toast.makeText(getApplicationContext(), "再按一次取消本次操作",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ApplicationData.clearAdd();
				finish();
			}
			// Returning true consumes the back key, so the default handling never closes the page
			// on the first press.
			return true;
		} else {
			// Every key other than back goes to the default handling.
			return super.onKeyDown(event.getKeyCode(), event);
		}
	}
}
