/*
 * Base activity that holds the circle creation screen's views and state and runs its server
 * requests. It binds and sizes the views, checks the form, and chains three requests through
 * GetNetData: type 3 uploads the icon, type 1 creates the circle, and type 2 joins the members to
 * it. paddingDatas and error route each reply by that connectType, so a successful create leads
 * straight to the join, and the join's reply closes the screen. A separate Gotye chat path
 * (initChat, listener, CreateCircle) logs in, lists groups or creates a chat group.
 */
package com.oblario.modou.activity.social.createBeanCircle;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeGroupType;
import com.gotye.api.GotyeUser;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.context.PreferenceEntity;
import com.oblario.modou.entity.chat.CreateCircleEntity;
import com.oblario.modou.entity.home.TopicEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.StringUtils;

import java.io.File;
import java.util.List;

public class SocialCreateBeanCircleBaseActivity extends BaseActivity implements
		View.OnClickListener, ConsultNet {

	public String TAG;
	public Context mContext;
	public RelativeLayout rel_create_social_first;
	public ImageView iv_create_social_line_top;
	public ImageView iv_user_photo;
	public ImageView iv_user_photo_right_arrows;
	public TextView tv_user_name;
	public RelativeLayout rel_user_photo;
	public ImageView iv_create_social_line_bottom;
	public ImageView iv_bean_round_line_top;
	public EditText et_bean_round_name;
	public EditText et_bean_round_type;
	public EditText et_bean_round_introduce;
	public TextView tv_bean_round_name;
	public TextView tv_bean_round_type;
	public TextView tv_bean_round_introduce;
	public ImageView iv_bean_round_name_line_dotted;
	public ImageView iv_bean_round_type_line_dotted;
	public ImageView iv_bean_round_introduce_line_top;
	public ImageView iv_bean_round_introduce_line_bottom;
	public RelativeLayout rel_bean_round_name;
	public RelativeLayout rel_bean_round_type;
	public RelativeLayout rel_bean_round_introduce;
	public GetNetData mgetNetData;
	public GotyeAPI gotyeApi;
	public String circleName;
	public String circleIntroduce;
	/**
	 * Equals 101, the literal the subclass matches for the invite result.
	 */
	public int Intent_INVITE_FRIENDS = 0x65;
	public RelativeLayout rel_invite_friend;
	public ImageView iv_invite_friend_line_bottom;
	public ImageView iv_invite_friend_right_arrows;
	public TextView tv_invite_friend;
	public TextView tv_invite_friend_num;
	/**
	 * Comma-separated member ids, each followed by a comma, sent unchanged as memberIds on the
	 * join request.
	 */
	public String users = "";
	/**
	 * Set by uploadPhoto just before sending and cleared by the type 3 reply or its error. While
	 * true, photo picking and saving are refused.
	 */
	public Boolean uploadeState = false;
	public ProgressBar pb_social_create;
	public CreateCircleEntity mChatEntity;
	/**
	 * Equals 102, the literal the subclass matches for the photo result.
	 */
	public int Intent_PHOTO = 0x66;
	public TopicEntity mTopicentity;
	/**
	 * Stays empty until an upload reply carries a non-empty ico. createCircleForServer refuses to
	 * send while it is blank.
	 */
	public String iconPath = "";
	/**
	 * Filled by the subclass's initHead. It stays empty when the preference is missing, which
	 * blocks creation.
	 */
	String userid = "";

	public SocialCreateBeanCircleBaseActivity(int mLayoutResID) {
		super(mLayoutResID);
	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {

	}

	@Override
	protected void initLogic() {

	}

	@Override
	protected void destroyClose() {
		// gotyeApi is set only by initChat, so the listener is removed only if that registration
		// happened.
		if (gotyeApi != null) {
			gotyeApi.removeListener(listener);
		}
	}

	@Override
	protected void pauseClose() {

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * The photo and invite rows get this activity as click listener, while the title bar's right
	 * button is wired by the subclass.
	 */
	public void findView() {
		rel_create_social_first = (RelativeLayout) findViewByIds(R.id.rel_create_social_first);
		iv_create_social_line_top = (ImageView) findViewByIds(R.id.iv_create_social_line_top);
		iv_user_photo_right_arrows = (ImageView) findViewByIds(R.id.iv_user_photo_right_arrows);
		rel_user_photo = (RelativeLayout) findViewByIds(R.id.rel_user_photo);
		iv_user_photo = (ImageView) findViewByIds(R.id.iv_user_photo);
		iv_user_photo.setOnClickListener(this);
		tv_user_name = (TextView) findViewByIds(R.id.tv_user_name);
		iv_create_social_line_bottom = (ImageView) findViewByIds(R.id.iv_create_social_line_bottom);
		iv_bean_round_line_top = (ImageView) findViewByIds(R.id.iv_bean_round_line_top);
		rel_bean_round_name = (RelativeLayout) findViewByIds(R.id.rel_bean_round_name);
		tv_bean_round_name = (TextView) findViewByIds(R.id.tv_bean_round_name);
		et_bean_round_name = (EditText) findViewByIds(R.id.et_bean_round_name);
		iv_bean_round_name_line_dotted = (ImageView) findViewByIds(R.id.iv_bean_round_name_line_dotted);
		rel_bean_round_type = (RelativeLayout) findViewByIds(R.id.rel_bean_round_type);
		tv_bean_round_type = (TextView) findViewByIds(R.id.tv_bean_round_type);
		et_bean_round_type = (EditText) findViewByIds(R.id.et_bean_round_type);
		iv_bean_round_type_line_dotted = (ImageView) findViewByIds(R.id.iv_bean_round_type_line_dotted);
		rel_invite_friend = (RelativeLayout) findViewByIds(R.id.rel_invite_friend);
		rel_invite_friend.setOnClickListener(this);
		tv_invite_friend = (TextView) findViewByIds(R.id.tv_invite_friend);
		tv_invite_friend_num = (TextView) findViewByIds(R.id.tv_invite_friend_num);
		iv_invite_friend_right_arrows = (ImageView) findViewByIds(R.id.iv_invite_friend_right_arrows);
		iv_invite_friend_line_bottom = (ImageView) findViewByIds(R.id.iv_invite_friend_line_bottom);
		rel_bean_round_introduce = (RelativeLayout) findViewByIds(R.id.rel_bean_round_introduce);
		iv_bean_round_introduce_line_top = (ImageView) findViewByIds(R.id.iv_bean_round_introduce_line_top);
		tv_bean_round_introduce = (TextView) findViewByIds(R.id.tv_bean_round_introduce);
		et_bean_round_introduce = (EditText) findViewByIds(R.id.et_bean_round_introduce);
		iv_bean_round_introduce_line_bottom = (ImageView) findViewByIds(R.id.iv_bean_round_introduce_line_bottom);
		pb_social_create = (ProgressBar) findViewByIds(R.id.pb_social_create);
	}

	@Override
	protected void initLocation() {
		// Positions and sizes come from fractional values given to mLayoutUtil. The views must
		// already be bound by findView, or these calls receive null.
		mLayoutUtil.drawViewLayout(rel_create_social_first, 1, 0, 0,
				(float) 0.021);

		mLayoutUtil.drawViewLayout(iv_create_social_line_top, 1, 0, 0, 0);

		mLayoutUtil.drawViewlLayout(iv_user_photo_right_arrows, (float) 0.02,
				(float) 0.019, (float) 0.037, 0);

		mLayoutUtil.drawViewlLayout(rel_user_photo, (float) 0.168,
				(float) 0.094, (float) 0.083, (float) 0.0097);

		mLayoutUtil.drawViewLayout(iv_user_photo, (float) 0.162,
				(float) 0.091, 0, 0);

		mLayoutUtil.drawViewLayout(tv_user_name, 0, 0, (float) 0.037,
				(float) 0.0165);

		mLayoutUtil
				.drawViewLayout(iv_create_social_line_bottom, 1, 0, 0, (float) 0.0097);

		mLayoutUtil
				.drawViewLayout(iv_bean_round_line_top, 1, 0, 0, (float) 0.021);

		mLayoutUtil.drawViewLayout(rel_bean_round_name, 1, 0, 0, 0);

		mLayoutUtil.drawViewLayout(tv_bean_round_name, 0, 0, (float) 0.037,
				(float) 0.0165);

		mLayoutUtil.drawViewLayout(et_bean_round_name, 1, 0, (float) 0.005,
				(float) 0.0165);

		mLayoutUtil.drawViewLayout(iv_bean_round_name_line_dotted, 1, 0,
				(float) 0.037, (float) 0.0165);

		mLayoutUtil.drawViewLayout(rel_bean_round_type, 1, 0, 0, 0);

		mLayoutUtil.drawViewLayout(tv_bean_round_type, 0, 0, (float) 0.037,
				(float) 0.0165);

		mLayoutUtil.drawViewLayout(et_bean_round_type, 1, 0, (float) 0.005,
				(float) 0.0165);

		mLayoutUtil.drawViewLayout(iv_bean_round_type_line_dotted, 1, 0,
				(float) 0.037, (float) 0.0165);

		mLayoutUtil.drawViewLayout(rel_invite_friend, 1, 0, 0, 0);

		mLayoutUtil.drawViewLayout(tv_invite_friend, 0, 0, (float) 0.037,
				(float) 0.0165);

		mLayoutUtil.drawViewlLayout(tv_invite_friend_num, 0, 0, (float) 0.083,
				0);

		mLayoutUtil.drawViewlLayout(iv_invite_friend_right_arrows,
				(float) 0.02, (float) 0.019, (float) 0.037, 0);

		mLayoutUtil.drawViewLayout(iv_invite_friend_line_bottom, 1, 0, 0,
				(float) 0.0165);

		mLayoutUtil.drawViewLayout(rel_bean_round_introduce, 1, (float) 0.307,
				0, (float) 0.021);

		mLayoutUtil.drawViewLayout(iv_bean_round_introduce_line_top, 1, 0, 0,
				0);

		mLayoutUtil.drawViewLayout(tv_bean_round_introduce, 0, 0, (float) 0.037,
				(float) 0.0165);

		mLayoutUtil.drawViewRBLayout(et_bean_round_introduce, 1,
				(float) 0.269, 0, (float) 0.037, (float) 0.019, (float) 0.019);

		mLayoutUtil
				.drawViewLayout(iv_bean_round_introduce_line_bottom, 1, 0, 0, 0);
		iv_bean_round_name_line_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE,
				null);
		iv_bean_round_type_line_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE,
				null);
	}

	public void initChat() {
		gotyeApi = GotyeAPI.getInstance();
		gotyeApi.addListener(listener);
		LOG(TAG + "ApplicationData.isLoginChat:" + ApplicationData.isLoginChat);
		// Logs in first when no chat session is marked, and the result arrives in onLogin. An
		// existing session goes straight to the group list request.
		if (!ApplicationData.isLoginChat) {
			pb_social_create.setVisibility(View.VISIBLE);
			showToast("正在登录！");
			gotyeApi.login(PreferenceEntity.Chat_UserId, null);
		} else {
			gotyeApi.reqGroupList();
		}
	}

	private GotyeDelegate listener = new GotyeDelegate() {
		@Override
		public void onGetGroupList(int code, List<GotyeGroup> grouplist) {
			// Only logs each group's fields. Nothing on screen changes.
			LOG("获取圈子列表code:" + code + "grouplist.size():" + grouplist.size());
			for (GotyeGroup grouplists : grouplist) {
				LOG("群id：" + grouplists.getId() + "群icon:"
						+ grouplists.getIcon() + "群名称:"
						+ grouplists.getGroupName() + "群主:"
						+ grouplists.getOwnerAccount() + "群组公开类型"
						+ grouplists.getOwnerType() + "是否需要验证加入"
						+ grouplists.isNeedAuthentication() + "群人数上限："
						+ grouplists.getCapacity());
			}
		}

		@Override
		public void onCreateGroup(int code, GotyeGroup group) {

		}

		@Override
		public void onLogin(int code, GotyeUser account) {
			pb_social_create.setVisibility(View.GONE);
			// Codes 0 and 5 both count as logged in here, and any other code marks the shared flag
			// false.
			if (code == 0 || code == 5) {
				ApplicationData.isLoginChat = true;
				showToast("登陆成功！");
			} else {
				ApplicationData.isLoginChat = false;
				if (!checkNetState())
					showToast("请检查您的网络是否畅通！");
				showToast("登陆失败！");
				LOG(TAG + "GotyeApi  " + "聊天登录失败！" + code);
			}
		}
	};

	public void CreateCircle() {
		circleName = et_bean_round_name.getText().toString();
		circleIntroduce = et_bean_round_introduce.getText().toString();

		// The name is checked before the introduction, so only the first blank field is reported.
		if (StringUtils.isBlank(circleName)) {
			showToast("请输入圈子名称！");
		} else if (StringUtils.isBlank(circleIntroduce)) {
			showToast("请输入圈子介绍！");
		} else {
			GotyeGroup group = new GotyeGroup();
			group.setGroupName(circleName);
			group.setInfo(circleIntroduce);
			// Builds a public group that joins without approval. The progress bar is shown, and
			// this listener's onCreateGroup handles nothing.
			group.setOwnerType(GotyeGroupType.GotyeGroupTypePublic);
			group.setNeedAuthentication(false);
			gotyeApi.createGroup(group, null);
			pb_social_create.setVisibility(View.VISIBLE);
		}

	}

	public void createCircleForServer(int connectType) {
		circleName = et_bean_round_name.getText().toString();
		circleIntroduce = et_bean_round_introduce.getText().toString();
		// The checks run in a fixed order (upload pending, icon, name, introduction, user id), and
		// the first one that fails shows its toast and stops the request.
		if (uploadeState) {
			showToast("正在上传图片！");
		} else if (StringUtils.isBlank(iconPath)) {
			showToast("请选择圈子图标！");
		} else if (StringUtils.isBlank(circleName)) {
			showToast("请输入圈子名称！");
		} else if (StringUtils.isBlank(circleIntroduce)) {
			showToast("请输入圈子介绍！");
		} else if (userid.equals("")) {
			showToast("创建失败，请重新登录后再创建！");
		} else {
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/group/createGroup.pc");
			RequestParams params = new RequestParams();
			params.addBodyParameter("circleName", "" + circleName);// 圈子名称
			params.addBodyParameter("createUser", "" + userid);// 创建用户ID
			params.addBodyParameter("circleIcon", "" + iconPath);// 圈子图标
			params.addBodyParameter("circleDesc", "" + circleIntroduce);// 圈子描述
			mgetNetData.GetData(this, url.toString(), connectType, params);
		}
	}

	public void addUser(int connectType, String circleid) {
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/group/joinGroup.pc");
		RequestParams params = new RequestParams();
		params.addBodyParameter("circleId", "" + circleid);// 圈子ID
		// users already ends with a comma, for example "7,12,", and it is sent as is.
		params.addBodyParameter("memberIds", "" + users);// 用户ID
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}

	public void uploadPhoto(String path, int connectType) {
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/topic/uploadTopicPic.pc");
		RequestParams params = new RequestParams();
		File file = new File(path);
		// A missing or zero-length file is refused before any request, so uploadeState is not set
		// and no reply will clear it.
		if (file.exists() && file.length() > 0) {
			LOG("file.exists()");
			params.addBodyParameter("file", file);// 图片文件
			uploadeState = true;
			mgetNetData.GetData(this, url.toString(), connectType, params);
		} else {
			showToast("图片上传失败，请重新选择！");
		}
	}

	@Override
	public void paddingData(Object values, int connectType) {

	}

	@Override
	public void paddingDatas(String values, int connectType) {
		// Every reply hides the progress bar, whatever its type.
		pb_social_create.setVisibility(View.GONE);
		Gson gson = new Gson();
		if (connectType == 1) {
			try {
				// A reply that fails to parse returns with no toast, leaving the screen open.
				mChatEntity = gson.fromJson(values, CreateCircleEntity.class);
			} catch (Exception e) {
				return;
			}
			// Boolean.parseBoolean is true only for "true" in any case, so any other status counts
			// as failure.
			if (Boolean.parseBoolean(mChatEntity.status)) {
				// The creator and invited ids join the new circle as request type 2, which chains
				// the second step onto the create reply.
				addUser(2, mChatEntity.data.circleId);
			} else {
				showToast("创建失败！");
			}

		} else if (connectType == 2) {
			try {
				mChatEntity = gson.fromJson(values, CreateCircleEntity.class);
			} catch (Exception e) {
				return;
			}
			// The screen closes either way, and only a success shows a toast.
			if (Boolean.parseBoolean(mChatEntity.status)) {
				showToast("恭喜，创建成功!");
				finish();
			} else {
				finish();
			}
		} else if (connectType == 3) {
			// Cleared before parsing, so a bad reply still unblocks picking and saving.
			uploadeState = false;
			try {
				mTopicentity = gson.fromJson(values, TopicEntity.class);
			} catch (Exception e) {
				// A parse failure is treated as a null entity, so it falls to the failure toast
				// below.
				mTopicentity = null;
			}
			if (mTopicentity != null && Boolean.parseBoolean(mTopicentity.status)) {
				// A success without an icon path leaves iconPath as it was and asks the user to
				// pick again.
				if (!mTopicentity.data.ico.equals("")) {
					iconPath = mTopicentity.data.ico + "";
				} else {
					showToast("图片上传失败，请重新选择！");
				}
			} else {
				showToast("图片上传失败，请重新选择！");
			}
		}

	}

	@Override
	public void error(String values, int connectType) {
		pb_social_create.setVisibility(View.GONE);
		if (!checkNetState())
			showToast("请检查网络是否畅通！");
		// Only types 1 and 3 get their own message, and type 3 also clears the upload flag so
		// another photo can be chosen.
		if (connectType == 1) {
			showToast("创建失败");
		} else if (connectType == 3) {
			uploadeState = false;
			showToast("图片上传失败，请重新选择！");
		}
	}

}
