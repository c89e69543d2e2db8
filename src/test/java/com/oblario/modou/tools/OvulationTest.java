/*
 * Tests the ovulation calculator opened from the More hub. The last period and the cycle length
 * are chosen on picker sheets, and the two result grids then list the days of this cycle's window
 * and the next one's. The default last period is counted back from today, while the worked example
 * uses a fixed date whose windows fall in two different years. `lastEntry` drags a day wheel with
 * touch events to find where a month's day list ends.
 */
package com.oblario.modou.tools;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.oblario.modou.R;
import com.oblario.modou.view.ScrollerNumberPicker;

/** This cycle's and the next cycle's ovulation windows from the last period and the cycle length. */
public class OvulationTest extends ToolSteps {

	@Test
	public void thisAndTheNextWindowAreTheSixDaysAroundTwoWeeksBeforeEachPeriod() {
		Activity ovulation = tool(R.id.iv_ovulation_datetest);
		tap(ovulation, R.id.rel_last_menses_date);
		Activity sheet = next();
		// With a fixed last period the expected windows never change. A 29-day cycle puts the
		// first window in December and the second in January of the next year, so the two headers
		// differ in year.
		pick(sheet, R.id.snp_date_year, "2025");
		pick(sheet, R.id.snp_date_month, "11");
		pick(sheet, R.id.snp_date_day, "30");
		tap(sheet, R.id.btn_date_sure);
		giveBack(ovulation, sheet);
		tap(ovulation, R.id.rel_average_menses_period);
		sheet = next();
		pick(sheet, R.id.snp_average_menses, "29");
		tap(sheet, R.id.btn_date_sure);
		giveBack(ovulation, sheet);
		tap(ovulation, R.id.btn_ovulationdate);

		// next period 29 Dec, ovulation 15 Dec: 12 to 17 Dec; then 27 Jan, 13 Jan: 10 to 15 Jan
		assertEquals("2025年12月", text(ovulation, R.id.tv_ovulationdate_result_1));
		// Each window runs from three days before the ovulation day to two days after it, which
		// makes six entries, each written with 日.
		assertEquals(Arrays.asList("12日", "13日", "14日", "15日", "16日", "17日"),
				texts(ovulation.findViewById(R.id.gv_ovulationdate_day1)));
		assertEquals("2026年1月", text(ovulation, R.id.tv_ovulationdate_result_2));
		assertEquals(Arrays.asList("10日", "11日", "12日", "13日", "14日", "15日"),
				texts(ovulation.findViewById(R.id.gv_ovulationdate_day2)));
	}

	@Test
	public void theLastPeriodShownAtFirstIsOneUsualCycleAgo() {
		Activity ovulation = tool(R.id.iv_ovulation_datetest);
		Calendar lmp = Calendar.getInstance();
		lmp.add(Calendar.DATE, -28);
		// This screen's format pads the day to two digits but leaves the month unpadded.
		assertEquals(new SimpleDateFormat("yyyy年M月dd日").format(lmp.getTime()),
				text(ovulation, R.id.tv_last_menses_year_date) + text(ovulation, R.id.tv_last_menses_mouth_date)
						+ text(ovulation, R.id.tv_last_menses_day_date));
		assertEquals("28天", text(ovulation, R.id.tv_average_menses_period));
	}

	@Test
	public void februaryOfACommonYearEndsOnThe28th() {
		Activity ovulation = tool(R.id.iv_ovulation_datetest);
		tap(ovulation, R.id.rel_last_menses_date);
		Activity sheet = next();
		pick(sheet, R.id.snp_date_year, "2025");
		// 2025 is not a leap year, so once February is picked the day wheel must end at 28, not
		// 29.
		pick(sheet, R.id.snp_date_month, "2");
		assertEquals("28", lastEntry(sheet, R.id.snp_date_day));
	}

	/** Drags a picker wheel up as far as a finger can; returns the entry it stops at, the list's last. */
	private static String lastEntry(Activity sheet, int id) {
		ScrollerNumberPicker picker = (ScrollerNumberPicker) sheet.findViewById(id);
		// All three events share the timestamp t. x stays at 10 while y moves from 0 to -100000, a
		// drag much longer than any day list, so the wheel is carried to its last entry.
		long t = SystemClock.uptimeMillis();
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, -100000, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, -100000, 0));
		// After the up event, getSelectedText reads the entry the wheel has come to rest on.
		return picker.getSelectedText();
	}
}
