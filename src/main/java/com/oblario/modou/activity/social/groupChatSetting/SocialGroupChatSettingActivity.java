/*
 * Runs the group chat settings screen. initHead reads the circle's ids, name, icon and creator
 * from the launching intent and the user id from preferences, then opens the chat session. The
 * stick box pins or unpins the session, and the rows clear history, report or quit the circle.
 */
package com.oblario.modou.activity.social.groupChatSetting;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.oblario.modou.R;
import com.oblario.modou.activity.chat.circle.ChatCircleActivity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

public class SocialGroupChatSettingActivity extends SocialGroupChatSettingBaseActivity {
	public SocialGroupChatSettingActivity() {
		super(R.layout.activity_social_group_chat_setting);
		TAG = (this.getClass().getSimpleName());
		mContext = this;
	}

	@Override
	protected void initHead() {
		super.initHead();
		setTittle("聊天设置");
		mgetNetData = new GetNetData();
		// circleId must hold a decimal number because initChat parses it into the group id;
		// quitGroup sends chatid_Server instead.
		chatid_Server = getIntent().getStringExtra("circle_id_server");
		circleId = getIntent().getStringExtra("circle_id");
		circleName = getIntent().getStringExtra("circle_name");
		circleIcon = getIntent().getStringExtra("circle_Icon");
		circleCreateUser = getIntent().getStringExtra("circle_create_user");
		memerId = PreferencesUtils.getString(mContext, "user_id", "");
		intent = new Intent(mContext, ChatCircleActivity.class);
		initChat();
	}

	@Override
	protected void initContent() {
		findView();
	}

	@Override
	protected void initLogic() {
		super.initLogic();
		addDatas();
	}

	/**
	 * 按钮选择的相应的监听
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			LOG("置顶");
			gotyeApi.markSessionIsTop(gotyeGroup, true);
		} else {
			LOG("取消置顶");
			gotyeApi.markSessionIsTop(gotyeGroup, false);
		}
	}

	/**
	 * 点击事件根据id做相应的操作
	 */
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.rel_find_chat_record:
			break;
		case R.id.rel_clear_chat_record:
			gotyeApi.clearMessages(gotyeGroup);
			showToast("聊天记录已清除！");
			// Result code 201 hands intent back after clearing; a successful quit returns 200 from
			// paddingDatas instead.
			setResult(201, intent);
			break;
		case R.id.rel_report:
			// Reporting only checks connectivity and shows a toast; no request is sent here.
			if (!checkNetState()) {
				showToast("请检查网络！");
			} else {
				showToast("举报成功！");
			}

			break;
		case R.id.rel_delete:
			quitGroup(1);
			break;

		default:
			break;
		}
	}
}
