/*
 * Loads the followed-friends list one page at a time and feeds it to the adapter. PostData posts
 * memberId, pagenum, pagesize and toMine to a fixed endpoint and tags the request with a connect
 * type. paddingDatas and error handle a reply by readType, where 1 means refresh and 2 means load
 * more. paddingDatas parses the reply with Gson and passes a successful one to mHanlder, which
 * replaces the rows on refresh and appends them on load more. pagenum is shared by all of these:
 * refresh sets it to 0, load more adds one, and a failed or empty load more takes the one back
 * off.
 */
package com.oblario.modou.activity.social.inviteFriends;

import com.oblario.modou.R;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.entity.user.FriendsEntity;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

import org.com.cctest.view.XListView;

public class SocialInviteBeanFriendsBaseActivity extends SocialInviteBeanFriendsDataBaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	/**
	 * Sent as "toMine" on every request.
	 */
	public int toMine = 2;
	/**
	 * Zero-based page index of the last page requested.
	 */
	public int pagenum;
	/**
	 * Only a refresh assigns this, so a load more sends whatever size the last refresh set.
	 */
	public int pagesize;
	public String memberId;

	public SocialInviteBeanFriendsBaseActivity(int resLayout) {
		super(resLayout);
	}

	@Override
	protected void initHead() {
		TAG = this.getClass().getName();
	}

	@Override
	protected void initContent() {
		tranTimes = new TransitionTime(System.currentTimeMillis());
		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// findView assigns xlist_invite_bean_friends and bt_save, so it must run before the list
		// is configured below.
		findView();
		xlist_invite_bean_friends.setOnTouchListener(this);
		xlist_invite_bean_friends.setPullLoadEnable(true);
		xlist_invite_bean_friends.setXListViewListener(this);
		xlist_invite_bean_friends.setRefreshTime(TimeUtils.getCurrentTimeInString());
		xlist_invite_bean_friends.setOnItemClickListener(this);
		xlist_invite_bean_friends.setAdapter(mxListViewAdapter);
		mLayoutUtil.drawViewLayout(bt_save, 0.8f, 0.0667f, 0.0f, 0.0307f);
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(xlist_invite_bean_friends, 0.0f, 0.0f, 0.0f, 0.021f);
	}

	@Override
	public void PostData(int connectType) {
		StringBuilder URL = new StringBuilder();

		RequestParams reqparams = new RequestParams();
		URL.append("http://203.0.113.10/mobile/member/getAttentionFriendsByPage.pc");
		if (connectType == 1) {
			pagenum = 0;
			pagesize = 10;
			reqparams.addBodyParameter("memberId", "" + memberId);
			reqparams.addBodyParameter("pagenum", "" + pagenum);
			reqparams.addBodyParameter("pagesize", "" + pagesize);
			reqparams.addBodyParameter("toMine", "" + toMine);// 权限
		} else if (connectType == 2) {
			pagenum++;
			reqparams.addBodyParameter("memberId", "" + memberId);
			reqparams.addBodyParameter("pagenum", "" + pagenum);
			reqparams.addBodyParameter("pagesize", "" + pagesize);
			reqparams.addBodyParameter("toMine", "" + toMine);// 权限
		}
		mgetNetData.GetData(this, URL.toString(), connectType, reqparams);
	}

	protected void initLogic() {

	}

	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {}

	@Override
	public void paddingData(Object mEntity, int readType) {}

	@Override
	public void paddingDatas(String mData, int readType) { // 1刷新;2加载更多
		Gson gson = new Gson();
		switch (readType) {
		case 0:

			break;

		case 1:
		case 2:

			try {
				// If the reply can't be parsed, the list animations are stopped and the reply is
				// dropped.
				mFriendsEntity = gson.fromJson(mData, FriendsEntity.class);
			} catch (Exception e) {
				onLoad();
				return;
			}
			Message message = Message.obtain();
			// Boolean.parseBoolean is true only for "true" in any letter case. Any other status,
			// null included, just stops the animations.
			if (Boolean.parseBoolean(mFriendsEntity.status)) {
				message.arg1 = readType;
				message.what = 200;
				message.obj = mFriendsEntity;
				// This Handler is bound to the thread that built the activity, so the adapter and
				// list changes in handleMessage run on that thread.
				mHanlder.sendMessage(message);
			} else {
				onLoad();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void error(String strMsg, int readType) {
		if (!checkNetState()) {
			showToast(getString(R.string.netstate_error));
		}
		Log.i("spoort_list", TAG + "数据请求失败：" + strMsg);
		// A failed load more undoes the increment, so the next attempt asks for the same page
		// again.
		if (readType == 2) {
			pagenum--;
		}
		onLoad();
	}

	private Handler mHanlder = new Handler() {
		public void handleMessage(Message msg) {
			final int type = msg.arg1;
			final FriendsEntity mEntity = (FriendsEntity) msg.obj;
			switch (msg.what) {
			case 200:
				// On the first reply, an empty refresh changes the load-more footer and leaves the
				// existing rows alone. Its break skips the line that clears isFirst, so the next
				// reply is also treated as the first.
				if (isFirst) {
					if (type == 1) { // 刷新
						if (mEntity.data.friends.size() == 0) {
							onLoad();
							xlist_invite_bean_friends.setLoadMoreText(2); // 加载动画修改
							break;
						} else {
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
							xlist_invite_bean_friends.stopRefresh();
						}
					} else if (type == 2) { // 加载
						if (mEntity.data.friends.size() == 0) {
							// An empty page means there is nothing more to load. The page number
							// is stepped back so a later load more asks for this page again.
							pagenum--;
							onLoad();
							xlist_invite_bean_friends.setLoadMoreText(1); // 加载动画修改
							break;
						} else {
							xlist_invite_bean_friends.stopLoadMore();
							mxListViewAdapter.addItemLast(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
						}
					}
					isFirst = false;
				} else {
					if (type == 1) { // 刷新
						// After the first reply, a refresh always replaces the rows, even with an
						// empty list, which empties the screen.
						mxListViewAdapter.addItemTop(mEntity.data);
						mxListViewAdapter.notifyDataSetChanged();
						xlist_invite_bean_friends.stopRefresh();
					} else if (type == 2) { // 加载
						if (mEntity.data.friends.size() == 0) {
							// 显示最后一页处理
							pagenum--;
							onLoad();
							xlist_invite_bean_friends.setLoadMoreText(1); // 加载动画修改
						} else {
							xlist_invite_bean_friends.stopLoadMore();
							mxListViewAdapter.addItemLast(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
						}
					}
				}
				break;
			}
		};
	};

	@Override
	public void onRefresh() {}

	@Override
	public void onLoadMore() {}

}
