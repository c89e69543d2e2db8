/*
 * Lets the user pick tags for a new problem post, building on the grid, network and send logic of
 * AddTopic03BaseActivity. initHead wires the title bar and creates the network helper that
 * initLogic then uses to load server tags into the grid. Tapping an unselected cell appends its
 * tag value to TopicName and mirrors it into ApplicationData. The add-tag button opens another
 * screen, and its reply adds a created tag that the adapter draws as selected.
 */
package com.oblario.modou.activity.home.search.add.problem.num3;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.search.add.AddpTopicActivity;
import com.oblario.modou.activity.home.search.add.problem.num2.AddProblemContent02Activity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.TopicEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

import java.util.ArrayList;

/**
 * 发表问题：选择标签
 *
 */
public class AddProblemTopic03Activity extends AddTopic03BaseActivity{

	public AddProblemTopic03Activity() {
		super(R.layout.activity_add_problem_topic);
	}

	/**
	 * mgetNetData is created here and getTopic dereferences it, so this has to run before
	 * initLogic.
	 */
	protected void initHead() {
		// 设置软键盘模式： 默认隐藏，弹出时调整页面大小
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		TAG = getClass().getName();
		mContext = this;
		// sendData reads the id again on each send, so this value only serves until then.
		userid = PreferencesUtils.getString(mContext, "user_id");
		mBtnLeft.setText("取消");
		mBtnLeft.setBackgroundResource(0);
		mBtnLeft.setOnClickListener(this);
		setTittle("发帖");
		ColorStateList csl = getBaseContext().getResources().getColorStateList(
				R.color.white);
		mBtnRight.setText("发布");
		mBtnRight.setOnClickListener(this);
		mBtnRight.setBackgroundResource(0);
		if (csl != null) {
			mTvTitle.setTextColor(csl);
			mBtnLeft.setTextColor(csl);
			mBtnRight.setTextColor(csl);
		}
		mgetNetData = new GetNetData();
		mTvTitle.setOnClickListener(this);
	}

	protected void initLogic() {
		// The list must exist before getTopic, because the handler clears and refills it and the
		// adapter reads its size.
		mInfos = new ArrayList<TopicEntity.Data.tag>();
		mTopicAdapter = new TopicGridViewAdapter();
		grid_add_topic.setAdapter(mTopicAdapter);
		getTopic();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		gridTv = (TextView) view.findViewById(R.id.tv_add_topic_item);
		// Only unselected cells ("0") react, and a cell already marked "1" stays selected. The
		// first pick turns "" into ",X" and the second into ",X,Y", where X and Y are the cells'
		// topic_tag values: an id for server tags, a name for created ones.
		if (gridTv.getTag().equals("0")) {
			gridTv.setBackgroundResource(R.drawable.back_topic_item_select);
			gridTv.setTag("1");
			TopicName = TopicName + "," + (String) gridTv.getTag(R.id.topic_tag);
			LOG("TopicName:"+TopicName);
			TopicState = (String) gridTv.getTag(R.id.topic_iscreate);
			ApplicationData.addProblem_Topic = TopicName;
			ApplicationData.addProblem_Topic_IsCreate = TopicState;
		}
	}

	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		// 取消
		case R.id.btn_title_view_left:
			ApplicationData.clearAdd();//清楚临时数据
			finish();
			break;
		// 修改类型
		case R.id.tv_title_view_title:
			intentEvaluating();
			break;
		// 发送
		case R.id.btn_title_view_right:
			sendData();
			break;
		// 添加标签
		case R.id.tv_add_topic:
			Intent intent_add = new Intent(mContext,AddpTopicActivity.class);
			startActivityForResult(intent_add, 101);
			break;
		// 添加内容
		case R.id.btn_apto_instrument_description:
			// The checkbox state is kept in ApplicationData so findView can restore it when this
			// screen is opened again.
			ApplicationData.addProblem_ANONMITY = check_apto_instrument_anonymous.isChecked();
			Intent intent_content = new Intent(mContext,AddProblemContent02Activity.class);
			startActivity(intent_content);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			finish();
			break;

		default:
			break;
		}
	}

	// ===============================================================================================
	// 页面返回结果
	// ===============================================================================================

	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// 添加标签回调
		case 101:{
			// Only result code 200 with a non-empty name adds a created tag; AddItem then makes
			// the adapter draw the last cell selected and add its name to TopicName.
			if(resultCode==200){
				String datas= data.getExtras().getString("intent_add_data");
				if(!datas.equals("")){
					TopicEntity.Data.tag tg = new  TopicEntity.Data.tag();
					tg.setIsCreate("1");
					tg.setDiscoverName(datas);
					mInfos.add(tg);
					mTopicAdapter.notifyDataSetChanged();
					AddItem = true;
				}
			}
		}
			break;
		}

	}

	// ===============================================================================================
	// 临时退出
	// ===============================================================================================

	protected void pauseClose() {
		super.pauseClose();

	}


}
