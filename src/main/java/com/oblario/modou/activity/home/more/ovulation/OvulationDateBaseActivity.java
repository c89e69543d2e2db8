/*
 * Base screen for the ovulation calculator. It holds every view reference and the input state
 * (year, month, day, averageMenses) as public fields that the subclass reads and overwrites.
 * findView, called from initContent, fills the view fields. initLocation sizes those views through
 * mLayoutUtil, and initLogic registers this object as the click listener and fills in default
 * inputs. Both of those dereference the view fields, so findView has to have run first. onClick
 * here does nothing, leaving click handling to the subclass, which calls super before its own
 * switch on the view id.
 */
package com.oblario.modou.activity.home.more.ovulation;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.adapter.OvulationDateAdapter;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.util.OvulationCalculateUtils;

import java.util.ArrayList;

/**
 * 
 * 排卵期测算activity
 * 
 * */

public class OvulationDateBaseActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Left null here; the subclass assigns it in its initHead.
	 */
	public String TAG;

	/**
	 * These request codes are repeated as literals in the subclass's onActivityResult, so changing
	 * a value here alone would stop the matching picker result from being handled.
	 */
	public int Intent_ALLDATE = 101;
	public int Intent_DAYDATE = 102;

	/* 上个月经第一天标题 */
	public ImageView title_iv_last_menses_date;
	public TextView title_tv_last_menses_date;

	/* 上个月经第一天 */
	public RelativeLayout rel_last_menses_date;
	public TextView tv_last_menses_year_date;
	public TextView tv_last_menses_mouth_date;
	public TextView tv_last_menses_day_date;
	public ImageView iv_last_menses_date_arrows;

	/* 平均月经期标题 */
	public ImageView title_iv_average_menses_period;
	public TextView title_tv_average_menses_period;

	/* 平均月经期 */
	public RelativeLayout rel_average_menses_period;
	public TextView tv_average_menses_period;
	public ImageView iv_average_menses_period_arrows;

	/* 排卵期测算 */
	public Button btn_ovulationdate;

	/* 排卵测算结果标题 */
	public RelativeLayout rel_ovulationdate_result;
	public ImageView title_iv_ovulationdate_result;
	public TextView title_tv_ovulationdate_result;

	/* 排卵测试结果列表 */
	public TextView tv_ovulationdate_result_1;
	public GridView gv_ovulationdate_day1;
	public TextView tv_ovulationdate_result_2;
	public GridView gv_ovulationdate_day2;

	/**
	 * A single field shared by both result grids and replaced with a new adapter on each
	 * calculation.
	 */
	public OvulationDateAdapter mOvulationDateAdapter;

	/* 上一月经日期 */
	public String year;
	public String month;
	public String day;

	/* 平均月经周期（天） */
	public String averageMenses;

	/**
	 * The layout passed in must contain every id looked up in findView.
	 */
	public OvulationDateBaseActivity(int layoutID) {
		super(layoutID);
	}

	/**
	 * Left empty; the subclass calls it and then sets its own TAG and title.
	 */
	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
		findView();
	}

	@Override
	protected void initLocation() {
		mLayoutUtil
				.drawViewLayout(title_iv_last_menses_date, 0.05f, 0.03f, 0.038f, 0.02f);
		mLayoutUtil.drawViewLayout(title_tv_last_menses_date, 0f, 0f, 0.11f,
				0.018f);

		mLayoutUtil.drawViewLayout(rel_last_menses_date, 1f, 0.066f, 0f, 0.006f);
		mLayoutUtil.drawViewLayout(tv_last_menses_year_date, 0f, 0f, 0.232f, 0f);
		mLayoutUtil.drawViewLayout(tv_last_menses_mouth_date, 0f, 0f, 0.487f, 0f);
		mLayoutUtil
				.drawViewlLayout(tv_last_menses_day_date, 0f, 0f, 0.23f, 0.01f);
		mLayoutUtil.drawViewlLayout(iv_last_menses_date_arrows, 0f, 0f, 0.037f,
				0f);

		mLayoutUtil.drawViewLayout(title_iv_average_menses_period, 0.0427f,
				0.0292f, 0.038f, 0.02f);
		mLayoutUtil.drawViewLayout(title_tv_average_menses_period, 0f, 0f,
				0.11f, 0.018f);

		mLayoutUtil.drawViewLayout(rel_average_menses_period, 1.0f, 0.066f, 0f,
				0.008f);
		mLayoutUtil.drawViewlLayout(iv_average_menses_period_arrows, 0f, 0f,
				0.037f, 0f);

		mLayoutUtil.drawViewlLayout(btn_ovulationdate, 0.296f, 0.066f, 0f,
				0.021f);

		mLayoutUtil.drawViewlLayout(rel_ovulationdate_result, 1f, 0f, 0f,
				0.024f);
		mLayoutUtil.drawViewLayout(title_iv_ovulationdate_result, 0.028f,
				0.0292f, 0.038f, 0.009f);
		mLayoutUtil.drawViewLayout(title_tv_ovulationdate_result, 0f, 0f,
				0.11f, 0.009f);

		mLayoutUtil.drawViewLayout(tv_ovulationdate_result_1, 0f, 0f, 0f, 0.01f);
		// Only the two result grids go through drawViewRBLayout, which takes six values where the
		// other calls take four.
		mLayoutUtil.drawViewRBLayout(gv_ovulationdate_day1, 0f, 0f, 0.0387f,
				0.0387f, 0.052f, 0f);
		mLayoutUtil.drawViewLayout(tv_ovulationdate_result_2, 0f, 0f, 0f,
				0.125f);
		mLayoutUtil.drawViewRBLayout(gv_ovulationdate_day2, 0f, 0f, 0.0387f,
				0.0387f, 0.166f, 0f);

	}

	@Override
	protected void initLogic() {
		// Every listener is this activity, so clicks are dispatched by view id in the subclass;
		// the result grids get no click listener here.
		btn_ovulationdate.setOnClickListener(this);

		rel_last_menses_date.setOnClickListener(this);
		rel_average_menses_period.setOnClickListener(this);

		// Spacing is six percent of the screen width truncated to int; for example, a width of
		// 1080 gives 64.8, stored as 64 pixels.
		gv_ovulationdate_day1
				.setHorizontalSpacing((int) (ApplicationData.screenWidth * 0.06));

		gv_ovulationdate_day2
				.setHorizontalSpacing((int) (ApplicationData.screenWidth * 0.06));

		// The default cycle length is kept as a string like the picker results, and it is parsed
		// to int only for setDefaultValue.
		averageMenses = "28";

		ArrayList<String> lastTime = OvulationCalculateUtils
				.setDefaultValue(Integer.parseInt(averageMenses));

		// Index 0 of the default list is not read; indexes 1 to 3 become the default last period
		// date, so a calculation can run before the user picks anything.
		year = lastTime.get(1);
		month = lastTime.get(2);
		day = lastTime.get(3);

		tv_last_menses_year_date.setText(year + "年");
		tv_last_menses_mouth_date.setText(month + "月");
		tv_last_menses_day_date.setText(day + "日");

		tv_average_menses_period.setText(averageMenses + "天");

	}

	/**
	 * No resources are held by this screen, so both close hooks are empty.
	 */
	@Override
	protected void destroyClose() {
	}

	@Override
	protected void pauseClose() {
	}

	/**
	 * Each lookup is cast to its expected widget type, so an id bound to a different widget in the
	 * layout throws ClassCastException while the content is being set up.
	 */
	public void findView() {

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

		btn_ovulationdate = (Button) findViewByIds(R.id.btn_ovulationdate);

		/* 排卵预测结果 */

		rel_ovulationdate_result = (RelativeLayout) findViewByIds(R.id.rel_ovulationdate_result);
		title_iv_ovulationdate_result = (ImageView) findViewByIds(R.id.title_iv_ovulationdate_result);
		title_tv_ovulationdate_result = (TextView) findViewByIds(R.id.title_tv_ovulationdate_result);

		tv_ovulationdate_result_1 = (TextView) findViewByIds(R.id.tv_ovulationdate_result_1);
		gv_ovulationdate_day1 = (GridView) findViewByIds(R.id.gv_ovulationdate_day1);

		tv_ovulationdate_result_2 = (TextView) findViewByIds(R.id.tv_ovulationdate_result_2);
		gv_ovulationdate_day2 = (GridView) findViewByIds(R.id.gv_ovulationdate_day2);
	}

	/**
	 * Intentionally empty; the subclass calls it via super and then handles the view ids itself.
	 */
	@Override
	public void onClick(View v) {

	}

}
