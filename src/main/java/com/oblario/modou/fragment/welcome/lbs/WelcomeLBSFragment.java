/*
 * Fourth welcome page: picks the location and ends the welcome flow. The location is read from
 * user_lbs, changed through WelcomeLBSActivity and written back to user_lbs. The experience button
 * either posts the nickname, gender, status, birthday and location saved by earlier pages and
 * waits for paddingDatas or error, or goes straight home when there is no logged-in user id.
 * goHome reloads the cached login values before opening HomeActivity and finishing the host
 * activity.
 */
package com.oblario.modou.fragment.welcome.lbs;

import java.util.Arrays;
import java.util.List;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.base.BaseFragment;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.context.PreferenceEntity;
import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 引导第四页：选择所在地，然后开始体验；已绑定手机时先把引导中填写的资料提交到服务器
 */
public class WelcomeLBSFragment extends BaseFragment implements View.OnClickListener, ConsultNet {

	public int Intent_LBS = 104;
	/** 性别文字，下标 + 1 为性别代码（6 为未知） */
	private static final List<String> SEX = Arrays.asList("男孩", "女孩", "双胞胎兄弟", "双胞胎姐妹", "龙凤胎");

	public Button btn_w_lbs_name, btn_w_lbs_experience;
	public String lbs;
	public GetNetData mgetNetData;

	public WelcomeLBSFragment() {
		super(R.layout.welcome_lbs_fragment04);
	}

	@Override
	protected void initHead() {
		mgetNetData = new GetNetData();
		// Reading the saved location before initContent lets the button show an earlier choice.
		lbs = PreferencesUtils.getString(ApplicationData.context, "user_lbs", "");
	}

	@Override
	protected void initContent() {
		btn_w_lbs_name = (Button) findViewByIds(R.id.btn_w_lbs_name);
		btn_w_lbs_experience = (Button) findViewByIds(R.id.btn_w_lbs_experience);
		btn_w_lbs_name.setOnClickListener(this);
		btn_w_lbs_experience.setOnClickListener(this);
		setTittle("所在地");
		if (!lbs.equals("")) {
			btn_w_lbs_name.setText(lbs);
		}
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(btn_w_lbs_name, 0.389f, 0.060f, 0f, 0.016f);
		mLayoutUtil.drawViewLayouts(btn_w_lbs_experience, 0.389f, 0.060f, 0f, 0.019f);
	}

	@Override
	protected void initLogic() {
	}

	@Override
	protected void pauseClose() {
	}

	@Override
	protected void destroyClose() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_w_lbs_name:
			Intent intent = new Intent(getActivity(), WelcomeLBSActivity.class);
			intent.putExtra("welcome_lbs", lbs);
			startActivityForResult(intent, Intent_LBS);
			break;
		case R.id.btn_w_lbs_experience:
			String userId = PreferencesUtils.getString(ApplicationData.context, "user_id", "");
			// Both the login flag and a stored id are required; without them nothing is sent.
			if (ApplicationData.isLogin && !userId.equals("")) {
				updateUserData(userId);
			} else {
				goHome();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Intent_LBS && resultCode == 200 && data != null) {
			lbs = data.getStringExtra("intent_welcome_lbs");
			PreferencesUtils.putString(ApplicationData.context, "user_lbs", lbs);
			// An empty pick brings back the placeholder label while "" is still stored.
			btn_w_lbs_name.setText(lbs.equals("") ? "选择所在地" : lbs);
		}
	}

	/** 提交引导中填写的昵称、性别、孕育状态和所在地 */
	public void updateUserData(String userId) {
		String sex = PreferencesUtils.getString(ApplicationData.context, "user_sex", "未知");
		RequestParams params = new RequestParams();
		params.addBodyParameter("memberId", userId);
		// When no nickname was chosen on the first page, the stored phone number is sent instead,
		// or "" if neither exists.
		params.addBodyParameter("nickname", PreferencesUtils.getString(ApplicationData.context, "user_nick",
				PreferencesUtils.getString(ApplicationData.context, "user_phone", "")));
		params.addBodyParameter("address", lbs);
		// The stored gender text is turned back into its code by list position, e.g. 女孩 is index 1
		// and sends "2"; 未知 or any text not in the list sends "6".
		params.addBodyParameter("gender", String.valueOf(SEX.indexOf(sex) >= 0 ? SEX.indexOf(sex) + 1 : 6));
		// Status defaults to "0" and the birthday to "" when the time page was never completed.
		params.addBodyParameter("pregnancyStatus", PreferencesUtils.getString(ApplicationData.context, "user_status", "0"));
		params.addBodyParameter("birthday", PreferencesUtils.getString(ApplicationData.context, "user_bir", ""));
		mgetNetData.GetData(this, "http://203.0.113.10/mobile/member/addMember.pc", 0, params);
	}

	public void goHome() {
		PreferenceEntity.getLoginData();
		startActivity(new Intent(getActivity(), HomeActivity.class));
		getActivity().finish();
	}

	@Override
	public void paddingDatas(String datas, int connecttype) {
		UserEntity entity = null;
		try {
			entity = new Gson().fromJson(datas, UserEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// parseBoolean accepts only "true" in any case, so any other status, or JSON that failed
		// to parse, shows the server message or a generic failure and keeps the user here.
		if (entity != null && Boolean.parseBoolean(entity.status)) {
			goHome();
		} else {
			showToast(entity != null && entity.message != null ? entity.message : "提交资料失败");
		}
	}

	@Override
	public void paddingData(Object objectData, int connecttype) {
	}

	@Override
	public void error(String error, int connecttype) {
		// A failed request with the network available still moves on to the home screen; only a
		// missing network keeps the user on this page.
		if (!checkNetState()) {
			showToast(getResources().getString(R.string.netstate_error));
		} else {
			goHome();
		}
	}
}
