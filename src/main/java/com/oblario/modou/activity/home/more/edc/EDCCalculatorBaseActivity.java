/*
 * Base screen for the due-date calculator, shared by the subclass that supplies the layout and the
 * click handling. initContent looks up every view. initLocation sizes them through mLayoutUtil.
 * initLogic registers click listeners and seeds the inputs with a 28-day cycle and a date from
 * EDCCalcuateUtils.setDefaultValue. The public view fields and input strings are shared state: the
 * subclass reads and overwrites them when a picker returns or a calculation runs.
 */
package com.oblario.modou.activity.home.more.edc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.util.EDCCalcuateUtils;

import java.util.ArrayList;

public class EDCCalculatorBaseActivity extends BaseActivity implements View.OnClickListener {

	public RelativeLayout rel_last_menses_date;
	public RelativeLayout rel_average_menses_period;
	public RelativeLayout rel_edc_date_result_title;
	public RelativeLayout rel_edc_date_result;
	public RelativeLayout rel_edc_week_result_title;
	public RelativeLayout rel_edc_week_result;
	public RelativeLayout rel_edcdate_result;
	public TextView tv_average_menses_period;
	public TextView tv_edc_week_result;
	public TextView tv_edc_year_date;
	public TextView tv_edc_mouth_date;
	public TextView tv_edc_day_date;
	public TextView tv_last_menses_year_date;
	public TextView tv_last_menses_mouth_date;
	public TextView tv_last_menses_day_date;
	public TextView title_tv_edc_week_result;
	public TextView title_tv_average_menses_period;
	public TextView title_tv_edc_date_result;
	public TextView title_tv_last_menses_date;
	public ImageView iv_last_menses_date_arrows;
	public ImageView iv_average_menses_period_arrows;
	public Button btn_edc;
	public ImageView title_iv_edc_date_result;
	public ImageView title_iv_edc_week_result;
	public ImageView title_iv_last_menses_date;
	public ImageView title_iv_average_menses_period;

/**
 * Inputs are kept as strings and go to EDCCalcuateUtils unchanged. initLogic sets their defaults,
 * and the subclass's onActivityResult replaces them.
 */
public 	String year;
public 	String day;
public 	String averageMenses;
public 	String month;
/**
 * Request codes for the date picker and the cycle-length picker. They are not final, so the
 * subclass's switch repeats them as literals.
 */
public int Intent_ALLDATE = 101;
public int Intent_DAYDATE = 102;
public String TAG;

	/**
	 * The layout resource id is forwarded to BaseActivity. findView needs that layout to contain
	 * every id it looks up.
	 */
	public EDCCalculatorBaseActivity(int layoutResID) {
		super(layoutResID);

	}

	@Override
	protected void initHead() {

		
	}

	@Override
	protected void initContent() {
		
		// View lookup happens here, so the layout and listener setup in initLocation and initLogic
		// relies on this having run first.
		findView();
	}

	@Override
	protected void initLocation() {
		// Every view is placed through mLayoutUtil with four float values. Both drawViewLayout and
		// drawViewlLayout are called, so keep each call's method as written when changing values.
		mLayoutUtil.drawViewLayout(title_iv_last_menses_date, 0.044f, 0.026f,
				0.038f, 0.02f);
		mLayoutUtil.drawViewLayout(title_tv_last_menses_date, 0f, 0f, 0.11f,
				0.018f);
		mLayoutUtil.drawViewLayout(rel_last_menses_date, 1f, 0.066f, 0f,
				0.0097f);
		mLayoutUtil.drawViewLayout(tv_last_menses_year_date, 0f, 0f, 0.232f,
				0f);
		mLayoutUtil.drawViewLayout(tv_last_menses_mouth_date, 0f, 0f, 0.487f,
				0f);
		mLayoutUtil.drawViewlLayout(tv_last_menses_day_date, 0f, 0f, 0.23f,
				0.01f);
		mLayoutUtil.drawViewlLayout(iv_last_menses_date_arrows, 0f, 0f, 0.037f,
				0f);
		mLayoutUtil.drawViewLayout(title_iv_average_menses_period, 0.0427f,
				0.0292f, 0.038f, 0.02f);
		mLayoutUtil.drawViewLayout(title_tv_average_menses_period, 0f, 0f,
				0.11f, 0.018f);
		mLayoutUtil.drawViewLayout(rel_average_menses_period, 1f, 0.066f, 0f,
				0.008f);
		mLayoutUtil.drawViewlLayout(iv_average_menses_period_arrows, 0f, 0f,
				0.037f, 0f);
		mLayoutUtil.drawViewlLayout(btn_edc, 0.296f, 0.066f, 0f, 0.021f);
		mLayoutUtil.drawViewlLayout(rel_edc_date_result_title, 1f, 0.05f, 0f,
				0.024f);
		mLayoutUtil.drawViewLayout(title_iv_edc_date_result, 0.028f, 0.0292f,
				0.038f, 0.008f);
		mLayoutUtil.drawViewLayout(title_tv_edc_date_result, 0f, 0f, 0.11f,
				0.0097f);
		mLayoutUtil.drawViewLayout(rel_edc_date_result, 1f, 0.066f, 0f, 0f);
		mLayoutUtil.drawViewLayout(tv_edc_year_date, 0f, 0f, 0.232f, 0f);
		mLayoutUtil.drawViewLayout(tv_edc_mouth_date, 0f, 0f, 0.487f, 0f);
		mLayoutUtil.drawViewlLayout(tv_edc_day_date, 0f, 0f, 0.23f, 0.01f);
		mLayoutUtil.drawViewlLayout(rel_edc_week_result_title, 1f, 0.05f, 0f,
				0f);
		mLayoutUtil.drawViewLayout(title_iv_edc_week_result, 0.02f, 0.03f,
				0.038f, 0.008f);
		mLayoutUtil.drawViewLayout(title_tv_edc_week_result, 0f, 0f, 0.11f,
				0.0097f);
		mLayoutUtil.drawViewLayout(rel_edc_week_result, 1f, 0.066f, 0f, 0f);

		
	}

