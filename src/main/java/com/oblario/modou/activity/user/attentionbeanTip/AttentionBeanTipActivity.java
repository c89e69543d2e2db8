/*
 * Shows the list of topics the current member follows and lets the member open or unfollow one.
 * initHead fills the shared fields: network helper, adapter, and member id from preferences.
 * initLogic then loads the first page. Pull-to-refresh and load-more send request types 1 and 2.
 * The delete button keeps the row's topic id and opens a confirmation screen. A result of 200 from
 * that screen sends the unfollow request as type 3.
 */
package com.oblario.modou.activity.user.attentionbeanTip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.activity.user.DeleteOperationPromptFrameActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 我关注的豆贴
 *
 */
public class AttentionBeanTipActivity extends AttentionBeanTipBaseActivity
		implements View.OnClickListener {

	public AttentionBeanTipActivity() {
		super(R.layout.activity_user_attention_tip);
	}

	@Override
	protected void initHead() {
		// TAG is also sent to the confirmation screen as the "intentActivity" extra.
		TAG = getClass().getName(); // 获取当前activity类名
		setTittle("我关注的豆贴");
		mgetNetData = new GetNetData();
		// The base initContent reads mContext for the input method service, so mContext must be
		// set before that runs.
		mContext = this;
		mxListViewAdapter = new mXListViewAdapter(mContext);
		memberId = PreferencesUtils.getString(mContext, "user_id");
	}

	@Override
	protected void initLogic() {
		PostAttentionTip(1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list gives back the adapter's topic entry for the tapped position; only its id goes
		// to the details screen.
		AttentionTopicEntity.Data.topics topics_data = (AttentionTopicEntity.Data.topics) xlist_attention_tip
				.getItemAtPosition(position);
		Intent intent_problem = new Intent(mContext, ProblemDetails01Activity.class);
		intent_problem.putExtra("topic_ids", "" + topics_data.id);
		startActivity(intent_problem);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_attention_tip_del_right:
			LOG("iv_attention_tip_del 删除");
			// initContentList put the row's topic id in the tag when it bound the row. The id
			// stays in deleteID until the confirmation returns.
			deleteID = (String) v.getTag();
			Intent intent_delete = new Intent(ApplicationData.context,
					DeleteOperationPromptFrameActivity.class);
			intent_delete.putExtra("intentActivity", TAG);
			// Intent_DELETE (101) is the request code that onActivityResult matches below.
			startActivityForResult(intent_delete, Intent_DELETE);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case Intent_DELETE:
			if (resultCode == 200) {
				// Type 3 sends the response to the unfollow branch of paddingDatas, which removes
				// the row locally.
				DeteleTip(3);
			}
			break;
		}
	}

	@Override
	public void onRefresh() {
		PostAttentionTip(1);

	}

	@Override
	public void onLoadMore() {
		PostAttentionTip(2);
	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}
}
