/*
 * Holds the views, circle fields and chat plumbing that the settings subclass fills in and drives.
 * initChat registers a listener and activates the group session, and findView binds the rows and
 * registers this object for clicks and checks. initLocation sizes the bound views and addDatas
 * shows the icon and name. quitGroup posts a quit request through GetNetData, and the ConsultNet
 * callbacks paddingDatas and error treat type 1 as its reply, closing the screen on success.
 * destroyClose removes the listener added in initChat.
 */
package com.oblario.modou.activity.social.groupChatSetting;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeGroup;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;

public class SocialGroupChatSettingBaseActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, ConsultNet {
	public String TAG;
	/**
	 * Set by the subclass from the intent and preferences; circleCreateUser and memerId must be
	 * non-null before findView calls equals on them.
	 */
	public String chatid_Server, circleId, circleName, circleIcon,
			circleCreateUser, memerId;
	public RelativeLayout rel_friend_chat_setting_first, rel_user_photo,
			rel_find_chat_record, rel_clear_chat_record, rel_report,
			rel_delete, rel_stick;
	public ImageView iv_friend_chat_setting_line_top, iv_user_photo,
			iv_friend_chat_setting_line_bottom, iv_find_chat_record_line_top,
			iv_find_chat_record_right_arrows, iv_find_chat_record_line_dotted,
			iv_clear_chat_record_line_bottom, iv_report_right_arrows,
			iv_report_line_top, iv_report_line_bottom, iv_delete_line_top,
			iv_delete_line_bottom, iv_stick_line_top, iv_stick_line_bottom;

	public TextView tv_user_name, tv_find_chat_record, tv_clear_chat_record,
			tv_report, tv_delete, tv_stick;
	public CheckBox stick_slipButton;
	public Context mContext;

	public GetNetData mgetNetData;
	/**
	 * Result intent given to setResult after clearing history or quitting; it is assigned by the
	 * subclass, so it stays null until initHead has run.
	 */
	Intent intent;
	public GotyeAPI gotyeApi;
	public GotyeGroup gotyeGroup;
	public AttentionTopicEntity mAttentionTopicEntity;

	public SocialGroupChatSettingBaseActivity(int id) {
		super(id);
	}

	/**
	 * Requires circleId to be a decimal long string, since Long.parseLong throws
	 * NumberFormatException otherwise and the session is never activated. The listener is added
	 * first, so destroyClose has it to remove.
	 */
	public void initChat() {
		gotyeApi = GotyeAPI.getInstance();
		gotyeApi.addListener(listener);
		gotyeGroup = new GotyeGroup();
		gotyeGroup.setGroupID(Long.parseLong(circleId));
		gotyeApi.activeSession(gotyeGroup);
		gotyeApi.setMessageReadIncrement(5);
		gotyeApi.setMessageRequestIncrement(5);
	}

	/**
	 * Kept in a field so the same object given to addListener can be passed to removeListener in
	 * destroyClose; it overrides no callbacks.
	 */
	GotyeDelegate listener = new GotyeDelegate() {};

