package com.oblario.modou.topics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.oblario.modou.AppTest;
import com.oblario.modou.R;
import com.oblario.modou.activity.WelcomeActivity;

/** The steps of this area's screens: the home screen, lists laid out as on a phone, their rows, other users. */
public abstract class TopicSteps extends AppTest {

	/** Logs in, then starts the app from the launcher and follows the splash to the home screen. */
	protected Activity home(String mobile) {
		loginAs(mobile);
		start(WelcomeActivity.class);
		waitUntil(() -> pref("home_data") != null);
		pass(1500);
		return next();
	}

	/** From the home screen's search: types the keyword and opens the result that shows the title. */
	protected Activity found(String mobile, String keyword, String title) {
		Activity home = home(mobile);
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

	/** Types into a dialog's field and presses the keyboard's Done, as the dialogs submit. */
	protected void typeDone(Activity activity, int id, String text) {
		EditText et = (EditText) activity.findViewById(id);
		et.setText(text);
		et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
	}

	/** Hands the result of a finished screen back to the screen that started it for a result. */
	protected void giveBack(Activity from, Activity done) {
		shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The picture button of a screen, then the camera in the photo picker; the camera leaves a picture of the
	 * given colour where the picker asked for it, and the picker hands it back.
	 */
	protected void takePhoto(Activity screen, int pictureButton, int color) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		tap(screen, pictureButton);
		Activity picker = next();
		tap(picker, R.id.iv_photograph);
		Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(color);
		FileOutputStream fos = new FileOutputStream(new File(out.getPath()));
		bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
		fos.close();
		shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
		giveBack(screen, picker);
	}

	/** What another member's app sends to the server: a form POST to /mobile/{path}.pc; the answer's text. */
	protected String otherUser(String path, String... params) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i + 1 < params.length; i += 2) {
			body.append(body.length() > 0 ? "&" : "").append(params[i]).append('=')
					.append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://203.0.113.10/mobile/" + path + ".pc").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = c.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		InputStream in = c.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;) {
			buf.write(b);
		}
		return buf.toString("UTF-8");
	}

	/** The Intent of the screen the app asked to open, which must be the named one; it is not started. */
	protected Intent opened(String screen) {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue("opened " + screen, i != null && i.getComponent().getClassName().endsWith("." + screen));
		return i;
	}
}
