/*
 * Holds the shared logic of the user profile settings screen: it binds the profile rows, fills
 * them from stored preferences, and sends three kinds of request through mgetNetData, tagged 1
 * (avatar upload), 2 (profile update) and 3 (profile fetch). Every response comes back to
 * paddingDatas or error with that tag, and the tag decides how the response is handled. A
 * successful upload stores the returned image path in headerAddress, which the next update sends
 * as the icon. A successful update then triggers a fetch, and a successful fetch saves the user
 * entity and closes the screen. The fields state, year, month and day start empty and are read
 * only when the update request is built.
 */
package com.oblario.modou.activity.user;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.context.PreferenceEntity;
import com.oblario.modou.entity.home.TopicEntity;
import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

import java.io.File;

/**
 * Subclasses pass their layout id to the constructor. The click listener registered in findView is
 * this class, but its onClick does nothing, so any row action has to come from an override.
 */
public class UserSettingsBaseActivity extends BaseActivity implements
		View.OnClickListener, ConsultNet {
	public String TAG;
	/**
	 * Must be assigned before any upload, update or fetch call. Each request passes this activity
	 * along with a tag from 1 to 3.
	 */
	public GetNetData mgetNetData;
	public RelativeLayout rel_modify_photo, rel_photo_bg, rel_baby_name,
			rel_baby_birthday, rel_baby_sex, rel_baby_address;
	public ImageView iv_user_photo, iv_photo_right_arrows, iv_name_right_arrows,
			iv_birthday_right_arrows, iv_sex_right_arrows, iv_address_right_arrows,
			iv_modify_photo_line_top, iv_baby_name_line_top,
			iv_baby_birthday_line_top, iv_baby_sex_line_top,
			iv_baby_address_line_top, iv_modify_photo_line_bottom,
			iv_baby_name_line_bottom, iv_baby_birthday_line_bottom,
			iv_baby_sex_line_bottom, iv_baby_address_line_bottom;
	public TextView tv_modify_photo, tv_baby_name, tv_baby_birthday,
			tv_baby_sex, tv_baby_address, tv_baby_name_show,
			tv_baby_birthday_show, tv_baby_sex_show, tv_baby_address_show;
	public long exitTime = 0;
	public Context mContext;
	/**
	 * Codes 103 to 107, one per editable row. They are distinct from each other and from the
	 * network tags 1 to 3.
	 */
	public int Intent_MODIFY_PHOTO = 103;// 修改头像跳转
	public int Intent_Name = 104;// 名字跳转
	public int Intent_BIRTHDAY = 105;// 生日跳转
	public int Intent_Sex = 106;// 性别跳转
	public int Intent_LBS = 107;// 地址跳转
	public String address;
	public String name;
	public String sex;
	/**
	 * These start as empty strings rather than null because the code compares them with equals.
	 * headerAddress holds the uploaded avatar path and state holds the chosen pregnancy label.
	 */
	public String headerAddress = "", state = "";
	/**
	 * Joined as year-month-day, without padding, when state holds a label other than the preparing
	 * one.
	 */
	public String year = "", month = "", day = "";
	public UserEntity mUserEntity;
	/**
	 * True from the moment an upload is sent until its response or error arrives.
	 */
	public Boolean uploadeState = false;// 上传头像状态
	public TopicEntity mTopicentity;

	public UserSettingsBaseActivity(int layoutResID) {
		super(layoutResID);
	}

	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
		// initData and initLocation read the views bound here, so this has to run before them.
		findView();
	}

	/**
	 * 上传头像
	 * 
	 * @param path
	 */
	public void uploadPhoto(String path) {
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("http://203.0.113.10/mobile/topic/uploadTopicPicII.pc");
		RequestParams params = new RequestParams();
		File file = new File(path);
		// A missing or zero-length file is left out, but the request is still sent, just with no
		// file part.
		if (file.exists() && file.length() > 0) {
			params.addBodyParameter("file", file);
		}
		// The flag is raised before sending, and paddingDatas or error clears it for tag 1.
		uploadeState = true;
		this.mgetNetData.GetData(this, urlBuilder.toString(), 1, params);
	}

	/**
	 * 修改用户信息
	 */
	public void updateUserData() {
		LOG("address:" + tv_baby_address_show.getText().toString());
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("http://203.0.113.10/mobile/member/addMember.pc");
		RequestParams params = new RequestParams();

		String userid = PreferencesUtils.getString(ApplicationData.context,
				"user_id", "");
		// When there is no stored user id, a re-login toast is shown and nothing is sent.
		if (userid.equals("")) {
			showToast("请重新登录");
		} else {
			params.addBodyParameter("memberId", userid);
			params.addBodyParameter("nickname", tv_baby_name_show.getText()
					.toString());
			params.addBodyParameter("address", tv_baby_address_show.getText()
					.toString());

			params.addBodyParameter("gender", getGender());
			// 怀孕状态
			params.addBodyParameter("pregnancyStatus", getPregnantStatus());
			LOG("state:" + state + ";birthday:" + year + "-" + month + "-" + day);
			// The birthday is chosen in three ways: the preparing label sends an empty birthday,
			// an empty state keeps the stored birthday, and any other label sends the picked year,
			// month and day.
			if (state.equals("备孕")) {// 备孕就把生日去掉
				params.addBodyParameter("birthday", "");// 备孕状态
			} else if (state.equals("")) {// 没有重新选择，保留原来的日期
				params.addBodyParameter("birthday", PreferenceEntity.Data_UserBirthday);
			} else {
				params.addBodyParameter("birthday", year + "-" + month + "-"
						+ day);
			}
			LOG("headerAddress:" + headerAddress);
			// A path from this session's upload is preferred. Otherwise the path cached by the
			// last successful upload is used (empty by default), and that fallback also overwrites
			// headerAddress.
			if (!headerAddress.equals("")) {
				params.addBodyParameter("icon", headerAddress + "");
			} else {
				headerAddress = PreferencesUtils.getString(mContext, "user_header_cache", "");
				params.addBodyParameter("icon", headerAddress + "");
			}
			LOG("headerAddress:" + headerAddress);
			// Tag 2; a successful response leads to getUserData.
			this.mgetNetData.GetData(this, urlBuilder.toString(), 2, params);
		}

	}

	/**
	 * 获取用户信息
	 * 
	 */
	public void getUserData() {
		String userid = PreferencesUtils.getString(mContext, "user_id", "");
		// With no stored user id the screen closes without a request.
		if (userid.equals("")) {
			finish();
			return;
		}
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("http://203.0.113.10/mobile/member/getOneMember/").append(userid)
				.append(".pc");
		RequestParams params = new RequestParams();
		// Tag 3. The params are empty because the user id is already part of the URL.
		this.mgetNetData.GetData(this, urlBuilder.toString(), 3, params);
	}

	@Override
	public void paddingData(Object mEntity, int num) {
	}

	/**
	 * 主要用netData回调成功后的数据解析
	 * 
	 * @param mData
	 * @param num
	 */
	@Override
	public void paddingDatas(String mData, int num) {
		Gson gson = new Gson();
		// Handling is chosen by the tag given when the request was sent.
		if (num == 1) {// 上传头像
			// The flag is cleared before parsing, so a parse failure still leaves it false.
			uploadeState = false;
			try {
				mTopicentity = gson.fromJson(mData, TopicEntity.class);
			} catch (Exception e) {
				showToast("上传头像失败了");
				return;
			}
			// Boolean.parseBoolean accepts only "true", ignoring case; null or any other status
			// counts as failure.
			if (mTopicentity != null && Boolean.parseBoolean(mTopicentity.status)) {
				// An empty image path counts as failure. A non-empty one is cached under
				// user_header_cache so a later update can fall back to it.
				if (!mTopicentity.data.ico.equals("")) {
					headerAddress = mTopicentity.data.ico;
					PreferencesUtils.putString(mContext, "user_header_cache", headerAddress);
				} else {
					showToast("上传头像失败了");
				}
			} else {
				showToast("上传头像失败了");
			}
		} else if (num == 2) {// 修改用户信息
			try {
				mUserEntity = gson.fromJson(mData, UserEntity.class);
			} catch (Exception e) {
				showToast("更新用户信息失败，请重试");
				return;
			}
			// On success the profile is fetched again so the stored entity matches the server; on
			// failure the server's message is shown.
			if (Boolean.parseBoolean(mUserEntity.status)) {
				getUserData();
			} else {
				showToast(mUserEntity.message);
			}
		} else if (num == 3) {// 获取用户信息
			// This local entity is separate from the field. A parse failure is only printed, which
			// leaves it null.
			UserEntity mUserEntity = null;
			try {
				mUserEntity = gson.fromJson(mData, UserEntity.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The entity is stored only on success, but the screen closes either way.
			if (mUserEntity != null && Boolean.parseBoolean(mUserEntity.status)) {
				PreferenceEntity.setUserEntity(mUserEntity);
				finish();
			}
			finish();
		}
	}

	/**
	 * 请求出错的回调
	 * 
	 * @param mData
	 * @param num
	 */
	@Override
	public void error(String mData, int num) {
		// When the network is available, the message depends on the tag, and tag 3 also closes the
		// screen. Otherwise the generic network-error string is shown.
		if (checkNetState()) {// 网络连接状态
			if (num == 1) {
				uploadeState = false;
				showToast("上传头像失败了");
			} else if (num == 2) {
				showToast("更新用户信息失败，请重试");
			} else if (num == 3) {
				showToast("更新用户信息失败，请重试");
				finish();
			}
		} else {
			Resources resource = mContext.getResources();
			String netState = resource.getString(R.string.netstate_error);
			showToast(netState + "");
		}
	}

	/**
	 * 获取性别.
	 * 
	 * @return
	 */
	public String getGender() {
		// Maps the shown sex label to a code. For example, the single-character boy label gives
		// "1", and any label not listed gives "6", the same code as the unknown label.
		String sex = tv_baby_sex_show.getText().toString();
		if (sex.equals("未知")) {
			return "6";
		} else if (sex.equals("男孩") || sex.equals("男")) {
			return "1";
		} else if (sex.equals("女孩") || sex.equals("女")) {
			return "2";
		} else if (sex.equals("双胞胎兄弟")) {
			return "3";
		} else if (sex.equals("双胞胎姐妹")) {
			return "4";
		} else if (sex.equals("龙凤胎")) {
			return "5";
		} else {
			return "6";
		}
	}

	/**
	 * 
	 * 怀孕状态. 0:备孕 1:预产期 2:宝宝生日
	 * 
	 * @return
	 */
	public String getPregnantStatus() {
		// The three labels map to "0", "1" and "2". An empty or unrecognized state falls back to
		// the stored user_status, which defaults to empty.
		if (state.equals("备孕")) {
			return "0";
		} else if (state.equals("预产期")) {
			return "1";
		} else if (state.equals("宝宝生日")) {
			return "2";
		}
		return PreferencesUtils.getString(mContext, "user_status", "");
	}

	@Override
	protected void initLocation() {
		// Each row is given the same fractional values as its siblings so the rows line up. Only
		// the photo row and the address text differ.
		mLayoutUtil.drawViewlLayout(mBtnRight, 0, 0, 0.02f, 0);
		mLayoutUtil.drawViewLayout(rel_modify_photo, 0, 0.091f, 0, 0);
		mLayoutUtil.drawViewlLayout(rel_photo_bg,  0.114f, 0.064f, 0.101f, 0);
		mLayoutUtil.drawViewLayout(iv_user_photo, 0.109f, 0.061f, 0, 0);
		mLayoutUtil.drawViewLayout(tv_modify_photo, 0, 0, 0.034f, 0);
		mLayoutUtil.drawViewlLayout(iv_photo_right_arrows, 0.02f, 0.019f,
				0.037f, 0);
		mLayoutUtil.drawViewLayout(rel_baby_name, 0, 0.0645f, 0, 0);
		mLayoutUtil.drawViewLayout(tv_baby_name, 0, 0, 0.034f, 0);
		mLayoutUtil.drawViewlLayout(tv_baby_name_show, 0, 0, 0.1f, 0);
		mLayoutUtil.drawViewlLayout(iv_name_right_arrows, 0.02f, 0.019f,
				0.037f, 0);
		mLayoutUtil.drawViewLayout(rel_baby_birthday, 0, 0.0645f, 0, 0);
		mLayoutUtil.drawViewLayout(tv_baby_birthday, 0, 0, 0.034f, 0);
		mLayoutUtil.drawViewlLayout(tv_baby_birthday_show, 0, 0, 0.1f, 0);
		mLayoutUtil.drawViewlLayout(iv_birthday_right_arrows, 0.02f, 0.019f,
				0.037f, 0);
		mLayoutUtil.drawViewLayout(rel_baby_sex, 0, 0.0645f, 0, 0);
		mLayoutUtil.drawViewLayout(tv_baby_sex, 0, 0, 0.034f, 0);
		mLayoutUtil.drawViewlLayout(tv_baby_sex_show, 0, 0, 0.1f, 0);
		mLayoutUtil.drawViewlLayout(iv_sex_right_arrows, 0.02f, 0.019f,
				0.037f, 0);
		mLayoutUtil.drawViewLayout(rel_baby_address, 0, 0.0645f, 0, 0);
		mLayoutUtil.drawViewLayout(tv_baby_address, 0, 0, 0.034f, 0);
		mLayoutUtil.drawViewlLayout(tv_baby_address_show,  0.67f, 0, 0.1f, 0);
		mLayoutUtil.drawViewlLayout(iv_address_right_arrows, 0.02f, 0.019f,
				0.037f, 0);
		// Separator lines all take 1 as their first value. Only the photo row's top line uses a
		// different last value.
		mLayoutUtil.drawViewlLayout(iv_modify_photo_line_top, 1, 0, 0, 0.021f);
		mLayoutUtil.drawViewLayout(iv_baby_name_line_top, 1, 0, 0, 0.01f);
		mLayoutUtil.drawViewLayout(iv_baby_birthday_line_top, 1, 0, 0, 0.01f);
		mLayoutUtil.drawViewLayout(iv_baby_sex_line_top, 1, 0, 0, 0.01f);
		mLayoutUtil.drawViewLayout(iv_baby_address_line_top, 1, 0, 0, 0.01f);
		mLayoutUtil.drawViewLayout(iv_modify_photo_line_bottom, 1, 0, 0, 0);
		mLayoutUtil.drawViewLayout(iv_baby_name_line_bottom, 1, 0, 0, 0);
		mLayoutUtil.drawViewLayout(iv_baby_birthday_line_bottom, 1, 0, 0, 0);
		mLayoutUtil.drawViewLayout(iv_baby_sex_line_bottom, 1, 0, 0, 0);
		mLayoutUtil.drawViewLayout(iv_baby_address_line_bottom, 1, 0, 0, 0);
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

	public void findView() {
		rel_modify_photo = (RelativeLayout) findViewByIds(R.id.rel_modify_photo);
		rel_photo_bg = (RelativeLayout) findViewByIds(R.id.rel_photo_bg);
		iv_user_photo = (ImageView) findViewByIds(R.id.iv_user_photo);
		tv_modify_photo = (TextView) findViewByIds(R.id.tv_modify_photo);
		iv_photo_right_arrows = (ImageView) findViewByIds(R.id.iv_photo_right_arrows);
		rel_baby_name = (RelativeLayout) findViewByIds(R.id.rel_baby_name);
		tv_baby_name = (TextView) findViewByIds(R.id.tv_baby_name);
		tv_baby_name_show = (TextView) findViewByIds(R.id.tv_baby_name_show);
		iv_name_right_arrows = (ImageView) findViewByIds(R.id.iv_name_right_arrows);
		rel_baby_birthday = (RelativeLayout) findViewByIds(R.id.rel_baby_birthday);
		tv_baby_birthday = (TextView) findViewByIds(R.id.tv_baby_birthday);
		tv_baby_birthday_show = (TextView) findViewByIds(R.id.tv_baby_birthday_show);
		iv_birthday_right_arrows = (ImageView) findViewByIds(R.id.iv_birthday_right_arrows);
		rel_baby_sex = (RelativeLayout) findViewByIds(R.id.rel_baby_sex);
		tv_baby_sex = (TextView) findViewByIds(R.id.tv_baby_sex);
		tv_baby_sex_show = (TextView) findViewByIds(R.id.tv_baby_sex_show);
		iv_sex_right_arrows = (ImageView) findViewByIds(R.id.iv_sex_right_arrows);
		rel_baby_address = (RelativeLayout) findViewByIds(R.id.rel_baby_address);
		tv_baby_address = (TextView) findViewByIds(R.id.tv_baby_address);
		tv_baby_address_show = (TextView) findViewByIds(R.id.tv_baby_address_show);
		iv_address_right_arrows = (ImageView) findViewByIds(R.id.iv_address_right_arrows);
		iv_modify_photo_line_top = (ImageView) findViewByIds(R.id.iv_modify_photo_line_top);
		iv_modify_photo_line_bottom = (ImageView) findViewByIds(R.id.iv_modify_photo_line_bottom);
		iv_baby_name_line_top = (ImageView) findViewByIds(R.id.iv_baby_name_line_top);
		iv_baby_name_line_bottom = (ImageView) findViewByIds(R.id.iv_baby_name_line_bottom);
		iv_baby_birthday_line_top = (ImageView) findViewByIds(R.id.iv_baby_birthday_line_top);
		iv_baby_birthday_line_bottom = (ImageView) findViewByIds(R.id.iv_baby_birthday_line_bottom);
		iv_baby_sex_line_top = (ImageView) findViewByIds(R.id.iv_baby_sex_line_top);
		iv_baby_sex_line_bottom = (ImageView) findViewByIds(R.id.iv_baby_sex_line_bottom);
		iv_baby_address_line_top = (ImageView) findViewByIds(R.id.iv_baby_address_line_top);
		iv_baby_address_line_bottom = (ImageView) findViewByIds(R.id.iv_baby_address_line_bottom);

		mBtnRight.setOnClickListener(this);
		rel_modify_photo.setOnClickListener(this);
		rel_baby_name.setOnClickListener(this);
		rel_baby_birthday.setOnClickListener(this);
		rel_baby_sex.setOnClickListener(this);
		rel_baby_address.setOnClickListener(this);
	}

	public void initData() {
		String photo = PreferencesUtils.getString(mContext, "user_header");
		// The avatar is loaded only when a stored path exists.
		if (photo != null) {
			imageLoader_base.displayImage(photo, iv_user_photo, options_roundness, animateFirstListener_base);
		}
		String name = PreferencesUtils.getString(mContext, "user_nick");
		if (name == null) {
			tv_baby_name_show.setText("");
		} else {
			tv_baby_name_show.setText(name);
		}
		String userStatus = PreferencesUtils.getString(
				ApplicationData.context, "user_status", "");// 用户状态
		String userBir = PreferencesUtils.getString(
				ApplicationData.context,
				"user_bir", "");// 生日
		// Keeps only the text after the first comma; "a,b" becomes "b". With no comma, indexOf
		// gives -1, so the substring starts at 0 and the whole string is kept.
		if (!TextUtils.isEmpty(userBir)) {
			userBir = userBir.substring(userBir.indexOf(",") + 1, userBir.length());
		}
		// Status "0" shows the preparing label. Status "1" shows the pregnant label plus the week
		// count from tranTimes.getWeek. Status "2" shows the birthday formatted as year, month and
		// day. Any other status shows nothing.
		String birthday = userStatus.equals("0") ? "备孕" : userStatus
				.equals("1") ? "孕中"
				+ tranTimes.getWeek(userBir) + "周"
				: userStatus.equals("2") ? tranTimes.convert(
						userBir, "yyyy年MM月dd日") : "";
		tv_baby_birthday_show.setText(birthday);
		String sex;
		// Status "0" locks the sex row and forces the unknown label, so getGender then sends "6".
		if (userStatus.equals("0")) {
			rel_baby_sex.setClickable(false);
			sex = "未知";
		} else {
			rel_baby_sex.setClickable(true);
			sex = PreferencesUtils.getString(mContext, "user_sex");
		}

		// A missing stored sex also shows the unknown label rather than leaving the row blank.
		if (sex == null) {
			tv_baby_sex_show.setText("未知");
		} else {
			tv_baby_sex_show.setText(sex);
		}
		String address = PreferencesUtils.getString(mContext, "user_lbs");
		if (address == null) {
			tv_baby_address_show.setText("");
		} else {
			tv_baby_address_show.setText(address);
		}
	}

	/**
	 * Left empty here; subclasses override it to act on the rows registered in findView.
	 */
	@Override
	public void onClick(View v) {
	}

}
