/*
 * Shows the topic list for the user's current stage (preparing, pregnant by week, or baby as
 * newborn, by month or by year) and lets the user pick another stage from a popup list. initHead
 * reads the stage from saved preferences. initLogic turns it into a title text and query values
 * and sends them through the inherited PostData. setPopData then builds the popup list and reads
 * that title back. Picking a popup row goes through getDataforList, which sets the title and
 * queries again; refresh and load-more resend the last stored query.
 */
package com.oblario.modou.activity.home.mattersNeedAttention;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.TransitionTime;

/**
 * 关注事项
 * 
 */
public class MattersNeedAttentionActivity extends MattersNeedAttentionBaseActivity {

	public MattersNeedAttentionActivity() {
		super(R.layout.activity_home_matters_need_attention);
	}

	@Override
	protected void initHead() {
		TAG = this.getClass().getName();
		mgetNetData = new GetNetData();
		tranTimes = new TransitionTime(System.currentTimeMillis());
		mContext = this;
		// Built only after mContext is assigned on the line above, because the adapter takes the
		// context.
		mxListViewAdapter = new mXListViewAdapter(mContext);
		status = PreferencesUtils.getString(mContext, "user_status", "");// 孕宝状态1：怀孕，2：宝宝，0备孕
		birthday = PreferencesUtils.getString(mContext, "user_bir",	"");// 宝宝生日
		userid = PreferencesUtils.getString(mContext, "user_id", "");// 用户id
	}

