/*
 * Drives the due-date calculator opened from the More hub. `calculate` fills its two picker
 * sheets, the last period first and then the cycle length, and taps calculate. `shown` reads the
 * due date and the week back. Both helpers read the `edc` field, so each test must set it with
 * `tool` before calling them. The dates are counted back from today, so every expected value is
 * worked out again with Calendar in the same way.
 */
package com.oblario.modou.tools;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

import android.app.Activity;

import com.oblario.modou.R;

/** The due date and the current week from the last period the user picks. */
public class DueDateTest extends ToolSteps {

	private Activity edc;

	/** Picks the last period the given number of days before today, and the cycle, then calculates. */
	private void calculate(int daysAgo, String cycle) {
		Calendar lmp = Calendar.getInstance();
		lmp.add(Calendar.DATE, -daysAgo);
		tap(edc, R.id.rel_last_menses_date);
		Activity sheet = next();
		// Calendar.MONTH counts from zero, so the month picker gets MONTH + 1; January's 0 is
		// picked as "1".
		pick(sheet, R.id.snp_date_year, "" + lmp.get(Calendar.YEAR));
		pick(sheet, R.id.snp_date_month, "" + (lmp.get(Calendar.MONTH) + 1));
		pick(sheet, R.id.snp_date_day, "" + lmp.get(Calendar.DATE));
		tap(sheet, R.id.btn_date_sure);
		// The date sheet is handed back before the cycle row is tapped, so the calculator holds
		// the picked date before the second sheet opens.
		giveBack(edc, sheet);
		tap(edc, R.id.rel_average_menses_period);
		sheet = next();
		pick(sheet, R.id.snp_average_menses, cycle);
		tap(sheet, R.id.btn_date_sure);
		giveBack(edc, sheet);
		tap(edc, R.id.btn_edc);
	}

	private String[] shown() {
		// Joins the year, month and day views into one due-date string and pairs it with the week
		// view, which makes one list comparison possible.
		return new String[] { text(edc, R.id.tv_edc_year_date) + text(edc, R.id.tv_edc_mouth_date)
				+ text(edc, R.id.tv_edc_day_date), text(edc, R.id.tv_edc_week_result) };
	}

	@Test
	public void theDueDateIs280DaysAfterTheLastPeriodAndTheWeekCountsFromConception() {
		edc = tool(R.id.iv_edc_test);
		// conception 14 days after the period, then 10 weeks and 3 days
		calculate(14 + 73, "30");
		Calendar lmp = Calendar.getInstance();
		// The 87 days match the `calculate` call above, so this is the same last period that was
		// picked.
		lmp.add(Calendar.DATE, -87);
		assertEquals(lmp.get(Calendar.YEAR) + "年" + (lmp.get(Calendar.MONTH) + 1) + "月" + lmp.get(Calendar.DATE) + "日",
				text(edc, R.id.tv_last_menses_year_date) + text(edc, R.id.tv_last_menses_mouth_date)
						+ text(edc, R.id.tv_last_menses_day_date));
		assertEquals("30天", text(edc, R.id.tv_average_menses_period));
		// The week reads 10 because the 73 days after conception make 10 full weeks, and the 3
		// days left over are dropped.
		lmp.add(Calendar.DATE, 280);
		String due = new SimpleDateFormat("yyyy年MM月d日").format(lmp.getTime());
		assertEquals(Arrays.asList(due, "10周"), Arrays.asList(shown()));
	}

	@Test
	public void aPeriodTooLongAgoIsFlaggedAndOneTooRecentCountsAsWeekZero() {
		edc = tool(R.id.iv_edc_test);
		// 304 days is 14 + 287 + 3, which is 41 full weeks after conception. The week reads 41 and
		// the overdue toast appears.
		calculate(14 + 41 * 7 + 3, "28");
		assertEquals("41周", shown()[1]);
		assertEquals("您的预产期已超", lastToast());
		// Three days ago falls before the 14-day conception point, yet the week is expected to
		// read 0, not a negative count.
		calculate(3, "28");
		assertEquals("0周", shown()[1]);
	}

	@Test
	public void theLastPeriodShownAtFirstIsOneUsualCycleAgo() {
		edc = tool(R.id.iv_edc_test);
		Calendar lmp = Calendar.getInstance();
		lmp.add(Calendar.DATE, -28);
		// On this screen the month is expected padded to two digits, while the date picked in the
		// first test is built with an unpadded month.
		assertEquals(new SimpleDateFormat("yyyy年MM月d日").format(lmp.getTime()),
				text(edc, R.id.tv_last_menses_year_date) + text(edc, R.id.tv_last_menses_mouth_date)
						+ text(edc, R.id.tv_last_menses_day_date));
		assertEquals("28天", text(edc, R.id.tv_average_menses_period));
	}
}
