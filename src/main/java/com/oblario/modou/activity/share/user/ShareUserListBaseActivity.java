/*
 * Fetches a paged friend list over HTTP, parses replies with Gson and feeds them into the
 * inherited adapter and XListView; it also sends share requests. Request codes tie the flow
 * together: 1 reloads page 0, 2 fetches the next page and 3 shares the topic with one friend, and
 * paddingDatas and error branch on the same codes. Parsed list pages go through mHanlder, so the
 * list changes on the thread that created the activity. pagenum is advanced before a next-page
 * request and stepped back when that page fails or comes back empty.
 */
package com.oblario.modou.activity.share.user;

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
import com.oblario.modou.entity.chat.FriendsListEntity;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

public class ShareUserListBaseActivity extends ShareUserListDataBaseActivity implements View.OnClickListener {

	/**
	 * pagenum and pagesize hide the parent's fields of the same names; all paging code in this
	 * class reads and writes these copies.
	 */
	public String memberId;
	public int pagenum;
	public int pagesize;

	public ShareUserListBaseActivity(int layoutResID) {
		super(layoutResID);
	}

	@Override 
	protected void initHead() {
	}

	@Override
	protected void initContent() {
		// 全局监听时间
		tranTimes = new TransitionTime(System.currentTimeMillis());
		// 输入法
		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// findView
		findView();
		// 注册事件监听
		xlist_share_fri_list.setOnTouchListener(this);
		//XlistView加载更多
		xlist_share_fri_list.setPullLoadEnable(true);
		// Pull and load-more gestures call back onRefresh and onLoadMore. findView above must
		// already have run, or the list field would still be null here.
		xlist_share_fri_list.setXListViewListener(this);
		//初始化加载时间
		xlist_share_fri_list.setRefreshTime(TimeUtils.getCurrentTimeInString());
		
		xlist_share_fri_list.setOnItemClickListener(this);
	}

	/** initLocation */
	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(xlist_share_fri_list, 0f, 0f, 0f, 0.022f);
	}

	@Override
	protected void initLogic() {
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
				// Codes 1 and 2 share one path; the code travels on as arg1 so the handler knows
				// whether to replace or append.
				friendListEntity = gson.fromJson(mData, FriendsListEntity.class);
			} catch (Exception e) {
				onLoad();
				return;
			}
			Message message = Message.obtain();
			// parseBoolean is true only for "true" in any letter case, so a null or any other
			// status counts as failure.
			if (Boolean.parseBoolean(friendListEntity.status)) {
				message.arg1 = type;
				message.what = 200;
				message.obj = friendListEntity;
				// Only successful list pages reach the handler; failed or unparsable ones stop at
				// onLoad.
				mHanlder.sendMessage(message);
			} else {
				onLoad();
			}
			break;
		case 3:
			try {
				friendListEntity = gson.fromJson(mData, FriendsListEntity.class);
			} catch (Exception e) {
				onLoad();
				return;
			}
			// A share reply whose status is not true shows no message.
			if (Boolean.parseBoolean(friendListEntity.status)) {
				showToast("分享成功！");
			}
			break;
		}
	}

	@Override
	public void error(String msg, int type) {
		// The network toast appears only when there is no connection; every failure is still
		// logged and ends in onLoad.
		if (!checkNetState()) {
			Resources resource = mContext.getResources();
			showToast(""+ resource.getString(R.string.netstate_error));
		}
		Log.i("spoort_list", TAG + "数据请求失败：" + msg);
		if (type == 2) {
			// Undoes the increment from PostGetList so a retry asks for the same page: pagenum 2
			// becomes 3 on send and goes back to 2 here.
			pagenum--;
		}
		onLoad();
	}

	public void PostGetList(int ConnectType) {
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/member/getShareFriendsByPage.pc");
		RequestParams params = new RequestParams();
		params.addBodyParameter("memberId", ""+userId);
		if (ConnectType==1) {			
			// A refresh always restarts at page 0 with 10 rows and sets the pagesize that later
			// next-page calls reuse.
			pagenum=0;
			pagesize=10;
			params.addBodyParameter("pagenum", ""+pagenum);
			params.addBodyParameter("pagesize", ""+pagesize);
		}else if(ConnectType==2){
			// pagenum is advanced before the reply arrives; error and the empty-page branch in the
			// handler step it back.
			pagenum++;
			params.addBodyParameter("pagenum", ""+pagenum);
			params.addBodyParameter("pagesize", ""+pagesize);
		}
		mgetNetData.GetData(this, url.toString(), ConnectType,params);
	}
	public void ShareMyFri(int ConnectType,String firid) {
		// Without a stored user id no request is sent; only the login toast appears.
		if (userId.equals("")) {
			showToast("请先登录！");
		}else{
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/topic/share.pc");
			RequestParams params = new RequestParams();
			params.addBodyParameter("topicId", ""+topicId);
			params.addBodyParameter("fromMemberId", ""+userId);
			params.addBodyParameter("toMemberId", ""+firid);
			mgetNetData.GetData(this, url.toString(), ConnectType,params);
		}
	}
	private Handler mHanlder = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			int type = msg.arg1;
			FriendsListEntity mEntity = (FriendsListEntity) msg.obj;
			switch (msg.what) {
			case 200:
				if (isFirst) {
					xlist_share_fri_list.setAdapter(mxListViewAdapter);
					if (type==1) {
						// An empty first page stops the refresh and sets the footer text with mode
						// 2, leaving the list without rows.
						if (mEntity.data.friends==null||mEntity.data.friends.size()==0) {
							onLoad();
							xlist_share_fri_list.setLoadMoreText(2);
							break;
						}
						mxListViewAdapter.addItemTop(mEntity.data);
						mxListViewAdapter.notifyDataSetChanged();
						xlist_share_fri_list.stopRefresh();
						
					}else if (type==2) {
						if (mEntity.data.friends==null||mEntity.data.friends.size()==0) {
							// Rolls back the page that turned out empty: with pagenum 3 sent and
							// no friends returned it drops to 2, so the next load-more asks for
							// page 3 again.
							pagenum--;
							onLoad();
							xlist_share_fri_list.setLoadMoreText(1);
							break;
						}
						xlist_share_fri_list.stopLoadMore();
						
						mxListViewAdapter.addItemLast(mEntity.data);
						mxListViewAdapter.notifyDataSetChanged();
					}
					isFirst= false;
				}else{
					if (type==1) {
						// A later refresh replaces all rows with the new first page.
						mxListViewAdapter.addItemTop(mEntity.data);
						mxListViewAdapter.notifyDataSetChanged();
						xlist_share_fri_list.stopRefresh();
					}else if (type==2) {
						if (mEntity.data.friends==null||mEntity.data.friends.size()==0) {
							pagenum--;
							onLoad();
							xlist_share_fri_list.setLoadMoreText(1);
							break;
						}
						xlist_share_fri_list.stopLoadMore();
						mxListViewAdapter.addItemLast(mEntity.data);
						mxListViewAdapter.notifyDataSetChanged();
					}
				}
				break;
			}
		}
	};

	/** 页面pause时操作 */
	@Override
	protected void pauseClose() {

	}

	/** ondestroy时操作 */
	@Override
	protected void destroyClose() {

	}

}
