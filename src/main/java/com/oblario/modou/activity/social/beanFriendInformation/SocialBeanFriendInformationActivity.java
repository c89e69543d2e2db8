/*
 * Shows another member's profile and the topics that member follows, and lets the viewer add them
 * as a friend or chat with them. Setup reads the viewed member's id and flags from the intent. The
 * base class then runs its request chain: friend check, then profile, then the first page of
 * topics. Tapping a topic opens a circle chat, circle info, an evaluation or an activity screen,
 * depending on its type. Pull-to-refresh and load-more re-request the first page or the next page
 * through PostData.
 */
package com.oblario.modou.activity.social.beanFriendInformation;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.chat.circle.ChatCircleActivity;
import com.oblario.modou.activity.chat.user.ChatActivity;
import com.oblario.modou.activity.details.AddFriendOperationPromptFrameActivity;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.social.beanCircleInformation.SocialBeanCircleInformationActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.TransitionTime;

/**
 * 社交——社交豆友信息页面。
 * 功能：
 * 1.查看社交豆友信息内容
 * 2.跳转到圈子内的社交豆友信息、评测、活动
 * 3.加好友、聊天
 */

public class SocialBeanFriendInformationActivity extends SocialBeanFriendInformationBaseActivity {
    public SocialBeanFriendInformationActivity() {
        // The layout id is handed to the base class, which inflates it.
        super(R.layout.activity_social_bean_friend_information);
    }


    @Override
	protected void initHead() {
    	TAG = getClass().getSimpleName();
		mContext = this;
		mgetNetData = new GetNetData();
		mxListViewAdapter = new SocialBeanFriendInformationDataBaseActivity.mXListViewAdapter(mContext);
		tranTimes = new TransitionTime();
		// mid is the logged-in user's id from preferences and memberid is the viewed member's id
		// from the intent; the friend-check and friend-apply requests send both.
		mid = PreferencesUtils.getString(mContext, "user_id");
        memberid = getIntent().getStringExtra("userid");
		// Defaults to false when the extra is absent; the friend-check result can overwrite it.
		isJoined = getIntent().getBooleanExtra("isjoined", false);
		add = getIntent().getStringExtra("add");
		setTittle(getIntent().getStringExtra("username"));
		// Every request is keyed on memberid, so a missing or empty id closes the screen with a
		// toast.
		if(memberid == null || memberid.equals("")){
			showToast("用户信息有误！");
			finish();
		}
		
	}

	@Override
	protected void initLogic() {
		// Request type 3 is the friend check; its result starts the profile fetch (type 0), and a
		// successful profile starts the first topic page (type 1).
		isjoinde(3);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AttentionTopicEntity.Data.topics list_data  = (AttentionTopicEntity.Data.topics) xlist_social_bean_friend_information.getItemAtPosition(position);
		LOG("type:"+list_data.topicType);
		Intent intent;
		// topicType is compared as a string: "0" is a circle, "1" does nothing, "2" opens an
		// evaluation, "3" opens an activity, and any other value is ignored.
		switch (list_data.topicType) {
		case "0":
			// Circle topics need a login, so guests are sent to the login screen instead.
			if (!ApplicationData.isLogin) {
				intent = new Intent(mContext,LoginActivity.class);
				startActivity(intent);
			}else{

				// Only a case-insensitive "true" counts as joined, so null or any other text opens
				// the circle info page instead of the circle chat.
				if(Boolean.parseBoolean(list_data.joined)){
					Intent intent_circle = new Intent(mContext, ChatCircleActivity.class);
					intent_circle.putExtra("chat_circle_name", list_data.circle_name);
					intent_circle.putExtra("chat_circle_id", list_data.group_id);
					intent_circle.putExtra("chat_circle_id_server", list_data.id);
					intent_circle.putExtra("chat_circle_num",list_data.participate_totle);
					intent_circle.putExtra("chat_circle_Icon", list_data.circle_icon);
					intent_circle.putExtra("chat_circle_create_user", list_data.create_user);
					startActivity(intent_circle);
				}else{
					Intent intent_userInfor = new Intent(mContext,SocialBeanCircleInformationActivity.class);
					intent_userInfor.putExtra("circle_name", list_data.circle_name);
					intent_userInfor.putExtra("circle_id", list_data.group_id);
					intent_userInfor.putExtra("chat_circle_id_server", list_data.id);
					intent_userInfor.putExtra("circle_num",list_data.participate_totle);
					intent_userInfor.putExtra("circle_Icon", list_data.circle_icon);
					intent_userInfor.putExtra("circle_Desc", list_data.circle_desc);
					intent_userInfor.putExtra("chat_circle_create_user", list_data.createUser);
					startActivity(intent_userInfor);

				}
			}


			break;
		case "1":
			break;
		case "2":
			Intent intent_evaluating = new Intent(mContext,EvaluatingDetailsActivity.class);
			// The id is concatenated with an empty string so the extra is always sent as a String.
			intent_evaluating.putExtra("topic_ids",""+list_data.id);
			startActivity(intent_evaluating);
			break;
		case "3":
			Intent intent_activity= new Intent(mContext,CommodityActionDetailsActivity.class);
			intent_activity.putExtra("topic_ids",""+list_data.id);
			startActivity(intent_activity);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Type 1 resets paging to page 0; type 2 asks for the next page.
		PostData(1);
	}

	@Override
	public void onLoadMore() {
		PostData(2);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.bt_add_friend:
			// The friend request is sent directly only when the intent's add flag is "1" and the
			// viewer is not yet a friend. A successful apply sets isJoined to true, so later taps
			// fall through to the else branch.
			if(add!=null && add.equals("1") && !isJoined){
				addFriend(4);
			}else{
				// A button tag of "1" opens a chat with this member; any other tag offers to add
				// them as a friend.
				if(v.getTag().equals("1")){
					Intent intent_chat = new Intent(mContext, ChatActivity.class);
					intent_chat.putExtra("chat_name", mUserEntity.data.member.nickname);
					intent_chat.putExtra("chat_id",memberid );
					// The default asset icon path is replaced with an empty string, so the chat
					// screen receives either a real icon or "".
					intent_chat.putExtra("chat_Icon", mUserEntity.data.member.icon != null && !mUserEntity.data.member.icon.equals("assets://default_icon.png") ? mUserEntity.data.member.icon : "" );
					startActivity(intent_chat);
				}else{
					if(ApplicationData.isLogin){
						LOG("加为豆友");
						intent = new Intent(mContext,AddFriendOperationPromptFrameActivity.class);
						intent.putExtra("atteMemberId", ""+memberid);
						intent.putExtra("atteMemberheader",mUserEntity.data.member.icon != null && !mUserEntity.data.member.icon.equals("assets://default_icon.png") ? mUserEntity.data.member.icon : "");
						intent.putExtra("atteMembername", ""+mUserEntity.data.member.nickname);
						intent.putExtra("type", "0");
						// Request code 100 launches the prompt; its result is handled in
						// onActivityResult.
						startActivityForResult(intent, 100);
					}else{
						// Guests get a login dialog instead of the add-friend prompt.
						initDialog(mContext);
						login_dialog.show();
					}
				}
			}

			break;
		default:
			break;
		}
	}
	
	@Override
	public void onPanelClosed(int featureId, Menu menu) {
    	super.onPanelClosed(featureId, menu);
    	LOG("onpause");
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code of 200 hides the add button, whatever the request code was.
		if (resultCode  == 200) {
			bt_add_friends.setVisibility(View.GONE);
		}
	}
	
}
