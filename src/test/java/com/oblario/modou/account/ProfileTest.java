/*
 * Drives the account-settings screen end to end for logged-in accounts. openSettings reaches it
 * from the home screen's "me" tab and stores that home screen in h. Each edit opens a sub-screen,
 * fills it in, and hands its result back with giveBack. confirm saves, waits for the settings
 * screen to finish and returns to h, so openSettings must run before confirm. The assertions then
 * read the home screen, the saved preferences, the avatar the server serves, and a freshly
 * reopened settings screen.
 */
package com.oblario.modou.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.oblario.modou.PhoneMediaStore;
import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.activity.user.ModifyPhotoActivity;
import com.oblario.modou.activity.user.UserSettingsActivity;
import com.oblario.modou.fragment.welcome.lbs.WelcomeLBSActivity;
import com.oblario.modou.fragment.welcome.name.WelcomeNameActivity;
import com.oblario.modou.fragment.welcome.name.WelcomeSexActivity;
import com.oblario.modou.fragment.welcome.time.WelcomeBirthdayActivity;
import com.oblario.modou.util.TransitionTime;

/** Edit the profile on 账户设置 with the onboarding's pickers and the photo screen. */
public class ProfileTest extends AccountSteps {

	/**
	 * Set by openSettings and read by confirm and the home-screen asserts. JUnit makes a new test
	 * instance per test, so it never carries over between tests.
	 */
	private HomeActivity h;

	/**
	 * Runs before every test, so PhoneMediaStore is installed before any photo test calls its
	 * shoot or picture methods.
	 */
	@Before
	public void phone() {
		PhoneMediaStore.install();
	}

	/** Logged in, on the "me" tab → 账户设置. */
	private UserSettingsActivity openSettings(String mobile) {
		h = meTab(mobile);
		// The user-info row of the "me" tab is what starts the settings screen, and next() returns
		// that started screen.
		tap(h, R.id.rel_user_info);
		return next();
	}

	/** The photo screen hands its picture back; returns the local file it uploads, once the server took it. */
	private String photoChosen(UserSettingsActivity us, ModifyPhotoActivity ph) {
		// The cached header is read before the result is handed back. The wait below then needs a
		// new value, not just any value, so a cache left over from an earlier upload cannot end it
		// early.
		String before = pref("user_header_cache");
		giveBack(us, ph);
		waitUntil(() -> pref("user_header_cache") != null && !pref("user_header_cache").equals(before));
		return pref("user_header").substring("file://".length());
	}

	/** What the shown avatar address serves. */
	private static byte[] served(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// Checked before reading, so a wrong status fails as a clear mismatch. HttpURLConnection's
		// getInputStream would otherwise throw on an error status.
		assertEquals(200, c.getResponseCode());
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		InputStream in = c.getInputStream();
		// Copies one byte at a time until read() returns -1 at end of stream.
		for (int b; (b = in.read()) != -1;) {
			buf.write(b);
		}
		return buf.toByteArray();
	}

	private void confirm(UserSettingsActivity us) {
		// The right-hand title button saves the edits. The wait lets the settings screen finish
		// before backTo returns to the home screen kept in h.
		tap(us, R.id.btn_title_view_right);
		waitUntil(() -> us.isFinishing());
		backTo(h);
	}

