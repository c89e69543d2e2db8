/*
 * Shared chat screen logic that connects the chat SDK to the message list. initContent builds the
 * views, the adapter and a hidden list, and initLocation sizes the views through mLayoutUtil.
 * initChat needs chatReceiver to be set already. It registers the listener, activates the session,
 * and then either logs in or, when the app-wide ApplicationData.isLoginChat flag is already set,
 * loads data directly. The listener sets that flag on login and calls initData on success. It
 * hands each incoming message to disposeInformation, and its other callbacks only log.
 */
package com.oblario.modou.activity.chat.user;

import android.util.Log;
import android.view.View;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;
import com.oblario.modou.adapter.chat.MyChatAdapter;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.context.PreferenceEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

import java.util.List;

public class ChatBaseActivity extends ChatBaseDataActivity implements View.OnClickListener {
	
	/** 聊天平台SDK监听器 */
	GotyeDelegate listener = new GotyeDelegate() {

		public void onLogin(int code, GotyeUser user) {

			// Codes 0 and 5 both count as a successful login: the flag is set and the conversation
			// data loads.
			if (code == 0 || code ==5) {
				ApplicationData.isLoginChat = true;
				initData();

				LOG(TAG + "HomeFragmentActivity GotyeApi 登录成功" + code);
			} else {
				// 登录失败
				ApplicationData.isLoginChat = false;
				// The network toast appears only when checkNetState fails. Any other failure is
				// only logged.
				if (!checkNetState()) {
					showToast("请检查您的网络是否畅通！");
				}
				LOG(TAG + "GotyeApi  聊天登录失败！" + code);
			}
		}

		public void onGetProfile(int code, GotyeUser user) {
			// Without this return, reading the nickname of a null user would throw.
			if (user == null) {
				LOG(TAG + " 获取用户信息 code" + code);
				return;
			}
			LOG(TAG + " 获取用户信息 code" + code + "，user.getNickname():"
					+ user.getNickname() + ",user.getInfo():" + user.getInfo());
		}

		public void onModifyUserInfo(int code, GotyeUser user) {
			LOG(TAG + " 修改用户信息 code" + code + "，user.getNickname():"
					+ user.getNickname() + ",user.getInfo():" + user.getInfo());
			
		}

		public void onGetMessageList(int code, int totalCount) {
			// 获取消息完成
			LOG("获取消息列表 code:" +code + ",totalCount:" +totalCount );
		}

		@Override
		public void onReceiveMessage(GotyeMessage message) {
			disposeInformation(message);
		}

		public void onGetMessageList(int code, List<GotyeMessage> list) {
			// History results are only logged here; nothing from this list reaches the adapter.
			Log.i("spoort_list","ChatCircleBaseActivity 获取消息历史记录 code " + code+",listsize():"+list.size());

			for (int i = 0; i < list.size(); i++) {
				GotyeMessage gotyeMsg = list.get(i);
				Log.i("spoort_list","ChatCircleBaseActivity 获取消息历史记录 code " + code+gotyeMsg.getSender().getId()+""+gotyeMsg.getSender().getInfo()+""+gotyeMsg.getText());
			}

		}



	};
	
	public ChatBaseActivity(int layoutId) {
		super(layoutId);
	}

	@Override
	protected void initContent() {
		findView();//chat 的 控件初始化
		et_sendmessage_si.setFocusable(true);
		et_sendmessage_si.setFocusableInTouchMode(true);
		et_sendmessage_si.requestFocus();
		et_sendmessage_si.requestFocusFromTouch();
		imm.hideSoftInputFromWindow(et_sendmessage_si.getWindowToken(), 0);//输入法隐藏
		
		tranTimes = new TransitionTime(System.currentTimeMillis());
		mgetNetData = new GetNetData();

		mAdapter = new MyChatAdapter(mContext);
		// Pull-up loading is off, and the list starts hidden with GONE.
		xlist_chat_message_list.setPullLoadEnable(false);
		xlist_chat_message_list.setXListViewListener(this);
		xlist_chat_message_list.setRefreshTime(TimeUtils
				.getCurrentTimeInString());
		xlist_chat_message_list.setOnItemClickListener(this);
		xlist_chat_message_list.setReferchState();
		xlist_chat_message_list.setAdapter(mAdapter);
		xlist_chat_message_list.setVisibility(View.GONE);
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(mTvTitle, 0.373f, 0f, 0f, 0f);
		mLayoutUtil.drawViewlLayouts(mBtnRight, 0.045f, 0.025f, 0.036f, 0f);
		mLayoutUtil.drawViewRBLayouts(xlist_chat_message_list, 0f, 0f, 0f, 0f,
				0f, 0.073f);

		// The chat input bar and both input panels get identical values, so they are sized alike.
		mLayoutUtil.drawViewRBLayout(sirel_chat_input, 0f, 0.066f, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0f, 0.066f, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayout(rel_shuoshuo_send_select_si, 0f, 0.066f, 0f, 0f, 0f, 0f);
		
		mLayoutUtil.drawViewRBLayout(iv_image_si, 0f, 0.02f, 0f, 0f, 0f, 0f);
	 
		
		mLayoutUtil.drawViewRBLayout(et_sendmessage_si, 0.648f, 0.054f, 0f, 0.032f, 0.006f, 0f);
		
		mLayoutUtil.drawViewLayout(check_picture_si, 0.064f, 0.036f, 0.027f, 0f);
		mLayoutUtil.drawViewLayout(btn_face_si, 0.064f, 0.036f, 0.040f, 0f);
		mLayoutUtil.drawViewLayout(btn_picture_photo, 0.25f, 0.143f, 0f, 0f);
		mLayoutUtil.drawViewLayout(btn_picture_camera, 0.251f, 0.143f, 0f, 0f);
		
		mLayoutUtil.drawViewlLayout(btn_send_si, 0.065f, 0.027f, 0.03f, 0f);
	}
	
	/**
	 * 聊天初始化
	 */
	public void initChat(){
		gotyeApi = GotyeAPI.getInstance();
		// The listener is added before login so that onLogin reaches this screen.
		gotyeApi.addListener(listener); // 设置监听器

	    /* 激活与好友的聊天:设置聊天对象 */
		gotyeUser = new GotyeUser();
		// The session is keyed by chatReceiver, so initHead must already have set it.
		gotyeUser.setName(chatReceiver);
		gotyeApi.activeSession(gotyeUser);

		// Both the message read increment and the request increment are set to 5.
		gotyeApi.setMessageReadIncrement(5);
		gotyeApi.setMessageRequestIncrement(5);
		LOG(TAG + "ApplicationData.isLoginChat:" + ApplicationData.isLoginChat);
		// When already logged in, no onLogin callback follows, so initData has to be called here
		// instead.
		if (!ApplicationData.isLoginChat) {
			// 用户登录
			gotyeApi.login(PreferenceEntity.Chat_UserId, null);
		}else {
			initData();
		}
	}
	
}
