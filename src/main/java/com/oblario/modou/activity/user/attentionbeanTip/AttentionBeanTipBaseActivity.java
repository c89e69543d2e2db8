/*
 * Builds the paged list request and the unfollow request, parses the replies and updates the list.
 * Both requests go to GetNetData with a connect type. The reply text comes back to paddingDatas,
 * or to error, with that same type. List replies are parsed with Gson and handed to mHanlder,
 * which changes the adapter and stops the list spinners. pagenum is shared state: load-more raises
 * it before sending, and every failure path lowers it again. That way the next load-more asks for
 * the same page.
 */
package com.oblario.modou.activity.user.attentionbeanTip;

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
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

import org.com.cctest.view.XListView;

/**
 * 我关注的豆贴
 *
 */
public class AttentionBeanTipBaseActivity extends
		AttentionBeanTipDataBaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {

	/**
	 * pagenum is a zero-based page index. pagesize is set only by a refresh, so a refresh request
	 * must come before any load-more.
	 */
	public int pagenum, pagesize;
	public String memberId;
	public AttentionBeanTipBaseActivity(int layoutId) {
		super(layoutId);
	}

	@Override
	protected void initHead() {
		TAG = getClass().getName(); // 获取当前activity类名
	}

	@Override
	protected void initContent() {
		tranTimes = new TransitionTime(System.currentTimeMillis());
		imm = ((InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		// findView assigns xlist_attention_tip, so it must run before the listener setup below.
		findView();

		xlist_attention_tip.setOnItemClickListener(this);
		xlist_attention_tip.setPullLoadEnable(true);
		xlist_attention_tip.setXListViewListener(this);
		xlist_attention_tip.setRefreshTime(TimeUtils.getCurrentTimeInString());
		xlist_attention_tip.setOnTouchListener(this);

	}

	@Override
	protected void initLocation() {

		mLayoutUtil.drawViewLayout(xlist_attention_tip, 0.0f, 0.0f, 0.0f,
				0.0f);

	}

	@Override
	protected void initLogic() {

	}

	/**
	 * Unfollows the topic in deleteID for memberId by posting isAtte 0. deleteID must already hold
	 * the id taken from the tapped row's tag.
	 */
	public void DeteleTip(int connectType) {
		StringBuilder url = new StringBuilder();

		RequestParams params = new RequestParams();
		url.append("http://203.0.113.10/mobile/topic/attentionTopic.pc");
		params.addBodyParameter("memberId", "" + memberId);
		params.addBodyParameter("topicId", "" + deleteID);
		params.addBodyParameter("isAtte", "0");
		mgetNetData.GetData(this, url.toString(), connectType, params);

	}

	@Override
	public void PostAttentionTip(int connectType) {

		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/topic/getMyAttentionTopicListByPage.pc");

		RequestParams params = new RequestParams();

		// Example: a refresh sends pagenum 0 and pagesize 10. Two load-mores then send 1 and 2. If
		// page 2 comes back empty, pagenum drops back to 1, so the next load-more asks for page 2
		// again.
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

	/**
	 * The Handler is bound to the looper of the thread that created the activity, so all adapter
	 * changes happen on that thread.
	 */
	private Handler mHanlder = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			int type = msg.arg1;
			AttentionTopicEntity mEntity = (AttentionTopicEntity) msg.obj;
			switch (msg.what) {
			case 200:
				// The adapter is attached on every successful reply while isFirst is true. isFirst
				// is cleared only after a non-empty page, so an empty first reply leaves it set.
				if (isFirst) {
					xlist_attention_tip.setAdapter(mxListViewAdapter);
					if (type == 1) {
						if (mEntity.data.topics == null ||mEntity.data.topics.size() == 0) {
							// An empty first refresh does not call addItemTop, so any rows already
							// shown stay.
							onLoad();
							xlist_attention_tip.setLoadMoreText(2);
							break;
						}					
						mxListViewAdapter.addItemTop(mEntity.data);
						mxListViewAdapter.notifyDataSetChanged();
						xlist_attention_tip.stopRefresh();
					} else if (type == 2) {						
						if (mEntity.data.topics == null ||mEntity.data.topics.size() == 0) {
							pagenum--;
							onLoad();
							xlist_attention_tip.setLoadMoreText(1);
							break;
						}	
						
						xlist_attention_tip.stopLoadMore();
						mxListViewAdapter.addItemLast(mEntity.data);
						mxListViewAdapter.notifyDataSetChanged();						
					}
					isFirst = false;
					break;
				}

				// After the first load, a refresh always replaces the rows, even with an empty or
				// null topic list, which addItemTop handles.
				if (type == 1) {
					mxListViewAdapter.addItemTop(mEntity.data);
					mxListViewAdapter.notifyDataSetChanged();
					xlist_attention_tip.stopRefresh();
				} else if (type == 2) {

					if (mEntity.data.topics == null ||mEntity.data.topics.size() == 0) {
						pagenum--;
						onLoad();
						xlist_attention_tip.setLoadMoreText(1);
						break;
					}	
					xlist_attention_tip.stopLoadMore();
					mxListViewAdapter.addItemLast(mEntity.data);
					mxListViewAdapter.notifyDataSetChanged();
				}
				break;

			// A 300 reply means the status was not "true". Spinners stop, and a failed load-more
			// gives back its page increment.
			case 300:
				onLoad();
				if (type == 1) {
					xlist_attention_tip.setLoadMoreText(2);
				} else if (type == 2) {
					pagenum--;
					xlist_attention_tip.setLoadMoreText(1);
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	public void paddingData(Object mEntity, int type) {
	}

	@Override
	public void paddingDatas(String mData, int type) {
		// Type 1 and 2 replies are list pages; a type 3 reply is the unfollow result.
		Gson gson = new Gson();
		if (type == 1 || type == 2) {
			try {
				mAttentionTopicEntity = gson.fromJson(mData,
						AttentionTopicEntity.class);
			} catch (Exception e) {
				if (type == 2) {
					pagenum--;
				}
				onLoad();
				return;
			}

			Message message = Message.obtain();
			// Boolean.parseBoolean treats only "true", in any case, as success; a null status
			// counts as failure.
			if (Boolean.parseBoolean(mAttentionTopicEntity.status)) {
				message.arg1 = type;
				message.what = 200;
				message.obj = mAttentionTopicEntity;
				mHanlder.sendMessage(message);
			} else {
				message.arg1 = type;
				message.what = 300;
				mHanlder.sendMessage(message);
			}

		}
		if (type == 3) {
			try {
				mDeleteAttentionTopicEntity = gson.fromJson(mData,
						AttentionTopicEntity.class);
			} catch (Exception e) {
				// An unfollow reply that cannot be parsed is dropped, and the row stays in the
				// list.
				return;
			}
			if (Boolean.parseBoolean(mDeleteAttentionTopicEntity.status)) {
				// 本地移除失败时重新加载列表
				if (mxListViewAdapter.removeId(deleteID)) {
					mxListViewAdapter.notifyDataSetChanged();
				} else {
					PostAttentionTip(1);
				}
			} else {
				// When the server refuses the unfollow, its message is shown and the list is left
				// unchanged.
				showToastShort(mDeleteAttentionTopicEntity.message);
			}
		}

	}

	@Override
	public void error(String msg, int type) {
		// The network error toast appears only when checkNetState reports no connection; the
		// failure is logged either way.
		if (!checkNetState()) {
			Resources resource = mContext.getResources();
			showToast("" + resource.getString(R.string.netstate_error));
		}
		Log.i("spoort_list", TAG + "数据请求失败：" + msg);
		// Type 3 failures are only logged; no list state changes.
		if (type == 1 || type == 2) {
			if (type == 2) {
				pagenum--;
			}
			onLoad();
		}
	}

	/**
	 * These listener hooks are empty here; AttentionBeanTipActivity overrides them to send type 1
	 * and type 2 requests.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}
}
