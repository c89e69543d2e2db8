package com.oblario.modou.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorRulesTest {

	@Test
	public void dueDateIs280DaysAfterTheLastPeriodAndWeeksCountFromConception() throws Exception {
		ArrayList<String> edc = EDCCalcuateUtils.getEDCDateMethod("2026", "1", "1", "28");
		assertEquals(Arrays.asList("2026", "10", "08"), edc.subList(0, 3));

		Calendar lmp = Calendar.getInstance();
		lmp.add(Calendar.DATE, -14 - 10 * 7 - 3);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
		String[] ymd = f.format(lmp.getTime()).split("-");
		assertEquals("10", EDCCalcuateUtils.getEDCDateMethod(ymd[0], ymd[1], ymd[2], "28").get(3));
	}

	@Test
	public void ovulationWindowIsSixDaysAroundTwoWeeksBeforeTheNextPeriod() {
		// next period 2026-03-31, ovulation 03-17: 14..19 March
		ArrayList<String> r = OvulationCalculateUtils.getAMouthOvulationExpectMethod("2026", "3", "3", "28");
		assertEquals(Arrays.asList("2026-03-31", "2026", "3", "14", "15", "16", "17", "18", "19"), r);
	}

	@Test
	public void ovulationDaysOutsideTheLastPeriodsMonthAreDropped() {
		// next period 2026-02-24, ovulation 02-10: 7..12 Feb, none in January, so all six stay
		assertEquals(9, OvulationCalculateUtils.getAMouthOvulationExpectMethod("2026", "1", "27", "28").size());
		// next period 2026-02-14, ovulation 01-31: 28..30 Jan stay, 31 Jan too, 1..2 Feb drop
		assertEquals(Arrays.asList("2026-02-14", "2026", "1", "28", "29", "30", "31"),
				OvulationCalculateUtils.getAMouthOvulationExpectMethod("2026", "1", "17", "28"));
	}

	@Test
	public void bmiIsWeightOverSquaredHeightRoundedToOneDecimal() {
		assertEquals(22.5f, BMICalculateUtils.calucationBMI("170", "65"), 0.0001f);
		assertEquals(15.6f, BMICalculateUtils.calucationBMI("80", "10"), 0.0001f);
	}
}
