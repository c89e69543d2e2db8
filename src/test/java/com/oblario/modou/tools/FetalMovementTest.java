package com.oblario.modou.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import android.app.Activity;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.more.quickening.QuickeningHistoryActivity;

/** Counting movements over the running timer, saving or dropping the count, and the history. */
public class FetalMovementTest extends ToolSteps {

	private Activity counter;

	/** Taps the big button the given number of times and lets the timer run; returns the time it shows. */
	private String count(int taps) {
		for (int i = 0; i < taps; i++) {
			tap(counter, R.id.btn_start_quickeningnum_normal);
		}
		assertEquals("" + taps, text(counter, R.id.tv_quickening_number));
		waitUntil(() -> !text(counter, R.id.tv_show_start_time).equals("00:00:0"));
		return text(counter, R.id.tv_show_start_time);
	}

	/** A time as the history keeps it: seconds in two digits. */
	private static String saved(String time) {
		return time.replaceAll(":(\\d)$", ":0$1");
	}

	@Test
	public void countsAreSavedWithTheirTimeAndListedInTheHistory() {
		counter = tool(R.id.iv_quickening_number);
		String first = count(3);
		tap(counter, R.id.btn_save_quickeningnum);
		assertEquals("", text(counter, R.id.tv_quickening_number));
		assertEquals("00:00:0", text(counter, R.id.tv_show_start_time));

		String second = count(2);
		// leaving for the history with a count asks first
		tap(counter, R.id.btn_quickeningnum_history);
		Activity prompt = next();
		assertEquals("还有尚未保存的信息，是否需要保存", text(prompt, R.id.tv_prompt_text));
		tap(prompt, R.id.btn_sure);
		giveBack(counter, prompt);
		Activity history = next();
		assertEquals(QuickeningHistoryActivity.class, history.getClass());
		assertEquals(Arrays.asList("计数周期", "次数", saved(first), "3", saved(second), "2"),
				texts(history.findViewById(R.id.list_quickening_history)));
	}

	@Test
	public void nothingCountedIsNotSavedAndADroppedCountLeavesNoRecord() {
		counter = tool(R.id.iv_quickening_number);
		tap(counter, R.id.btn_save_quickeningnum);
		assertEquals("没有需要保存的信息", lastToast());

		count(4);
		tap(counter, R.id.btn_title_view_left);
		Activity prompt = next();
		tap(prompt, R.id.btn_cancel);
		giveBack(counter, prompt);
		assertTrue(counter.isFinishing());
		Activity history = start(QuickeningHistoryActivity.class);
		assertEquals(Arrays.asList("返回", "胎动历史", "暂无历史记录"), texts(history.getWindow().getDecorView()));
	}

	@Test
	public void theClockGoesOnWhenTheSavePromptIsClosedWithoutAChoice() {
		counter = tool(R.id.iv_quickening_number);
		count(2);
		tap(counter, R.id.btn_quickeningnum_history);
		Activity prompt = next();
		// the back key closes the prompt with neither save nor clear; the history opens all the same
		prompt.onBackPressed();
		giveBack(counter, prompt);
		next();
		backTo(counter);
		String paused = text(counter, R.id.tv_show_start_time);
		tap(counter, R.id.btn_start_quickeningnum_normal);
		assertEquals("3", text(counter, R.id.tv_quickening_number));
		waitUntil(() -> !text(counter, R.id.tv_show_start_time).equals(paused));
	}
}
