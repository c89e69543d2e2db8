package com.oblario.modou.tools;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import android.app.Activity;

import com.oblario.modou.R;

/** This cycle's and the next cycle's ovulation windows from the last period and the cycle length. */
public class OvulationTest extends ToolSteps {

	@Test
	public void thisAndTheNextWindowAreTheSixDaysAroundTwoWeeksBeforeEachPeriod() {
		Activity ovulation = tool(R.id.iv_ovulation_datetest);
		tap(ovulation, R.id.rel_last_menses_date);
		Activity sheet = next();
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
		assertEquals(Arrays.asList("12日", "13日", "14日", "15日", "16日", "17日"),
				texts(ovulation.findViewById(R.id.gv_ovulationdate_day1)));
		assertEquals("2026年1月", text(ovulation, R.id.tv_ovulationdate_result_2));
		assertEquals(Arrays.asList("10日", "11日", "12日", "13日", "14日", "15日"),
				texts(ovulation.findViewById(R.id.gv_ovulationdate_day2)));
	}
}
