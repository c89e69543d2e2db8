/*
 * Shows the member's shared-topic messages in a pull-to-refresh list, with a title button that
 * switches a multi-select delete mode on and off. initHead builds the network client, adapter and
 * collections the base class fills, reading the member id from preferences and a new-message count
 * from the launching intent. Each resume and each change of the radio group reloads page zero
 * through onRefresh, and the list footer pulls later pages through onLoadMore; both go to
 * PostCreateTip in the base class.
 */
package com.oblario.modou.activity.user.info;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 消息界面
 *
 */
public class InfoActivity extends InfoBaseActivity implements View.OnClickListener {
	
	public InfoActivity() {
		super(R.layout.activity_user_info);
	}

	@Override
	protected void initHead() {
		TAG = this.getClass().getName();
		setTittle("消息");
		mBtnRight.setText("删除");
		mBtnRight.setOnClickListener(this);
		mgetNetData = new GetNetData();
		mContext = this;
		mxListViewAdapter = new mXListViewAdapter(mContext);
		memberId = PreferencesUtils.getString(mContext, "user_id", "");
		// Defaults to 0 when the extra is absent, in which case initLogic leaves the dot as the
		// layout sets it.
		newinfo = getIntent().getIntExtra("newinfo", 0);
		mInfos = new LinkedList<AttentionTopicEntity.Data.list>();
		datass = new ArrayList<AttentionTopicEntity.Data.list>();
		data_info = new AttentionTopicEntity.Data();
		visiblecheck = new HashMap<Integer, Integer>();
	}
	@Override
	protected void initLogic() {
		if(newinfo>0){
			iv_more_info_point.setVisibility(View.VISIBLE);
		}	
	}
	@Override
	protected void pauseClose() {
		
	}
	@Override
	protected void destroyClose() {
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Refetches page zero whenever the screen comes back into view, for example after
		// returning from a detail screen opened below.
		onRefresh();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		super.onItemClick(parent, view, position, rowId);	
		// super.onItemClick runs first in both modes; only outside select mode does a tap mark the
		// item read and open a screen.
		if (!isMulChoice) {
			AttentionTopicEntity.Data.list topics_data = (AttentionTopicEntity.Data.list) xlist_more_info.getItemAtPosition(position);
			if (topics_data != null) {
				if(topics_data.topicType!=null){
					LOG("topics_data.topicType:"+topics_data.topicType);
					// Connection type 4 falls outside the types paddingDatas handles, so the reply
					// to this read mark is not used.
					ReadTip(4,topics_data.id);
					// Types "1", "2" and "3" open ProblemDetails01Activity,
					// EvaluatingDetailsActivity and CommodityActionDetailsActivity, each given
					// topicId as a string extra; any other type is marked read but opens nothing.
					switch (topics_data.topicType) {
					case "1":
						 Intent intent_problem = new Intent(mContext,ProblemDetails01Activity.class);
						 intent_problem.putExtra("topic_ids", topics_data.topicId+"");
						 startActivity(intent_problem);
						break;
					case "2":
						Intent intent_evaluating = new Intent(mContext,EvaluatingDetailsActivity.class);
						intent_evaluating.putExtra("topic_ids", topics_data.topicId +"");
						startActivity(intent_evaluating);
					    break;
					case "3":
						Intent intent_activity = new Intent(mContext,CommodityActionDetailsActivity.class);
						intent_activity.putExtra("topic_ids", topics_data.topicId +"");
						startActivity(intent_activity);
						break;
					}
				}
			}
			
		}
	
	}
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		
		case R.id.btn_title_view_right:
			// The button's own text holds the mode: 删除 enters select mode, 取消 leaves it and drops
			// the selection, 确定 sends the delete.
			if(mBtnRight.getText().toString().equals("删除")){
				isMulChoice = true;
				mxListViewAdapter.notifyDataSetChanged();
				mBtnRight.setText("取消");
			}else if(mBtnRight.getText().toString().equals("取消")){
				mBtnRight.setText("删除");
				selectid.clear();
				isMulChoice = false;
				mxListViewAdapter.notifyDataSetChanged();
			}else if(mBtnRight.getText().toString().equals("确定")){
				pb_more_info.setVisibility(View.VISIBLE); 
				String ids = "";
				// selectid holds positions in mInfos as strings; selections "0" and "2" give
				// "id0,id2," with a trailing comma, sent as request type 3.
				for(int i = 0;i<selectid.size();i++){
					ids = ids+mInfos.get(Integer.parseInt(selectid.get(i))).id+",";					
				}
				DeteleTip(3, ids);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// isNew goes out with every page request, so switching tabs restarts paging from page
		// zero.
		switch (checkedId) {
		case R.id.rb_consult_yes:
			isNew = 1;
			onRefresh();
			break;
		case R.id.rb_consult_no:
			isNew = 0;
			onRefresh();
			break;
		default:
			break;
		}
	}
	@Override
	public void onRefresh() {
		// Type 1 resets paging to page zero.
		PostCreateTip(1);
	}
	@Override
	public void onLoadMore() {
		// Type 2 asks for the page after the last one requested.
		PostCreateTip(2);
	}
}