	@Test
	public void theNewNameStagePlaceSexAndCameraPhotoAreSavedAndReadBack() throws Exception {
		UserSettingsActivity us = openSettings("13800000001");
		// The account starts with this nickname and city, so the later asserts prove each value
		// really changed.
		assertTrue(screen(us).contains("小米妈妈"));
		assertTrue(screen(us).contains("上海市"));

		tap(us, R.id.rel_baby_name);
		WelcomeNameActivity name = next();
		type(name, R.id.et_wn_name, "小豆芽");
		tap(name, R.id.btn_wn_sure);
		giveBack(us, name);

		tap(us, R.id.rel_baby_birthday);
		WelcomeBirthdayActivity stage = next();
		// One year back puts the birthday in the past. If the clock reads year Y, the pickers get
		// Y-1, 2 and 3.
		int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
		pick(stage, R.id.snp_welcome_bir_state, "宝宝生日");
		pick(stage, R.id.snp_welcome_bir_year, "" + year);
		pick(stage, R.id.snp_welcome_bir_month, "2");
		pick(stage, R.id.snp_welcome_bir_day, "3");
		tap(stage, R.id.btn_wb_sure);
		giveBack(us, stage);

		tap(us, R.id.rel_baby_sex);
		WelcomeSexActivity sex = next();
		pick(sex, R.id.snp_welcome_sex, "女孩");
		tap(sex, R.id.btn_ws_sure);
		giveBack(us, sex);

		tap(us, R.id.rel_baby_address);
		WelcomeLBSActivity place = next();
		type(place, R.id.et_wl_lbs_sheng, "浙江");
		type(place, R.id.et_wl_lbs_shi, "杭州");
		type(place, R.id.et_wl_lbs_qu, "西湖");
		type(place, R.id.et_wl_lbs_jie, "文三");
		type(place, R.id.et_wl_lbs_xx, "8号");
		tap(place, R.id.btn_wl_sure);
		giveBack(us, place);

		tap(us, R.id.rel_modify_photo);
		ModifyPhotoActivity ph = next();
		tap(ph, R.id.iv_photograph);
		// The camera is not run. Only the intent the photo screen started for a result is read
		// back from its shadow.
		Intent camera = shadowOf(ph).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// PhoneMediaStore produces the picture for this capture intent before the result arrives,
		// so the photo screen finds a file to upload.
		PhoneMediaStore.shoot(camera, 0xff3366cc);
		// A capture result carries no data intent, hence the null.
		shadowOf(ph).receiveResult(camera, Activity.RESULT_OK, null);
		String uploaded = photoChosen(us, ph);
		confirm(us);

		assertEquals("小豆芽", text(h, R.id.tv_user_name));
		// The expected age comes from the same TransitionTime.getage call on the unpadded date
		// "Y-1-2-3". This keeps the assert right whatever day the test runs.
		assertEquals("育儿" + new TransitionTime(System.currentTimeMillis()).getage(year + "-2-3"),
				text(h, R.id.tv_baby_status));
		// After confirm, the header preference no longer holds the local file address but the
		// address the server gave the uploaded file.
		assertTrue(pref("user_header").startsWith("http://203.0.113.10/file/"));
		// The bytes served at the new address must equal the local file that was uploaded, byte
		// for byte.
		assertArrayEquals(Files.readAllBytes(new File(uploaded).toPath()), served(pref("user_header")));

		tap(h, R.id.rel_user_info);
		UserSettingsActivity again = next();
		assertEquals("小豆芽", text(again, R.id.tv_baby_name_show));
		// The pickers took "2" and "3", but the settings screen pads month and day to two digits.
		assertEquals(year + "年02月03日", text(again, R.id.tv_baby_birthday_show));
		assertEquals("女孩", text(again, R.id.tv_baby_sex_show));
		// The five boxes are joined with 省, 市, 区 and 街 added after the first four: 浙江 + 省 + 杭州 + 市
		// + 西湖 + 区 + 文三 + 街 + 8号.
		assertEquals("浙江省杭州市西湖区文三街8号", text(again, R.id.tv_baby_address_show));
	}

