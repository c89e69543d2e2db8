/*
 * Builds paged requests for the joined-activities list, parses the JSON replies and applies each
 * page to the list through a handler. The fields pagenum and pagesize are shared state: a type 1
 * request resets them to page 0 of 10 rows, and a type 2 request moves to the next page first.
 * Every failed or empty type 2 result steps pagenum back, so the next load-more asks for the same
 * page again. A successful parse is posted to mHanlder, which replaces the rows for type 1 and
 * appends them for type 2.
 */
package com.oblario.modou.activity.user.joinAction;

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

/**
 * @declaration  我参加的活动
 */
public class JoinActionBaseActivity extends JoinActionDataBaseActivity implements View.OnClickListener{

	public String memberId;
	public int pagenum,pagesize;
	
	public JoinActionBaseActivity(int layout) {
		super(layout);
	}

	@Override
	protected void initHead() {
	}
 
	@Override
	protected void initContent() {		 
		tranTimes = new TransitionTime(System.currentTimeMillis());
		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// findView must run first, because the list field stays null until it is looked up.
		findView();
		// The activity itself is the touch, list and item-click listener, so the onRefresh,
		// onLoadMore and onItemClick overrides receive the list's callbacks.
		xlist_join_action.setOnTouchListener(this);
		xlist_join_action.setPullLoadEnable(true);
		xlist_join_action.setXListViewListener(this);
		xlist_join_action.setRefreshTime(TimeUtils.getCurrentTimeInString());
		xlist_join_action.setOnItemClickListener(this);
	}
	
	@Override
	protected void initLocation() {

	}
	
	@Override
	public void PostAttentionEvaluating(int connectType) {
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/topic/queryMyCreatedTopicsByPage.pc");
		RequestParams params = new RequestParams();
		if(connectType==1){
			pagenum = 0;
			pagesize = 10;
			params.addBodyParameter("memberId", "" + memberId);
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pagesize);
			params.addBodyParameter("topicType", "" + 3);
		}else if(connectType==2){
			pagenum++;
			params.addBodyParameter("memberId", "" + memberId);
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pagesize);
			params.addBodyParameter("topicType", "" + 3);
		}
		// connectType is passed along as the request type; paddingDatas and error treat 1 as a
		// refresh and 2 as a load-more.
		mgetNetData.GetData(this, url.toString(), connectType, params);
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
	public void paddingData(Object mEntity, int type) {

	}
	
	/**
	 * The list is not changed here; parsed pages are handed to mHanlder. JSON that cannot be
	 * parsed stops the list indicators and, for a load-more, steps pagenum back.
	 */
	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson = new Gson();
		switch (type) {
		case 1:
		case 2:
			try {
				mAttentionTopicEntity = gson.fromJson(mData, AttentionTopicEntity.class);
			} catch (Exception e) {
				if (type == 2) {
					pagenum--;
				}
				onLoad();
				return;
			}
			Message message = Message.obtain();
			// status is a string, so only a value equal to true, ignoring case, counts as success;
			// null or anything else takes the failure branch.
			if (Boolean.parseBoolean(mAttentionTopicEntity.status)) {
				message.arg1 = type;
				message.what = 200;
				message.obj = mAttentionTopicEntity;
				// The handler was created without a looper argument, so it runs on the thread that
				// built the activity rather than on the thread that delivered the reply.
				mHanlder.sendMessage(message);
			} else {
				if (type == 2) {
					pagenum--;
				}
				onLoad();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void error(String msg, int type) {
		switch (type) {
		default:
			// A toast appears only when checkNetState reports false; the failure is logged in
			// every case.
			if (!checkNetState()) {
				Resources resource = mContext.getResources();
				showToast("" + resource.getString(R.string.netstate_error));
			}
			Log.i("spoort_list", TAG + "数据请求失败：" + msg);
			if (type == 2) {
				pagenum--;
			}
			if (type == 1 || type == 2) {
				onLoad();
			}
			break;
		}
	}
	
	private Handler mHanlder = new Handler() {
		public void handleMessage(android.os.Message msg) {
			int type = msg.arg1;
			AttentionTopicEntity mEntity = (AttentionTopicEntity) msg.obj;
			switch (msg.what) {
			case 200:
				// While isFirst is set, the adapter is attached to the list on each successful
				// reply; the first non-empty page clears the flag.
				if (isFirst) {
					xlist_join_action.setAdapter(mxListViewAdapter);
					if (type == 1) {
						// A missing topic list counts as empty, the same as a list of size 0.
						if (mEntity.data.topics == null || mEntity.data.topics.size() == 0) {
							onLoad();
							xlist_join_action.setLoadMoreText(2);
							// an empty first page keeps isFirst set
							break;
						} else {
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
							xlist_join_action.stopRefresh();
						}
					} else if (type == 2) {
						if (mEntity.data.topics == null || mEntity.data.topics.size() == 0) {
							// The empty page was never applied, so the page number goes back for
							// the next load-more.
							pagenum--;
							onLoad();
							xlist_join_action.setLoadMoreText(1);
							break;
						} else {
							xlist_join_action.stopLoadMore();
							mxListViewAdapter.addItemLast(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
						}
					}
					isFirst = false;
				} else {
					if (type == 1) {
						mxListViewAdapter.addItemTop(mEntity.data);
						mxListViewAdapter.notifyDataSetChanged();
						xlist_join_action.stopRefresh();
					} else if (type == 2) {
						if (mEntity.data.topics == null || mEntity.data.topics.size() == 0) {
							pagenum--;
							onLoad();
							xlist_join_action.setLoadMoreText(1);
						} else {
							xlist_join_action.stopLoadMore();
							mxListViewAdapter.addItemLast(mEntity.data);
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
}
