/*
 * Loads a member's friends list from the server into a pull-to-refresh XListView, reloading from
 * page 0 or appending the next page, and sends replies to friend and group-join requests. PostData
 * builds each list request, and paddingDatas takes the response text along with the same type
 * number. Types 1 and 2 are parsed and passed to mHanlder as a message with what 200, which
 * replaces or extends the adapter rows. Types 3 and 4 remove deleteID from the adapter, or reload
 * page 0 if that fails. pagenum is shared state: a load-more request raises it, and each failure
 * or empty page lowers it so the next load-more asks for the same page again.
 */
package com.oblario.modou.activity.user.attentionMeBeanFriends;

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
import com.oblario.modou.entity.user.FriendsEntity;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

import org.com.cctest.view.XListView;

public class AttentionMeBeanFriendsBaseActivity extends AttentionMeBeanFriendsDataBaseActivity
		implements View.OnClickListener, XListView.IXListViewListener {

	/**
	 * Sent as memberId in list requests and as currMemberId in friend replies; concatenation with
	 * "" turns null into the text "null".
	 */
	public String memberId;
	/**
	 * Sent unchanged as toMine on every list request.
	 */
	public int toMine = 2;
	//分页开始页数
	public int pagenum;
	//分页大小
	 public int pagesize;
	public AttentionMeBeanFriendsBaseActivity(int layoutId) {
		super(layoutId);
	}

	@Override
	protected void initHead() {
		
	}

	@Override
	protected void initContent() {
		tranTimes = new TransitionTime(System.currentTimeMillis());
		imm = (InputMethodManager) mContext
		.getSystemService(Context.INPUT_METHOD_SERVICE);
		findView();
		// findView must come first, because the list field is null until it runs.
		xlist_attention_bean_friends.setPullLoadEnable(true);
		xlist_attention_bean_friends.setXListViewListener(this);
		xlist_attention_bean_friends.setRefreshTime(TimeUtils.getCurrentTimeInString());
		xlist_attention_bean_friends.setOnItemClickListener(this);
		xlist_attention_bean_friends.setOnTouchListener(this);
	}

	@Override
	protected void initLogic() {
		
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(xlist_attention_bean_friends, 0, 0, 0, 0.021f);
		
	}

	//处理数据
	private Handler mHanlder = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Runs on the looper of the thread that created the activity, so adapter and list
			// updates happen there.
			FriendsEntity mEntity;
			// arg1 carries the request type: 1 replaces the rows and 2 appends a page.
			int type = msg.arg1;
			mEntity = (FriendsEntity) msg.obj;
			switch (msg.what) {
				case 200:
					// The adapter is attached on the first message; an empty first refresh breaks
					// before isFirst is cleared, so a later message attaches it again.
					if (isFirst) {
						xlist_attention_bean_friends.setAdapter(mxListViewAdapter);
						if (type == 1) {
							if(mEntity.data.friends==null ||mEntity.data.friends.size() == 0) {
								onLoad();
								xlist_attention_bean_friends.setLoadMoreText(2);
								// 首次加载无数据时保持首次状态
								break;
							}else{
								mxListViewAdapter.addItemTop(mEntity.data);
								mxListViewAdapter.notifyDataSetChanged();
								
								xlist_attention_bean_friends.stopRefresh();
							}
						} else if (type == 2) {
							if(mEntity.data.friends==null || mEntity.data.friends.size() == 0){
									// Undoes the increment from PostData(2): pagenum goes 0 to 1,
									// the page is empty, it returns to 0, and the next load-more
									// asks for page 1 again.
									pagenum--;
									onLoad();
									xlist_attention_bean_friends.setLoadMoreText(1);
									break;
							}else{
								xlist_attention_bean_friends.stopLoadMore();
								mxListViewAdapter.addItemLast(mEntity.data);
								mxListViewAdapter.notifyDataSetChanged();
							}
						}
						isFirst = false;
					} else {
						// After the first load, a refresh replaces the rows without checking for
						// an empty list.
						if (type == 1) {
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
							xlist_attention_bean_friends.stopRefresh();
						} else if (type == 2) {
							if(mEntity.data.friends == null || mEntity.data.friends.size() == 0){
								pagenum--;
								onLoad();
								xlist_attention_bean_friends.setLoadMoreText(1);
								
							}else{
								xlist_attention_bean_friends.stopLoadMore();
								mxListViewAdapter.addItemLast(mEntity.data);
								mxListViewAdapter.notifyDataSetChanged();
							}
						}
					}
					break;
				}
			}
		};

		/**
		 * deleteID must already hold the applicant's id; result is sent as text, and connectType
		 * picks which paddingDatas branch gets the reply.
		 */
		public void DeteleAddFriends(int connectType, int result){
			StringBuilder url = new StringBuilder();
			RequestParams params = new RequestParams();
			url.append("http://203.0.113.10/mobile/member/doFriendApply.pc");// 接口地址
			params.addBodyParameter("currMemberId",""+memberId);	//我的id
			params.addBodyParameter("applyMemberId",""+deleteID);	//哪个id的添加
			params.addBodyParameter("result",""+result);	//结果
			mgetNetData.GetData(this, url.toString(), connectType, params);
		}
		/**
		 * Same as DeteleAddFriends, but answers a group-join request for the group circleid.
		 */
		public void DeteleAddTip(int connectType, int result,String circleid){
			StringBuilder url = new StringBuilder();
			RequestParams params = new RequestParams();
			url.append("http://203.0.113.10/mobile/group/doJoinGroupApply.pc");// 接口地址
			params.addBodyParameter("circleId",""+circleid);	//圈子id
			params.addBodyParameter("applyMemberId",""+deleteID);	//哪个id的添加
			params.addBodyParameter("result",""+result);	//结果
			mgetNetData.GetData(this, url.toString(), connectType, params);
		}

		@Override
		public void paddingDatas(String mData, int type) {
			Gson gson = new Gson();
			// Parsing failures and a status that is not "true" (case ignored) both roll back
			// pagenum for type 2 and stop the list spinners.
			if (type == 1 || type == 2) {
				try {
					mFriendsEntity = gson
					.fromJson(mData, FriendsEntity.class);
				} catch (Exception e) {
					if (type == 2) {
						pagenum--;
					}
					onLoad();
					return;
				}

				Message message = Message.obtain();
				if (Boolean.parseBoolean(mFriendsEntity.status)) {

					message.arg1 = type;
					message.what = 200;
					message.obj = mFriendsEntity;
					mHanlder.sendMessage(message);
				} else {
					if (type == 2) {
						pagenum--;
					}
					onLoad();
				}
			}
			// Types 3 and 4 are handled identically: on success, the row for deleteID is removed
			// locally, and the list is reloaded from page 0 only when removeId reports false.
			if(type==3){
				try {
					mDeleteFriendsEntity = gson
					.fromJson(mData, FriendsEntity.class);
				} catch (Exception e) {
					onLoad();
					return;
				}
				if (Boolean.parseBoolean(mDeleteFriendsEntity.status)) {
					if (mxListViewAdapter.removeId(deleteID)) {
						mxListViewAdapter.notifyDataSetChanged();
					}else{
						PostData(1);
					}
				} else {
					showToast(mDeleteFriendsEntity.message);
				}
			}
			if(type==4){
				try {
					mDeleteFriendsEntity = gson
					.fromJson(mData, FriendsEntity.class);
				} catch (Exception e) {
					onLoad();
					return;
				}
				if (Boolean.parseBoolean(mDeleteFriendsEntity.status)) {
					if (mxListViewAdapter.removeId(deleteID)) {
						mxListViewAdapter.notifyDataSetChanged();
					}else{
						PostData(1);
					}
				} else {
					showToast(mDeleteFriendsEntity.message);
				}
			}
		}

		@Override
		public void paddingData(Object mEntity, int type) {

		}

		@Override
		public void PostData(int connectType) {
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/member/getAttentionFriendsByPage.pc");// 接口地址
			RequestParams params = new RequestParams();
			if(connectType==1){
				// Type 1 resets to page 0 with size 10, and type 2 requests the next page with the
				// same size; any other type sends a request with no body parameters.
				pagenum = 0;
				pagesize = 10;
				params.addBodyParameter("memberId", ""+memberId);
				params.addBodyParameter("pagenum", ""+pagenum);
				params.addBodyParameter("pagesize", ""+pagesize);
				params.addBodyParameter("toMine", ""+toMine);
			}else if(connectType == 2){
				pagenum = pagenum + 1;
				params.addBodyParameter("memberId", ""+memberId);
				params.addBodyParameter("pagenum", ""+pagenum);
				params.addBodyParameter("pagesize", ""+pagesize);
				params.addBodyParameter("toMine", ""+toMine);
			}

			mgetNetData.GetData(this, url.toString(), connectType, params);
		}

		@Override
		protected void pauseClose() {

		}

		@Override
		protected void destroyClose() {

		}

		@Override
		public void error(String error, int type) {
			// The toast appears only when the network check fails; every error is logged.
			if (!checkNetState()) {
				Resources resource = mContext.getResources();
				String netstate_error = resource
				.getString(R.string.netstate_error);
				showToast(netstate_error + "");
			}
			Log.i("spoort_list", TAG + "数据请求失败：" + error);
			// Only list requests roll back paging and stop the spinners; errors on reply requests
			// are just logged.
			if (type == 1 || type == 2) {
				if (type == 2) {
					pagenum--;
				}
				onLoad();
			}
		}
	}
