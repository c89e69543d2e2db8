/*
 * Screen showing one circle's details. initHead copies the circle fields from the launching
 * Intent, and the stored user id, into inherited state. initContent then binds the views, attaches
 * the member-icon adapter, requests the member list (type 1) and fills the header. The member row
 * and the number row both open the circle's friend list, and the join button sends the type 2 join
 * request.
 */
package com.oblario.modou.activity.social.beanCircleInformation;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.oblario.modou.R;
import com.oblario.modou.activity.social.beanFriendInformation.friendlist.CircleFriendActivity;
import com.oblario.modou.adapter.SocialCirclePeopleImgAdapter;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

import java.util.ArrayList;

public class SocialBeanCircleInformationActivity extends SocialBeanCircleInformationBaseActivity{

	public SocialBeanCircleInformationActivity() {
		super(R.layout.activity_social_bean_circle_information);
	}

	@Override
	protected void initHead() {
		super.initHead();
		setTittle("豆圈资料");
		
		// The fetcher, adapter and list created here must exist before initContent, because it
		// uses them straight away.
		TAG = getClass().getSimpleName();
		mgetNetData = new GetNetData();
		mContext = this;
		photoUrls = new ArrayList<String>();
		mSocialCirclePeopleImgAdapter = new SocialCirclePeopleImgAdapter(mContext);
		userId = PreferencesUtils.getString(mContext, "user_id");
		circleId = getIntent().getStringExtra("circle_id");
		circleName = getIntent().getStringExtra("circle_name");
		circleDesc = getIntent().getStringExtra("circle_Desc");
		circleIdServer = getIntent().getStringExtra("chat_circle_id_server");
		circleIcon = getIntent().getStringExtra("circle_Icon");
		circleNum = getIntent().getStringExtra("circle_num");
		circleCreateUser = getIntent().getStringExtra("chat_circle_create_user");
	}

	@Override
	protected void initContent() {
		// findView must run first, because the adapter binding and the later replies write into
		// the views it looks up.
		findView();
		
		gv_circle_people_photo.setAdapter(mSocialCirclePeopleImgAdapter);
		
		PostData(1);
		
		addData();
	}

	@Override
	protected void initLogic() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent_number;
		Intent intent_list;
		switch (v.getId()) {
		case R.id.bt_add_friend:
			//添加圈子
			bt_add_friend.setClickable(false);
			joinGroup(2);
			break;
		case R.id.rel_bean_friend_photo_show:// 豆友伙伴
			intent_list = new Intent(mContext, CircleFriendActivity.class);
			// Concatenating with "" sends a missing extra as the text "null" rather than null.
			intent_list.putExtra("chat_circle_id_server", "" + circleIdServer);
			intent_list.putExtra("circle_name","" + circleName);
			startActivity(intent_list);
			break;
		case R.id.rel_bean_circle_number:// 豆圈号码
			intent_number = new Intent(mContext,CircleFriendActivity.class);
			intent_number.putExtra("chat_circle_id_server", ""+ circleIdServer);
			intent_number.putExtra("circle_name", "" + circleName);
			startActivity(intent_number);
			break;
		case R.id.rel_report:// 举报
			showToast("举报成功！");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 200 counts as joined, so the join button is removed.
		if (resultCode == 200) {
			bt_add_friend.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			showToast("展开剩余信息");
		} else {
			showToast("隐藏其他信息");
		}
	}
}
