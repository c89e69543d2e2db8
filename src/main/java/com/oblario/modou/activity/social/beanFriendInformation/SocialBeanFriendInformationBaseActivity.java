/*
 * Builds and sends the screen's server requests and turns each response into list and state
 * updates. Each request carries a type code: 0 profile, 1 refresh, 2 load more, 3 friend check, 4
 * add friend. GetNetData returns the raw reply to paddingDatas, or calls error, with that same
 * code. Startup is a chain: the friend check leads to the profile, and a successful profile leads
 * to page 0. Topic pages go through a Handler that adds them to the adapter at the top or the end.
 * pagenum, isJoined and isFirst are shared by the requests and the callbacks.
 */
package com.oblario.modou.activity.social.beanFriendInformation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.entity.user.FriendsEntity;
import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

@SuppressLint("HandlerLeak")
public class SocialBeanFriendInformationBaseActivity extends SocialBeanFriendInformationDataBaseActivity implements OnClickListener,ConsultNet{

	/**
	 * pagenum is the zero-based page sent to the server. Refresh resets it to 0 with a page size
	 * of 2, and load more increments it. An empty page or an error rolls it back, so after page 0
	 * a failed load-more sends page 1 again on the next try.
	 */
	public int pagenum,pagesize;

	/**
	 * Only what == 200 is handled: arg1 carries 1 for refresh or 2 for load more, and obj carries
	 * the parsed topic entity.
	 */
	private Handler mHanlder = new Handler(){
		int type = 1;
		AttentionTopicEntity mEntity;
		@Override
		public void handleMessage(android.os.Message msg) {
			type = msg.arg1;
			mEntity = (AttentionTopicEntity) msg.obj;
			switch (msg.what) {
				case 200:
					xlist_social_bean_friend_information.setVisibility(View.VISIBLE);
					// On the first delivery, an empty refresh still passes its data to addItemTop.
					// An empty load-more exits the switch through break before isFirst is cleared,
					// so the first-delivery branch runs again next time.
					if(isFirst){
						if(type == 1){
							if(mEntity.data.topics.size() == 0){
								// An empty refresh sets footer state 2, while an empty load-more
								// sets state 1.
								xlist_social_bean_friend_information.setLoadMoreText(2);
							}
							onLoad();
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
						}else if(type == 2){
							if(mEntity.data.topics.size() == 0){
								pagenum--;
								onLoad();
								xlist_social_bean_friend_information.setLoadMoreText(1);
								break;
							}else{
								xlist_social_bean_friend_information.stopLoadMore();
								mxListViewAdapter.addItemLast(mEntity.data);
								mxListViewAdapter.notifyDataSetChanged();
							}
						}
						isFirst = false;
					}else{
						// After the first delivery, an empty refresh adds nothing to the adapter.
						if(type == 1){

							if(mEntity.data.topics.size() == 0){
								onLoad();
								xlist_social_bean_friend_information.setLoadMoreText(2);
							}else{
								onLoad();
								mxListViewAdapter.addItemTop(mEntity.data);
								mxListViewAdapter.notifyDataSetChanged();
							}
						}else if(type == 2){
							if(mEntity.data.topics.size() == 0){
								pagenum--;
								onLoad();
								xlist_social_bean_friend_information.setLoadMoreText(1);
							}else{
								xlist_social_bean_friend_information.stopLoadMore();
								mxListViewAdapter.addItemLast(mEntity.data);
								mxListViewAdapter.notifyDataSetChanged();
							}
						}
					}
					break;

			default:
				break;
			}
		};
	};


	public SocialBeanFriendInformationBaseActivity(int layoutId) {
		super(layoutId);
	}
	
	@Override
	protected void initHead() {
		
	}

	@Override
	protected void initContent() {
		tranTimes = new TransitionTime(System.currentTimeMillis());
		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		findView();
		xlist_social_bean_friend_information.setOnTouchListener(this);
		xlist_social_bean_friend_information.setPullLoadEnable(true);
		xlist_social_bean_friend_information.setXListViewListener(this);
		xlist_social_bean_friend_information.setRefreshTime(TimeUtils.getCurrentTimeInString());
		xlist_social_bean_friend_information.setOnItemClickListener(this);
		xlist_social_bean_friend_information.setAdapter(mxListViewAdapter);
		// The list stays hidden until a topic response arrives, which makes it visible whether or
		// not its status is true.
		xlist_social_bean_friend_information.setVisibility(View.GONE);
	}

	@Override
	public void PostData(int connectType){
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/topic/getMyAttentionTopicListByPage.pc");
		RequestParams params = new RequestParams();
		// Any type other than 1 or 2 sends the request with no body parameters. Both paging
		// branches ask for topicType "0" for the viewed member.
		if(connectType == 1){
			pagenum = 0;
			pagesize = 2;
			params.addBodyParameter("memberId", ""+memberid);
			params.addBodyParameter("pagenum", ""+pagenum);
			params.addBodyParameter("pagesize", ""+pagesize);
			params.addBodyParameter("topicType","0");
		}else if (connectType == 2) {
			pagenum++;
			params.addBodyParameter("memberId", ""+memberid);
			params.addBodyParameter("pagenum", ""+pagenum);
			params.addBodyParameter("pagesize", ""+pagesize);
			params.addBodyParameter("topicType","0");
		}
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}

