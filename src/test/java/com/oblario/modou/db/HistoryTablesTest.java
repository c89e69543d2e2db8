/*
 * Writes records through the BMI and quickening history managers on a fresh install and reads them
 * back. Each table already holds one empty first row, so two added records make three rows, and
 * the added ones sit at positions 1 and 2 in insertion order.
 */
package com.oblario.modou.db;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.oblario.modou.AppTest;
import com.oblario.modou.bean.history.BMIHistoryBean;
import com.oblario.modou.bean.history.QuickeningHistoryBean;
import com.oblario.modou.db.manager.BMIHistoryManager;
import com.oblario.modou.db.manager.QuickeningHistoryManager;

/** The two history tables of the growth calculator and the movement counter, on a fresh install. */
public class HistoryTablesTest extends AppTest {

	@Test
	public void bmiRecordsAreSavedBehindAnEmptyFirstRowAndListedInOrder() {
		BMIHistoryManager m = new BMIHistoryManager(RuntimeEnvironment.getApplication());
		// The first record added gets 2, because the fresh table's empty first row already has 1.
		// The second gets 3.
		assertEquals(2, m.addHistoryAInfo(new BMIHistoryBean(0, "正常", "2026-12-01", "", "", "")));
		assertEquals(3, m.addHistoryAInfo(new BMIHistoryBean(0, "偏瘦", "2026-12-02", "", "", "")));
		ArrayList<BMIHistoryBean> all = m.selectAllHistoryInfo();
		assertEquals(3, all.size());
		// Row 0 is that pre-existing empty row, so its status is empty.
		assertEquals("", all.get(0).getBMIStatus());
		assertEquals("正常", all.get(1).getBMIStatus());
		assertEquals("2026-12-02", all.get(2).getTestDate());
	}

	@Test
	public void quickeningRecordsAreSavedAndListed() {
		QuickeningHistoryManager m = new QuickeningHistoryManager(RuntimeEnvironment.getApplication());
		m.addHistoryInfo(new QuickeningHistoryBean(0, "12", "3", "", "", ""));
		m.addHistoryInfo(new QuickeningHistoryBean(0, "20", "5", "", "", ""));
		ArrayList<QuickeningHistoryBean> all = m.selectAllHistoryInfo();
		// Two adds and the initial empty row make three.
		assertEquals(3, all.size());
		// Index 1 is the first record added, since index 0 is the empty row.
		assertEquals("12", all.get(1).getQuickeningExpect());
		assertEquals("5", all.get(2).getQuickeningNumber());
	}
}
