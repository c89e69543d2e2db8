/*
 * Edits the personal signature reached from the "me" tab's signature row. openSignature uses h, so
 * each test sets h through meTab first. One test saves a new text and finds it again after logging
 * in anew; the other shows that an untouched text and an empty one are both refused with a toast.
 */
package com.oblario.modou.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.activity.user.SettingAutographActivity;

/** The personal signature, from the "me" tab. */
public class SignatureTest extends AccountSteps {

	/**
	 * Set at the start of each test and used by openSignature.
	 */
	private HomeActivity h;

	private SettingAutographActivity openSignature() {
		tap(h, R.id.rel_signature);
		return next();
	}

	@Test
	public void aNewSignatureIsSavedOnTheServerAndShownNextTime() {
		h = meTab("13800000000");
		SettingAutographActivity sign = openSignature();
		assertEquals("每天分享一点孕育知识", text(sign, R.id.et_autograph));
		type(sign, R.id.et_autograph, "今天也要开心");
		tap(sign, R.id.btn_title_view_right);
		waitUntil(() -> sign.isFinishing());

		// After logging in again, the reopened screen shows the saved text.
		loginAs("13800000000");
		assertEquals("今天也要开心", text(openSignature(), R.id.et_autograph));
	}

	@Test
	public void anEmptyOrUnchangedSignatureIsNotSent() {
		h = meTab("13800000001");
		SettingAutographActivity sign = openSignature();
		// Tapping save before any edit gives 内容未改动.
		assertEquals("内容未改动", toastOf(() -> tap(sign, R.id.btn_title_view_right)));
		type(sign, R.id.et_autograph, "");
		assertEquals("个性签名为空了，请重新输入！", toastOf(() -> tap(sign, R.id.btn_title_view_right)));
		// Neither refusal closes the screen.
		assertFalse(sign.isFinishing());
	}
}