	@Test
	public void aPictureFromTheGalleryBecomesTheAvatar() throws Exception {
		UserSettingsActivity us = openSettings("13800000003");
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM_0001.jpg");
		// PhoneMediaStore.picture gives back the Uri the gallery result will carry for this file.
		Uri pic = PhoneMediaStore.picture(file, 0xffcc6633);
		tap(us, R.id.rel_modify_photo);
		ModifyPhotoActivity ph = next();
		tap(ph, R.id.iv_selectphoto);
		Intent gallery = shadowOf(ph).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// Unlike the camera, the gallery result carries the chosen picture as the data Uri of the
		// returned intent.
		shadowOf(ph).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(pic));
		String uploaded = photoChosen(us, ph);
		confirm(us);
		assertArrayEquals(Files.readAllBytes(new File(uploaded).toPath()), served(pref("user_header")));
		// Only the photo was edited, so the name this account already had stays.
		assertEquals("小鱼", text(h, R.id.tv_user_name));
	}

	/** Only the name is edited: the stage and date the server holds stay as they were. */
	@Test
	public void anEmptyNameIsRefusedAndANameAloneKeepsTheStageAndDate() {
		UserSettingsActivity us = openSettings("13800000001");
		// Read from the home screen before any edit, to compare against after saving.
		String stage = text(h, R.id.tv_baby_status);
		tap(us, R.id.rel_baby_name);
		WelcomeNameActivity name = next();
		type(name, R.id.et_wn_name, "");
		// An empty name only raises this toast, and the name screen stays open.
		assertEquals("请输入昵称！", toastOf(() -> tap(name, R.id.btn_wn_sure)));
		assertFalse(name.isFinishing());
		type(name, R.id.et_wn_name, "米粒妈");
		tap(name, R.id.btn_wn_sure);
		giveBack(us, name);
		confirm(us);
		assertEquals("米粒妈", text(h, R.id.tv_user_name));
		assertEquals(stage, text(h, R.id.tv_baby_status));
		// The birthday preference keeps the value this account started with, so saving a name
		// alone does not resend or clear the date.
		assertEquals("2027-5-20", pref("user_bir"));
	}

	/** 备孕 has no date and no known sex: both are cleared on the server. */
	@Test
	public void choosingPreconceptionDropsTheDateAndTheSex() {
		UserSettingsActivity us = openSettings("13800000002");
		// This account starts as a boy, so the change to 未知 below comes from choosing 备孕.
		assertEquals("男孩", text(us, R.id.tv_baby_sex_show));
		tap(us, R.id.rel_baby_birthday);
		WelcomeBirthdayActivity stage = next();
		pick(stage, R.id.snp_welcome_bir_state, "备孕");
		tap(stage, R.id.btn_wb_sure);
		giveBack(us, stage);
		assertEquals("未知", text(us, R.id.tv_baby_sex_show));
		// With no known sex, the sex row stops taking taps, so the sex cannot be set while in 备孕.
		assertFalse(us.findViewById(R.id.rel_baby_sex).isClickable());
		confirm(us);
		assertEquals("备孕", text(h, R.id.tv_baby_status));
		// The birthday is saved as an empty string and the sex as 未知.
		assertEquals("", pref("user_bir"));
		assertEquals("未知", pref("user_sex"));
	}

	/** The sex picker opens on the saved sex, so confirming it unscrolled keeps that sex. */
	@Test
	public void theSexPickerConfirmedUnscrolledKeepsTheSavedSex() {
		UserSettingsActivity us = openSettings("13800000002");
		tap(us, R.id.rel_baby_sex);
		WelcomeSexActivity sex = next();
		// Nothing is scrolled, so the value confirmed is whatever the picker opened on.
		tap(sex, R.id.btn_ws_sure);
		giveBack(us, sex);
		assertEquals("男孩", text(us, R.id.tv_baby_sex_show));
	}

	/** An autonomous region names 区 before its city: the address screen still opens, with the address in its boxes. */
	@Test
	public void anAutonomousRegionsAddressOpensOnTheAddressScreen() {
		// The address is stored on the server before logging in, so the profile loaded by
		// openSettings already holds it.
		http(API + "member/addMember.pc", "memberId", "1004", "address", "广西壮族自治区南宁市青秀区民族大道100号");
		UserSettingsActivity us = openSettings("13800000004");
		tap(us, R.id.rel_baby_address);
		WelcomeLBSActivity place = next();
		// The region and the city name land together in the city box, because the split is made at
		// 市 and 自治区 comes before it.
		assertEquals("广西壮族自治区南宁", text(place, R.id.et_wl_lbs_shi));
		// Everything after the district marker goes to the detail box, starting with the district
		// itself.
		assertEquals("青秀区民族大道100号", text(place, R.id.et_wl_lbs_xx));
	}

	/** The gallery hands back a picture that no app on the phone serves: the photo screen says so and stays. */
	@Test
	public void aGalleryPictureThatCannotBeReadIsReportedOnThePhotoScreen() {
		UserSettingsActivity us = openSettings("13800000002");
		tap(us, R.id.rel_modify_photo);
		ModifyPhotoActivity ph = next();
		tap(ph, R.id.iv_selectphoto);
		Intent gallery = shadowOf(ph).getNextStartedActivityForResult().intent;
		shadowOf(ph).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.example.gallery/images/7")));
		assertEquals("图片选择失败，请重新选择！", lastToast());
		// After the failure toast, the photo screen stays open for another choice.
		assertFalse(ph.isFinishing());
	}
}
