/*
 * Does the network work and paging for the created-topics list. PostCreateTip and DeteleTip send
 * requests tagged with a connect type: 1 refresh, 2 load more, 3 delete. paddingDatas receives the
 * response with that same type. List results are parsed and posted to a Handler bound to the
 * activity's creating thread, which fills the adapter at the top or the end. Delete results remove
 * the row locally or reload the list. pagenum is shared state: load more raises it before sending,
 * and empty, failed or errored pages lower it again.
 */
package com.oblario.modou.activity.user.createbeanTip;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.swipemenulistview.SwipeMenu;
import com.oblario.modou.swipemenulistview.SwipeMenuCreator;
import com.oblario.modou.swipemenulistview.SwipeMenuItem;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

import org.com.cctest.view.XListView;

public class CreateBeanTipBaseActivity extends CreateBeanTipDataBaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	// 定义Handler对象
	private Handler mHanlder = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// arg1 carries the connect type, 1 for refresh or 2 for load more, set in
			// paddingDatas.
			int type = msg.arg1;
			AttentionTopicEntity mEntity = (AttentionTopicEntity) msg.obj;
			switch (msg.what) {
			case 200:
				// The first successful response attaches the adapter to the list. An empty first
				// result returns before isFirst is cleared, so the next response attaches the
				// adapter again.
				if (isFirst) {
					xlist_create_tip.setAdapter(mxListViewAdapter);
					if (type == 1) {
						if (mEntity.data.topics == null || mEntity.data.topics.size() == 0) {
							onLoad();
							// An empty refresh uses footer text mode 2, while an empty load-more
							// uses mode 1.
							xlist_create_tip.setLoadMoreText(2);

							return;
						}
						mxListViewAdapter.addItemTop(mEntity.data);
						mxListViewAdapter.notifyDataSetChanged();
						xlist_create_tip.stopRefresh();
					} else if (type == 2) {
						if (mEntity.data.topics == null || mEntity.data.topics.size() == 0) {
							// This undoes the increment made in PostCreateTip(2). For example,
							// page 0 is loaded, load more sends pagenum 1, the result is empty,
							// pagenum goes back to 0, and the next load more asks for page 1
							// again.
							pagenum--;
							onLoad();
							xlist_create_tip.setLoadMoreText(1);
							return;
						}
						xlist_create_tip.stopLoadMore();
						mxListViewAdapter.addItemLast(mEntity.data);
						mxListViewAdapter.notifyDataSetChanged();
					}
					isFirst = false;
				} else {
					if (type == 1) {
						mxListViewAdapter.addItemTop(mEntity.data);
						mxListViewAdapter.notifyDataSetChanged();
						xlist_create_tip.stopRefresh();
					} else if (type == 2) {
						if (mEntity.data.topics == null || mEntity.data.topics.size() == 0) {
							pagenum--;
							onLoad();
							xlist_create_tip.setLoadMoreText(1);
							return;
						}
						xlist_create_tip.stopLoadMore();
						mxListViewAdapter.addItemLast(mEntity.data);
						mxListViewAdapter.notifyDataSetChanged();
					}
				}
				break;

			default:
				break;
			}
		};
	};
	/**
	 * pagesize is set to 10 only on refresh, and load more reuses it. Before the first refresh it
	 * is 0.
	 */
	public int pagesize;
	public int pagenum;
	public String memberId;

	public CreateBeanTipBaseActivity(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void initHead() {
		TAG = this.getClass().getName();
	}

	@Override
	protected void initLogic() {

	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	protected void initContent() {
		tranTimes = new TransitionTime(System.currentTimeMillis());
		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		findView();
		xlist_create_tip.setOnTouchListener(this);
		// 设置是否可以加载更多
		xlist_create_tip.setPullLoadEnable(true);
		xlist_create_tip.setXListViewListener(this);
		// 设置刷新时间
		xlist_create_tip.setRefreshTime(TimeUtils.getCurrentTimeInString());
		xlist_create_tip.setOnItemClickListener(this);

		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {

				// create "delete" item
				SwipeMenuItem openItem = new SwipeMenuItem(mContext.getApplicationContext()
						);
				// set item background
				openItem.setBackground(R.drawable.iv_item_delete_icon);
				// set item width
				openItem.setWidth((int) (ApplicationData.screenWidth * 0.157));
				// set item height
				openItem.setHeight((int) (ApplicationData.screenHeight * 0.089));
				// add to menu
				menu.addMenuItem(openItem);

			}
		};
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// 删除返回
		case 101:
			// Result code 200 from the confirmation screen means the user confirmed. Type 3 sends
			// the response into the delete branch of paddingDatas.
			if (resultCode == 200) {
				DeteleTip(3);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(xlist_create_tip, 0, 0, 0, 0);

	}

	public void DeteleTip(int connectType) {
		RequestParams params = new RequestParams();
		// Topic id and member id go both into the URL path as "topicId/memberId.pc" and into the
		// body parameters.
		String values = deleteID + "/" + memberId + ".pc";
		params.addBodyParameter("memberId", "" + memberId);
		params.addBodyParameter("topicId", "" + deleteID);
		mgetNetData.GetData(this, "http://203.0.113.1/mobile/topic/deleteOneTopic/" + values, connectType, params);

	}

	@Override
	public void PostCreateTip(int connectType) {
		StringBuilder url = new StringBuilder();

		url.append("http://203.0.113.1/mobile/topic/queryMyCreatedTopicsByPage.pc");

		RequestParams params = new RequestParams();
		// Refresh resets to page 0 with size 10, and load more increments before sending. After a
		// refresh, the first load more sends pagenum 1 and the next sends 2. Any other connect
		// type sends no parameters.
		if (connectType == 1) {
			pagenum = 0;
			pagesize = 10;
			params.addBodyParameter("memberId", "" + memberId);
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pagesize);
			params.addBodyParameter("topicType", "1");
		} else if (connectType == 2) {
			pagenum++;
			params.addBodyParameter("memberId", "" + memberId);
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pagesize);
			params.addBodyParameter("topicType", "1");
		}

		mgetNetData.GetData(this, url.toString(), connectType, params);
	}

	@Override
	public void paddingData(Object mEntity, int type) {
	}

	@Override
	public void paddingDatas(String mData, int type) { 

		Gson gson = new Gson();
		// Types 1 and 2 are list loads and share parsing. Type 3 is the delete response.
		if (type == 1 || type == 2) {

			try {
				mAttentionTopicEntity = gson.fromJson(mData, AttentionTopicEntity.class);
			} catch (Exception e) {
				// An unparsable or null response only ends the pull state through onLoad and
				// leaves the list unchanged.
				onLoad();
				return;
			}
			if (mAttentionTopicEntity == null) {
				onLoad();
				return;
			}

			Message message = Message.obtain();
			// Boolean.parseBoolean counts only "true", in any letter case, as success. A null or
			// any other status text is treated as failure.
			if (Boolean.parseBoolean(mAttentionTopicEntity.status)) {
				message.arg1 = type;
				message.what = 200;
				message.obj = mAttentionTopicEntity;
				mHanlder.sendMessage(message);

			} else {
				if (type == 2) {
					// A failed load-more rolls the page back so that the same page is requested
					// again.
					pagenum--;
				}
				onLoad();
			}

		}
		if (type == 3) {

			try {
				mDeleteAttentionTopicEntity = gson.fromJson(mData, AttentionTopicEntity.class);
			} catch (Exception e) {
				return;
			}
			if (mDeleteAttentionTopicEntity == null) {
				return;
			}
			if (Boolean.parseBoolean(mDeleteAttentionTopicEntity.status)) {
				// removeId returning true means the row was found and dropped from the adapter.
				// Otherwise the whole list is reloaded from page 0.
				if (mxListViewAdapter.removeId(deleteID)) {
					mxListViewAdapter.notifyDataSetChanged();
				} else {
					PostCreateTip(1);
				}
			} else {
				// A failed delete shows the server's message and leaves the list as it is.
				showToastShort(mDeleteAttentionTopicEntity.message);
			}
		}

	}

	@Override
	public void error(String msg, int type) {
		// The network toast appears only when checkNetState reports no connection. Other failures
		// show no toast.
		if (!checkNetState()) {
			Resources resource = mContext.getResources();

			showToast(resource.getString(R.string.netstate_error) + "");
		}
		Log.i("spoort_list", TAG + "数据请求失败：" + msg);
		// A load-more error rolls pagenum back. Refresh and load-more errors end the pull state,
		// while delete errors are only logged.
		if (type == 2) {
			pagenum--;
		}
		if (type == 1 || type == 2) {
			onLoad();
		}
	}

	/**
	 * Left empty here; the subclass overrides onRefresh and onLoadMore to send type 1 and type 2
	 * requests.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

}
