/*
 * Splash screen that decides where the app starts. onCreate calls login(): when an account and
 * password hash are stored, it posts a login request (code 0); otherwise it goes straight to
 * getData(), which asks for one page of home topics (code 1). Replies arrive through paddingDatas
 * or error. The login reply, success or failure, leads on to getData, and the home reply ends by
 * sending a delayed empty message to mHandler, which opens the next screen and finishes this one.
 * onWindowFocusChanged separately records content-view sizes into static fields of
 * ApplicationData.
 */
package com.oblario.modou.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.context.PreferenceEntity;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * Class:欢迎界面 Describe:首次进入启动图，登录后主页，未进入婴宝引导页
 */
public class WelcomeActivity extends Activity implements ConsultNet {
	View main;
	public ImageView iv_welcome;

	// 将get请求封装成工具类
	public GetNetData mgetNetData;

	/** 结束当前页面 */
	Handler mHandler = new Handler() {
		// The message content is never read: any message routes only on whether user_account is
		// stored, opening HomeActivity if so and otherwise setting is_first_openAPP to true and
		// opening the guide screen in the welcome package.
		public void handleMessage(android.os.Message msg) {
			if (!PreferencesUtils.getString(WelcomeActivity.this, "user_account", "").equals("")) {
				Intent intent_home = new Intent(WelcomeActivity.this, HomeActivity.class);
				startActivity(intent_home);
				finish();
			} else {
				PreferencesUtils.putBoolean(WelcomeActivity.this, "is_first_openAPP", true);
				Intent intent = new Intent(WelcomeActivity.this, com.oblario.modou.activity.welcome.WelcomeActivity.class);
				startActivity(intent);
				finish();

			}
		};
	};

	/**
	 * 用户信息实体类
	 */
	public UserEntity mUserEntity;
	/**
	 * 解析首页大类实体类
	 */
	public HomeListEntity mHomeList;

	/**
	 * The layout is inflated by hand so the root view can be kept in main and given the
	 * hide-navigation flag before setContentView; login() comes last because it and getData both
	 * need mgetNetData.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		main = getLayoutInflater().inflate(R.layout.welcome_activity, null);
		// 设置竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 隐藏导航栏
		main.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		setContentView(main);
		iv_welcome = (ImageView) main.findViewById(R.id.iv_welcome);
		// 初始化实例
		mgetNetData = new GetNetData();

		login();
	}

	/**
	 * Runs on every focus change, so the ApplicationData values are rewritten each time the window
	 * gains or loses focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 获取当前界面
		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// 获取导航栏高度资源的ID
		Resources resources = getResources();
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		int topX = rect.top;
		// 获取内容区域的位置和尺寸
		View view = getWindow().findViewById(android.R.id.content);
		int y = view.getTop();
		int heightX = view.getWidth();
		int heightY = view.getHeight();
		int resoure = resources.getDimensionPixelSize(resourceId);

		// The two ratios below divide by ApplicationData.screenHeight as it stands before it is
		// overwritten further down. For example, with y 75 and screenHeight 1920, ScreenTitle is
		// 175/1920 ≈ 0.091 and ScreenTitle_title is 100/1920 ≈ 0.052.
		ApplicationData.ScreenTop = y;

		// 详情标题界面所占比例
		ApplicationData.ScreenTitle = (y + 100) / (float) ApplicationData.screenHeight;
		ApplicationData.ScreenTitle_title = 100f / ApplicationData.screenHeight;

		// Width and height stored here are those of the content view, not of the whole display.
		ApplicationData.screenWidth = heightX;
		ApplicationData.screenHeight = heightY;
		ApplicationData.ScreenTitle_navigationBarHeight = resoure;
	}

	/**
	 * 自动登录接口
	 */
	public void login() {
		// Both values are read through ApplicationData.context; auto-login is attempted only when
		// both are non-empty, and the stored password hash is sent as is.
		String phone = PreferencesUtils.getString(ApplicationData.context, "user_account", "");
		String psw_md5 = PreferencesUtils.getString(ApplicationData.context, "user_psw", "");
		if (!phone.equals("") && !psw_md5.equals("")) {
			StringBuilder sbUrl_register = new StringBuilder();
			sbUrl_register.append("http://203.0.113.10/mobile/member/login.pc");
			RequestParams params2 = new RequestParams();
			params2.addBodyParameter("name", phone);// 用户账号
			params2.addBodyParameter("pwd", psw_md5);// 密码用MD5加密后的
			// Request code 0 marks this as the login call in paddingDatas and error.
			mgetNetData.GetData(this, sbUrl_register.toString(), 0, params2);
		} else {
			getData();
		}
	}

