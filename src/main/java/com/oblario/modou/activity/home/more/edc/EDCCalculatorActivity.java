/*
 * Collects a last-period date and an average cycle length, then shows a computed due date and week
 * count. Each input row opens BottomSelectFrameActivity with a "showView" extra of "date" or "day"
 * and its own request code. onActivityResult writes the returned strings into the inherited year,
 * month, day and averageMenses fields and refreshes their labels. The button passes those fields
 * to EDCCalcuateUtils.getEDCDateMethod and reveals the result area.
 */
package com.oblario.modou.activity.home.more.edc;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.more.BottomSelectFrameActivity;
import com.oblario.modou.util.EDCCalcuateUtils;

import java.util.ArrayList;

/**
 * 预产期计算器
 * 
 */
public class EDCCalculatorActivity extends com.oblario.modou.activity.home.more.edc.EDCCalculatorBaseActivity {

	public EDCCalculatorActivity() {
		super(R.layout.activity_home_more_edc_calculator);
	}

	@Override
	protected void initHead() {
		super.initHead();
		// TAG becomes the fully qualified class name. It is sent as the "fromActivity" extra and
		// prefixes the log lines in onActivityResult.
		TAG = getClass().getName();
		setTittle("预产期计算器");
	}
	@Override
	protected void initLogic() {
		super.initLogic();
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rel_last_menses_date:
			// The request code tells onActivityResult which fields to fill from the returned
			// extras.
			Intent intent_1 = new Intent(this, BottomSelectFrameActivity.class);
			intent_1.putExtra("fromActivity", TAG);
			intent_1.putExtra("showView", "date");
			startActivityForResult(intent_1, Intent_ALLDATE);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.rel_average_menses_period:
			Intent intent_2 = new Intent(this, BottomSelectFrameActivity.class);
			intent_2.putExtra("fromActivity", TAG);
			intent_2.putExtra("showView", "day");
			startActivityForResult(intent_2, Intent_DAYDATE);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.btn_edc:
			calculateEDC();
			// The result container is shown only after calculateEDC has filled its labels.
			rel_edcdate_result.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}		
	}
	/**
	 * 计算预产期日期
	 */
	private void calculateEDC() {
		// Entries 0 to 2 are the year, month and day of the due date, and entry 3 is a week count.
		// Entry 3 must be an integer string, or Integer.parseInt throws NumberFormatException.
		ArrayList<String> result = EDCCalcuateUtils.getEDCDateMethod(year, month, day, averageMenses);
		tv_edc_year_date.setText(result.get(0) + "年");
		tv_edc_mouth_date.setText(result.get(1) + "月");
		tv_edc_day_date.setText(result.get(2) + "日");
		int weeks = Integer.parseInt(result.get(3));
		// A negative count is shown as "0周". For example, "41" shows the toast and still displays
		// "41周".
		if (weeks < 0) {
			tv_edc_week_result.setText("0周");
		} else if (weeks >= 41) {
			showToast("您的预产期已超");
			tv_edc_week_result.setText(result.get(3) + "周");
		} else {
			tv_edc_week_result.setText(result.get(3) + "周");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		// The request-code fields are non-final instance fields, so they cannot be case labels.
		// These literals must stay equal to Intent_ALLDATE (101) and Intent_DAYDATE (102).
		case 101:
			// Only 200 reads extras and updates the fields. 300 is only logged, and any other code
			// leaves the current values unchanged.
			if (resultCode == 200) {

				year = data.getExtras().getString("intent_time_year");
				month = data.getExtras().getString("intent_time_month");
				day = data.getExtras().getString("intent_time_day");
				tv_last_menses_year_date.setText(year + "年");
				tv_last_menses_mouth_date.setText(month + "月");
				tv_last_menses_day_date.setText(day + "日");
			} else if (resultCode == 300) {
				Log.i("sport_list", TAG + "onresult 返回了" + resultCode);
			}
			break;
		case 102:
			if (resultCode == 200) {

				averageMenses = data.getExtras().getString("intent_time_averageMenses");
				tv_average_menses_period.setText(averageMenses + "天");

			} else if (resultCode == 300) {
				Log.i("sport_list", TAG + "onresult 返回了" + resultCode);
			}
			break;
		default:
			break;
		}
	}
}
