package com.oblario.modou.discover;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.oblario.modou.AppTest;
import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.fragment.discover.DiscoverFragment;

/** The steps the discover tests share: the discover tab, reading and tapping list rows. */
public abstract class DiscoverSteps extends AppTest {

	/** The discover tab of the home screen, with its categories shown. */
	protected DiscoverFragment discoverTab(HomeActivity home) {
		tap(home, R.id.discover_rb);
		DiscoverFragment tab = (DiscoverFragment) home.getSupportFragmentManager().findFragmentById(R.id.rel_home_fragment);
		waitUntil(() -> tab.xlist_discover != null && tab.xlist_discover.getAdapter() != null
				&& tab.xlist_discover.getAdapter().getCount() > 2);
		return tab;
	}

	/** The texts of every row of a list as the list draws them, header and footer left out. */
	protected static List<String> rows(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			out.add(rowText(list, i));
		}
		return out;
	}

	private static String rowText(ListView list, int position) {
		return String.join(" ", texts(row(list, position))).replaceAll("\\s+", " ").trim();
	}

	private static View row(ListView list, int position) {
		View v = list.getAdapter().getView(position, null, list);
		v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return v;
	}

	/** The list position of the last row whose text holds the text (a header row may repeat the first). */
	protected static int rowWith(ListView list, String text) {
		for (int i = list.getCount() - list.getFooterViewsCount() - 1; i >= list.getHeaderViewsCount(); i--) {
			if (rowText(list, i).contains(text)) {
				return i;
			}
		}
		throw new AssertionError("no row shows " + text + " in " + rows(list));
	}

	/** Taps the row that shows the text. */
	protected void tapRow(ListView list, String text) {
		int i = rowWith(list, text);
		list.performItemClick(row(list, i), i, list.getAdapter().getItemId(i));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the view of that id inside the row that shows the text. */
	protected void tapInRow(ListView list, String text, int id) {
		row(list, rowWith(list, text)).findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the list's footer, as a user asks for the next page. */
	protected void loadMore(ListView list) {
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen the app opens next, once it has asked for one (answers arrive from other threads). */
	protected <T extends Activity> T opened() {
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return next();
	}

	/** What the list's footer says. */
	protected static String footer(ListView list) {
		return String.join(" ", texts(list.getAdapter().getView(list.getCount() - 1, null, list)));
	}

	protected static String screen(Activity a) {
		return String.join(" ", texts(a.getWindow().getDecorView())).replaceAll("\\s+", " ");
	}
}
