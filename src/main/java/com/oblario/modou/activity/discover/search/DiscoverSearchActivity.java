/*
 * Search screen for discover content and members. The radio group sets queryType to 1 for topics
 * or 0 for people. A type change, pull-to-refresh and load-more all go through the base class's
 * PostSearch, where 1 restarts at the first page and 2 fetches the next one. Tapping a row opens a
 * screen chosen by queryType: topics open by topic_type, and members open either a chat or a
 * profile depending on joined.
 */
package com.oblario.modou.activity.discover.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.oblario.modou.R;
import com.oblario.modou.activity.chat.user.ChatActivity;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.social.beanFriendInformation.SocialBeanFriendInformationActivity;
import com.oblario.modou.entity.discover.DiscoverListEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

public class DiscoverSearchActivity extends DiscoverSearchBaseActivity
		implements View.OnClickListener {

	public DiscoverSearchActivity() {
		super(R.layout.activity_discover_search);
	}

	@Override
	protected void initHead() {
		TAG = getClass().getName();
		mgetNetData = new GetNetData();
		mContext = this;
		mxListViewAdapter = new mXListViewAdapter(mContext);
		// The member id falls back to "0" when no "user_id" is stored, and it is sent with every
		// search.
		memberId = PreferencesUtils.getString(mContext, "user_id", "0");
		
	}

	@Override
	protected void initLogic() {
		// The starting queryType follows whichever radio button is checked when the screen starts.
		// If neither is checked, queryType keeps its current value.
		if(rb_queryType_content.isChecked()){
			queryType = 1;
		}
		if(rb_queryType_people.isChecked()){
			queryType = 0;
		}
		
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast relies on the list's rows matching the current queryType: topic rows for 1,
		// member rows otherwise.
		if (queryType == 1) {
			DiscoverListEntity.Data.topics list_data = (DiscoverListEntity.Data.topics) xlist_discover_search
					.getItemAtPosition(position);
			// A topic_type of "2" opens evaluating details and "3" opens commodity action details,
			// both passing the topic id as "topic_ids". Any other type ignores the tap.
			switch (list_data.topic_type) {
			case "2":
				Intent intent_evaluating = new Intent(mContext,
						EvaluatingDetailsActivity.class);
				intent_evaluating.putExtra("topic_ids", "" + list_data.id);
				startActivity(intent_evaluating);
				break;
			case "3":
				Intent intent_activity = new Intent(mContext,
						CommodityActionDetailsActivity.class);
				intent_activity.putExtra("topic_ids", "" + list_data.id);
				startActivity(intent_activity);
				break;
			default:
				break;
			}
		} else {
			/**
			 * 跳转用户详细资料
			 */
			DiscoverListEntity.Data.members entity = (DiscoverListEntity.Data.members) xlist_discover_search
					.getItemAtPosition(position);
			if (Boolean.parseBoolean(entity.joined)) { // 是好友跳转聊天
				Intent intent_chat = new Intent(mContext, ChatActivity.class);
				intent_chat.putExtra("chat_name", entity.nickname);
				intent_chat.putExtra("chat_id", entity.id);
				intent_chat.putExtra("chat_Icon", entity.icon);
				startActivity(intent_chat);
			} else { // 非好友跳转个人资料
				Intent intent_userInfor = new Intent(mContext,
						SocialBeanFriendInformationActivity.class);
				intent_userInfor.putExtra("userid", entity.id);
				intent_userInfor.putExtra("username", entity.nickname);
				startActivity(intent_userInfor);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_search_title_view_left:
			
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Switching type sets queryType before PostSearch(1), so the new request already uses the
		// new type in its URL and restarts at page 0.
		if(checkedId == rb_queryType_content.getId()){
			queryType = 1;
			PostSearch(1);
			
		}else{
			if (checkedId == rb_queryType_people.getId()) {
				queryType = 0;
				PostSearch(1);
			}
		}
	}
	
	@Override
	public void onRefresh() {
		PostSearch(1);
	}

	@Override
	public void onLoadMore() {
		// Type 2 raises pagenum in the base class and reuses the last sent keyword.
		PostSearch(2);
	}
	@Override
	protected void pauseClose() {
		// Hides the soft keyboard when the screen is paused, using the imm obtained in
		// initContent.
		imm.hideSoftInputFromWindow(et_search_title_view_title.getWindowToken(), 0);
	}

	@Override
	protected void destroyClose() {
		
	}

}
