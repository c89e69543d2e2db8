/*
 * Walks through the whole start of the app with native graphics at a fixed phone size. It covers
 * the splash, each onboarding page and its picker, and the greeting. It then shows Home and, in
 * turn, its social, discover and more tabs. show prints each screen's class and the texts visible
 * on it, then draws the decor view into a PNG. The shots counter numbers each saved file in the
 * order the screens were taken. The test asserts nothing itself: it waits for screens to finish
 * and fails only if a step or a save throws.
 */
package com.oblario.modou.start;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.WelcomeActivity;
import com.oblario.modou.activity.home.HomeActivity;

/**
 * The start: launches the app as Android would (the launcher activity.WelcomeActivity) against the server
 * stand-in, goes through the splash and the onboarding as a new user, then Home and its four tabs; prints
 * each screen's class and visible texts and saves a picture of each to target/screens/.
 * Not run by the test command: mvn -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner extends StartSteps {

	/**
	 * The path is relative to the working directory, so a run from the project root saves under
	 * its target folder.
	 */
	private final File dir = new File("target/screens");
	/**
	 * Counts the pictures saved. It is prefixed to each file name, so the files sort in the order
	 * taken.
	 */
	private int shots;

	@Test
	public void start() throws IOException {
		dir.mkdirs();
		// Prints the port of the local server, which the app reaches through the JVM's HTTP proxy
		// setting.
		System.out.println("[start] server stand-in on 127.0.0.1:" + server.port() + " (JVM HTTP proxy)");
		Activity splash = start(WelcomeActivity.class);
		show(splash, "splash");
		// The splash moves on by itself. It must finish before next() can return the onboarding.
		waitUntil(() -> splash.isFinishing());
		com.oblario.modou.activity.welcome.WelcomeActivity onboarding = next();
		ViewPager pager = onboarding.viewpager_welcome_health;
		show(onboarding, "onboarding-1");

		Activity name = openPicker(onboarding, R.id.btn_w_ns_name);
		type(name, R.id.et_wn_name, "豆豆");
		show(name, "name");
		closePicker(onboarding, name, R.id.btn_wn_sure);
		Activity sex = openPicker(onboarding, R.id.btn_w_ns_sex);
		pick(sex, R.id.snp_welcome_sex, "女孩");
		show(sex, "sex");
		closePicker(onboarding, sex, R.id.btn_ws_sure);
		show(onboarding, "onboarding-1-filled");

		// Passing false switches pages without the scroll animation, so each page is drawn already
		// settled.
		pager.setCurrentItem(1, false);
		show(onboarding, "onboarding-2");
		Activity time = openPicker(onboarding, R.id.btn_w_bir_name);
		pick(time, R.id.snp_welcome_bir_state, "宝宝生日");
		show(time, "stage");
		closePicker(onboarding, time, R.id.btn_wb_sure);
		show(onboarding, "onboarding-2-filled");

		pager.setCurrentItem(2, false);
		show(onboarding, "onboarding-3");
		Activity bind = openPicker(onboarding, R.id.btn_w_bind_phone);
		show(bind, "bind-phone");
		// The same binding steps as in OnboardingTest, but with a password of letters and digits.
		bindPhone(bind, "13912345678", "abc123");
		show(bind, "bind-password");
		closePicker(onboarding, bind, 0);
		show(onboarding, "onboarding-3-bound");

		pager.setCurrentItem(3, false);
		show(onboarding, "onboarding-4");
		Activity lbs = openPicker(onboarding, R.id.btn_w_lbs_name);
		type(lbs, R.id.et_wl_lbs_sheng, "广东");
		type(lbs, R.id.et_wl_lbs_shi, "深圳");
		type(lbs, R.id.et_wl_lbs_qu, "南山");
		type(lbs, R.id.et_wl_lbs_jie, "科技路");
		type(lbs, R.id.et_wl_lbs_xx, "10号");
		show(lbs, "location");
		closePicker(onboarding, lbs, R.id.btn_wl_sure);
		show(onboarding, "onboarding-4-filled");
		tap(onboarding, R.id.btn_w_lbs_experience);
		waitUntil(() -> onboarding.isFinishing());

		HomeActivity home = next();
		// After a binding, Home opens the greeting straight away, and it is dismissed before Home
		// is drawn.
		Activity greeting = next();
		show(greeting, "greeting");
		tap(greeting, R.id.btn_pop_welcome);
		// Home is given time to load its content before it is pictured.
		pass(2000);
		show(home, "home");
		for (int tab : new int[] { R.id.social_rb, R.id.discover_rb, R.id.more_rb }) {
			tap(home, tab);
			pass(2000);
			// Each file name uses the tab's resource entry name, so the social tab's picture is
			// named home-social_rb.
			show(home, "home-" + home.getResources().getResourceEntryName(tab));
		}
	}

	/** Prints the texts of the views that show on the screen (not those of the pager's pages beside it). */
	private static void print(View v) {
		// A view that is hidden or lies wholly off screen, such as a pager page beside the one
		// shown, is skipped along with all its children.
		if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
			return;
		}
		// Line breaks become spaces, so each text prints on one line.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("[start]   " + ((TextView) v).getText().toString().replace('\n', ' '));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	/** Prints the screen's class and visible texts and saves its picture. */
	private void show(Activity activity, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		System.out.println("[start] screen " + activity.getClass().getName() + " (" + name + ")");
		print(root);
		// The bitmap is at least 1 by 1 pixels, because createBitmap refuses a zero width or
		// height, as a view not yet laid out would have.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The number is zero-padded to two digits. The third picture, taken at the name picker, is
		// saved as 03-name.png.
		File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
		OutputStream out = new FileOutputStream(file);
		try {
			// PNG is lossless, so the quality value of 100 has no effect. The finally block closes
			// the stream even when compressing throws.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		System.out.println("[start]   saved " + file.getPath());
	}
}
