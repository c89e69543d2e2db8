package com.oblario.modou.topics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.oblario.modou.AppTest;
import com.oblario.modou.R;

/** The steps of this area's screens: a topic found from Home's search, lists laid out as on a phone, their rows. */
public abstract class TopicSteps extends AppTest {

	/** From the home screen's search: types the keyword and opens the result that shows the title. */
	protected Activity found(String mobile, String keyword, String title) {
		Activity home = launchAs(mobile);
		tap(home, R.id.btn_title_view_right);
		Activity search = next();
		type(search, R.id.et_search_title_view_title, keyword);
		ListView results = (ListView) search.findViewById(R.id.xlist_search_problem);
		waitUntil(() -> shown(search).contains(title));
		tapRow(results, rowWith(results, title));
		return next();
	}

	/** Lays a view out on a 1080 px wide screen, tall enough for all its rows. */
	protected void lay(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
	}

	/** The row of an adapter view at a position of its adapter (headers count), laid out. */
	protected View row(AdapterView<?> list, int position) {
		lay(list);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** The position of the first row that shows the text. */
	protected int rowWith(AdapterView<?> list, String text) {
		lay(list);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				return list.getFirstVisiblePosition() + i;
			}
		}
		throw new AssertionError("no row shows " + text + ": " + texts(list));
	}

	/** Taps a row, as a user taps it. */
	protected void tapRow(AdapterView<?> list, int position) {
		View row = row(list, position);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a view inside a row. */
	protected void tapIn(AdapterView<?> list, int position, int id) {
		View v = ((ViewGroup) row(list, position)).findViewById(id);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the list's footer ("查看更多") and waits until the list grew. */
	protected void loadMore(AdapterView<?> list) {
		int before = list.getAdapter().getCount();
		row(list, before - 1).performClick();
		waitUntil(() -> list.getAdapter().getCount() > before);
	}

	/** Every text the screen shows. */
	protected String shown(Activity a) {
		View root = a.getWindow().getDecorView();
		lay(root);
		return texts(root).toString();
	}

	protected void shows(Activity a, String... parts) {
		String all = shown(a);
		for (String p : parts) {
			assertTrue("screen shows \"" + p + "\": " + all, all.contains(p));
		}
	}

	/** The Intent of the screen the app asked to open, which must be the named one; it is not started. */
	protected Intent opened(String screen) {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue("opened " + screen, i != null && i.getComponent().getClassName().endsWith("." + screen));
		return i;
	}
}