	@Override
	protected void initLogic() {
		// All three listeners point to this activity. The base onClick is empty, so the subclass's
		// override does the dispatching.
		btn_edc.setOnClickListener(this);
		rel_last_menses_date.setOnClickListener(this);
		rel_average_menses_period.setOnClickListener(this);
		//默认周期
		averageMenses="28";
		// The first three entries of the returned list are used as the default year, month and
		// day.
		ArrayList<String> lastTime = EDCCalcuateUtils.setDefaultValue(Integer.parseInt(averageMenses));
		year = lastTime.get(0);
		month = lastTime.get(1);
		day = lastTime.get(2);
		// The labels append 年, 月 and 日, the same format the subclass uses when a picked date comes
		// back. This keeps the display consistent before and after a selection.
		tv_last_menses_year_date.setText(year + "年");
		tv_last_menses_mouth_date.setText(month + "月");
		tv_last_menses_day_date.setText(day + "日");
		tv_average_menses_period.setText(averageMenses+"天");
		
		
	}

	@Override
	protected void destroyClose() {
		
	}

	@Override
	protected void pauseClose() {
		
	}
	
	public void findView()
	{
		// Each result is cast to the type declared in the layout. A mismatch between the cast and
		// the view's actual class throws ClassCastException at startup.
		title_iv_last_menses_date = (ImageView) findViewByIds(R.id.title_iv_last_menses_date);
		title_tv_last_menses_date = (TextView) findViewByIds(R.id.title_tv_last_menses_date);
		rel_last_menses_date = (RelativeLayout) findViewByIds(R.id.rel_last_menses_date);
		tv_last_menses_year_date = (TextView) findViewByIds(R.id.tv_last_menses_year_date);
		tv_last_menses_mouth_date = (TextView) findViewByIds(R.id.tv_last_menses_mouth_date);
		tv_last_menses_day_date = (TextView) findViewByIds(R.id.tv_last_menses_day_date);
		iv_last_menses_date_arrows = (ImageView) findViewByIds(R.id.iv_last_menses_date_arrows);
		title_iv_average_menses_period = (ImageView) findViewByIds(R.id.title_iv_average_menses_period);
		title_tv_average_menses_period = (TextView) findViewByIds(R.id.title_tv_average_menses_period);
		rel_average_menses_period = (RelativeLayout) findViewByIds(R.id.rel_average_menses_period);
		tv_average_menses_period = (TextView) findViewByIds(R.id.tv_average_menses_period);
		iv_average_menses_period_arrows = (ImageView) findViewByIds(R.id.iv_average_menses_period_arrows);
		btn_edc = (Button) findViewByIds(R.id.btn_edc);
		rel_edc_date_result_title= (RelativeLayout) findViewByIds(R.id.rel_edc_date_result_title);
		title_iv_edc_date_result = (ImageView) findViewByIds(R.id.title_iv_edc_date_result);
		title_tv_edc_date_result = (TextView) findViewByIds(R.id.title_tv_edc_date_result);
		rel_edc_date_result= (RelativeLayout) findViewByIds(R.id.rel_edc_date_result);
		tv_edc_year_date = (TextView) findViewByIds(R.id.tv_edc_year_date);
		tv_edc_mouth_date = (TextView) findViewByIds(R.id.tv_edc_mouth_date);
		tv_edc_day_date = (TextView) findViewByIds(R.id.tv_edc_day_date);
		rel_edc_week_result_title= (RelativeLayout) findViewByIds(R.id.rel_edc_week_result_title);
		title_iv_edc_week_result = (ImageView) findViewByIds(R.id.title_iv_edc_week_result);
		title_tv_edc_week_result = (TextView) findViewByIds(R.id.title_tv_edc_week_result);
		rel_edc_week_result= (RelativeLayout) findViewByIds(R.id.rel_edc_week_result);
		tv_edc_week_result=(TextView) findViewByIds(R.id.tv_edc_week_result);
		// This is the container the subclass makes visible after a calculation.
		rel_edcdate_result=(RelativeLayout) findViewByIds(R.id.rel_edcdate_result);
	}

	/**
	 * Intentionally empty. The subclass calls super.onClick and then switches on the view id
	 * itself.
	 */
	@Override
	public void onClick(View v) {
		
		
	}

}
