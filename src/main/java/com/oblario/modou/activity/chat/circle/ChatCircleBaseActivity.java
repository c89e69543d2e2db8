/*
 * Shared setup for group chat screens. initContent wires up the input view, the network helper and
 * the message list adapter, initLocation sizes views through mLayoutUtil, and listener receives
 * chat API callbacks. initChat registers that listener, opens the group session, and then either
 * logs in or loads data at once. After a successful login, onLogin calls initData, so in initChat
 * history loading waits for a logged-in chat account. Incoming messages are handed to
 * disposeInformation, and the other callbacks only log.
 */
package com.oblario.modou.activity.chat.circle;

import android.util.Log;
import android.view.View;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;
import com.oblario.modou.adapter.chat.MyChatAdapter;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.context.PreferenceEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

import java.util.List;

/**
 * 
 * Description:群聊的基类
 */
public class ChatCircleBaseActivity extends ChatCircleBaseDataActivity implements View.OnClickListener {


	public ChatCircleBaseActivity(int contentLayout) {
		super(contentLayout);
	}


	/**
	 * 初始化内容
	 */
	@Override
	protected void initContent() {
		findView();
		/** 获取焦点，不让覆盖图片 */
		et_sendmessage_si.setFocusable(true);
		// Focus is taken here and the soft keyboard is hidden right after, leaving the input
		// focused without the keyboard showing.
		et_sendmessage_si.setFocusableInTouchMode(true);
		et_sendmessage_si.requestFocus();
		et_sendmessage_si.requestFocusFromTouch();
		
		// 关闭软键盘
		imm.hideSoftInputFromWindow(et_sendmessage_si.getWindowToken(), 0); //强制隐藏键盘

		
		tranTimes = new TransitionTime(System.currentTimeMillis());
		mgetNetData = new GetNetData();
		mAdapter = new MyChatAdapter(mContext);
		/** 设置列表 */
		xlist_chat_message_list.setPullLoadEnable(false);
		xlist_chat_message_list.setXListViewListener(this);
		xlist_chat_message_list.setRefreshTime(TimeUtils.getCurrentTimeInString());
		xlist_chat_message_list.setOnItemClickListener(this);
		xlist_chat_message_list.setReferchState();// 设置刷新状态
		xlist_chat_message_list.setAdapter(mAdapter);// 设置适配器
		/** 先隐藏列表 */
		xlist_chat_message_list.setVisibility(View.GONE);
	}
	
	/**
	 * 初始化屏幕
	 */
	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewlLayouts(mBtnRight, 0.045f, 0.025f, 0.036f, 0.0f);

		mLayoutUtil.drawViewRBLayouts(xlist_chat_message_list, 0.0f, 0.0f, 0.0f, 0.0f, 0.00f, 0.073f);

