/*
 * Shows the user's followed friends in a pull-to-refresh list, lets the user tick which ones to
 * invite, and hands the chosen ids back to the screen that opened it. Pull-to-refresh and the
 * first load ask for page one, and scrolling to the end asks for the next page. Tapping a row
 * flips its tick. The right title button ticks or unticks every row, and the save button returns
 * the ids.
 */
package com.oblario.modou.activity.social.inviteFriends;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.social.createBeanCircle.SocialCreateBeanCircleActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 邀请好友
 */
public class SocialInviteBeanFriendsActivity extends SocialInviteBeanFriendsBaseActivity implements View.OnClickListener {

	public SocialInviteBeanFriendsActivity() {
		super(R.layout.activity_social_invite_bean_friends);
	}

	@Override
	protected void initHead() {
		TAG = this.getClass().getName();
		// initContent in the parent class attaches mxListViewAdapter to the list and uses
		// mContext, so both must be set here before it runs.
		mgetNetData = new GetNetData();
		mContext = this;
		mxListViewAdapter = new mXListViewAdapter(mContext);
		// This id is sent as memberId in every page request.
		memberId = PreferencesUtils.getString(ApplicationData.context, "user_id");
		setTittle("邀请好友");
		setRightText("全选");
		setRightTextColor(getResources().getColor(R.color.white));
		mBtnRight.setOnClickListener(this);
		mBtnLeft.setOnClickListener(this);
	}

	@Override
	protected void initLogic() {
		// Connect type 1 resets paging to the first page.
		PostData(1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		LOG("onitemclick" + position + id);
		// getItemId returns the adapter position, so id is the row's index in the adapter's list.
		// position, as the list delivers it, may also count header rows.
		mxListViewAdapter.seletedPosition((int) id);
	}

	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_save:
			Intent intent = new Intent(mContext, SocialCreateBeanCircleActivity.class);
			// The value is the current user's id followed by each ticked friend's id, for example
			// "7,11,13".
			intent.putExtra("intent_users", mxListViewAdapter.getUserIds());// 选中好友的id，逗号分隔
			// The caller receives result code 200 with the ids under "intent_users".
			setResult(200, intent);
			finish();
			break;
		case R.id.btn_title_view_right:
			// The button's label stores the toggle state, so the text set in each branch decides
			// what the next tap does.
			if (mBtnRight.getText().toString().equals("全选")) {
				mxListViewAdapter.selectedALL(true);
				mBtnRight.setText("取消");
			} else {
				mxListViewAdapter.selectedALL(false);
				mBtnRight.setText("全选");
			}
			break;

		default:
			// The left button's id matches neither case, so it is handled here by reference.
			if (v == mBtnLeft) {
				finish();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		PostData(1);
	}

	@Override
	public void onLoadMore() {
		// Connect type 2 asks for the page after the last one requested.
		PostData(2);
	}

}
