/*
 * Hosts the four-tab home screen and puts a new fragment in the content area for each checked tab.
 * If the social tab is picked without a login, it restores the previous tab and opens the login
 * screen instead. It also opens the welcome popup on first run and may load face data on a
 * background thread. On resume it starts a chat login while the shared ApplicationData flag says
 * none is active, and on destroy it logs out of chat.
 */
package com.oblario.modou.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.oblario.modou.R;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.fragment.discover.DiscoverFragment;
import com.oblario.modou.fragment.home.HomeFragment;
import com.oblario.modou.fragment.social.SocialFragment;
import com.oblario.modou.fragment.user.UserFragment;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.view.face.FaceConversionUtil;

/**
 * 首页
 */
public class HomeActivity extends HomeBaseActivity {

	public Boolean statefalse = false;

	public HomeActivity() {
		super(R.layout.activity_home);
		TAG = HomeActivity.class.getSimpleName();
		mContext = HomeActivity.this;
	}

	@Override
	protected void initHead() {
		super.initHead();

		if(ApplicationData.isFace){
			new Thread(new Runnable() {

				@Override
				public void run() {
					FaceConversionUtil.getInstace().getFileText(HomeActivity.this);
					ApplicationData.isFace=false;	
				}
			}).start();
		}

	}

	@Override
	protected void initLogic() {
		super.initLogic();

		LOG(TAG + "ApplicationData.isLoginChat:" + ApplicationData.isLoginChat);

		// 欢迎首页
		if(ApplicationData.isAPPFirst.equals("0")){
			Intent intent = new Intent(mContext, FirstWelcomeActivity.class);
			// The stored nickname, or a fixed fallback, becomes the popup's "name" extra.
			intent.putExtra("name", PreferencesUtils.getString(mContext, "user_nick", "新"));
			startActivity(intent);	
				ApplicationData.isAPPFirst = "1";
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!ApplicationData.isLoginChat)
			gotyeLogin();

	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		super.onCheckedChanged(arg0, arg1);

		// statefalse absorbs exactly one callback. Re-checking the previous tab below fires this
		// method again, and that nested call only resets the flag instead of replacing the
		// fragment, so the displayed fragment stays as it was.
		if (statefalse) {
			statefalse = false;
		} else {
			switch (arg1) {
			case R.id.home_rb:
				// view_rb records the last page shown (1 home, 2 discover, 3 more) so a refused
				// social selection can re-check it.
				view_rb=1;
				HomeFragment home_f = new HomeFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.rel_home_fragment, home_f).commit();
				break;
			case R.id.social_rb:
				if (ApplicationData.isLogin) {
					statefalse = false;
					SocialFragment social_f = new SocialFragment();
					getSupportFragmentManager().beginTransaction().replace(R.id.rel_home_fragment, social_f).commit();
				} else {
					statefalse = true;
					if (view_rb == 1) {
						home_rb.setChecked(true);
					} else if (view_rb == 2) {
						discover_rb.setChecked(true);
					} else if (view_rb == 3) {
						more_rb.setChecked(true);
					}

					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
				}

				break;
			case R.id.discover_rb:
				view_rb=2;
				DiscoverFragment discover_f = new DiscoverFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.rel_home_fragment, discover_f).commit();
				break;
			case R.id.more_rb:
				view_rb=3;
				UserFragment user_f = new UserFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.rel_home_fragment, user_f).commit();
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void pauseClose() {
		super.pauseClose();
	}

	@Override
	protected void destroyClose() {
		super.destroyClose();
		// gotyeApi is set only by gotyeLogin, so logout happens only if a login was attempted.
		// The listener is removed before onLogout arrives, so the logged-out state is set here.
		if (gotyeApi != null && listener != null) {

			gotyeApi.logout();
			gotyeApi.removeListener(listener);
			ApplicationData.isLoginChat = false;
		}
	}
}
