/*
 * Builds the network requests for the user's type-2 topics and for deleting one, and turns the
 * JSON replies into list updates. Request types are passed through GetData and come back into
 * paddingDatas or error: 1 reloads from page 0 with size 10, 2 fetches the next page, 3 deletes
 * deleteID. pagenum is raised before a load-more reply arrives. It is lowered again on a parse
 * failure, a false status, a network error or an empty page, so the next load-more asks for the
 * same page. Successful list replies are passed to mHanlder, which attaches the adapter and adds
 * items at the top or the bottom.
 */
package com.oblario.modou.activity.user.createEvaluating;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

public class CreateEvaluatingBaseActivity extends CreateEvaluatingDataBaseActivity implements OnClickListener{
	/**
	 * pagenum is a zero-based page index. pagesize is set to 10 only by a refresh; load-more
	 * reuses it.
	 */
	public int pagenum, pagesize;
	public String memberId;
	public CreateEvaluatingBaseActivity(int layoutResID) {
		super(layoutResID);
	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {
		tranTimes = new TransitionTime(System.currentTimeMillis());
		imm = (InputMethodManager) mContext
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		findView();
		// The activity itself serves as the list's touch, XListView and item-click listener.
		xlist_create_evaluating.setOnTouchListener(this);
		// 加载更多数据，上拉
		xlist_create_evaluating.setPullLoadEnable(true);
		xlist_create_evaluating.setXListViewListener(this);
		// 显示最后刷新时间
		xlist_create_evaluating.setRefreshTime(TimeUtils.getCurrentTimeInString());
		xlist_create_evaluating.setOnItemClickListener(this);
	}

	@Override
	protected void initLocation() {

	}

	@Override
	protected void initLogic() {

	}

	/** 获取我创建的评测帖子数据 */
	@Override
	public void PostCreateEvaluating(int connectType) {
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/topic/queryMyCreatedTopicsByPage.pc");
		RequestParams params = new RequestParams();
		// Example: a refresh sends pagenum 0 and pagesize 10; the next load-more sends pagenum 1
		// with size 10.
		if (connectType == 1) {
			pagenum = 0;
			pagesize = 10;
			params.addBodyParameter("memberId", "" + memberId);
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pagesize);
			params.addBodyParameter("topicType", "2");
		}else if (connectType == 2) {
			pagenum++;
			params.addBodyParameter("memberId", "" + memberId);
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pagesize);
			params.addBodyParameter("topicType", "2");
		}
		// connectType goes out with the request so the reply or error is handled under the same
		// type.
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}
	
	public void DeteleTip(int connectType){
		LOG("删除帖子，用户id：" + memberId);
		RequestParams params = new RequestParams();
		// The ids go both into the URL path and into the body. For deleteID "5" and memberId "9",
		// the path ends in "5/9.pc".
		String values = deleteID + "/" + memberId + ".pc";
		params.addBodyParameter("memberId", "" + memberId);
		params.addBodyParameter("topicId", "" + deleteID);
		mgetNetData.GetData(this, "http://203.0.113.10/mobile/topic/deleteOneTopic/" + values, connectType, params);
	}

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
		Gson gson = new Gson();
		switch (type) {
		case 1:
		case 2:
			try {
				// Both list types parse into the same entity. A parse failure undoes a load-more
				// page step, and onLoad ends the list's loading state.
				mAttentionTopicEntity = gson.fromJson(mData, AttentionTopicEntity.class);
			} catch (Exception e) {
				if (type == 2) {
					pagenum--;
				}
				onLoad();
				return;
			}
			Message message = Message.obtain();
			// status is a string. Only a case-insensitive "true" counts as success; null or any
			// other text takes the failure branch.
			if (Boolean.parseBoolean(mAttentionTopicEntity.status)) {
				message.arg1 = type;
				message.what = 200;
				message.obj = mAttentionTopicEntity;
				// The list is updated in handleMessage: arg1 carries the request type and what is
				// 200.
				mHanlder.sendMessage(message);
			} else {
				if (type == 2) {
					pagenum--;
				}
				onLoad();
			}
			break;
		case 3:
			try {
				mDeleteAttentionTopicEntity = gson.fromJson(mData, AttentionTopicEntity.class);
			} catch (Exception e) {
				return;
			}
			if (Boolean.parseBoolean(mDeleteAttentionTopicEntity.status)) {
				// If removeId takes the deleted topic out of the adapter, only a redraw is needed;
				// otherwise page one is fetched again.
				if (mxListViewAdapter.removeId(deleteID)) {
					mxListViewAdapter.notifyDataSetChanged();
				}else {
					PostCreateEvaluating(1);
				}
			}else {
				showToastShort(mDeleteAttentionTopicEntity.message);
			}
			break;
		}
	}

	@Override
	public void error(String msg, int type) {
		// The toast appears only when the network check fails; the failure is logged either way.
		if(!checkNetState()){
			Resources resource = mContext.getResources();
			String netstate_error = resource.getString(R.string.netstate_error);
			showToast(netstate_error + "");
		}
		Log.i("spoort_list",TAG + "数据请求失败：" + msg);
		// A failed delete (type 3) is only logged; list types undo a load-more step and end
		// loading.
		if (type == 1 || type == 2) {
			if (type == 2) {
				pagenum--;
			}
			onLoad();
		}
	}
	
	private Handler mHanlder = new Handler(){
		public void handleMessage(Message msg) {
			int type = msg.arg1;
			AttentionTopicEntity mEntity = (AttentionTopicEntity) msg.obj;
			switch (msg.what) {
			case 200:
				// Only the first successful reply attaches the adapter. An empty first page
				// returns before isFirst is cleared, so a later reply attaches it again.
				if (isFirst) {
					xlist_create_evaluating.setAdapter(mxListViewAdapter);
					if (type == 1) {
						if (mEntity.data.topics == null || mEntity.data.topics.size() == 0) {
							onLoad();
							xlist_create_evaluating
									.setLoadMoreText(2);
							return;
						}
						// Refresh results go in at the top of the adapter.
						mxListViewAdapter.addItemTop(mEntity.data);
						mxListViewAdapter.notifyDataSetChanged();
						xlist_create_evaluating.stopRefresh();
					}else if (type == 2) {
						if (mEntity.data.topics == null || mEntity.data.topics.size() == 0) {
							// An empty next page means there is nothing more. The page step is
							// undone so a later load-more retries that page index.
							pagenum--;
							onLoad();
							xlist_create_evaluating
									.setLoadMoreText(1);
							return;
						}
						xlist_create_evaluating.stopLoadMore();
						mxListViewAdapter.addItemLast(mEntity.data);
						mxListViewAdapter.notifyDataSetChanged();
					}
					isFirst = false;
					return;
				}
				// After the first reply, a refresh adds its items with no empty check.
				if (type == 1) {
					mxListViewAdapter.addItemTop(mEntity.data);
					mxListViewAdapter.notifyDataSetChanged();
					xlist_create_evaluating.stopRefresh();
				}else if (type == 2) {
					if (mEntity.data.topics == null || mEntity.data.topics.size() == 0) {
						pagenum--;
						onLoad();
						xlist_create_evaluating
								.setLoadMoreText(1);
						return;
					}
					xlist_create_evaluating.stopLoadMore();
					mxListViewAdapter.addItemLast(mEntity.data);
					mxListViewAdapter.notifyDataSetChanged();
				}
				break;
			}
		}
	};
}