	/**
	 * 请求网络接口，并且设置对应参数，Url_daer,
	 */
	public void getData() {
		// 请求推荐的数据
		String userid = PreferencesUtils.getString(this, "user_id", "");
		String status = PreferencesUtils.getString(this, "user_status", "");
		String age = PreferencesUtils.getString(this, "user_age", "");

		StringBuilder sbUrl_daer = new StringBuilder();
		sbUrl_daer.append("http://203.0.113.10/mobile/topic/getTopicsByDetect.pc");

		RequestParams params = new RequestParams();
		params.addBodyParameter("discId", "1");// 发现类型
		params.addBodyParameter("pagenum", "0");// 当前页数
		params.addBodyParameter("pagesize", "1");// 一页数据现实的条目
		// Missing preferences are sent as empty strings; pagesize 1 asks for a single item, and
		// request code 1 below routes the reply to the home-data branch.
		params.addBodyParameter("memberId", userid + "");// 用户ID
		params.addBodyParameter("pageType", "0");// 为"0"时使用
		params.addBodyParameter("circlePageNumInMainPage", "0");// 首页本人关注的圈子的数据，与我关注注的起始位置相同
		params.addBodyParameter("pregnancyStatus", "" + status);// 1为育儿，0为怀孕,第一次进入是将是怀孕
		params.addBodyParameter("pregnancyAge", "" + age);// 孕期天数
		mgetNetData.GetData(this, sbUrl_daer.toString(), 1, params);
	}

	@Override
	public void paddingData(Object mEntity, int requestCode) {

	}

	@Override
	public void paddingDatas(String data, int requestCode) {
		Gson gson = new Gson();
		if (requestCode == 0) {
			// 请求用户登录的接口
			try {
				mUserEntity = gson.fromJson(data, UserEntity.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If parsing throws, the exception is printed and the field keeps its previous value.
			// Status counts as success only when the status string parses as true, ignoring case,
			// so null or any other text counts as a failed login.
			boolean status = mUserEntity != null && Boolean.parseBoolean(mUserEntity.status);
			if (status) {
				// 登录成功后
				ApplicationData.isLogin = true;
				PreferenceEntity.setUserEntity(mUserEntity);
			}
			// The home request follows the login reply whether or not login succeeded.
			getData();
		} else if (requestCode == 1) {
			// 请求当前首页数据
			try {
				mHomeList = gson.fromJson(data, HomeListEntity.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Message msg = Message.obtain();
			boolean status = mHomeList != null && Boolean.parseBoolean(mHomeList.status);
			if (status) {
				// The raw JSON is cached under home_data only when the reply's status is true.
				PreferencesUtils.putString(ApplicationData.context, "home_data", data + "");// 保存数据到本地
			}
			// Whether or not the data was cached, navigation happens one second later.
			mHandler.sendEmptyMessageDelayed(0, 1000);
		}

	}

	@Override
	public void error(String data, int requestCode) {
		// A failed login still moves on to the home request; a failed home request caches nothing
		// and navigates after half a second.
		if (requestCode == 0) {
			// 启动首页数据
			getData();
		} else if (requestCode == 1) {
			// 访问首页数据失败
			mHandler.sendEmptyMessageDelayed(0, 500);
		}
	}
}