	public void getUserData(int connectType){
		StringBuilder url = new StringBuilder();
		// The member id is part of the URL path rather than a body parameter. The progress bar
		// shown here is hidden when the topic page or an error arrives.
		url.append("http://203.0.113.10/mobile/member/getOneMember/"+memberid+".pc");
		RequestParams params = new RequestParams();

		mgetNetData.GetData(this, url.toString(), connectType, params);
		pb_social_bean_friend_information.setVisibility(View.VISIBLE);
	}


	public void addFriend(int connectType){
		StringBuilder url = new StringBuilder();
		RequestParams params = new RequestParams();
		url.append("http://203.0.113.10/mobile/member/doFriendApply.pc");
		// mid is the applying user and memberid is the member being added; "1" is sent as the
		// result value.
		params.addBodyParameter("currMemberId", ""+mid);
		params.addBodyParameter("applyMemberId", ""+memberid);
		params.addBodyParameter("result", "1");
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}

	/**
	 * Starts the startup chain: the reply (type 3) triggers getUserData, whose success triggers
	 * PostData(1).
	 */
	public void isjoinde(int connectType){
		LOG("mid:"+mid+",memberid:"+memberid);
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/member/isFriend.pc");
		RequestParams params = new RequestParams();
		params.addBodyParameter("memberId", ""+mid);
		params.addBodyParameter("atteMemberId", ""+memberid);
		pb_social_bean_friend_information.setVisibility(View.VISIBLE);
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}

	@Override
	public void paddingData(Object mEntity, int type) {

	}

	// type：0 用户信息，1 刷新，2 加载更多，3 是否好友，4 加好友
	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson = new Gson();
		// A reply that fails to parse ends that branch early, and no later request in the chain is
		// sent.
		if(type == 0){
			try {
				mUserEntity = gson.fromJson(mData, UserEntity.class);
			} catch (Exception e) {
				pb_social_bean_friend_information.setVisibility(View.GONE);
				showToast(getString(R.string.connect_error));
				onLoad();
				return;
			}
			// Only a true status loads the first topic page; otherwise the list stays hidden.
			if(Boolean.parseBoolean(mUserEntity.status)){
				PostData(1);
			}
		}else if(type == 1 || type == 2){
			pb_social_bean_friend_information.setVisibility(View.GONE);
			try {
				mAttentionTopicEntity = gson.fromJson(mData, AttentionTopicEntity.class);
			} catch (Exception e) {
				onLoad();
				return;
			}
			// The message is taken from the pool and only sent when the status is true; a false
			// status just reveals the list and stops the loading indicators.
			Message message = Message.obtain();
			if(Boolean.parseBoolean(mAttentionTopicEntity.status)){
				message.arg1 = type;
				message.what = 200;
				message.obj = mAttentionTopicEntity;
				mHanlder.sendMessage(message);
			}else{
				xlist_social_bean_friend_information.setVisibility(View.VISIBLE);
				onLoad();
			}
		}else if(type == 3){
			pb_social_bean_friend_information.setVisibility(View.GONE);
			try {
				mAttentionTopicEntity_isFriend = gson.fromJson(mData, AttentionTopicEntity.class);
			} catch (Exception e) {
				onLoad();
				return;
			}
			Message message = Message.obtain();
			if(Boolean.parseBoolean(mAttentionTopicEntity_isFriend.status)){
				// A null or empty isFriend keeps the value read from the intent.
				if (mAttentionTopicEntity_isFriend.data.isFriend != null&& !mAttentionTopicEntity_isFriend.data.isFriend.equals("")){
					this.isJoined = Boolean.parseBoolean(mAttentionTopicEntity_isFriend.data.isFriend);
				}
				// The profile is requested whether the friend check succeeded or not, so the page
				// still loads.
				getUserData(0);
			}else{
				getUserData(0);
			}
		}else if(type == 4){
			try {
				mDeleteFriendsEntity = gson.fromJson(mData, FriendsEntity.class);
			} catch (Exception e) {
				onLoad();
				return;
			}
			// Marking isJoined true stops later button taps from sending a second direct apply.
			if(Boolean.parseBoolean(mDeleteFriendsEntity.status)){
				isJoined = true;
				mxListViewAdapter.notifyDataSetChanged();
				showToast("添加好友成功");
			}else{
				showToast(mDeleteFriendsEntity.message);
			}
		}
	}

	@Override
	public void error(String msg, int type) {
		// A failed load-more rolls the page counter back so the same page is requested again.
		if(type == 2){
			pagenum--;
		}
		pb_social_bean_friend_information.setVisibility(View.GONE);
		if(!checkNetState()){
    		showToast(getString(R.string.connect_error));
    	}else {
    		// With a working network, a failed friend check still moves on to the profile so the
    		// chain continues; without one, only the toast is shown.
    		if(type == 3){
    			getUserData(0);
    		}
		}
		onLoad();
	}
	
}