	public void addDatas() {
		// A null or empty icon name skips loading and leaves the image view as it is.
		if (circleIcon != null && !circleIcon.equals("")) {
			// Characters at indexes 3–4 and 5–6 of the icon name become two directory levels. For
			// "abc1234.jpg" this gives "12" and "34", so the path ends in "/12/34/abc1234.jpg".
			// The name therefore needs at least seven characters.
			String startImg = circleIcon.substring(3, 5);
			String endImg = circleIcon.substring(5, 7);
			imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg
					+ "/" + endImg + "/" + circleIcon, iv_user_photo,
					options_roundness, animateFirstListener_base);

		}
		// A null name shows as empty text.
		tv_user_name.setText(circleName != null ? circleName : "");
	}

	/**
	 * 退出圈子
	 */
	public void quitGroup(int connectType) {
		// Only type 1 is handled by paddingDatas and error, so the quit row calls this with 1.
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/group/quitGroup.pc");
		RequestParams params = new RequestParams();
		// Sends the server-side circle id, not circleId, which is used only for the chat session.
		params.addBodyParameter("circleId", "" + chatid_Server
				);
		params.addBodyParameter("memberId", "" + memerId);
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}

	/**
	 * Empty; this screen handles replies as strings in paddingDatas.
	 */
	public void paddingData(Object mEntity, int type) {

	}

	/**
	 * 退出接受数据
	 */
	public void paddingDatas(String mData, int type) {
		Gson gson = new Gson();
		// Any other type is ignored.
		if (type == 1) {
			try {
				mAttentionTopicEntity = gson.fromJson(mData,
						AttentionTopicEntity.class);
			} catch (Exception e) {
				// On malformed JSON it returns with no toast, and mAttentionTopicEntity keeps
				// whatever value it held before.
				return;
			}

			Message msg = Message.obtain();
			// Boolean.parseBoolean accepts only "true", ignoring case, so a null, "1" or any other
			// status counts as failure. On success the screen returns code 200 with intent and
			// closes.
			if (mAttentionTopicEntity != null
					&& Boolean.parseBoolean(mAttentionTopicEntity.status)) {
				showToast("退出圈子成功！");
				setResult(200, intent);
				this.finish();
			} else {
				showToast("退出圈子失败！");
			}
		}
	}

	/**
	 * 失败信息
	 */
	public void error(String msg, int type) {
		// A missing connection takes precedence over the type, so a failed quit while offline
		// shows the network toast. Other types with a working network show nothing.
		if (!checkNetState()) {
			showToast("请检查网络是否畅通！");
		} else if (type == 1) {
			showToast("退出圈子失败！");
		}
	}

	/**
	 * 寻找View
	 */
	public void findView() {
		rel_friend_chat_setting_first = (RelativeLayout) findViewByIds(R.id.rel_friend_chat_setting_first);
		iv_friend_chat_setting_line_top = (ImageView) findViewByIds(R.id.iv_friend_chat_setting_line_top);
		rel_user_photo = (RelativeLayout) findViewByIds(R.id.rel_user_photo);
		iv_user_photo = (ImageView) findViewByIds(R.id.iv_user_photo);
		tv_user_name = (TextView) findViewByIds(R.id.tv_user_name);
		iv_friend_chat_setting_line_bottom = (ImageView) findViewByIds(R.id.iv_friend_chat_setting_line_bottom);
		iv_find_chat_record_line_top = (ImageView) findViewByIds(R.id.iv_find_chat_record_line_top);
		rel_find_chat_record = (RelativeLayout) findViewByIds(R.id.rel_find_chat_record);
		rel_find_chat_record.setOnClickListener(this);
		tv_find_chat_record = (TextView) findViewByIds(R.id.tv_find_chat_record);
		iv_find_chat_record_right_arrows = (ImageView) findViewByIds(R.id.iv_find_chat_record_right_arrows);
		iv_find_chat_record_line_dotted = (ImageView) findViewByIds(R.id.iv_find_chat_record_line_dotted);
		rel_clear_chat_record = (RelativeLayout) findViewByIds(R.id.rel_clear_chat_record);
		rel_clear_chat_record.setOnClickListener(this);
		tv_clear_chat_record = (TextView) findViewByIds(R.id.tv_clear_chat_record);
		iv_clear_chat_record_line_bottom = (ImageView) findViewByIds(R.id.iv_clear_chat_record_line_bottom);
		rel_report = (RelativeLayout) findViewByIds(R.id.rel_report);
		rel_report.setOnClickListener(this);
		tv_report = (TextView) findViewByIds(R.id.tv_report);
		iv_report_right_arrows = (ImageView) findViewByIds(R.id.iv_report_right_arrows);
		iv_report_line_top = (ImageView) findViewByIds(R.id.iv_report_line_top);
		iv_report_line_bottom = (ImageView) findViewByIds(R.id.iv_report_line_bottom);
		rel_delete = (RelativeLayout) findViewByIds(R.id.rel_delete);
		rel_delete.setOnClickListener(this);
		tv_delete = (TextView) findViewByIds(R.id.tv_delete);
		iv_delete_line_top = (ImageView) findViewByIds(R.id.iv_delete_line_top);
		iv_delete_line_bottom = (ImageView) findViewByIds(R.id.iv_delete_line_bottom);

		// The delete row is hidden only when both ids are known and differ. For example, creator
		// "12" and member "34" hides it, while an empty creator or member id leaves it visible.
		if (!(circleCreateUser.equals("") || memerId.equals(""))) {
			if (!circleCreateUser.equals(memerId)) {
				rel_delete.setVisibility(View.GONE);
			}
		}
		rel_stick = (RelativeLayout) findViewByIds(R.id.rel_stick);
		iv_stick_line_top = (ImageView) findViewByIds(R.id.iv_stick_line_top);
		tv_stick = (TextView) findViewByIds(R.id.tv_stick);
		stick_slipButton = (CheckBox) findViewByIds(R.id.stick_slipButton);
		// This object receives the change, and the subclass's onCheckedChanged override does the
		// pinning.
		stick_slipButton.setOnCheckedChangeListener(this);
		iv_stick_line_bottom = (ImageView) findViewByIds(R.id.iv_stick_line_bottom);
	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {

	}

	@Override
	protected void initLocation() {
		// Uses the views bound in findView, so findView must have run before this method.
		mLayoutUtil.drawViewLayout(rel_friend_chat_setting_first, 1.0F,
				0.0F, 0.0F, 0.021F);
		mLayoutUtil.drawViewLayout(iv_friend_chat_setting_line_top, 1.0F, 0.0F, 0.0F, 0.0F);
		mLayoutUtil.drawViewLayout(rel_user_photo, 0.168F, 0.094F, 0.037F, 0.0097F);
		mLayoutUtil.drawViewLayout(iv_user_photo, 0.162F, 0.091F, 0.0F, 0.0F);
		mLayoutUtil.drawViewLayout(tv_user_name, 0.0F, 0.0F, 0.043F, 0.0F);
		mLayoutUtil.drawViewLayout(iv_friend_chat_setting_line_bottom, 1.0F,
				0.0F, 0.0F, 0.0097F);
		mLayoutUtil.drawViewLayout(iv_find_chat_record_line_top, 1.0F, 0.0F, 0.0F,
				0.021F);
		mLayoutUtil.drawViewLayout(rel_find_chat_record, 1.0F, 0.0F, 0.0F, 0.0F);
		mLayoutUtil.drawViewLayout(tv_find_chat_record, 0.0F, 0.0F, 0.037F, 0.0165F);
		mLayoutUtil.drawViewlLayout(iv_find_chat_record_right_arrows, 0.02F, 0.019F, 0.037F,
				0.0F);
		mLayoutUtil.drawViewLayout(iv_find_chat_record_line_dotted, 1.0F, 0.0F, 0.037F,
				0.0165F);
		mLayoutUtil.drawViewLayout(rel_clear_chat_record, 1.0F, 0.0F, 0.0F, 0.0F);
		mLayoutUtil.drawViewLayout(tv_clear_chat_record, 0.0F, 0.0F, 0.037F, 0.0165F);
		mLayoutUtil.drawViewLayout(iv_clear_chat_record_line_bottom, 1.0F, 0.0F, 0.0F,
				0.0165F);
		mLayoutUtil.drawViewLayout(rel_stick, 1.0F, 0.0F, 0.0F, 0.021F);
		mLayoutUtil.drawViewLayout(iv_stick_line_top, 1.0F, 0.0F, 0.0F, 0.0F);
		mLayoutUtil.drawViewLayout(tv_stick, 0.0F, 0.0F, 0.037F, 0.0165F);
		mLayoutUtil.drawViewlLayout(stick_slipButton, 0.128F, 0.036F, 0.037F, 0.0F);
		mLayoutUtil.drawViewLayout(iv_stick_line_bottom, 1.0F, 0.0F, 0.0F, 0.0165F);
		mLayoutUtil.drawViewLayout(rel_report, 1.0F, 0.0F, 0.0F, 0.021F);
		mLayoutUtil.drawViewLayout(tv_report, 0.0F, 0.0F, 0.037F, 0.0165F);
		mLayoutUtil.drawViewlLayout(iv_report_right_arrows, 0.02F, 0.019F, 0.037F, 0.0F);
		mLayoutUtil.drawViewLayout(iv_report_line_top, 1.0F, 0.0F, 0.0F, 0.0F);
		mLayoutUtil.drawViewLayout(iv_report_line_bottom, 1.0F, 0.0F, 0.0F, 0.0165F);
		mLayoutUtil.drawViewLayout(rel_delete, 1.0F, 0.0F, 0.0F, 0.021F);
		mLayoutUtil.drawViewLayout(tv_delete, 0.0F, 0.0F, 0.037F, 0.0165F);
		mLayoutUtil.drawViewLayout(iv_delete_line_top, 1.0F, 0.0F, 0.0F, 0.0F);
		mLayoutUtil.drawViewLayout(iv_delete_line_bottom, 1.0F, 0.0F, 0.0F, 0.0165F);
		/**
		 * 关掉硬件加速
		 */
		iv_find_chat_record_line_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE,
				null);
		iv_clear_chat_record_line_bottom.setLayerType(View.LAYER_TYPE_SOFTWARE,
				null);
	}

	@Override
	protected void initLogic() {

	}

	@Override
	protected void destroyClose() {
		// gotyeApi is null when initChat never ran, and then there is no listener to remove.
		if (gotyeApi != null) {
			gotyeApi.removeListener(listener);
		}
	}

	@Override
	protected void pauseClose() {

	}

	/**
	 * Empty default. The subclass overrides onClick and onCheckedChanged, and findView registers
	 * this object, so those overrides receive the events.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

}
