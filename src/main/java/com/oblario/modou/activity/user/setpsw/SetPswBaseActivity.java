/*
 * Sets a new account password and then signs the user in, chaining up to three requests through
 * one callback. setPsw validates the two entries and posts them with request type 1. paddingDatas
 * routes each reply by its type. A successful type 1 reply leads to updateUserData, which uploads
 * the stored profile as type 5, or calls login (type 0) directly when no location is stored. Both
 * the answer and the failure of type 5 lead to login, and a successful login stores the
 * credentials and opens HomeActivity. The psw field carries the confirmed password from setPsw
 * into login.
 */
package com.oblario.modou.activity.user.setpsw;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.context.PreferenceEntity;
import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 设置密码页
 */
public class SetPswBaseActivity extends BaseActivity implements View.OnClickListener, ConsultNet {
	/**** 页面元素详细 ****/
	public GetNetData mgetNetData;
	public String TAG = getClass().getCanonicalName();
	public Context mContext;
	/**
	 * Set by setPsw. Login sends nothing while it is empty or null.
	 */
	public String psw;
	public UserEntity mUserEntity;
	/**** 页面元素详细 ****/

	/**** 界面元素 ****/
	public RelativeLayout rel_setpsw_infor;
	public ImageView iv_setpsw_line_top;
	public EditText et_phone_num_setpsw;
	public ImageView lin_setpsw_dotted;
	public EditText et_setpsw_verfication;
	public ImageView iv_setpsw_line_bottom;
	public RelativeLayout rel_setpsw_deal;
	public TextView tv_setpsw_hint;
	/**** 界面元素 ****/

	public RelativeLayout rel_setpsw_main;

	public ProgressBar pb_setpsw;