	@Override
	protected void initLogic() {
		// 1: 孕期 2 ：宝宝 ,0备孕
		if (status.equals("0")) {// 备孕
			tv_attention_title_view_title.setText("备孕");
			// PostData takes the page type (1 = first page), then year, month, week and the stage
			// status.
			PostData(1, "0", "0", "0", "0");
		} else if (status.equals("1")) {// 孕期
			tv_attention_title_view_title.setText("孕  " + tranTimes.getWeek(birthday) + "周");
			PostData(1, "0", "0", tranTimes.getWeek(birthday) , "1");
			
		} else if (status.equals("2")) {// 宝宝
			if (tranTimes.getage(birthday).equals("新生儿")) {
				tv_attention_title_view_title.setText("新生儿");

				PostData(1, "0","0","0", "2");
			} else {
				// The age is written into the title and then parsed back out of it. The prefix "宝宝
				// " is four characters, so the number starts at index 4: "宝宝  5月龄" gives month "5"
				// and "宝宝  2岁" gives year "2".
				tv_attention_title_view_title.setText("宝宝  "
						+ tranTimes.getage(birthday));

				int voice_indexV = tv_attention_title_view_title.getText()
						.toString().indexOf("岁");
				if (voice_indexV >= 0) {
					int month_indexV = tv_attention_title_view_title.getText()
							.toString().indexOf("月龄");
					if (month_indexV >= 0) {
						LOG(tv_attention_title_view_title
								.getText()
								.toString()
								.substring(voice_indexV + 1, month_indexV)
								+ "月");

						// When the text has both 岁 and 月龄, everything from index 4 up to 月龄 is
						// sent as the month, and the year is sent as "0".
						PostData(1, "0",
								tv_attention_title_view_title.getText()
										.toString().substring(4, month_indexV),
								"0", "2");

					} else {

						PostData(1, tv_attention_title_view_title.getText()
								.toString().substring(4, voice_indexV), "0",
								"0", "2");

					}
				} else {
					int month_indexV = tv_attention_title_view_title.getText()
							.toString().indexOf("月龄");
					if (month_indexV >= 0) {
						LOG(tv_attention_title_view_title
								.getText()
								.toString()
								.substring(voice_indexV + 1, month_indexV)
								+ "月");

						PostData(1, "0",
								tv_attention_title_view_title.getText()
										.toString().substring(4, month_indexV),
								"0", "2");

					} else {

						PostData(1, tv_attention_title_view_title.getText()
								.toString().substring(2, voice_indexV), "0",
								"0", "2");

					}
				}

			}
		} else {
			showToast("数据有误，请重新完善生日信息！");
		}
		// Runs last because setPopData reads the title set above to choose which popup row to
		// highlight.
		setPopData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both lists share this listener. The topic list opens the tapped topic's details by its
		// id, and the popup list switches the stage.
		if (parent.getId() == R.id.xlist_matters_need_attention) {
			HomeListEntity.Data.topics data = (HomeListEntity.Data.topics) xlist_matters_need_attention
					.getItemAtPosition(position);
			Intent intent_problem = new Intent(mContext,
					ProblemDetails01Activity.class);
			intent_problem.putExtra("topic_ids", "" + data.id);

			startActivity(intent_problem);
		} else if (parent.getId() == R.id.list_matters_need_attentation) {
			String str = (String) list_matters_need_attentation
					.getItemAtPosition(position);
			LOG("选中的条目：" + str);
			// Closes the popup, highlights the picked row, then parses the row's label to query
			// the new stage.
			canclePop();
			list_matters_need_attentation.setSelection(position);
			mAttentationAdapter.notifyDataSetChanged();
			getDataforList(str);
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_attention_title_view_title:
			// A tap on the title closes the popup when isShowPop is false and opens it otherwise.
			if (!isShowPop) {
				canclePop();
			} else {
				showPop();
			}
			break;
		// 头部左边的按钮：返回
		case R.id.btn_attention_title_view_left:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	public void getDataforList(String data) {
		// The label's first two characters choose the stage. Pregnancy labels are "孕" plus two
		// spaces, so "孕 " matches them and the week starts at index 3: "孕  12周" sends week "12"
		// with status 1.
		String state = data.substring(0, 2);
		if (state.equals("备孕")) {
			tv_attention_title_view_title.setText("备孕");
			PostData(1, "0", "0", "0", "0");
		} else if (state.equals("孕 ")) {
			int voice_indexV = data.indexOf("周");
			tv_attention_title_view_title.setText("孕  "
					+ data.substring(3, voice_indexV) + "周");

			PostData(1, "0", "0", data.substring(3, voice_indexV), "1");
		} else if (state.equals("宝宝")) {
			// Baby labels are "宝宝  N月龄" or "宝宝  N岁", with the number read from index 4. For
			// example, "宝宝  3岁" sends year "3" and "宝宝  7月龄" sends month "7".
			int voice_indexV = data.indexOf("岁");

			if (voice_indexV >= 0) {
				LOG(data.substring(4, voice_indexV) + "岁");

				int month_indexV = data.indexOf("月龄");
				if (month_indexV >= 0) {
					LOG(data.substring(voice_indexV + 1, month_indexV) + "月");
					tv_attention_title_view_title.setText("宝宝  "
							+ data.substring(4, month_indexV) + "月龄");
					PostData(1, "0", data.substring(4, month_indexV), "", "2");
				} else {
					tv_attention_title_view_title.setText("宝宝  "
							+ data.substring(4, voice_indexV) + "岁");
					PostData(1, data.substring(4, voice_indexV), "0", "0", "2");
				}

			} else {
				int month_indexV = data.indexOf("月龄");
				if (month_indexV >= 0) {
					LOG(data.substring(voice_indexV + 1, month_indexV) + "月");
					tv_attention_title_view_title.setText("宝宝  "
							+ data.substring(4, month_indexV) + "月龄");
					PostData(1, "0", data.substring(4, month_indexV), "", "2");
				}

			}

		} else if (state.equals("新生")) {
			// Matches the "新生儿 (1-29天)" row, which is sent with status 2 and all ages set to "0".
			tv_attention_title_view_title.setText("新生儿");

			PostData(1, "0", "0", "0", "2");
		} else {
			showToast("数据有误，请重新完善生日信息！");
		}
	}

	@Override
	public void onRefresh() {
		// Resends the query last stored by PostData as page type 1, so paging starts over.
		PostData(1, yea, mon, wee, stau);
	}

	@Override
	public void onLoadMore() {
		// Page type 2 asks for the next page of that same stored query.
		PostData(2, yea, mon, wee, stau);
	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}

}
