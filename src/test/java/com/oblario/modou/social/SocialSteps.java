package com.oblario.modou.social;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.oblario.modou.AppTest;
import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.fragment.social.SocialFragment;

/** The steps the social tests share: log out, open the social tab, read, tap and delete list rows. */
public abstract class SocialSteps extends AppTest {

	/** Logs the account out as a user does: the "more" tab, its settings, "退出当前用户". */
	protected void logOut(HomeActivity home) {
		tap(home, R.id.more_rb);
		tap(home, R.id.rel_settings);
		Activity settings = next();
		tap(settings, R.id.rel_exit);
	}

	/** The social tab of the home screen, with its first page shown. */
	protected SocialFragment socialTab(HomeActivity home) {
		tap(home, R.id.social_rb);
		SocialFragment tab = (SocialFragment) home.getSupportFragmentManager().findFragmentById(R.id.rel_home_fragment);
		waitUntil(() -> tab.xlist_social != null && tab.xlist_social.getAdapter() != null
				&& tab.xlist_social.getAdapter().getCount() > 2);
		return tab;
	}

	/**
	 * The rows of a list as the list draws them, header and footer left out: the list is laid out tall enough
	 * to draw every row, as if the user scrolled through it.
	 */
	protected static List<View> rowViews(ListView list) {
		int width = list.getWidth() > 0 ? list.getWidth() : 1080;
		list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + 40000);
		List<View> out = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			int position = list.getFirstVisiblePosition() + i;
			if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()) {
				out.add(list.getChildAt(i));
			}
		}
		return out;
	}

	/** The texts of each row, joined by spaces. */
	protected static List<String> rows(ListView list) {
		List<String> out = new ArrayList<String>();
		for (View row : rowViews(list)) {
			out.add(String.join(" ", texts(row)));
		}
		return out;
	}

	/** The first row that shows the text. */
	protected static View rowWith(ListView list, String text) {
		for (View row : rowViews(list)) {
			if (texts(row).contains(text)) {
				return row;
			}
		}
		throw new AssertionError("no row shows " + text + " in " + rows(list));
	}

	/** Taps the row that shows the text. */
	protected void tapRow(ListView list, String text) {
		View row = rowWith(list, text);
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the view of that id inside the row that shows the text. */
	protected void tapInRow(ListView list, String text, int id) {
		rowWith(list, text).findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The row's 删除, then 确定 in the prompt, whose answer goes back to the list's screen. */
	protected void delete(Activity screen, ListView list, String text) {
		tapInRow(list, text, R.id.btn_more_my_fri_del);
		Activity confirm = next();
		tap(confirm, R.id.btn_sure);
		giveBack(screen, confirm);
	}

	/** Every text the screen shows, joined by spaces. */
	protected static String screen(Activity a) {
		return String.join(" ", texts(a.getWindow().getDecorView()));
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}
}
