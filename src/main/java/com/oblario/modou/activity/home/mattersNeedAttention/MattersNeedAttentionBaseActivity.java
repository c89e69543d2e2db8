/*
 * Holds the list setup, paged network request, reply handling and stage popup data for the topic
 * list screen. PostData stores each query and builds a form request, then passes it to GetData
 * together with the request type. paddingDatas takes a reply text with that type and parses it
 * with Gson. It then hands successful results to a Handler that adds them to the adapter and ends
 * the list's refresh or load-more state. setPopData fills the stage popup with fixed rows and
 * highlights the row that matches the current title text. The page counters and the stored query
 * fields carry over between requests, so refresh and load-more can repeat the last query.
 */
package com.oblario.modou.activity.home.mattersNeedAttention;

import com.oblario.modou.R;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.adapter.home.mattersNeedAttentation.AttentationAdapter;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

import java.util.ArrayList;

/**
 * 关注事项 BaseActivity
 * 
 */
public class MattersNeedAttentionBaseActivity extends
		MattersNeedAttentionDataBaseActivity {
	/**
	 * Sent only with load-more requests.
	 */
	public int discId;
	/**
	 * Reset to 0 on a first or refresh request and raised by one on load-more. It is lowered again
	 * when a load-more reply has no topics, so the next load-more asks for the same page.
	 */
	public int pagenum;// 页码
	public int pagesize;// 每页多少条数据
	/**
	 * The last year, month, week and status given to PostData; onRefresh and onLoadMore resend
	 * them.
	 */
	public String yea = "", mon = "", wee = "", stau = "";

	public MattersNeedAttentionBaseActivity(int layoutId) {
		super(layoutId);
	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {
		tranTimes = new TransitionTime(System.currentTimeMillis());
		// Needs mContext and mxListViewAdapter to be set already: the input method service is
		// looked up through mContext here, and the adapter is attached to the list below.
		imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		findView();

		xlist_matters_need_attention.setOnTouchListener(this);
		xlist_matters_need_attention.setPullLoadEnable(true);
		xlist_matters_need_attention.setXListViewListener(this);
		xlist_matters_need_attention
				.setRefreshTime(TimeUtils.getCurrentTimeInString());
		xlist_matters_need_attention.setOnItemClickListener(this);
		xlist_matters_need_attention.setAdapter(mxListViewAdapter);
	}

	/**
	 * 获取数据
	 */
	@Override
	public void PostData(int connectType, String year, String month,
			String week, String sta) {
		// Stored before the request is built, so that refresh and load-more repeat exactly this
		// query.
		yea = year;
		mon = month;
		wee = week;
		stau = sta;
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/topic/getMyStageTopicListByPage.pc");
		RequestParams params = new RequestParams();
		if (connectType == 1) {
			// A first load or refresh always starts at page 0 with 10 rows per page. Only this
			// branch sets pagesize, and later load-more requests reuse it.
			pagenum = 0;
			pagesize = 10;
			// 首次访问网络或刷新
			params.addBodyParameter("currMemberId", userid + "");
			params.addBodyParameter("status", sta + "");
			params.addBodyParameter("year", year + "");
			params.addBodyParameter("month", month + "");
			params.addBodyParameter("week", week + "");

			params.addBodyParameter("pagenum", pagenum + "");
			params.addBodyParameter("pagesize", pagesize + "");
		} else if (connectType == 2) {
			// Load-more asks for the next page and also sends discId. Any connectType other than 1
			// or 2 sends a form with no body parameters.
			pagenum = pagenum + 1;
			// 上加载
			params.addBodyParameter("currMemberId", userid + "");
			params.addBodyParameter("status", sta + "");
			params.addBodyParameter("year", year + "");
			params.addBodyParameter("month", month + "");
			params.addBodyParameter("week", week + "");
			params.addBodyParameter("discId", discId + "");

			params.addBodyParameter("pagenum", pagenum + "");
			params.addBodyParameter("pagesize", pagesize + "");
		}

		// The connectType is passed on so the reply can be told apart as first/refresh (1) or
		// load-more (2).
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}

	// 异步返回
	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson = new Gson();

		// Replies of any other type are ignored.
		if (type == 1 || type == 2) {
			try {
				mHomeList = gson.fromJson(mData, HomeListEntity.class);
			} catch (Exception e) {
				// A reply that Gson can't parse ends the loading state through onLoad and is
				// dropped.
				onLoad();
				return;
			}

			Message message = Message.obtain();
			// Boolean.parseBoolean is true only for "true" in any letter case. Any other status,
			// or null, posts nothing and leaves the list as it is.
			if (Boolean.parseBoolean(mHomeList.status)) {
				message.arg1 = type;
				message.what = 200;
				message.obj = mHomeList;
				mHanlder.sendMessage(message);
			}

		}

	}

	// 消息传回主线程
	private Handler mHanlder = new Handler() {

		// This Handler is built with the no-argument constructor, so it runs on the thread that
		// created it. The adapter and list changes below therefore happen there rather than on the
		// reply's thread.
		public void handleMessage(android.os.Message msg) {
			int type = msg.arg1;// 网络请求的类型，第一次，下拉还是上拉

			HomeListEntity mEntity = (HomeListEntity) msg.obj;
			switch (msg.what) {

			case 200:
				// isFirst is cleared only after a reply with topics. An empty first page returns
				// before that line, so the next reply is again handled as the first one.
				if (isFirst) {// 第一次
					if (type == 1) {// 第一次网络连接
						if (mEntity.data.topics.size() == 0) {
							onLoad();
							// An empty first page sets the load-more text mode to 2; an empty
							// later page sets it to 1.
							xlist_matters_need_attention.setLoadMoreText(2);
							return;
						}
						mxListViewAdapter.addItemTop(mEntity.data);

						mxListViewAdapter.notifyDataSetChanged();
						xlist_matters_need_attention.stopRefresh();
					} else if (type == 2) {// 加载更多的数据
						if (mEntity.data.topics.size() == 0) {
							// The page number steps back so that the next load-more asks for the
							// same page again.
							pagenum--;
							onLoad();
							xlist_matters_need_attention.setLoadMoreText(1);
							return;
						}
						xlist_matters_need_attention.stopLoadMore();
						mxListViewAdapter.addItemLast(mEntity.data);

						mxListViewAdapter.notifyDataSetChanged();
					}
					isFirst = false;
				} else {
					if (type == 1) {// 刷新
						// After the first reply, a refresh adds its data to the top without
						// checking whether the topic list is empty.
						mxListViewAdapter.addItemTop(mEntity.data);

						mxListViewAdapter.notifyDataSetChanged();
						xlist_matters_need_attention.stopRefresh();
					} else if (type == 2) {// 加载更多的数据
						if (mEntity.data.topics.size() == 0) {
							pagenum--;
							onLoad();
							xlist_matters_need_attention.setLoadMoreText(1);
							return;
						}
						xlist_matters_need_attention.stopLoadMore();
						mxListViewAdapter.addItemLast(mEntity.data);

						mxListViewAdapter.notifyDataSetChanged();
					}
				}

				break;

			default:
				break;
			}
		}

	};

	/**
	 * 网络异常
	 */
	@Override
	public void error(String msg, int type) {
		// The network warning is shown only when checkNetState returns false. The failure is
		// logged and onLoad is called either way.
		if (!checkNetState()) {
			showToast(getString(R.string.netstate_error));
		}
		Log.i("spoort_list", TAG + "数据请求失败：" + msg);
		onLoad();

	}

	/**
	 * 初始化poplist
	 */
	public void setPopData() {

		// Rows are added in a fixed order, and the selection indexes below rely on it: 0 is 备孕,
		// 1-40 are weeks 1-40, 41 is newborn, 42-52 are months 1-11 and 53-55 are years 1-3.
		mPopListData = new ArrayList<String>();
		mPopListData.add("备孕");
		for (int i = 1; i < 41; i++) {
			mPopListData.add("孕  " + i + "周");

		}
		// 宝宝的称呼：0为新生儿，其余为月龄
		for (int i = 0; i < 12; i++) {
			if (i == 0) {
				mPopListData.add("新生儿" + " (1-29天)");
			} else {
				mPopListData.add("宝宝  " + i + "月龄");

			}
		}
		mPopListData.add("宝宝  " + 1 + "岁");
		mPopListData.add("宝宝  " + 2 + "岁");
		mPopListData.add("宝宝  " + 3 + "岁");
		mAttentationAdapter = new AttentationAdapter(mContext,
				mPopListData);
		list_matters_need_attentation.setAdapter(mAttentationAdapter);

		// The title must already be set, because its first two characters pick the row to
		// highlight.
		String data = tv_attention_title_view_title.getText().toString();
		String state = data.substring(0, 2);
		if (state.equals("备孕")) {
			list_matters_need_attentation.setSelection(0);
			mAttentationAdapter.notifyDataSetChanged();
		} else if (state.equals("孕 ")) {
			try {
				int voice_indexV = tv_attention_title_view_title.getText()
						.toString().indexOf("周");
				// A week title maps straight to its row: "孕  12周" selects row 12.
				list_matters_need_attentation.setSelection(Integer
						.parseInt(tv_attention_title_view_title.getText()
								.toString().substring(3, voice_indexV)));
				mAttentationAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				// If the title doesn't parse, the exception is printed and the selection stays
				// unchanged.
				e.printStackTrace();
			}
		} else if (state.equals("宝宝")) {
			int voice_indexV = tv_attention_title_view_title.getText()
					.toString().indexOf("岁");
			if (voice_indexV >= 0) {

				LOG(tv_attention_title_view_title.getText().toString()
						.substring(4, voice_indexV)
						+ "岁");
				int month_indexV = tv_attention_title_view_title.getText()
						.toString().indexOf("月龄");
				if (month_indexV >= 0) {
					try {

						// Month rows come after the newborn row 41, so "宝宝  5月龄" selects 5 + 41 =
						// 46.
						list_matters_need_attentation
								.setSelection(Integer
										.parseInt(tv_attention_title_view_title
												.getText().toString()
												.substring(4, month_indexV))
										+ 41);
						mAttentationAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {

					try {
						// Any year other than 1 or 2, including values above 3, selects the last
						// row.
						int year = Integer
								.parseInt(tv_attention_title_view_title
										.getText().toString()
										.substring(4, voice_indexV));
						// 53-55 are the 宝宝 1-3岁 rows.
						if (year == 1) {
							list_matters_need_attentation.setSelection(53);
							mAttentationAdapter.notifyDataSetChanged();
						} else if (year == 2) {
							list_matters_need_attentation.setSelection(54);
							mAttentationAdapter.notifyDataSetChanged();
						} else {
							list_matters_need_attentation.setSelection(55);
							mAttentationAdapter.notifyDataSetChanged();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} else {
				int month_indexV = tv_attention_title_view_title.getText()
						.toString().indexOf("月龄");
				if (month_indexV >= 0) {
					try {
						list_matters_need_attentation
								.setSelection(Integer
										.parseInt(tv_attention_title_view_title
												.getText().toString()
												.substring(4, month_indexV))
										+ 41);
						mAttentationAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}

		} else if (state.equals("新生")) {
			// Row 41 is the "新生儿 (1-29天)" entry.
			list_matters_need_attentation.setSelection(41);
			mAttentationAdapter.notifyDataSetChanged();
		} else {
			showToast("数据有误，请重新完善生日信息！");
		}

	}

	@Override
	protected void initLogic() {

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void initLocation() {
		// Lays out the title bar views and the popup views through mLayoutUtil with the values
		// given here.
		mLayoutUtil.drawViewRBLayouts(rel_attention_title_view_main, 0, 0, 0,
				0, 0, 0);
		mLayoutUtil.drawViewLayout(btn_attention_title_view_left, 0.061f,
				0.034f, 0.021f, 0);
		mLayoutUtil.drawViewLayout(tv_attention_title_view_title, 0, 0, 0, 0);
		mLayoutUtil.drawViewLayout(iv_attention_title_pull_down, 0.0226f,
				0.011f, 0.027f, 0);
		mLayoutUtil.drawViewLayout(rel_matters_need_attentation_main, 0.45f,
				0.5f, 0, 0);
		mLayoutUtil.drawViewLayout(list_matters_need_attentation, 0, 0, 0, 0);

	}

}
