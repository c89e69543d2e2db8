package com.oblario.modou.account;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.oblario.modou.AppTest;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.context.PreferenceEntity;

/**
 * Steps of the account tests: Home as the app opens it and resumes it when a screen on top closes, toasts that
 * follow a tap, pickers that hand their result back, and the phone's picture store.
 */
public abstract class AccountSteps extends AppTest {

	protected ActivityController<HomeActivity> home;

	/** Home, opened as the onboarding's last page opens it: the stored answers read, then the Intent it builds. */
	protected HomeActivity openHome() {
		PreferenceEntity.getLoginData();
		home = Robolectric.buildActivity(HomeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
		return home.get();
	}

	/** The screen on top of Home closed: Home and its tab resume. */
	protected void backHome() {
		home.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected List<String> screen(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	/** Runs a step and returns the toast it brings, waiting for the server's answer if it takes one. */
	protected String toastOf(Runnable step) {
		int before = ShadowToast.shownToastCount();
		step.run();
		waitUntil(() -> ShadowToast.shownToastCount() > before);
		return lastToast();
	}

	/** Taps "get the code", waits for the screen's answer and returns the code the SMS brings to that mobile. */
	protected String smsCode(Activity a, int button, String mobile) {
		toastOf(() -> tap(a, button));
		return server.lastCode(mobile);
	}

	/** A screen opened for a result closed: its result goes back to the screen that opened it. */
	protected void returnTo(Activity caller, Activity picked) {
		shadowOf(caller).receiveResult(picked.getIntent(), shadowOf(picked).getResultCode(),
				shadowOf(picked).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags a picker wheel up by the given number of rows, so it settles that many items further on. */
	protected void scroll(View wheel, int rows) {
		float row = 36 * wheel.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 500 - rows * row, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 500 - rows * row, 0));
	}

	/**
	 * The phone's picture store (authority "media"): the gallery's rows are the files in {@link #pictures}, by
	 * index; it scans no file, so a camera's output stays a file address.
	 */
	public static class MediaStoreProvider extends ContentProvider {
		static final List<String> pictures = new ArrayList<String>();

		static void install() {
			pictures.clear();
			Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { "_data" });
			c.addRow(new Object[] { pictures.get(Integer.parseInt(uri.getLastPathSegment())) });
			return c;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			return new Bundle();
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
}
