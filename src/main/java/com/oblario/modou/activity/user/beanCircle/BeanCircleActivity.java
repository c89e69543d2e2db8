/*
 * Shows the signed-in user's circle list and connects its gestures to requests and navigation.
 * Pull-to-refresh sends a type 1 request, load-more sends type 2, and tapping a row opens the
 * circle chat with that row's fields. A row's delete button stores the row's id and opens a
 * confirmation screen for a result; a result code of 200 then sends the quit request as type 3.
 * initHead creates the network helper, context and adapter that the inherited setup and request
 * methods later use.
 */
package com.oblario.modou.activity.user.beanCircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.chat.circle.ChatCircleActivity;
import com.oblario.modou.activity.user.DeleteOperationPromptFrameActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.chat.CircleListEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 我的豆圈Activity
 */
public class BeanCircleActivity extends BeanCircleBaseActivity implements View.OnClickListener {

	public BeanCircleActivity() {
		super(R.layout.activity_user_bean_circle);
	}

	@Override
	protected void initHead() {
		TAG = getClass().getName();
		setTittle("我的豆圈");

		mgetNetData = new GetNetData();
		mContext = BeanCircleActivity.this;
		mxListViewAdapter = new mXListViewAdapter(mContext);

		// 用户登录ID
		memberId = PreferencesUtils.getString(mContext, "user_id", "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case Intent_DELETE:
			// Only result code 200 from the confirmation screen counts as confirmed; any other
			// result leaves the list unchanged.
			if (resultCode == 200) {
				DeteleTip(3);
			}
			break;
		}
	}

	@Override
	protected void initLogic() {
		PostData(1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		CircleListEntity.list entity = (CircleListEntity.list) xlist_bean_circle.getItemAtPosition(position);
		Intent intent_circle = new Intent(mContext, ChatCircleActivity.class);
		intent_circle.putExtra("chat_circle_name", entity.circleName);
		// The chat screen receives both ids: groupId as "chat_circle_id" and the server record id
		// as "chat_circle_id_server".
		intent_circle.putExtra("chat_circle_id", entity.groupId);
		intent_circle.putExtra("chat_circle_id_server", entity.id);
		intent_circle.putExtra("chat_circle_num", entity.participateTotle);
		intent_circle.putExtra("chat_circle_Icon", entity.circleIcon);
		intent_circle.putExtra("chat_circle_create_user", entity.createUser);
		startActivity(intent_circle);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.btn_more_my_fri_del:
			deleteTopic = true;
			// The tag holds the circle's server id, which initContentList sets on each row's
			// button.
			deleteID = (String) v.getTag();

			Intent intent_delete = new Intent(ApplicationData.context, DeleteOperationPromptFrameActivity.class);
			// TAG is the runtime class name, so the confirmation screen is told which activity
			// opened it.
			intent_delete.putExtra("intentActivity", TAG);
			startActivityForResult(intent_delete, Intent_DELETE);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;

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
		PostData(2);
	}

	@Override
	protected void pauseClose() {
	}

	@Override
	protected void destroyClose() {
	}

}
