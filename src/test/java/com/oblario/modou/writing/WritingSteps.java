package com.oblario.modou.writing;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.oblario.modou.AppTest;
import com.oblario.modou.R;

/** The steps of this area's screens: dialogs that answer for a result, the photo gallery, list rows. */
public abstract class WritingSteps extends AppTest {

	/** Hands the result of a finished screen back to the screen that started it for a result. */
	protected void giveBack(Activity from, Activity done) {
		shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
				shadowOf(done).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into a dialog's field and presses the keyboard's Done, as the dialogs submit. */
	protected void typeDone(Activity activity, int id, String text) {
		EditText et = (EditText) activity.findViewById(id);
		et.setText(text);
		et.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	/** The phone's picture gallery: the media provider that answers the picker's query with the file's path. */
	public static class Gallery extends ContentProvider {
		static final Map<Uri, String> files = new HashMap<Uri, String>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			c.addRow(new Object[] { files.get(uri) });
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * On a screen that adds pictures: its picture button, then the gallery in the photo picker, where the
	 * user picks a photo of the given colour. The screen then uploads it.
	 */
	protected void pickPhoto(Activity screen, int button, int color) throws Exception {
		pickPhotoWith(screen, () -> tap(screen, button), color);
	}

	/** As pickPhoto, where the screen opens the photo picker in its own way. */
	protected void pickPhotoWith(Activity screen, Runnable openPicker, int color) throws Exception {
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + Gallery.files.size() + ".jpg");
		FileOutputStream fos = new FileOutputStream(photo);
		Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(color);
		bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
		fos.close();
		Uri uri = Uri.parse("content://media/external/images/media/" + (Gallery.files.size() + 1));
		Gallery.files.put(uri, photo.getPath());
		openPicker.run();
		Activity picker = next();
		tap(picker, R.id.iv_selectphoto);
		Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		giveBack(screen, picker);
	}

	/** Lets the screen draw its next frame, so that a list's rows exist as a user sees them. */
	protected void nextFrame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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
