package com.oblario.modou.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ovulation window at a month's end (the window itself and the due date: OvulationTest, DueDateTest). */
@RunWith(RobolectricTestRunner.class)
public class CalculatorRulesTest {

	@Test
	public void ovulationDaysOutsideTheLastPeriodsMonthAreDropped() {
		// next period 2026-02-24, ovulation 02-10: 7..12 Feb, none in January, so all six stay
		assertEquals(9, OvulationCalculateUtils.getAMouthOvulationExpectMethod("2026", "1", "27", "28").size());
		// next period 2026-02-14, ovulation 01-31: 28..30 Jan stay, 31 Jan too, 1..2 Feb drop
		assertEquals(Arrays.asList("2026-02-14", "2026", "1", "28", "29", "30", "31"),
				OvulationCalculateUtils.getAMouthOvulationExpectMethod("2026", "1", "17", "28"));
	}
}