		mLayoutUtil.drawViewRBLayout(sirel_chat_input, 0, 0.066f, 0, 0, 0, 0);
		mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0, 0.066f, 0, 0, 0, 0);
		mLayoutUtil.drawViewRBLayout(rel_shuoshuo_send_select_si, 0, 0.066f, 0, 0, 0, 0);
		mLayoutUtil.drawViewRBLayout(iv_image_si, 0, 0.020f, 0, 0, 0, 0);

		mLayoutUtil.drawViewRBLayout(et_sendmessage_si, 0.648f, 0.054f, 0, 0.032f, 0.006f, 0);

		mLayoutUtil.drawViewLayout(check_picture_si, 0.064f, 0.036f, 0.027f, 0);
		mLayoutUtil.drawViewLayout(btn_face_si, 0.064f, 0.036f, 0.040f, 0);
		mLayoutUtil.drawViewLayout(btn_picture_photo, 0.25f, 0.143f, 0.0f, 0);
		mLayoutUtil.drawViewLayout(btn_picture_camera, 0.251f, 0.143f, 0.00f, 0);
		mLayoutUtil.drawViewlLayout(btn_send_si, 0.065f, 0.027f, 0.03f, 0);
	}

	/**
	 * Callbacks from the chat API, registered in initChat and removed by the subclass on destroy.
	 */
	GotyeDelegate listener = new GotyeDelegate() {

		/** 接收的新消息 */
		@Override
		public void onReceiveMessage(GotyeMessage message) {
			LOG("onReceiveMessage 收到新消息"+message.getText());
			disposeInformation(message);
		}

		// Only logs the sender id, info and text of each history message; list must be non-null,
		// because its size is read first.
		public void onGetMessageList(int code, List<GotyeMessage> list) { // 获取消息历史记录
			Log.i("spoort_list", "ChatCircleBaseActivity 获取消息历史记录 code " + code + ",listsize():" + list.size());
			for (int i = 0; i < list.size(); i++) {
				GotyeMessage gotyeMsg = list.get(i);
				Log.i("spoort_list", "ChatCircleBaseActivity 获取消息历史记录 code " + code
						+ gotyeMsg.getSender().getId()  
						+ gotyeMsg.getSender().getInfo() 
						+gotyeMsg.getText());
			}
			
		}

		@Override
		public void onLogin(int code, GotyeUser user) {
			// Codes 0 and 5 both count as a successful login and trigger initData. Any other code
			// clears isLoginChat and shows a network toast only when checkNetState reports no
			// connection.
			if (code == 0 || code == 5) {
				ApplicationData.isLoginChat = true;
				initData();
				LOG(TAG+"GotyeApi 登录成功"+code);
			}else{
				ApplicationData.isLoginChat = false;
				if(!checkNetState()){
					showToast("请检查您的网络是否畅通！");
				}
			LOG(TAG+"GotyeApi  聊天登录失败！"+code);
			}
		}

		@Override
		public void onGetProfile(int code, GotyeUser user) {
			LOG(TAG+" 获取用户信息 code"+code+"，user.getNickname():"+user.getNickname()+",user.getInfo():"+user.getInfo());
		}

		@Override
		public void onModifyUserInfo(int code, GotyeUser user) {
			LOG(TAG+" 修改用户信息 code"+code+"，user.getNickname():"+user.getNickname()+",user.getInfo():"+user.getInfo());

		}

		@Override
		public void onGetMessageList(int code, int totalCount) {
			LOG("获取消息列表 code:"+code+",totalCount:"+totalCount);

		}

	
/**
 * 获取群成员列表
 */
		@Override
		public void onGetGroupMemberList(int code, GotyeGroup group, int page, List<GotyeUser> users, List<GotyeUser> members) {
			LOG("onGetGroupMemberList:"+code);
			// Only users is walked and logged; members is not read.
			for (int i = 0; i < users.size(); i++) {
				GotyeUser gotyeMsg = users.get(i);
				LOG(TAG+"群成员 "+code+" gotyeMsg.getId():"+gotyeMsg.getName()+", gotyeMsg.getName()"+gotyeMsg.getName());
			}

		}

	};

	/**
	 * 初始化聊天系统
	 */
	public void initChat() {
		// The listener is added before login is called, so the onLogin callback reaches this
		// screen.
		gotyeApi = GotyeAPI.getInstance();
		gotyeApi.addListener(listener);
		gotyeGroup = new GotyeGroup();
		// chatGroudId must hold a decimal long, because parseLong throws otherwise; initHead
		// screens out only null and empty ids.
		gotyeGroup.setGroupID(Long.parseLong(chatGroudId));
		// 激活指定群的session，这样就可以收到该群的消息了
		gotyeApi.activeSession(gotyeGroup);
		// Messages are read and requested five at a time.
		gotyeApi.setMessageReadIncrement(5);
		gotyeApi.setMessageRequestIncrement(5);
		LOG(TAG+"ApplicationData.isLoginChat:"+ApplicationData.isLoginChat);

		// isLoginChat is a static flag set in onLogin, so a chat login made on an earlier screen
		// skips straight to initData.
		if (!ApplicationData.isLoginChat) {
			// 未登录时先登录聊天系统
			gotyeApi.login(PreferenceEntity.Chat_UserId, null);
		}else {
			initData();// 初始化历史记录数据,登录成功后
		}
	}
}
