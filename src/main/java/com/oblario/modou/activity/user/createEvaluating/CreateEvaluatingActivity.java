/*
 * Shows the signed-in user's own evaluation topics in a pull-to-refresh list: refresh and
 * load-more call PostCreateEvaluating with 1 (first page) or 2 (next page), and tapping an item
 * opens its details. Each row's delete button stores the topic id and opens a confirmation prompt.
 * A confirming result sends the delete request as type 3. The header button opens topic creation,
 * or login when not logged in.
 */
package com.oblario.modou.activity.user.createEvaluating;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.home.search.add.evaluating.num1.AddEvaluatingTitle01Activity;
import com.oblario.modou.activity.user.DeleteOperationPromptFrameActivity;
import com.oblario.modou.activity.user.editbeanTip.EditBeanActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 我创建的评测
 */
public class CreateEvaluatingActivity extends CreateEvaluatingBaseActivity
		implements OnClickListener {

	public CreateEvaluatingActivity() {
		super(R.layout.activity_user_create_evaluating);
	}

	@Override
	protected void initHead() {
		// TAG is used in log lines and is passed to the delete prompt as "intentActivity".
		TAG = getClass().getName();
		setTittle("我创建的评测");
		mBtnRight.setText("发帖");
		mBtnRight.setOnClickListener(this);
		mgetNetData = new GetNetData();
		mContext = this;
		mxListViewAdapter = new mXListViewAdapter(mContext);
		// An empty string is stored when no user id is saved; this id goes into every list and
		// delete request.
		memberId = PreferencesUtils.getString(mContext, "user_id", "");
	}

	@Override
	protected void initLogic() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is set when a delete button is pressed, so returning from the prompt skips this
		// one reload and clears the flag. Any other resume reloads page one.
		if (!deleteTopic) {
			PostCreateEvaluating(1);
		} else {
			deleteTopic = false;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LOG("onItemClick position:" + position);
		// A null item, or one without an id, opens nothing.
		AttentionTopicEntity.Data.topics topic = (AttentionTopicEntity.Data.topics) xlist_create_evaluating
				.getItemAtPosition(position);
		if (topic != null && topic.id != null) {
			Intent intent_activity = new Intent(mContext,
					EvaluatingDetailsActivity.class);
			intent_activity.putExtra("topic_ids", ""
					+ topic.id);
			startActivity(intent_activity);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_title_view_right:
			if (ApplicationData.isLogin) {
				Intent intent = new Intent(mContext,
						AddEvaluatingTitle01Activity.class);
				startActivity(intent);
			}else {
				Intent intent_login = new Intent(mContext,
						LoginActivity.class);
				startActivity(intent_login);
			}
			break;
		case R.id.btn_more_eva_del:
			// This must be set before the prompt opens so the following onResume does not reload
			// the list.
			deleteTopic = true;
			// The button's tag carries the topic id as a String; DeteleTip later reads it from
			// deleteID.
			deleteID = (String) view.getTag();
			Intent intent_delete = new Intent(ApplicationData.context,
					DeleteOperationPromptFrameActivity.class);
			intent_delete.putExtra("intentActivity", TAG);
			// Request code 101 is matched in onActivityResult.
			startActivityForResult(intent_delete, 101);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.btn_more_eva_update:
			LOG("修改" + view.getTag());
			String edit_id = (String) view.getTag();
			// An empty tag stops the edit and shows a toast instead.
			if (edit_id.equals("")) {
				showToast("获取到的帖子id为空，请重新选择！");
				return;
			}
			Intent intent_edit = new Intent(mContext,
					EditBeanActivity.class);
			intent_edit.putExtra("topic_ids", "" + edit_id);
			// Type "2" is the same topicType the list query sends.
			intent_edit.putExtra("topic_type", "2");
			startActivity(intent_edit);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
			// Only result code 200 from the prompt sends the delete; type 3 routes its response to
			// the delete branch of paddingDatas.
			if (resultCode == 200) {
				DeteleTip(3);
			}
			break;
		}
	}

	@Override
	public void onRefresh() {
		PostCreateEvaluating(1);
	}

	@Override
	public void onLoadMore() {
		// Load-more asks for the page after the current pagenum.
		PostCreateEvaluating(2);
	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}
}
