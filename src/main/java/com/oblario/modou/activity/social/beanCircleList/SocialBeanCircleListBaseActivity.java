/*
 * Loads a paged list of circles from a server and feeds it into the list adapter defined by the
 * parent class. initContent wires the list view's refresh, load-more, touch and item-click
 * callbacks. PostData builds the request, and the network helper answers through paddingDatas or
 * error. paddingDatas parses the JSON and posts a message to mHanlder, which adds the entries to
 * the adapter. pagenum is shared by PostData, the handler and error, so a failed or empty
 * load-more gives its page back.
 */
package com.oblario.modou.activity.social.beanCircleList;

import com.oblario.modou.R;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

public class SocialBeanCircleListBaseActivity extends
		SocialBeanCircleListDataBaseActivity implements View.OnClickListener, ConsultNet {

	public SocialBeanCircleListBaseActivity(int layoutId) {
		super(layoutId);
	}

	@Override
	protected void initHead() { // 初始化头部信息

	}

	@Override
	protected void initContent() { // 初始化内容信息
		tranTimes = new TransitionTime(System.currentTimeMillis());
		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Must come before the list view calls below, since xlist_bean_circle_list is only
		// assigned by findView.
		findView();
		xlist_bean_circle_list.setOnTouchListener(this);
		xlist_bean_circle_list.setPullLoadEnable(true);
		xlist_bean_circle_list.setXListViewListener(this);
		xlist_bean_circle_list.setRefreshTime(TimeUtils.getCurrentTimeInString());
		xlist_bean_circle_list.setOnItemClickListener(this);
	}

	@Override
	protected void initLocation() {

	}
	
	@Override
	public void PostData(int connectType) {
		// 直接获取网络获取数据
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/topic/getTopicsByDetect.pc");
		// 请求数据
		RequestParams params = new RequestParams();
		// Type 1 is a refresh: it resets to page 0 with discId 1 and page size 2. Type 2 steps to
		// the next page and reuses discId and pagesize, so a load-more before any refresh sends
		// the int defaults of 0. Any other type sends no body parameters. Example: a refresh asks
		// for page 0, and two load-mores then ask for pages 1 and 2.
		if (connectType == 1) {
			discId = 1;
			pagenum = 0;
			pagesize = 2;
			params.addBodyParameter("discId", "" + discId);
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pagesize);
			params.addBodyParameter("pageType", "0");
		} else if (connectType == 2) {
			++pagenum;
			params.addBodyParameter("discId", "" + discId);
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pagesize);
			params.addBodyParameter("pageType", "0");
		}
		 mgetNetData.GetData(this, url.toString(), connectType, params);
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
	public void onClick(View arg0) {

	}

	/**
	 * Paging state shared with the handler and with error.
	 */
	public int pagenum;
	public int discId;
	public int pagesize;

	/**
	 * Created without a Looper argument while the activity is built, so handleMessage runs on the
	 * main thread, where the list and adapter may be touched. arg1 carries the request type and
	 * obj the parsed response.
	 */
	private Handler mHanlder = new Handler() {
		public void handleMessage(android.os.Message msg) {
			int type = msg.arg1;
			HomeListEntity mEntity = (HomeListEntity) msg.obj;
			switch (msg.what) {
			case 200:// 解析json成功
				// Only the first shown response sets the adapter. An empty refresh breaks out
				// before isFirst is cleared, so the adapter is set again on the next success.
				if (isFirst) {
					xlist_bean_circle_list.setAdapter(mxListViewAdapter);
					if (type == 1) {
						if (mEntity.data.list.size() == 0) {
							onLoad();
							xlist_bean_circle_list.setLoadMoreText(2);
							break;
						}
						mxListViewAdapter.addItemTop(mEntity.data);
						// 数据添加完毕
						mxListViewAdapter.notifyDataSetChanged();
						xlist_bean_circle_list.stopRefresh();
					} else if (type == 2) {
						if (mEntity.data.list.size() == 0) {
							// Undoes the increment from PostData, so the next load-more asks for
							// the same page again.
							--pagenum;
							onLoad();
							xlist_bean_circle_list.setLoadMoreText(1);
							break;
						}
						xlist_bean_circle_list.stopLoadMore();
						mxListViewAdapter.addItemLast(mEntity.data);
						// 数据添加完毕
						mxListViewAdapter.notifyDataSetChanged();
					}
					isFirst = false;
					break;
				}
				if (type == 1) {
					// 添加数据
					mxListViewAdapter.addItemTop(mEntity.data);
					// 数据添加完毕
					mxListViewAdapter.notifyDataSetChanged();
					xlist_bean_circle_list.stopRefresh();
				} else if (type == 2) {
					// 加载更多
					if (mEntity.data.list.size() == 0) {
						--pagenum;
						onLoad();
						xlist_bean_circle_list.setLoadMoreText(1);
						break;
					}
					xlist_bean_circle_list.stopLoadMore();
					// 添加数据
					mxListViewAdapter.addItemLast(mEntity.data);
					// 数据添加完毕
					mxListViewAdapter.notifyDataSetChanged();
				}
				break;
			}
		};
	};

	@Override
	public void paddingData(Object mEntity, int type) {

	}

	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson = new Gson();
		// Only refresh and load-more answers are parsed. A parse failure ends the indicators
		// without posting a message.
		if (type == 1 || type == 2) {
			try {
				mHomeList = gson.fromJson(mData, HomeListEntity.class);
			} catch (Exception e) {
				onLoad();
				return;
			}

			Message message = Message.obtain();
			// Boolean.parseBoolean accepts only "true", ignoring case. Any other status, including
			// null, or an empty body, sends no message and ends the indicator.
			if (mHomeList != null && Boolean.parseBoolean(mHomeList.status)) {
				message.arg1 = type;
				message.what = 200;
				message.obj = mHomeList;
				mHanlder.sendMessage(message);
			} else {
				onLoad();
			}
		}
	}

	@Override
	public void error(String msg, int type) {
		// The toast shows only when the network check fails; the log line, the page rollback and
		// onLoad run for every error.
		if (!checkNetState()) {
			// 网络异常
			showToast(getString(R.string.netstate_error));
		}
		Log.i("spoort_list", TAG + "数据请求失败：" + msg);
		if (type == 2) {
			--pagenum;
		}
		onLoad();
	}

}
