/*
 * Shows the list of activities the user joined and opens the detail screen for a tapped row.
 * initHead sets up the network helper, context, adapter and member id that the base classes use.
 * initLogic and onRefresh request the first page with type 1, onLoadMore requests the next page
 * with type 2, and the base class applies the replies.
 */
package com.oblario.modou.activity.user.joinAction;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * @declaration  我参加的活动
 */
public class JoinActionActivity extends JoinActionBaseActivity implements View.OnClickListener {

	public JoinActionActivity() {
		super(R.layout.activity_user_join_action);
	}

	@Override
	protected void initHead() {
		TAG = this.getClass().getName();
		setTittle("我参加的活动");
		mgetNetData = new GetNetData();
		mContext = this;
		mxListViewAdapter = new mXListViewAdapter(mContext);
		// The id stored under the preference key user_id is sent as memberId in every page
		// request.
		memberId=PreferencesUtils.getString(mContext, "user_id");
	}

	@Override
	protected void initLogic() {
		PostAttentionEvaluating(1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AttentionTopicEntity.Data.topics msupport_info = (AttentionTopicEntity.Data.topics) xlist_join_action.getItemAtPosition(position);
		Intent intent_activity = new Intent(mContext, CommodityActionDetailsActivity.class);
		// The numeric id is turned into a string extra named topic_ids for the detail screen.
		intent_activity.putExtra("topic_ids", msupport_info.id+"");
		startActivity(intent_activity);
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	public void onRefresh() {
		PostAttentionEvaluating(1);
	}

	@Override
	public void onLoadMore() {
		PostAttentionEvaluating(2);
	}
}
