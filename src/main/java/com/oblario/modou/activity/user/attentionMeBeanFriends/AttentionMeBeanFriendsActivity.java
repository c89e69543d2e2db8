/*
 * Shows the users who follow the current member, paging through them with PostData(1) for the
 * first page and refresh and PostData(2) for load-more. Tapping a row opens that user's profile.
 * Tapping a row's delete button saves the row's id, target and type, then opens a confirmation
 * screen. The confirmed result then chooses which delete request to send.
 */
package com.oblario.modou.activity.user.attentionMeBeanFriends;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.social.beanFriendInformation.SocialBeanFriendInformationActivity;
import com.oblario.modou.activity.user.DeleteOperationPromptFrameActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.user.FriendsEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

public class AttentionMeBeanFriendsActivity extends
		AttentionMeBeanFriendsBaseActivity implements View.OnClickListener {
	public AttentionMeBeanFriendsActivity() {
		super(R.layout.activity_user_attention_me_bean_friends);
	}

	@Override
	protected void initHead() {
		TAG = getClass().getName();
		setTittle("关注我的豆友");
		mgetNetData = new GetNetData();
		mContext = this;
		mxListViewAdapter = new mXListViewAdapter(mContext);
		// With no stored "user_id" the member id is "", and it is still used as is.
		memberId = PreferencesUtils.getString(ApplicationData.context, "user_id", "");
	}

	@Override
	protected void initLogic() {
		// Type 1 loads the first page; onRefresh sends the same type.
		PostData(1);
	}

	@Override
	protected void pauseClose() {
	}

	@Override
	protected void destroyClose() {
	}

	/**
	 * Item点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FriendsEntity.Data.friends friend_data = (FriendsEntity.Data.friends) xlist_attention_bean_friends
				.getItemAtPosition(position);
		Intent intent_info = new Intent(mContext,
				SocialBeanFriendInformationActivity.class);
		// The "" + concatenation turns a null id or nickname into the text "null" rather than a
		// null extra.
		intent_info.putExtra("userid", "" + friend_data.id);
		intent_info.putExtra("isjoined", false);
		intent_info.putExtra("username", "" + friend_data.nickname);
		intent_info.putExtra("add", "1");
		startActivity(intent_info);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_more_my_fri_del:// 删除按钮
			deleteTopic = true;
			// Here the delete button's tag holds the whole friend object, not just an id.
			FriendsEntity.Data.friends data = (FriendsEntity.Data.friends) v
					.getTag();
			deleteID = data.id;
			circleid = data.targetId;
			operationType = data.applyType;
			Intent intent_delete = new Intent(ApplicationData.context,
					DeleteOperationPromptFrameActivity.class);
			intent_delete.putExtra("intentActivity", TAG);
			// Request code 101 ties this launch to the matching case in onActivityResult, which
			// reads the fields saved just above.
			startActivityForResult(intent_delete, 101);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);// 消失渐变
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
			// Only result code 200 from the prompt counts as a confirmation; any other result
			// leaves the row untouched.
			if (resultCode == 200) {
				// Type "2" deletes through the saved circle id and is skipped when that id is
				// empty; type "1" removes the friend; any other type does nothing.
				if (operationType.equals("2")) {
					if (!circleid.equals("")) {
						LOG("删除圈子id是：" + circleid);
						DeteleAddTip(4, 2, circleid);
					} else {
						LOG("删除失败，圈子id是空");
					}
				} else if (operationType.equals("1")) {
					DeteleAddFriends(3, 2);
				}
			}
			break;
		default:
			break;
		}
	}

	/*
	 * xlist刷新，加载更多监听回调函数 (non-Javadoc)
	 * 
	 * @see
	 * org.com.cctest.view.XListView.IXListViewListener#onRefresh()
	 */
	@Override
	public void onRefresh() {
		PostData(1);
	}

	// xlist的底部加载事件
	@Override
	public void onLoadMore() {
		// Type 2 asks for the next page rather than a fresh first page.
		PostData(2);
	}
}
