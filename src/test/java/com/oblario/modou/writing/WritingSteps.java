package com.oblario.modou.writing;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.util.ReflectionHelpers;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.oblario.modou.AppTest;

/** The steps of this area's screens: the rows of lists and grids. */
public abstract class WritingSteps extends AppTest {

	/** Lets the screen draw its next frame, so that a list's rows exist as a user sees them. */
	protected void nextFrame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Waits until the requests under way came back, answered or failed, and the screen took what came. */
	protected void requestsDone() {
		ThreadPoolExecutor requests = ReflectionHelpers.getStaticField(HttpUtils.class, "POOL");
		waitUntil(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
		nextFrame();
	}

	/** The shown texts of one view (by id) of each row of a list, top to bottom. */
	protected List<String> rowTexts(AdapterView<?> list, int id) {
		nextFrame();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i).findViewById(id);
			if (v instanceof TextView && v.isShown()) {
				out.add(((TextView) v).getText().toString());
			}
		}
		return out;
	}

	/** The view (by id) in the row that shows the given text, e.g. that row's delete button. */
	protected View inRowOf(AdapterView<?> list, String shown, int id) {
		nextFrame();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (texts(row).contains(shown)) {
				return row.findViewById(id);
			}
		}
		throw new AssertionError("no row shows " + shown);
	}

	/** Taps the row of a list that shows the given text. */
	protected void tapRowOf(AdapterView<?> list, String shown) {
		nextFrame();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (texts(row).contains(shown)) {
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no row shows " + shown);
	}

	/** Taps the cell of a grid at a position. */
	protected void tapAt(AdapterView<?> grid, int position) {
		nextFrame();
		View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
		grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a view inside a row, as tap() does for a screen's view. */
	protected void tap(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
