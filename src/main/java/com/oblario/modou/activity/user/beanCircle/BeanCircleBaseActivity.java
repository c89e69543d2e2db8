/*
 * Builds and sends the circle-list and quit-circle requests, and turns their replies into list
 * updates. PostData posts a page request: type 1 resets to page 0 with size 10, and type 2
 * advances pagenum. DeteleTip posts the quit request as type 3. The network helper returns the raw
 * JSON to paddingDatas, which parses it. For list types it hands the entity to mHanlder with code
 * 200, and the adapter and XListView are changed there. For type 3 it removes the row or reloads.
 * error and the empty-page branches roll pagenum back, so a failed load-more retries the same
 * page.
 */
package com.oblario.modou.activity.user.beanCircle;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.entity.chat.CircleListEntity;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.util.Logger;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

import org.com.cctest.view.XListView;

/**
 * 我的豆圈Activity
 */
public class BeanCircleBaseActivity extends BeanCircleDataBaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {

	/**
	 * Zero-based page index sent with each list request; reset by type 1, raised by type 2, and
	 * lowered again when that load fails or comes back empty.
	 */
	public int pagenum;

	/**
	 * Set to 10 only by a type 1 request; a type 2 request reuses whatever value is stored here.
	 */
	public int pagesize;

	public String memberId;// 用户登录ID


	public BeanCircleBaseActivity(int viewId) {
		super(viewId);
	}

	@Override
	protected void initHead() {
		TAG = getClass().getName();
	}


	@Override
	protected void initContent() {

		tranTimes = new TransitionTime(System.currentTimeMillis());

		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Must run before the listener setup below, which dereferences xlist_bean_circle.
		findView();

		xlist_bean_circle.setOnTouchListener(this);
		xlist_bean_circle.setOnItemClickListener(this);
		xlist_bean_circle.setPullLoadEnable(true);
		xlist_bean_circle.setXListViewListener(this);
		xlist_bean_circle.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}

	public void DeteleTip(int connectType) {
		// An empty deleteID or memberId stops the request with a toast; deleteID must already be
		// set, since equals is called on it.
		if (deleteID.equals("") || memberId.equals("")) {
			showToast("删除失败，请稍候再试！");
			return;
		}
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/group/quitGroup.pc");

		RequestParams params = new RequestParams();
		params.addBodyParameter("circleId", "" + deleteID);
		params.addBodyParameter("memberId", "" + memberId);
		// connectType is handed back to paddingDatas or error, so type 3 routes the reply to the
		// quit branch.
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}


	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(xlist_bean_circle, 0, 0, 0, 0);
	}

	@Override
	public void PostData(int connectType) {
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/group/getGroupByPage.pc");

		RequestParams params = new RequestParams();

		// Any connectType other than 1 or 2 posts the request with no body parameters.
		if (connectType == 1) {
			pagenum = 0;
			pagesize = 10;
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pagesize);
			params.addBodyParameter("memberId", "" + memberId);
		} else if (connectType == 2) {
			// Example: after a refresh pagenum is 0, so the first load-more sends 1 and the second
			// sends 2.
			pagenum++;

			params.addBodyParameter("memberId", "" + memberId);
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pagesize);
		}
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}




	@Override
	public void paddingDatas(String data, int connectType) {
		Gson gson = new Gson();

		// Both list types share parsing; the handler tells a refresh from a load-more by arg1.
		if (connectType == 1 || connectType == 2) {
			try {
				mSocialList = gson.fromJson(data, CircleListEntity.class);
			} catch (Exception e) {
				onLoad();
				return;
			}
			Message message = Message.obtain();
			// A reply without totalCount is treated as a failure and only stops the indicators.
			if (mSocialList.totalCount != null) {
				message.arg1 = connectType;
				message.what = 200;
				message.obj = mSocialList;
				mHanlder.sendMessage(message);
			} else {
				Logger.d("dev_log", " 失败了");
				onLoad();
			}
		}
		if (connectType == 3) {
			try {
				mDeleteAttentionTopicEntity = gson.fromJson(data, AttentionTopicEntity.class);
			} catch (Exception e) {
				return;
			}
			// Boolean.parseBoolean is true only for "true" in any case, so every other status
			// value shows the server's message instead.
			if (Boolean.parseBoolean(mDeleteAttentionTopicEntity.status)) {
				showToast("您已退出圈子！");
				// removeId returns false only when it throws; in that case the whole first page is
				// requested again.
				if (mxListViewAdapter.removeId(deleteID)) {
					mxListViewAdapter.notifyDataSetChanged();
				} else {
					PostData(1);
				}
			} else {
				showToastShort(mDeleteAttentionTopicEntity.message);
			}
		}
	}


	@Override
	public void error(String error, int connectType) {
		// The network toast appears only when checkNetState reports no connection; the log and
		// page rollback happen either way.
		if (!checkNetState()) {
			Resources resource = mContext.getResources();
			showToast("" + resource.getString(R.string.netstate_error));
		}
		Log.i("spoort_list", TAG + "数据请求失败：" + error);
		if (connectType == 1 || connectType == 2) {
			if (connectType == 2) {
				// Undoes the increment made by PostData(2), so the next load-more asks for the
				// same page.
				pagenum--;
			}
			onLoad();
		}
	}

	/**
	 * Created while the activity is constructed, so messages run on that thread's looper, where
	 * the list view can be updated.
	 */
	private Handler mHanlder = new Handler() {

		@Override
		public void handleMessage(Message message) {
			int connectType = message.arg1;
			CircleListEntity mEntity = (CircleListEntity) message.obj;

			switch (message.what) {
			case 200:
				// The adapter is attached on every reply until a non-empty page arrives, because
				// only then is isFirst cleared.
				if (isFirst) {
					xlist_bean_circle.setAdapter(mxListViewAdapter);
					if (connectType == 1) {
						if (mEntity.list == null || mEntity.list.size() == 0) {
							onLoad();
							xlist_bean_circle.setLoadMoreText(2);
							// an empty first page keeps isFirst set
							break;
						} else {
							mxListViewAdapter.addItemTop(mEntity);
							mxListViewAdapter.notifyDataSetChanged();
							xlist_bean_circle.stopRefresh();
						}
					} else if (connectType == 2) {
						if (mEntity.list == null || mEntity.list.size() == 0) {
							// An empty page means no more data, so the index is stepped back to
							// the last page that had rows.
							pagenum--;
							onLoad();
							xlist_bean_circle.setLoadMoreText(1);
							break;
						} else {
							xlist_bean_circle.stopLoadMore();
							mxListViewAdapter.addItemLast(mEntity);
							mxListViewAdapter.notifyDataSetChanged();
						}

					}
					isFirst = false;
				} else {
					if (connectType == 1) {
						// After the first load, a refresh returning an empty but non-null list
						// still goes to addItemTop, which clears all rows; only a null list keeps
						// the old rows.
						if (mEntity.list == null) {
							onLoad();
						} else {
							mxListViewAdapter.addItemTop(mEntity);
							mxListViewAdapter.notifyDataSetChanged();
							xlist_bean_circle.stopRefresh();
						}
					} else if (connectType == 2) {
						if (mEntity.list == null || mEntity.list.size() == 0) {
							pagenum--;
							onLoad();
							xlist_bean_circle.setLoadMoreText(1);
						} else {
							xlist_bean_circle.stopLoadMore();
							mxListViewAdapter.addItemLast(mEntity);
							mxListViewAdapter.notifyDataSetChanged();
						}

					}

				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Empty here; BeanCircleActivity overrides both to send type 1 and type 2 requests.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

}
