/*
 * Runs the search screen for circles and users and decides where a tapped result leads. initHead
 * fills the shared fields, and initLogic then sends a first-page search with an empty keyword, so
 * results show before anything is typed. Pull-to-refresh asks for page 1 again, and load-more asks
 * for the next page. A tapped row opens one of four screens, chosen by its category and joined
 * values.
 */
package com.oblario.modou.activity.social.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.chat.circle.ChatCircleActivity;
import com.oblario.modou.activity.chat.user.ChatActivity;
import com.oblario.modou.activity.social.beanCircleInformation.SocialBeanCircleInformationActivity;
import com.oblario.modou.activity.social.beanFriendInformation.SocialBeanFriendInformationActivity;
import com.oblario.modou.entity.chat.CircleListEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

public class SocialSearchActivity extends SocialSearchBaseActivity implements
		View.OnClickListener {

	public SocialSearchActivity() {
		super(R.layout.activity_social_search);
	}

	@Override
	protected void initHead() {
		// These fields are read later by the base class: memberId goes into every request body,
		// and intentActivity is called with contains in initLogic, so the "intentAddFriend" extra
		// has to be present.
		TAG = this.getClass().getName();
		mgetNetData = new GetNetData();
		mContext = this;
		mxListViewAdapter = new mXListViewAdapter(mContext);
		
		intentActivity = getIntent().getStringExtra("intentAddFriend");
		memberId = PreferencesUtils.getString(mContext, "user_id");

	}

	@Override
	protected void initLogic() {
		if (intentActivity.contains("addFriends")) {
			rel_social_search_bottom.setVisibility(View.GONE);
		} else {
			rel_social_search_bottom.setVisibility(View.GONE);
		}
		// An empty queryKey is sent as the keyword, so the opening request is an unfiltered first
		// page.
		queryKey = "";
		PostSearch(1);

	}

	@Override
	protected void pauseClose() {
		// Hides the keyboard opened for the search field when the screen is paused.
		imm.hideSoftInputFromWindow(et_search_title_view_title.getWindowToken(),0);

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		LOG("onItemClick" + position + "," + id);
		// joined is a string, and Boolean.parseBoolean counts only "true" (any case) as joined;
		// null or any other text means not joined.
		CircleListEntity.Data.list mcircleUser = (CircleListEntity.Data.list) xlist_social_search
				.getItemAtPosition(position);
		// category "1" is a circle, anything else is a single user
		if (mcircleUser.category.equals("1")) {
			// A joined circle opens the circle chat directly; otherwise the circle information
			// screen opens, and it also gets the description.
			if (Boolean.parseBoolean(mcircleUser.joined)) {

				Intent intent_circle = new Intent(mContext,ChatCircleActivity.class);
				intent_circle.putExtra("chat_circle_name",mcircleUser.circleName);
				intent_circle.putExtra("chat_circle_id",mcircleUser.groupId);
				intent_circle.putExtra("chat_circle_num",mcircleUser.participateTotle);
				intent_circle.putExtra("chat_circle_id_server",mcircleUser.id);
				intent_circle.putExtra("chat_circle_Icon",mcircleUser.circleIcon);
				intent_circle.putExtra("chat_circle_create_user",mcircleUser.createUser);
				startActivity(intent_circle);

			} else {

				
				Intent intent_userInfor = new Intent(mContext,SocialBeanCircleInformationActivity.class);
				intent_userInfor.putExtra("circle_name", mcircleUser.circleName);
				intent_userInfor.putExtra("circle_id", mcircleUser.groupId);
				intent_userInfor.putExtra("chat_circle_id_server", mcircleUser.id);
				intent_userInfor.putExtra("circle_num",mcircleUser.participateTotle);
				intent_userInfor.putExtra("circle_Icon",mcircleUser.circleIcon);
				intent_userInfor.putExtra("circle_Desc",mcircleUser.circleDesc);
				intent_userInfor.putExtra("chat_circle_create_user",mcircleUser.createUser);
				startActivity(intent_userInfor);

			}
		} else {
			// A joined user opens a one-to-one chat; otherwise the user's information screen
			// opens.
			if (Boolean.parseBoolean(mcircleUser.joined)) {

				Intent intent_chat = new Intent(mContext, ChatActivity.class);
				intent_chat.putExtra("chat_name", mcircleUser.nickname);
				intent_chat.putExtra("chat_id", mcircleUser.id);
				intent_chat.putExtra("chat_Icon", mcircleUser.icon);
				startActivity(intent_chat);

			} else {
				// Passes joined on as a boolean, the type the information screen reads.
				Intent intent_userInfor = new Intent(mContext,SocialBeanFriendInformationActivity.class);
				intent_userInfor.putExtra("userid", mcircleUser.id);
				intent_userInfor.putExtra("username", mcircleUser.nickname);
				intent_userInfor.putExtra("isjoined", Boolean.parseBoolean(mcircleUser.joined));
				startActivity(intent_userInfor);
			}
		}
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the back button is handled here; the super call runs first for every click.
		switch (v.getId()) {
		case R.id.btn_search_title_view_left:
			finish();
			break;
		}
	}
	

	@Override
	public void onRefresh() {
		// Restarts from page 0 with the current queryKey and leaves rows handling to the reply.
		PostSearch(1);
	}

	@Override
	public void onLoadMore() {
		// Moves pagenum one page forward; a failed or empty reply moves it back.
		PostSearch(2);
	}

}
