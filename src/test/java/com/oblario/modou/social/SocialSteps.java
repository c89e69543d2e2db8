package com.oblario.modou.social;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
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
import com.oblario.modou.activity.WelcomeActivity;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.fragment.social.SocialFragment;

/** The steps the social tests share: start from the launcher, open the social tab, read and tap list rows. */
public abstract class SocialSteps extends AppTest {

	/** The launcher with a saved account: it logs in silently and opens the home screen. */
	protected HomeActivity launchAs(String mobile) {
		setPref("user_account", mobile);
		setPref("user_psw", "123456");
		start(WelcomeActivity.class);
		waitUntil(() -> ApplicationData.isLogin && pref("home_data") != null);
		pass(1100);
		return next();
	}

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

	/** Hands the result a finished screen set back to the screen that opened it. */
	protected void returnResult(Activity caller, Activity callee) {
		shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
				shadowOf(callee).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A request another member's phone sends to the server meanwhile; its answer. */
	protected static String otherPhone(String action, String form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://203.0.113.10/mobile/" + action).openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes("UTF-8"));
			return new String(c.getInputStream().readAllBytes(), "UTF-8");
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Every text the screen shows, joined by spaces. */
	protected static String screen(Activity a) {
		return String.join(" ", texts(a.getWindow().getDecorView()));
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}
}
