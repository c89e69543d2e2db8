/*
 * Shows the list of topics the user created and routes taps on it. initHead creates the network
 * helper and list adapter and reads the member id from preferences. onResume, onRefresh and
 * onLoadMore all go through PostCreateTip in the base class, which does the loading and deleting.
 * Row taps open a detail screen chosen by topic type. The edit, delete and post buttons open the
 * edit screen, a delete confirmation screen or the add-topic flow.
 */
package com.oblario.modou.activity.user.createbeanTip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.activity.home.search.add.problem.num1.AddProblemTitle01Activity;
import com.oblario.modou.activity.user.DeleteOperationPromptFrameActivity;
import com.oblario.modou.activity.user.editbeanTip.EditBeanActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

public class CreateBeanTipActivity extends CreateBeanTipBaseActivity implements View.OnClickListener {

	/**
	 * <p>Title:构造函数 </p>
	 * <p>Description:布局</p>
	 */
	public CreateBeanTipActivity() {
		super(R.layout.activity_user_create_tip);

	}

	@Override
	protected void initHead() {
		// TAG is later sent as the "intentActivity" extra when the delete confirmation screen is
		// opened.
		TAG = this.getClass().getName();
		this.setTittle("我创建的豆贴");
		mBtnRight.setText("发帖");
		mBtnRight.setOnClickListener(this);
		mgetNetData = new GetNetData();
		mContext = this;
		// The base class handler attaches this adapter to the list on the first successful
		// response, so it has to exist before any load finishes.
		mxListViewAdapter = new CreateBeanTipDataBaseActivity.mXListViewAdapter(mContext);
		// With no stored "user_id" the member id is an empty string, and it is still sent in every
		// request.
		memberId = PreferencesUtils.getString(mContext, "user_id", "");
	}

	@Override
	protected void initLogic() {

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads from page 0 each time the screen comes back to the front, so topics edited,
		// posted or deleted elsewhere show up.
		onRefresh();
	}

	/*
	 *  (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// If the row object is null, or its topicType is null, the tap opens nothing.
		AttentionTopicEntity.Data.topics topics_data = (AttentionTopicEntity.Data.topics) xlist_create_tip.getItemAtPosition(position);

		if (topics_data != null) {
			if (topics_data.topicType != null) {
				LOG("topics_data.topicType:" + topics_data.topicType);
				// 1：问题 2：评测 3 : 活动
				switch (topics_data.topicType) {
				// <!-- 豆贴类型为问题 -->
				case "1":
					// Each branch passes the id as text under "topic_ids". Concatenating with ""
					// turns any id into a string, and a null id becomes "null".
					Intent intent_problem = new Intent(mContext, ProblemDetails01Activity.class);
					// 传入帖子ID
					intent_problem.putExtra("topic_ids", "" + topics_data.id);
					startActivity(intent_problem);
					break;
				// <!-- 豆贴类型为评测 -->
				case "2":
					Intent intent_evaluating = new Intent(mContext, EvaluatingDetailsActivity.class);
					// 传入帖子ID
					intent_evaluating.putExtra("topic_ids", "" + topics_data.id);
					startActivity(intent_evaluating);

					break;
				// <!-- 豆贴类型为活动 -->
				case "3":
					Intent intent_activity = new Intent(mContext, CommodityActionDetailsActivity.class);
					// 传入帖子ID
					intent_activity.putExtra("topic_ids", "" + topics_data.id);
					startActivity(intent_activity);

					break;
				// Topic types other than "1", "2" and "3" open nothing.
				default:
					break;
				}

			}

		}

	}

	/*
	 *  (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// 修改
		case R.id.iv_attention_tip_update:
			LOG("修改" + view.getTag());
			// The view tag holds the topic id as a String. An empty id shows a toast and stops
			// before any screen is opened.
			String edit_id = (String) view.getTag();

			if (edit_id.equals("")) {
				showToast("获取到的帖子id为空，请重新选择！");
				return;
			}
			Intent intent_edit = new Intent(mContext, EditBeanActivity.class);
			intent_edit.putExtra("topic_ids", "" + edit_id);
			// The edit screen always gets topic_type "1", whatever the row's own type is.
			intent_edit.putExtra("topic_type", "1");
			startActivity(intent_edit);
			break;
		// 删除
		case R.id.iv_attention_tip_del:
			LOG("删除" + view.getTag());
			// The id is kept in a field because the delete request is sent later, from
			// onActivityResult, after the user confirms.
			deleteID = (String) view.getTag();
			Intent intent_delete = new Intent(ApplicationData.context, DeleteOperationPromptFrameActivity.class);
			intent_delete.putExtra("intentActivity", TAG);
			// Request code 101 is matched in the base onActivityResult, where result code 200
			// triggers the delete request.
			startActivityForResult(intent_delete, 101);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.btn_title_view_right:// 发帖
			// The login flag decides whether posting starts at once or the login screen opens
			// instead.
			if (ApplicationData.isLogin) {
				Intent intent = new Intent(mContext, AddProblemTitle01Activity.class);
				startActivity(intent);
			} else {
				Intent intent_login = new Intent(mContext, LoginActivity.class);
				startActivity(intent_login);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	public void onRefresh() {
		// Type 1 resets paging to the first page, and the response is added at the top of the
		// list.
		PostCreateTip(1);
	}

	@Override
	public void onLoadMore() {
		// Type 2 moves to the next page, and the response is added at the end of the list.
		PostCreateTip(2);
	}

}
