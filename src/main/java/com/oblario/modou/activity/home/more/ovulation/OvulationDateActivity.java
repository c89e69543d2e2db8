/*
 * Lets the user pick the first day of the last period and an average cycle length on
 * BottomSelectFrameActivity, then shows predicted ovulation days for one or two months. Clicks on
 * the two input rows start that screen for a result. onActivityResult writes the picked values
 * into the year, month, day and averageMenses fields from OvulationDateBaseActivity and echoes
 * them into the labels. The button runs calculateOvulation on whatever those fields hold at that
 * moment, so the base class defaults are used until the user picks something.
 */
package com.oblario.modou.activity.home.more.ovulation;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.more.BottomSelectFrameActivity;
import com.oblario.modou.adapter.OvulationDateAdapter;
import com.oblario.modou.util.Logger;
import com.oblario.modou.util.OvulationCalculateUtils;

import java.util.ArrayList;

/**
 * 
 * 排卵期测算activity
 * 
 * */

public class OvulationDateActivity extends OvulationDateBaseActivity {

	public OvulationDateActivity() {
		super(R.layout.activity_home_more_ovulationdate_test);
	}

	@Override
	protected void initHead() {
		super.initHead();
		// TAG is set after the base initHead and is later sent as the fromActivity extra, so it
		// has to be assigned before any click can launch the picker.
		TAG = getClass().getName();
		setTittle("排卵期测试");
	}

	@Override
	protected void initLogic() {
		// The super call is what registers the click listeners and fills the default inputs;
		// dropping it would leave the buttons inert and the input fields null.
		super.initLogic();

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rel_last_menses_date:
			/* 选择最后一次月经时间 */
			Intent lastMenstrualIntent = new Intent(OvulationDateActivity.this,
					BottomSelectFrameActivity.class);
			// Both launches open the same screen and differ only in the showView extra and the
			// request code; the request code is what onActivityResult switches on.
			lastMenstrualIntent.putExtra("fromActivity", TAG);
			lastMenstrualIntent.putExtra("showView", "date");
			startActivityForResult(lastMenstrualIntent, Intent_ALLDATE);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.rel_average_menses_period:
			/* 选择平均月经期时间 */
			Intent averageIntent = new Intent(OvulationDateActivity.this,
					BottomSelectFrameActivity.class);
			averageIntent.putExtra("fromActivity", TAG);
			averageIntent.putExtra("showView", "day");
			startActivityForResult(averageIntent, Intent_DAYDATE);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.btn_ovulationdate:
			/* 测算排卵期 */
			calculateOvulation();
			// The result panel becomes visible only after calculateOvulation returns, so an
			// exception thrown there leaves it hidden.
			rel_ovulationdate_result.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 计算排卵期
	 * */
	private void calculateOvulation() {
		Logger.d("sport_list", " year = " + year + " month = " + month
				+ " day = " + day + " averageMenses = " + averageMenses);

		// The returned list is read by position: index 0 is the next period date string, which may
		// be empty, indexes 1 and 2 are the year and month for the heading, and the remaining
		// entries are the days shown in the grid.
		ArrayList<String> firstResult = OvulationCalculateUtils
				.getAMouthOvulationExpectMethod(year, month, day, averageMenses);

		// Captured before the first three entries are cleared, because after the clear index 0
		// holds a day instead.
		String nextMensesStr = firstResult.get(0);

		Logger.d("sport_list", " nextMensesStr = " + nextMensesStr);

		tv_ovulationdate_result_1.setText(firstResult.get(1) + "年"
				+ firstResult.get(2) + "月");

		ArrayList<String> firstDeleteList = new ArrayList<String>();
		firstDeleteList.add(firstResult.get(0));
		firstDeleteList.add(firstResult.get(1));
		firstDeleteList.add(firstResult.get(2));
		// Only the first three positions are dropped: removeAll would also drop a day equal to the
		// month, such as the 12th in December.
		firstResult.subList(0, firstDeleteList.size()).clear();

		mOvulationDateAdapter = new OvulationDateAdapter(firstResult,
				OvulationDateActivity.this);
		gv_ovulationdate_day1.setAdapter(mOvulationDateAdapter);

		// 有下次月经日期时，再计算下一周期的排卵期
		if (!nextMensesStr.equals("")) {
			// The first three entries of the next period date are used as year, month and day for
			// a second cycle with the same averageMenses.
			ArrayList<String> nextMensesList = OvulationCalculateUtils
					.getNextMensesDate(nextMensesStr);

			Logger.d("sport_list", " nextMensesList.get(0) = "
					+ nextMensesList.get(0) + " nextMensesList.get(1) = "
					+ nextMensesList.get(1) + " nextMensesList.get(2) = "
					+ nextMensesList.get(2));

			ArrayList<String> secondResult = OvulationCalculateUtils
					.getAMouthOvulationExpectMethod(nextMensesList.get(0),
							nextMensesList.get(1), nextMensesList.get(2),
							averageMenses);

			tv_ovulationdate_result_2.setText(secondResult.get(1) + "年"
					+ secondResult.get(2) + "月");

			ArrayList<String> secondDeleteList = new ArrayList<String>();
			secondDeleteList.add(secondResult.get(0));
			secondDeleteList.add(secondResult.get(1));
			secondDeleteList.add(secondResult.get(2));
			secondResult.subList(0, secondDeleteList.size()).clear();

			// Reassigning the shared field means that, after both branches run,
			// mOvulationDateAdapter refers only to the second grid's adapter.
			mOvulationDateAdapter = new OvulationDateAdapter(secondResult,
					OvulationDateActivity.this);
			gv_ovulationdate_day2.setAdapter(mOvulationDateAdapter);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The literals 101 and 102 match Intent_ALLDATE and Intent_DAYDATE; only result code 200
		// reads the extras, 300 only logs, and any other code leaves the fields and labels as they
		// were.
		switch (requestCode) {
		case 101:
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
				averageMenses = data.getExtras().getString(
						"intent_time_averageMenses");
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