	/**
	 * layoutId is passed to BaseActivity unchanged. SetPswActivity passes activity_setpsw.
	 */
	public SetPswBaseActivity(int layoutId) {
		super(layoutId);
	}

	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
		// The view fields stay null until findView runs, and setPsw and the reply handlers use
		// them.
		findView();
		mBtnRight.setOnClickListener(this);
		mBtnRight.setText("完成");
	}

	/**
	 * The checks stop at the first failure and show a toast. For example, "abc12" fails the
	 * six-character check, and "abc123" with the confirmation "abc124" fails the match. type is
	 * passed to GetNetData and matched later in paddingDatas or error.
	 */
	public void setPsw(int type) {
		if (et_phone_num_setpsw.getText().toString().equals("")) {
			showToast("请设置密码！");
			return;
		}
		if (et_phone_num_setpsw.getText().toString().length() < 6) {
			showToast("密码长度不应小于六位！");
			return;
		}
		if (et_setpsw_verfication.getText().toString().equals("")) {
			showToast("请设置密码！");
			return;
		}
		if (!et_setpsw_verfication.getText().toString().equals(et_phone_num_setpsw.getText().toString())) {
			showToast("两次密码输入不一致");
			return;
		}
		// Both fields are equal by this point, so psw and the pwd parameter below carry the same
		// text.
		psw = et_setpsw_verfication.getText().toString();
		// 软键盘关闭
		imm.hideSoftInputFromWindow(et_phone_num_setpsw.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_setpsw_verfication.getWindowToken(), 0);
		String url = new StringBuilder().append("http://203.0.113.10/mobile/member/bindingPassword.pc").toString();
		RequestParams params = new RequestParams();
		params.addBodyParameter("memberId", PreferencesUtils.getString(ApplicationData.context, "user_id"));
		params.addBodyParameter("pwd", et_phone_num_setpsw.getText().toString());
		mgetNetData.GetData(this, url, type, params);
		// The progress bar is hidden again in paddingDatas or error.
		pb_setpsw.setVisibility(View.VISIBLE);
	}

	/**
	 * 如果有定位地址,联网提交用户资料
	 */
	public void updateUserData() {
		String lbs = PreferencesUtils.getString(mContext, "user_lbs", "");
		// When no location is stored, the profile upload is skipped and login runs directly.
		if (!lbs.equals("")) {
			String url = new StringBuilder().append("http://203.0.113.10/mobile/member/addMember.pc").toString();
			RequestParams params = new RequestParams();
			String userId = PreferencesUtils.getString(ApplicationData.context, "user_id", "");
			// If a location is stored but no user id, no request is sent, so login is not reached
			// from here.
			if (!userId.equals("")) {
				// 昵称为空时依次用手机号、账户名代替
				String userName = PreferencesUtils.getString(ApplicationData.context, "user_nick", "");
				if (userName.equals("")) {
					userName = PreferencesUtils.getString(ApplicationData.context, "user_phone", "");
					if (userName.equals("")) {
						userName = PreferencesUtils.getString(ApplicationData.context, "user_account", "");
					}
				}
				params.addBodyParameter("memberId", userId);
				params.addBodyParameter("nickname", userName);
				params.addBodyParameter("address", lbs);
				params.addBodyParameter("gender", getGender());
				params.addBodyParameter("pregnancyStatus", getPregnantStatus());
				String state = PreferencesUtils.getString(ApplicationData.context, "user_status", "");
				LOG("state:" + state + ";birthday:" + PreferenceEntity.Data_UserBirthday);
				// A status of "0" sends an empty birthday. Any other value, including a missing
				// one (read as ""), sends PreferenceEntity.Data_UserBirthday.
				if (state.equals("0")) {
					params.addBodyParameter("birthday", "");
				} else {
					params.addBodyParameter("birthday", PreferenceEntity.Data_UserBirthday);
				}
				// Type 5 marks the profile upload. Its reply and its failure both continue to
				// login.
				mgetNetData.GetData(this, url, 5, params);
			}
		} else {
			login();
		}
	}

	@Override
	public void paddingData(Object mEntity, int type) {

	}

	@Override
	public void paddingDatas(String mData, int type) {
		// The bar is hidden before dispatch because login may show it again.
		pb_setpsw.setVisibility(View.GONE);
		Gson gson = new Gson();
		if (type == 1) {
			try {
				mUserEntity = gson.fromJson(mData, UserEntity.class);
			} catch (Exception e) {
				showToast("设置失败！");
				return;
			}
			// parseBoolean is true only for "true", ignoring case. Any other status shows the
			// server message instead.
			if (Boolean.parseBoolean(mUserEntity.status)) {
				showToast("恭喜，设置成功");
				updateUserData();
			} else {
				showToast(mUserEntity.message);
			}
		} else if (type == 0) {
			try {
				mUserEntity = gson.fromJson(mData, UserEntity.class);
			} catch (Exception e) {
				e.printStackTrace();
				mUserEntity = null;
			}
			if (mUserEntity == null) {
				showToast("登录失败！");
				return;
			}
			// A successful login response marks the app as used and the user as logged in, then
			// saves the credentials and user.
			if (Boolean.parseBoolean(mUserEntity.status)) {
				// 首次进入false
				ApplicationData.isAPPFirst = "0";
				// 设置登录状态
				ApplicationData.isLogin = true;
				// 存入用户账户名
				PreferencesUtils.putString(ApplicationData.context, "user_account", phone + "");
				// 存入用户密码
				PreferencesUtils.putString(ApplicationData.context, "user_psw", psw);
				PreferenceEntity.setUserEntity(mUserEntity);
				Intent intent = new Intent(ApplicationData.context, HomeActivity.class);
				// 跳转主页
				startActivity(intent);
				// finish removes this screen, so pressing back from HomeActivity does not return
				// here.
				finish();
			} else {
				showToast(mUserEntity.message);
			}
		} else if (type == 5) {
			LOG("绑定用户信息成功！");
			login();
		}
	}

	@Override
	public void error(String msg, int type) {
		pb_setpsw.setVisibility(View.GONE);
		// A failed profile upload still attempts login, so the new password is used either way.
		if (type == 5) {
			login();
			return;
		}
		// For other types, it shows a network message when offline and a generic failure message
		// otherwise.
		if (!checkNetState()) {
			Resources resource = mContext.getResources();
			showToast("" + resource.getString(R.string.netstate_error));
		} else
			showToast("设置失败！");
	}

	/**
	 * This holds the phone used in the login request, so the login-success branch can store it as
	 * the account name.
	 */
	String phone;

	public void login() {
		phone = PreferencesUtils.getString(ApplicationData.context, "user_phone");
		// Both values must be non-empty. Otherwise no request is sent and the progress bar stays
		// as it was.
		if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(psw)) {
			String url = new StringBuilder().append("http://203.0.113.10/mobile/member/login.pc").toString();
			RequestParams params = new RequestParams();
			params.addBodyParameter("name", phone);
			params.addBodyParameter("pwd", psw);
			mgetNetData.GetData(this, url, 0, params);
			pb_setpsw.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 
	 * @return 0备孕 1预产期 2宝宝生日
	 */
	public String getPregnantStatus() {
		String status = PreferencesUtils.getString(ApplicationData.context, "user_status", "");
		// A missing status defaults to "0".
		return status.equals("") ? "0" : status;
	}

	/**
	 * @return 1:男孩; 2:女孩; 3:双胞胎兄弟; 4:双胞胎姐妹; 5:龙凤胎; 6:未知;
	 */
	public String getGender() {
		// Maps the stored label to its code, re-reading the preference for each comparison. A
		// missing value reads as "未知" and gives "6", as does any unrecognised label. For example,
		// "女孩" gives "2".
		return PreferencesUtils.getString(ApplicationData.context, PreferenceEntity.Data_UserSex, "未知").equals("未知") ? "6" : PreferencesUtils.getString(ApplicationData.context, PreferenceEntity.Data_UserSex, "未知").equals("男孩") ? "1" : PreferencesUtils.getString(ApplicationData.context, PreferenceEntity.Data_UserSex, "未知").equals("女孩") ? "2"
				: PreferencesUtils.getString(ApplicationData.context, PreferenceEntity.Data_UserSex, "未知").equals("双胞胎兄弟") ? "3" : PreferencesUtils.getString(ApplicationData.context, PreferenceEntity.Data_UserSex, "未知").equals("双胞胎姐妹") ? "4" : PreferencesUtils.getString(ApplicationData.context, PreferenceEntity.Data_UserSex, "未知").equals("龙凤胎") ? "5"
						: "6";
	}

	/***************** 界面初始化 *********************/
	@Override
	protected void initLocation() {
		// Each view is sized and positioned through mLayoutUtil with fractional values. The two
		// password fields get identical values.
		mLayoutUtil.drawViewLayout(rel_setpsw_infor, 1f, 0, 0, 0.021f);
		mLayoutUtil.drawViewLayout(iv_setpsw_line_top, 1f, 0, 0, 0f);

		mLayoutUtil.drawViewLayout(et_phone_num_setpsw, 0.937f, 0.064f, 0.031f, 0f);
		mLayoutUtil.drawViewLayout(lin_setpsw_dotted, 1f, 0, 0.031f, 0f);
		mLayoutUtil.drawViewLayout(et_setpsw_verfication, 0.937f, 0.064f, 0.031f, 0f);
		mLayoutUtil.drawViewLayout(iv_setpsw_line_bottom, 1f, 0, 0f, 0f);

		mLayoutUtil.drawViewLayout(rel_setpsw_deal, 1f, 0, 0f, 0.018f);

		mLayoutUtil.drawViewLayout(tv_setpsw_hint, 0, 0, 0.032f, 0f);
	}

	@Override
	protected void initLogic() {

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	protected void pauseClose() {

	}

	@Override
	public void onClick(View arg0) {

	}

	public void findView() {
		rel_setpsw_main = (RelativeLayout) findViewByIds(R.id.rel_setpsw_main);
		rel_setpsw_infor = (RelativeLayout) findViewByIds(R.id.rel_setpsw_infor);// 中间panel
		iv_setpsw_line_top = (ImageView) findViewByIds(R.id.iv_setpsw_line_top);// 第一条分隔线
		et_phone_num_setpsw = (EditText) findViewByIds(R.id.et_phone_num_setpsw);// 设置密码文本框
		lin_setpsw_dotted = (ImageView) findViewByIds(R.id.lin_setpsw_dotted);// 分隔口线
		et_setpsw_verfication = (EditText) findViewByIds(R.id.et_setpsw_verfication);// 再次输入密码
		iv_setpsw_line_bottom = (ImageView) findViewByIds(R.id.iv_setpsw_line_bottom);// 下边线
		rel_setpsw_deal = (RelativeLayout) findViewByIds(R.id.rel_setpsw_deal);// 声明布局
		tv_setpsw_hint = (TextView) findViewByIds(R.id.tv_setpsw_hint);// 提示文字
		pb_setpsw = (ProgressBar) findViewByIds(R.id.pb_setpsw);
		// Forces software rendering for this view only.
		lin_setpsw_dotted.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);
	}

}
