/*
 * Runs the chat-settings screen for one chat partner. initHead reads the partner's id, name and
 * icon from the launching intent and the logged-in user id from preferences. initContent then
 * binds the views, shows the partner and opens the session. The pin switch marks the session as
 * top or not, and the rows clear history, report, or start friend removal.
 */
package com.oblario.modou.activity.social.firendChatSetting;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.oblario.modou.R;
import com.oblario.modou.activity.chat.user.ChatActivity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

public class SocialFriendChatSettingActivity extends
		SocialFriendChatSettingBaseActivity {


	public SocialFriendChatSettingActivity() {
		super(R.layout.activity_social_friend_chat_setting);
		TAG = this.getClass().getSimpleName();
		mContext = SocialFriendChatSettingActivity.this; 
	}

	@Override
	protected void initHead() {
		super.initHead();
		setTittle("聊天设置");
		mgetNetData = new GetNetData();
		Intent intent = getIntent();
		chatId = intent.getStringExtra("user_id");
		chatName =intent.getStringExtra("user_name");
		chatIcon = intent.getStringExtra("user_Icon");
		memerId  = PreferencesUtils.getString(mContext, "user_id","");
		// The result intent is returned with code 201 after clearing history here, and with 200 by
		// the base class after a successful deletion.
		this.intent = new Intent(mContext,  ChatActivity.class);
	}

	

	@Override
	protected void initContent() {
		// The order matters: addDatas writes into views that findView assigns, and the click and
		// switch handlers need the gotyeApi and gotyeUser that initChat creates.
		findView();
		addDatas();
		initChat();
	}


	@Override
	protected void initLogic() {
		
		super.initLogic();
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    if (isChecked)
	    {
	        LOG("置顶");
	        gotyeApi.markSessionIsTop(gotyeUser, true);
	    }
	    else
	    {
	        LOG("取消置顶");
	        gotyeApi.markSessionIsTop(gotyeUser, false);
	    }

	}
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.rel_clear_chat_record://清楚聊天记录
			gotyeApi.clearMessages(gotyeUser); 
			showToast("聊天记录已清除！");
			// setResult does not close the screen, so the user stays here after clearing.
			setResult(201, intent);
			break;
		case R.id.rel_report://举报用户
			if (checkNetState()) {
				showToast("举报成功！");
			} else {
				showToast("请检查网络！");
			}
			break;
	case R.id.rel_delete://删除好友

			// Type 1 is the code that paddingDatas and error check to handle the delete reply.
			deleteFri(1);
			break;
	
		default:
			break;
		}
		
		
	}

}
