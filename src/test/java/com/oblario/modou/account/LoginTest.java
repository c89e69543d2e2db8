/*
 * Login tests run against the test server: a wrong password is refused with a toast, a right one
 * closes the login screen, and the Home tabs then show the logged-in state. Empty fields are
 * caught before any request is sent. Both the Me tab's logged-out row and a detail screen's
 * log-in-first prompt lead to the same login screen.
 */
package com.oblario.modou.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.fragment.social.SocialFragment;

/** Log in from the social tab. */
public class LoginTest extends AccountSteps {

	@Test
	public void theSocialTabAsksForALoginAndOpensOnceTheServerAcceptsThePassword() {
		HomeActivity h = openHome();
		tap(h, R.id.social_rb);
		LoginActivity login = next();
		assertTrue(screen(login).contains("快速注册"));
		type(login, R.id.et_phone_num_login, "13800000002");
		type(login, R.id.et_psw_login, "654321");
		// toastOf waits until the server's answer has produced a toast, so this refusal comes from
		// the server.
		assertEquals("用户名或密码错误", toastOf(() -> tap(login, R.id.btn_login)));
		assertFalse(ApplicationData.isLogin);

		type(login, R.id.et_psw_login, "123456");
		tap(login, R.id.btn_login);
		waitUntil(() -> login.isFinishing());
		// The login screen closes; Home pauses and resumes under it, which is when it picks up the
		// new login state before the tab is tapped again.
		backTo(h);
		tap(h, R.id.social_rb);
		assertTrue(h.getSupportFragmentManager().findFragmentById(R.id.rel_home_fragment) instanceof SocialFragment);
		tap(h, R.id.more_rb);
		assertEquals("豆豆爸爸", text(h, R.id.tv_user_name));
		assertEquals("13800000002", pref("user_account"));
	}

	@Test
	public void anEmptyAccountOrPasswordIsNotSent() {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_psw_login, "123456");
		// The account is checked first: this message comes even though a password is filled in.
		assertEquals("请输入帐号！", toastOf(() -> tap(login, R.id.btn_login)));
		type(login, R.id.et_phone_num_login, "13800000002");
		type(login, R.id.et_psw_login, "");
		assertEquals("请输入密码！", toastOf(() -> tap(login, R.id.btn_login)));
		// Neither refused attempt may close the screen.
		assertFalse(login.isFinishing());
	}

	/** The "me" tab's logged-out row and a "log in first" prompt of a detail screen open the same login. */
	@Test
	public void theLoggedOutRowAndALogInFirstPromptOpenTheLogin() {
		HomeActivity h = openHome();
		tap(h, R.id.more_rb);
		tap(h, R.id.rel_not_login_first);
		assertTrue(next() instanceof LoginActivity);

		Intent topic = new Intent(RuntimeEnvironment.getApplication(), CommodityActionDetailsActivity.class);
		topic.putExtra("topic_ids", "1");
		CommodityActionDetailsActivity details = start(CommodityActionDetailsActivity.class, topic);
		// The add button is tapped only after the screen has set a tag on its comment row.
		waitUntil(() -> details.findViewById(R.id.rel_bean_comment01_main).getTag() != null);
		tap(details, R.id.iv_bean_comment01_add);
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the work the click posted run before the started activity is checked.
		pass(100);
		assertTrue(next() instanceof LoginActivity);
	}
}
